/*
 * STAND-IN for Getui's IUserLoggerInterface (com.igexin.sdk), which no package registry serves: where
 * PushManager writes its debug log.
 */
package com.igexin.sdk;

public interface IUserLoggerInterface {

    void log(String msg);
}
