/*
 * Runs the startup chain of a launch screen. showPrivacyDialog continues to checkFirstRun either
 * after the SDK agreement dialog is accepted or at once when a channel is already stored.
 * checkFirstRun may go through a permission guide before requestSplashAd. Device activation then
 * either stores the reported channel and waits on an activation-operation check before
 * initDelayed, or jumps to fetchServerConfig. From there the chain runs loadStartConfig (on the
 * first path only), fetchServerConfig, checkUserState and launchAfterPrivacy, and finally calls
 * the subclass's onPrivacyChecked. Steps share state through static AppConfig values rather than
 * fields, and most steps continue the chain from inside a callback.
 */
package com.obraren.tool.launch;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.launch.R;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.operation.ActivateOperationCallback;
import com.xm.ark.privacyAgreement.PrivacyAgreementCallback;
import com.obraren.step_obraren.ProxyKeys;
import com.obraren.tool.bucket.BucketInfo;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.Router;
import com.obraren.tool.statistics.Statistics;
import com.obraren.tool.utils.ThreadUtil;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

import kotlin.Unit;

import unnamed.AppConfig;
import unnamed.ChannelUtil;
import unnamed.DebugLog;
import unnamed.FallbackManager;
import unnamed.PermissionStore;
import unnamed.RouteHandler;

public abstract class AbstractStartActivity extends AppCompatActivity {

    protected void requestSplashAd() {
        DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
        // The result is handled by onDeviceActivated, passed as a method reference, so everything
        // after activation depends on the SDK invoking that callback.
        AdCoreSdk.requestDeviceActivate(1, this::onDeviceActivated);
    }

