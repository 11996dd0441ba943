/*
 * STAND-IN for MiPush's LoggerInterface (com.xiaomi.channel.commonutils.logger), which no package
 * registry serves: where the SDK writes its log (see com.xiaomi.mipush.sdk.Logger).
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
