package com.galmeto.firstcampro.china.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. Days are written "yyyy-MM-dd", times "yyyy-MM-dd HH:mm:ss" (the format the server
 * uses for query times and that getPermissionDate stores).
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Today, "yyyy-MM-dd".
     */
    public static String getDate() {
        return format(new Date(), DAY);
    }

    public static String getDate(Date date) {
        return format(date, DAY);
    }

    /**
     * A server time in the given pattern. The time is either milliseconds since 1970 or a
     * "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" text; any other text is returned as it is, null as "".
     */
    public static String getDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(time)) {
            return format(new Date(Long.parseLong(time)), pattern);
        }
        Date date = stringToDate(time, TIME);
        if (date == null) {
            date = stringToDate(time, DAY);
        }
        return date == null ? time : format(date, pattern);
    }

    /**
     * Now, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDate1() {
        return format(new Date(), TIME);
    }

    /**
     * Yesterday, "yyyy-MM-dd".
     */
    public static String getLastDate() {
        return getLastDate(-1);
    }

    /**
     * The day that lies the given number of days from today (-2 is the day before yesterday).
     */
    public static String getLastDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), DAY);
    }

    /**
     * Time stored when a permission is asked for; getTimeCha measures from it.
     */
    public static String getPermissionDate() {
        return getDate1();
    }

    /**
     * Minutes passed since a time stored by getPermissionDate. A time that cannot be read counts
     * as long ago (Long.MAX_VALUE).
     */
    public static long getTimeCha(String date) {
        Date start = date == null ? null : stringToDate(date, TIME);
        if (start == null) {
            return Long.MAX_VALUE;
        }
        return (System.currentTimeMillis() - start.getTime()) / (60 * 1000);
    }

    /**
     * Time zone of the phone, e.g. "Asia/Shanghai" (request parameter "tz").
     */
    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Now, to the minute.
     */
    public static Date minite() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Today at 00:00.
     */
    public static Date today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Null when the text does not fit the pattern.
     */
    public static Date stringToDate(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A UTC server time ("yyyy-MM-dd HH:mm:ss", or milliseconds) in local time and the given
     * pattern.
     */
    public static String utc2Local(String utcTime, String pattern) {
        if (TextUtils.isEmpty(utcTime)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(utcTime)) {
            return format(new Date(Long.parseLong(utcTime)), pattern);
        }
        SimpleDateFormat utc = new SimpleDateFormat(TIME, Locale.getDefault());
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format(utc.parse(utcTime), pattern);
        } catch (ParseException e) {
            return utcTime;
        }
    }
}
