package com.quavafen.stepaward.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeRangeComparer {

    private TimeRangeComparer() {
    }

    /** Today's date, as yyyy-MM-dd. */
    public static String getCurrentDateString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String getTodayDate() {
        return getCurrentDateString();
    }

    public static String currentRange() {
        return getCurrentDateString();
    }
}
