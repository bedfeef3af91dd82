package com.quavafen.stepaward.business.download.apk;

import android.content.Context;
import android.content.IntentFilter;

import com.obraren.step_obraren.ActionNames;

/**
 * @desc 负责apk下载相关广播接收器的注册与注销
 */
public class ApkDownloadReceiverManager {

    private static volatile ApkDownloadReceiverManager instance;
    private volatile XmailiDownloadApkReceiver receiver;
    private ApkDownloadState listener;
    private final Context appContext;

    public ApkDownloadReceiverManager(Context appContext) {
        this.appContext = appContext;
    }

    public static ApkDownloadReceiverManager getInstance(Context context) {
        if (instance == null) {
            synchronized (XmailiDownloadApkReceiver.class) {
                if (instance == null) {
                    instance = new ApkDownloadReceiverManager(context);
                }
            }
        }

        return instance;
    }

    private void registerReceiver(Context context) {
        if (receiver == null) {
            receiver = new XmailiDownloadApkReceiver();

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ActionNames.decode(""));
            intentFilter.addAction(ActionNames.decode(""));
            intentFilter.addAction(ActionNames.decode(""));
            intentFilter.addAction(ActionNames.decode(""));
            intentFilter.addAction(ActionNames.decode(""));
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public void unregister() {
        if (appContext == null) {
            return;
        }

        if (receiver != null) {
            appContext.unregisterReceiver(receiver);
            receiver = null;
        }

        listener = null;
    }

    public void setListener(ApkDownloadState listener) {
        this.listener = listener;
    }
}
