package cn.com.raldato.spdbpay;

import android.content.SharedPreferences;

/**
 * 支付模块的本地存储（SPDBPAY），launchStage 绑定；之前用到时按 Engine.application 绑定
 */
public class PreferenceStore {
    public static SharedPreferences sharedPreferences;

    private static SharedPreferences preferences() {
        if (sharedPreferences == null) {
            sharedPreferences = Engine.application.getSharedPreferences("SPDBPAY", 0);
        }
        return sharedPreferences;
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }
}
