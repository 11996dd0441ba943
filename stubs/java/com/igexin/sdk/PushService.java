/*
 * STAND-IN for Getui's PushService (com.igexin.sdk), which no package registry serves: the SDK's
 * long-connection service, a plain Service here, as there is no Getui server to connect to.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
