/*
 * STAND-IN for MiPush's MiPushClient (com.xiaomi.mipush.sdk), which no package registry serves.
 * There is no MiPush server to register with on this machine: registerPush sends nothing, and no
 * register result comes back to the app's PushMessageReceiver. The local notification type (sound,
 * vibration, lights, as Notification's DEFAULT_* flags) that the app sets is kept for the
 * notifications MiPush would show. Each call writes a line to the Logger the app set.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private static int localNotificationType = -1;

    /**
     * appId and appKey are ignored here; the SDK sends them to register the app with its push
     * service.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("registerPush: no MiPush server here, nothing sent");
    }

    public static void setLocalNotificationType(Context context, int notifyType) {
        localNotificationType = notifyType;
        Logger.log("setLocalNotificationType " + notifyType);
    }

    /** The type set by setLocalNotificationType (-1 until then: the SDK's default, all on). */
    public static int getLocalNotificationType() {
        return localNotificationType;
    }
}
