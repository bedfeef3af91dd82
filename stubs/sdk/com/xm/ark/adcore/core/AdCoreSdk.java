package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.operation.ActivateOperationCallback;
import com.xm.ark.privacyAgreement.PrivacyAgreementCallback;

/**
 * Stand-in for the ad SDK's entry point (the SDK is not served by any registry): the calls the start flow makes.
 * The privacy agreement is a plain agree / disagree dialog; device activation answers with the bean handed to
 * setActivateResult (none by default), and no activation operation is ever needed.
 */
public final class AdCoreSdk {

    /** Status the privacy agreement reports for each choice. */
    public static final int STATUS_AGREED = 1;
    public static final int STATUS_DISAGREED = 2;

    private static DeviceActivateBean activateResult;
    private static boolean safeMode;

    private AdCoreSdk() {
    }

    public interface DeviceActivateCallback {
        void onActivated(DeviceActivateBean bean);
    }

    public static void setActivateResult(DeviceActivateBean bean) {
        activateResult = bean;
    }

    public static void requestDeviceActivate(int type, DeviceActivateCallback callback) {
        callback.onActivated(activateResult);
    }

    public static void checkActivateOperation(Activity activity, ActivateOperationCallback callback) {
        callback.onCheckResult(false);
    }

    public static void setSafeMode(boolean on) {
        safeMode = on;
    }

    public static boolean isSafeMode() {
        return safeMode;
    }

    public static void init(Application application, boolean debug) {
        // the stand-in has nothing to set up
    }

    public static void showPrivacyAgreement(Activity activity, PrivacyAgreementCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy agreement")
                .setMessage("Agree to the privacy agreement to use the app.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    callback.onStatus(STATUS_AGREED);
                    callback.onAgree();
                })
                .setNegativeButton("Disagree", (dialog, which) -> callback.onStatus(STATUS_DISAGREED))
                .show();
    }
}
