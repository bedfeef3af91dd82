package com.obraren.tool.launch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands a start route's agreement choice back to the start activity. */
public class StartCallback implements Function1<Boolean, Unit> {

    private final AbstractStartActivity activity;

    public StartCallback(AbstractStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean accepted) {
        return activity.onAgreementChosen(accepted);
    }
}
