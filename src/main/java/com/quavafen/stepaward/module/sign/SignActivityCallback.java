/*
 * Lets Kotlin callers trigger SignActivity.onSignCallback through a Function0; invoke forwards the
 * call and returns null.
 */
package com.quavafen.stepaward.module.sign;

import kotlin.jvm.functions.Function0;

public final class SignActivityCallback implements Function0 {
    public final SignActivity signActivity;

    public SignActivityCallback(SignActivity signActivity) {
        this.signActivity = signActivity;
    }

    @Override
    public final Object invoke() {
        this.signActivity.onSignCallback();
        return null;
    }
}
