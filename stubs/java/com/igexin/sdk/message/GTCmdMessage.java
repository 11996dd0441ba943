/*
 * STAND-IN for Getui's GTCmdMessage (com.igexin.sdk.message), which no package registry serves:
 * the result of a command handed to GTIntentService. The app reads none of its fields, so it holds none.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
