/*
 * Gives each IAdListenerExt callback listed here an empty body, so subclasses of this open class
 * override only the events they need.
 */
package com.xm.ark.ext

import com.xm.ark.adcore.core.bean.ErrorInfo

open class SimpleAdListenerExt : IAdListenerExt {
    override fun onSkippedVideo() {
    }

    override fun onVideoFinish() {
    }

    override fun onRewardFinish() {
    }

    override fun onStimulateSuccess() {
    }

    override fun onAdFailed(msg: String?) {
    }

    override fun onAdClicked() {
    }

    override fun onAdLoaded() {
    }

    override fun onAdShowed() {
    }

    override fun onAdClosed() {
    }

    /**
     * There are two onAdShowFailed overloads, and overriding one leaves the other a no-op.
     */
    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
    }

    override fun onAdShowFailed() {
    }
}
