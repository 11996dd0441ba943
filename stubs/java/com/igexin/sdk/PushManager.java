/*
 * STAND-IN for Getui's PushManager (com.igexin.sdk), which no package registry serves. There is no
 * Getui server on this machine: initialize connects nowhere, so no client id is ever handed out and
 * getClientid answers null, as the SDK does before its first registration. A debug logger set by
 * setDebugLogger is kept, and gets one line for each of these calls.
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

    private IUserLoggerInterface logger;

    public void initialize(Context context) {
        log("initialize: no Getui server here, no client id");
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
        log("debug logger set");
    }

    private void log(String msg) {
        if (logger != null) {
            logger.log(msg);
        }
    }

    public String getClientid(Context context) {
        return null;
    }
}