    private void onDeviceActivated(DeviceActivateBean activateBean) {
        // A null bean or an empty channel skips the stored-channel updates, the
        // activation-operation check and initDelayed, and goes straight to fetchServerConfig.
        if (activateBean != null && !TextUtils.isEmpty(activateBean.activityChannel)) {
            String channel = activateBean.activityChannel;
            DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey("") + channel + ProxyKeys.getKey("") + ChannelUtil.getChannel(getApplicationContext()) + ProxyKeys.getKey("") + activateBean.isNatureChannel);
            AppConfig.setChannel(channel);
            Statistics.setChannel(channel);
            AppConfig.setNatureChannel(activateBean.isNatureChannel);
            AppConfig.setWinningIdea(activateBean.winningIdea);

            DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
            AdCoreSdk.checkActivateOperation(this, new ActivateOperationCallback() {
                @Override
                public void onOperationFinish() {
                    DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
                    initDelayed();
                }

                @Override
                public void onCheckResult(boolean needOperation) {
                    DebugLog.log(ProxyKeys.getKey("") + needOperation, ProxyKeys.getKey("") + needOperation);
                    // With needOperation true nothing continues here; the chain resumes only from
                    // onOperationFinish, so each outcome of the check leads to initDelayed through
                    // one callback.
                    if (!needOperation) {
                        initDelayed();
                    }
                }
            });
        } else {
            DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
            fetchServerConfig();
        }
    }

    private void initDelayed() {
        // The one-second delayed ad initialization is scheduled only while AppConfig.isAgreed() is
        // false, and it uses the application rather than this activity.
        if (!AppConfig.isAgreed()) {
            ThreadUtil.runDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
                    LaunchService.getInstance().initAd(getApplication());
                }
            }, 1000);
        }
        // Runs immediately in both cases, so it does not wait for the delayed ad initialization.
        loadStartConfig();
    }

    protected void checkPermissions() {
        // The guide is skipped when the key is already marked requested or on API levels above 28.
        // Otherwise PermissionGuideActivity is shown with the IMEI tips text.
        if (PermissionStore.isRequested(ProxyKeys.getKey("")) || Build.VERSION.SDK_INT > 28) {
            DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
            DebugLog.putFlag(ProxyKeys.getKey(""), false);
            requestSplashAd();
        } else {
            DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
            DebugLog.putFlag(ProxyKeys.getKey(""), false);
            String permissionMessage = getResources().getString(R.string.imei_permission_tips);
            PermissionGuideActivity.launch(this, permissionMessage, new PermissionGuideActivity.ResultCallback() {
                @Override
                public void onResult(boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
                    DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey("") + allGranted);
                    // The debug flag records whether every permission was granted. The chain
                    // continues either way, so a denial does not stop startup.
                    DebugLog.putFlag(ProxyKeys.getKey(""), allGranted);
                    // Marking the key here means a later isRequested check with the same key takes
                    // the direct branch instead of showing the guide again.
                    PermissionStore.markRequested(ProxyKeys.getKey(""));
                    requestSplashAd();
                }
            }, ProxyKeys.getKey(""));
        }
    }

    protected void checkFirstRun() {
        LaunchService.getInstance().checkAgreement(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean isFirstRun) {
                // Only a true result routes through checkPermissions. A false result and onFailure
                // both go straight to requestSplashAd, so a failed check never halts the chain.
                if (isFirstRun) {
                    DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
                    checkPermissions();
                } else {
                    DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
                    requestSplashAd();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
                requestSplashAd();
            }
        });
    }

    protected void launchAfterPrivacy() {
        // The branch depends on the stored privacy value. When it is false, LaunchService.init
        // runs only if the account service is uninitialized and isAgreed is false. A registered
        // start route then receives a StartCallback for this activity; otherwise onPrivacyChecked
        // is called directly.
        if (!AppConfig.isPrivacyAccepted()) {
            if (!Router.getInstance().getAccountService().isInitialized() && !AppConfig.isAgreed()) {
                LaunchService.init();
            }

            RouteHandler handler = Router.getInstance().getStartRoute();
            if (handler != null) {
                handler.startWithCallback(new StartCallback(this));
            } else {
                onPrivacyChecked(AppConfig.isPrivacyAccepted());
            }
            // Runs right after startWithCallback returns, so the bucket update and refresh do not
            // wait for the route's callback.
            Router.getInstance().getBucketService().setBucket(BucketInfo.getName(), BucketInfo.getInstance().getBucketId());
            Router.getInstance().getBucketService().refresh();
        } else {
            // When the stored value is true, ad safe mode is switched on and login, the mine view
            // and notifications are turned off before events are logged. A second event is logged
            // only if isAgreed is true.
            AdCoreSdk.setSafeMode(true);
            Router.getInstance().getAccountService().setLoginRequired(false);
            Router.getInstance().getMineService().setVisible(false);
            Router.getInstance().getNotifyService().setEnabled(false);
            DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
            Statistics.logEvent(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
            if (AppConfig.isAgreed()) {
                Statistics.logEvent(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
            }
            onPrivacyChecked(AppConfig.isPrivacyAccepted());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app hook is notified before one-time preparation. The isInitDone flag keeps
        // prepareApp from repeating when the activity is created again after the flag is set.
        if (Router.getInstance().getAppHook() != null) {
            Router.getInstance().getAppHook().onCreated(this);
        }
        if (!AppConfig.isInitDone()) {
            DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
            LaunchService.prepareApp();
            AppConfig.setInitDone(true);
        }
    }

    protected void showPrivacyDialog() {
        DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
        // An empty stored channel shows the SDK agreement dialog, and the chain continues only
        // from onAgree. With a channel stored, the same steps run at once without a dialog.
        if (TextUtils.isEmpty(AppConfig.getChannel())) {
            DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
            AdCoreSdk.showPrivacyAgreement(this, new PrivacyAgreementCallback() {
                @Override
                public void onStatus(int result) {
                    // Status 2 clears the stored channel in both AppConfig and Statistics and
                    // resets the splash-shown flag. Every status is logged.
                    if (result == 2) {
                        AppConfig.setChannel("");
                        AppConfig.setSplashShown(false);
                        Statistics.setChannel("");
                    }
                    DebugLog.log(ProxyKeys.getKey(""), result + "");
                }

                @Override
                public void onAgree() {
                    // The SDK is initialized before checkFirstRun, whose chain reaches
                    // AdCoreSdk.requestDeviceActivate.
                    AdCoreSdk.init(AbstractStartActivity.this.getApplication(), false);
                    DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
                    AppConfig.setSplashShown(true);
                    LaunchService.markAgreed();
                    DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
                    checkFirstRun();

                    // navigateToMain runs right after checkFirstRun returns, and only when
                    // isAgreed is false, so the rest of the chain may still be in progress.
                    if (!AppConfig.isAgreed()) {
                        DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
                        navigateToMain();
                    }
                }
            });
        } else {
            LaunchService.markAgreed();
            AppConfig.setSplashShown(true);
            DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
            checkFirstRun();
            if (!AppConfig.isAgreed()) {
                DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
                navigateToMain();
            }
        }
    }

    protected abstract void navigateToMain();

    /**
     * Applies the user's choice and then reports AppConfig.isPrivacyAccepted(), not the choice
     * itself, to onPrivacyChecked.
     */
    private Unit onAgreementDecided(Boolean accepted) {
        handleAgreement(accepted);
        onPrivacyChecked(AppConfig.isPrivacyAccepted());
        return null;
    }

    private void handleAgreement(Boolean accepted) {
        // An acceptance is forwarded to the registered start route, if there is one. A refusal
        // only logs an event.
        if (accepted) {
            RouteHandler handler = Router.getInstance().getStartRoute();
            if (handler != null) {
                handler.onAgreed(this);
            }
        } else {
            Statistics.logEvent(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
        }
    }

    /**
     * Public entry that forwards to onAgreementDecided. The Unit return type lets it be used where
     * a Kotlin function returning Unit is expected.
     */
    public Unit onAgreementChosen(Boolean accepted) {
        return onAgreementDecided(accepted);
    }

    protected void checkUserState() {
        DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
        // With no LaunchService instance the chain stops here, and onPrivacyChecked is never
        // reached.
        if (LaunchService.getInstance() != null) {
            LaunchService.getInstance().queryUserState(getApplicationContext(), new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean privacyAccepted) {
                    DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey("") + privacyAccepted);
                    // Only a successful query updates the stored value. After a failure,
                    // launchAfterPrivacy decides with whatever AppConfig already held.
                    AppConfig.setPrivacyAccepted(privacyAccepted);
                    launchAfterPrivacy();
                }

                @Override
                public void onFailure(String code, String msg) {
                    DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
                    launchAfterPrivacy();
                }
            });
        }
    }

    protected void fetchServerConfig() {
        LaunchService.getInstance().loadConfig(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // The server flag is updated only when the response contains the key, and
                // checkUserState follows both outcomes. The log line reads getStoredFlag, a
                // different getter from the setter used here.
                if (response != null && response.containsKey(ProxyKeys.getKey(""))) {
                    AppConfig.setServerFlag(response.getBoolean(ProxyKeys.getKey("")));
                }
                DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey("") + AppConfig.getStoredFlag());
                checkUserState();
            }

            @Override
            public void onFailure(String code, String msg) {
                DebugLog.log(ProxyKeys.getKey(""), ProxyKeys.getKey(""));
                checkUserState();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void loadStartConfig() {
        if (LaunchService.getInstance() != null) {
            // Both outcomes continue to fetchServerConfig, and a failure also notifies
            // FallbackManager. requestDeviceActive is called as soon as activateDevice returns,
            // not from its callback.
            LaunchService.getInstance().activateDevice(getApplicationContext(), false, AppConfig.getChannel(), AppConfig.isAgreed(), new IResponse<Object>() {
                @Override
                public void onFailure(String code, String msg) {
                    fetchServerConfig();
                    FallbackManager.getInstance().onFallback();
                }

                @Override
                public void onSuccess(Object data) {
                    fetchServerConfig();
                }
            });
            LaunchService.getInstance().requestDeviceActive(getApplicationContext());
        }
    }

    /**
     * Last step of the chain. It receives AppConfig.isPrivacyAccepted() from launchAfterPrivacy or
     * from onAgreementDecided.
     */
    protected abstract void onPrivacyChecked(boolean accepted);
}
