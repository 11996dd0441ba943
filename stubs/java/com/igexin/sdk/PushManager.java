/*
 * STAND-IN for Getui's PushManager (com.igexin.sdk), which no package registry serves. There is no
 * Getui server on this machine: initialize connects nowhere, so no client id is ever handed out and
 * getClientid answers null, as the SDK does before its first registration.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public String getClientid(Context context) {
        return null;
    }
}
