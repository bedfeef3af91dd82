package com.alpha.io.util;

import android.app.Activity;

public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    /** Runs before the activity's super.onCreate: its intent's extras are read with the activity's class loader. */
    public static void initialize(Activity activity) {
        activity.getIntent().setExtrasClassLoader(activity.getClassLoader());
    }
}
