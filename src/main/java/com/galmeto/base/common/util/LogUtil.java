/*
 * Writes verbose, info and error messages to logcat, all under the same tag, so one filter shows
 * them.
 */
package com.galmeto.base.common.util;

import android.util.Log;

/**
 * Logcat shortcuts with one fixed tag.
 */
public class LogUtil {

    private static final String TAG = "UovBase";

    private LogUtil() {
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
