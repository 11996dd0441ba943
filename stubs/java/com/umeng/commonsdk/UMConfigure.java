/*
 * Stand-in for Umeng's common SDK setup (com.umeng.commonsdk.UMConfigure), which is not served here and
 * belongs to an outside counting service: init only records that it ran. Only the called members exist.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean initialized;

    /**
     * Every argument is ignored here and only the flag is set, whereas the SDK's init sets up its
     * services.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
