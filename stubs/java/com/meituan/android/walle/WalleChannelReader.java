/*
 * Stand-in for Meituan's Walle channel reader (com.meituan.android.walle), which is not served here.
 * The real one reads a channel written into the installed APK's signing block; no APK carries one here,
 * so this answers the default channel the caller passes.
 */
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
