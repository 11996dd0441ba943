package cn.com.jalmevan.utils;

/**
 * The same store as SharedPreferencesUtils, under the name its older callers use.
 */
public class PreferencesUtils extends SharedPreferencesUtils {
}
