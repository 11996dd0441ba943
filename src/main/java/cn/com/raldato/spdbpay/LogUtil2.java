package cn.com.raldato.spdbpay;

import android.util.Log;

/**
 * 日志，Engine.initEnvironment 打开时才输出
 */
public class LogUtil2 {
    private static final String TAG = "SPDBPAY";

    public static void log(String msg) {
        if (Engine.log_open) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
