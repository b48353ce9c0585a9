/*
 * Turns epoch milliseconds into fixed-pattern date texts through one shared helper, and a
 * millisecond duration into minutes and seconds, with hours added from one hour on.
 */
package com.dradero.xfm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts from epoch milliseconds, in the device's time zone.
 */
public class TimeUtil {

    private static String format(String pattern, long millis) {
        // A new formatter on each call means the static methods share no formatter between
        // threads; the time zone is the device default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** "2024-05-01" */
    public static String getDateToYMD(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** "2024-05-01 10:20:30" */
    public static String getDateToString(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** "2024.05.01" */
    public static String getDateToDot(long millis) {
        return format("yyyy.MM.dd", millis);
    }

    /** "2024年05月01日" */
    public static String getDateToY(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    /**
     * A remaining duration: "29分59秒", with hours in front once it reaches an hour ("1小时05分00秒").
     */
    public static String getTimeFromInt(long millis) {
        // Integer division drops the sub-second part, so 1999 ms counts as one second. Example:
        // 3,905,000 ms is 3905 s, giving h 1, m 5, s 5 and "1小时05分05秒".
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%d小时%02d分%02d秒", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d分%02d秒", m, s);
    }
}
