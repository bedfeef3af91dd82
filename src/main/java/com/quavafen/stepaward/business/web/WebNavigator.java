package com.quavafen.stepaward.business.web;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

public class WebNavigator {

    public static void navigateDefault() {
        navigate("", true,
                StringDecoder.decode(""));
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
    }
}
