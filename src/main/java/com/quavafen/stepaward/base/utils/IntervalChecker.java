package com.quavafen.stepaward.base.utils;

import java.util.Calendar;

public final class IntervalChecker {

    private IntervalChecker() {
    }

    /** Today's time at the hour, in milliseconds. */
    public static long valueAt(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getTimeOfDayMillis(int hour) {
        return valueAt(hour);
    }

    public static long getHourTimeMillis(int hour) {
        return valueAt(hour);
    }
}
