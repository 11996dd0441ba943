/*
 * Every read or write opens the named private file through sp. sp uses the stored application
 * context, or AppSettingUtils.context when none is stored yet. Getters and setters come in
 * boolean, int, long and String forms, and a key must be read with the type it was written with.
 * Writes use apply.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's SharedPreferences files: each call names the file and the key, and a
 * read gives the default when the key is missing. Until setContext runs, the context that
 * AppSettingUtils.setContext was given serves (the start reads the rule flag before this is set).
 */
public class SharedPreferencesUtils {
    private static Context context;

    public static void setContext(Context cxt) {
        context = cxt.getApplicationContext() == null ? cxt : cxt.getApplicationContext();
    }

    private static SharedPreferences sp(String name) {
        // When both contexts are null, this throws NullPointerException.
        return (context != null ? context : AppSettingUtils.context).getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getPreference(String name, String key, boolean defValue) {
        // Reading a key stored as another type throws ClassCastException, for example an int read
        // of a key written as a String.
        return sp(name).getBoolean(key, defValue);
    }

    public static int getPreference(String name, String key, int defValue) {
        return sp(name).getInt(key, defValue);
    }

    public static long getPreference(String name, String key, long defValue) {
        return sp(name).getLong(key, defValue);
    }

    public static String getPreference(String name, String key, String defValue) {
        return sp(name).getString(key, defValue);
    }

    public static void setPreferences(String name, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background. A later get sees the
        // value, but a process killed right after may lose it.
        sp(name).edit().putBoolean(key, value).apply();
    }

    public static void setPreferences(String name, String key, int value) {
        sp(name).edit().putInt(key, value).apply();
    }

    public static void setPreferences(String name, String key, long value) {
        sp(name).edit().putLong(key, value).apply();
    }

    public static void setPreferences(String name, String key, String value) {
        sp(name).edit().putString(key, value).apply();
    }
}
