/*
 * Wraps NewUserVideoRewardDialog.onVideoCallback as a Kotlin one-argument function; invoke casts
 * its argument to String, so any other type throws ClassCastException.
 */
package com.quavafen.stepaward.module.dialog.newUserVideo;

import kotlin.jvm.functions.Function1;

public final class NewUserVideoDialogCallback implements Function1 {
    public final NewUserVideoRewardDialog newUserVideoDialog;

    public NewUserVideoDialogCallback(NewUserVideoRewardDialog newUserVideoRewardDialog) {
        this.newUserVideoDialog = newUserVideoRewardDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        this.newUserVideoDialog.onVideoCallback((String) obj);
        return null;
    }
}
