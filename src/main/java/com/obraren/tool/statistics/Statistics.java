package com.obraren.tool.statistics;

import android.util.Log;

/** The app's analytics: events are logged with the channel the device was activated from. */
public final class Statistics {

    private static final String TAG = "Statistics";

    private static String channel = "";

    private Statistics() {
    }

    public static void setChannel(String channel) {
        Statistics.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static void logEvent(String event, String value) {
        Log.i(TAG, event + " " + value + " channel=" + channel);
    }
}
