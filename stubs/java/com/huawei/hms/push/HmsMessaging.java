/*
 * STAND-IN for HMS Push Kit's HmsMessaging (com.huawei.hms.push), which no package registry serves:
 * the switch for fetching a token on start. With no HMS Core here no token comes either way, so it
 * only keeps the setting.
 */
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {

    private static final HmsMessaging INSTANCE = new HmsMessaging();

    private boolean autoInitEnabled;

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
