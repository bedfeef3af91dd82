package com.quavafen.stepaward.module.dialog.newUserVideo;

import unnamed.SingleArgFunction;

public final class NewUserVideoDialogCallback implements SingleArgFunction {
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
