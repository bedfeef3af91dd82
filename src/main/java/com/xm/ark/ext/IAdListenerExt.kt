package com.xm.ark.ext

import com.xm.ark.adcore.core.bean.ErrorInfo

interface IAdListenerExt {
    fun onSkippedVideo()

    fun onVideoFinish()

    fun onRewardFinish()

    fun onStimulateSuccess()

    fun onAdFailed(msg: String?)

    fun onAdClicked()

    fun onAdLoaded()

    fun onAdShowed()

    fun onAdClosed()

    fun onAdShowFailed(errorInfo: ErrorInfo?)

    fun onAdShowFailed()
}
