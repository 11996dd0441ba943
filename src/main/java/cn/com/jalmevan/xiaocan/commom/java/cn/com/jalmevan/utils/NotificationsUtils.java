/*
 * Wraps a single static check of the app's notification switch, using NotificationManagerCompat.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Reads whether the user lets this app post notifications.
 */
public class NotificationsUtils {

    /**
     * False when the user has switched the app's notifications off in the system settings.
     */
    public static boolean areNotificationsEnabled(Context context) {
        // A new NotificationManagerCompat is made on each call and nothing is cached, so the
        // answer follows the current system setting.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
