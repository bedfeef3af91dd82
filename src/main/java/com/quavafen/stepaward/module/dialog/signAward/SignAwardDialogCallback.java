/*
 * Exposes SignAwardDialogActivity.onAwardCallback as a Kotlin no-argument function; invoke calls
 * it on the held activity and returns null.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import kotlin.jvm.functions.Function0;

public final class SignAwardDialogCallback implements Function0 {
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
