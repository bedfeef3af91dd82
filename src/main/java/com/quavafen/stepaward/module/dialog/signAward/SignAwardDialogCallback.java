package com.quavafen.stepaward.module.dialog.signAward;

import unnamed.NoArgFunction;

public final class SignAwardDialogCallback implements NoArgFunction {
    public final SignAwardDialogActivity signAwardDialog;

    public SignAwardDialogCallback(SignAwardDialogActivity signAwardDialogActivity) {
        this.signAwardDialog = signAwardDialogActivity;
    }

    @Override
    public final Object invoke() {
        this.signAwardDialog.onAwardCallback();
        return null;
    }
}
