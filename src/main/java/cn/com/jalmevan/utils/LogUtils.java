/*
 * Each method checks the static flag before forwarding to android.util.Log. The flag starts false,
 * so nothing is written until setDebug(true) runs. The one-argument forms use the fixed TAG.
 */
package cn.com.jalmevan.utils;

import android.util.Log;

/**
 * Log lines that are written only while debug is on.
 */
public class LogUtils {
    private static final String TAG = "Jalmevan";
    private static boolean isDebug = false;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into "null" before it reaches Log, which rejects
            // null text.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Throwable tr) {
        if (isDebug) {
            // The throwable's toString serves as the message, with its stack trace after it.
            Log.e(tag, String.valueOf(tr), tr);
        }
    }
}
