/*
 * STAND-IN for MiPush's MiPushClient (com.xiaomi.mipush.sdk), which no package registry serves.
 * There is no MiPush server to register with on this machine: registerPush sends nothing, and no
 * register result comes back to the app's PushMessageReceiver.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
