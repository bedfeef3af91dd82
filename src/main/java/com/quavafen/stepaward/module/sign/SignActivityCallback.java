package com.quavafen.stepaward.module.sign;

import unnamed.NoArgFunction;

public final class SignActivityCallback implements NoArgFunction {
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
