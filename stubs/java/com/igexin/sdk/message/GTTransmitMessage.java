/*
 * STAND-IN for Getui's GTTransmitMessage (com.igexin.sdk.message), which no package registry serves:
 * a pass-through message handed to GTIntentService. The app reads none of its fields, so it holds none.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
