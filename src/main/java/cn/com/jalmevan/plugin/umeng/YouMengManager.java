/*
 * Static wrapper over the analytics SDK. init reads the packaging channel and starts the SDK with
 * either the debug or the release key. It then applies global settings. The other methods pass
 * page, lifecycle and custom events straight to MobclickAgent without changing them.
 */
package cn.com.jalmevan.plugin.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class YouMengManager {
    public static String UMENG_DEBUG_KEY = "YOUR_UMENG_DEBUG_KEY";
    public static String UMENG_RELEASE_KEY = "YOUR_UMENG_RELEASE_KEY";

    public static void init(Context context, boolean isDebug) {
        // The second argument is the default that Walle returns when no channel is stored in the
        // package.
        String channel = WalleChannelReader.getChannel(context.getApplicationContext(), "c360");
        UMConfigure.init(context.getApplicationContext(), isDebug ? UMENG_DEBUG_KEY : UMENG_RELEASE_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        if (!TextUtils.isEmpty(channel)) {
        }
        // These settings are applied after UMConfigure.init. Logging stays off whatever the value
        // of isDebug.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setEncryptEnabled(true);
        UMConfigure.setLogEnabled(false);
    }

    public static void onPageStart(String name) {
        MobclickAgent.onPageStart(name);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }


    public static void onPageEnd(String name) {
        MobclickAgent.onPageEnd(name);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onEvent(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }

    public static void onEvent(Context context, String id, Map<String, String> map) {
        MobclickAgent.onEvent(context, id, map);
    }

    public static void onEventValue(Context context, String id, Map<String, String> map, int duration) {
        MobclickAgent.onEventValue(context, id, map, duration);
    }
}
