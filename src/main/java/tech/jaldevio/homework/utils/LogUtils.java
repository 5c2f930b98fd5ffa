/*
 * Writes info and error lines to Android's log under the fixed tag, unless a caller passes its
 * own; a null message prints as "null".
 */
package tech.jaldevio.homework.utils;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class LogUtils {

    private static final String TAG = "homework";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
