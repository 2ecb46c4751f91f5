package com.dramero.lzccommon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Server times shown the way the lists show them. */
public class CoolTimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as text relative to now: 刚刚 (under a minute, or in the
     * future), N分钟前, N小时前, N天前 (under 30 days), and the date (yyyy-MM-dd) for anything
     * older. null gives "", and text that is not such a time is returned as it is.
     */
    public static String getTimeFormatText(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(dateTime.trim());
        } catch (ParseException e) {
            return dateTime;
        }
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < MINUTE) {
            return "刚刚";
        }
        if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        }
        if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
