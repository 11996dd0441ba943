/*
 * Each call opens the private SharedPreferences file named by name, so separate histories live in
 * separate files. Entries are string key/value pairs chosen by the caller. Writes use apply, so
 * they reach memory at once and disk in the background.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * A search history kept in its own preferences file, one entry a key.
 */
public class SearchHistoryUtils {

    private static SharedPreferences sp(String name, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void put(String name, Context context, String key, String value) {
        sp(name, context).edit().putString(key, value).apply();
    }

    /**
     * The map holds every entry in the file. SharedPreferences forbids changing it.
     */
    public static Map<String, ?> getAll(String name, Context context) {
        return sp(name, context).getAll();
    }

    public static void remove(String name, Context context, String key) {
        sp(name, context).edit().remove(key).apply();
    }

    public static void clear(String name, Context context) {
        sp(name, context).edit().clear().apply();
    }
}
