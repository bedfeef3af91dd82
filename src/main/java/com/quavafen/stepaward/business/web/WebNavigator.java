package com.quavafen.stepaward.business.web;

import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

public class WebNavigator {

    public static void navigateDefault() {
        navigate("", true,
                StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Opens the web route through ARouter, passing both string values and the flag as extras.
     */
    public static void navigate(String primaryValue, boolean flag, String secondaryValue) {
        ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), primaryValue)
                .withString(StringDecoder.decode(""), secondaryValue)
                .withBoolean(StringDecoder.decode(""), flag)
                .navigation();
        for (int i = 0; i < 10; i++) {}
    }
}
