/*
 * STAND-IN for HMS Push Kit's HmsMessageService (com.huawei.hms.push), which no package registry
 * serves. There is no HMS Core on this machine, so nothing delivers a token or a message by itself:
 * this is a plain Service whose two callbacks an app's subclass overrides, and whoever stands in for
 * the push channel (a test) calls them.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A new push token for this device. */
    public void onNewToken(String token) {
    }

    /** A data (pass-through) message. */
    public void onMessageReceived(RemoteMessage message) {
    }
}
