package com.quavafen.stepaward.module.dialog.guide.start;

import unnamed.NoArgFunction;

public final class GuideStartDialogCallback implements NoArgFunction {
    public final GuideRewardStartDialog guideDialog;

    public GuideStartDialogCallback(GuideRewardStartDialog guideRewardStartDialog) {
        this.guideDialog = guideRewardStartDialog;
    }

    @Override
    public final Object invoke() {
        this.guideDialog.onGuideCallback();
        return null;
    }
}
