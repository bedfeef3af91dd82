package com.quavafen.stepaward.base.utils;

import android.text.TextUtils;

import com.obraren.tool.statistics.Statistics;

/** Reports an event to the app's analytics: its name, then its fields. */
public final class EventReporter {

    private EventReporter() {
    }

    public static void report(String event, String... fields) {
        Statistics.logEvent(event, TextUtils.join(",", fields));
    }

    public static void reportEvent(String event, String... fields) {
        report(event, fields);
    }

    public static void track(String event, String... fields) {
        report(event, fields);
    }
}
