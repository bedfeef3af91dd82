package com.obraren.tool.launch;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.Router;
import com.obraren.tool.utils.PrefsUtils;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.ext.Consts;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppConfig;

/**
 * The app's client of its backend: JSON over HTTP to the base URL of the "stepaward.server" setting (a system
 * property), answers handed back on the main thread.
 */
public final class LaunchService {

    public static final String SERVER_SETTING = "stepaward.server";
    private static final String DEVICE_ID = "launch_device_id";
    private static final int TIMEOUT_MILLIS = 10_000;
    private static final LaunchService INSTANCE = new LaunchService();

    private LaunchService() {
    }

    public static LaunchService getInstance() {
        return INSTANCE;
    }

    /** First start of the app: gives the device the id the backend knows it by. */
    public static void prepareApp() {
        if (PrefsUtils.getString(DEVICE_ID).isEmpty()) {
            PrefsUtils.putString(DEVICE_ID, UUID.randomUUID().toString());
        }
    }

    public static String getDeviceId() {
        return PrefsUtils.getString(DEVICE_ID);
    }

    public static void init() {
        Router.getInstance().getAccountService().init();
    }

    public static void markAgreed() {
        AppConfig.setAgreed(true);
    }

    public void initAd(Application application) {
        AdCoreSdk.init(application, false);
    }

    /** Answers whether this is the device's first run. */
    public void checkAgreement(IResponse<Boolean> response) {
        call("first-run", null, response, answer -> answer.getBooleanValue("firstRun"));
    }

    public void loadConfig(IResponse<JSONObject> response) {
        call("config", null, response, answer -> answer);
    }

    /** Answers whether the backend puts this user in safe mode. */
    public void queryUserState(Context context, IResponse<Boolean> response) {
        call("user-state", null, response, answer -> answer.getBooleanValue("safeMode"));
    }

    public void activateDevice(Context context, boolean retry, String channel, boolean agreed,
                               IResponse<Object> response) {
        JSONObject body = new JSONObject();
        body.put("channel", channel);
        body.put("agreed", agreed);
        body.put("retry", retry);
        call("activate", body, response, answer -> answer);
    }

    /** Reports the device active today; the answer is not needed. */
    public void requestDeviceActive(Context context) {
        call("active", new JSONObject(), null, answer -> answer);
    }

    private static <T> void call(String path, JSONObject body, IResponse<T> response, Function<JSONObject, T> reader) {
        String url = System.getProperty(SERVER_SETTING, Consts.URL_RELEASE) + "/" + path + "?device=" + getDeviceId();
        Single.fromCallable(() -> JSON.parseObject(request(url, body)))
                .map(reader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (response != null) {
                        response.onSuccess(data);
                    }
                }, error -> {
                    if (response != null) {
                        String code = error instanceof HttpError ? String.valueOf(((HttpError) error).status) : "-1";
                        response.onFailure(code, String.valueOf(error.getMessage()));
                    }
                });
    }

    private static String request(String url, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new HttpError(status, connection.getResponseMessage());
            }
            return ConvertUtils.inputStream2String(connection.getInputStream(), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static final class HttpError extends IOException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
