/*
 * STAND-IN for Getui's GTNotificationMessage (com.igexin.sdk.message), which no package registry serves:
 * a notification message handed to GTIntentService. The app reads none of its fields, so it holds none.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
