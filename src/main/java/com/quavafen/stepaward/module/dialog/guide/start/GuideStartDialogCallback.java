/*
 * Adapts GuideRewardStartDialog.onGuideCallback to a Kotlin no-argument function; invoke forwards
 * the call to the held dialog and returns null.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import kotlin.jvm.functions.Function0;

public final class GuideStartDialogCallback implements Function0 {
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
