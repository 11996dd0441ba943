/*
 * STAND-IN for MiPush's MiPushMessage (com.xiaomi.mipush.sdk), which no package registry serves:
 * a message and its content.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
