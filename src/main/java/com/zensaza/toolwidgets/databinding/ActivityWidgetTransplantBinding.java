package com.zensaza.toolwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zensaza.toolwidgets.R;

/** The view binding of activity_widget_transplant, as view binding generates it. */
public final class ActivityWidgetTransplantBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private ActivityWidgetTransplantBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWidgetTransplantBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_widget_transplant, null, false);
        return new ActivityWidgetTransplantBinding((FrameLayout) root);
    }
}
