/*
 * STAND-IN for MiPush's PushMessageReceiver (com.xiaomi.mipush.sdk), which no package registry
 * serves. There is no MiPush service on this machine to send it anything: onReceive takes no
 * broadcast, and the callbacks that an app's subclass overrides are called by whoever stands in for
 * the push channel (a test).
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * The SDK's own onReceive hands each push message to the callbacks below; this empty body
     * reaches none of them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
