package com.xm.ark.deviceActivate.operation;

/** Stand-in for the ad SDK's activation operation callback (the SDK is not served by any registry). */
public interface ActivateOperationCallback {

    void onOperationFinish();

    void onCheckResult(boolean needOperation);
}
