/*
 * Holds helpers shared by the two push channels. One checks whether this app's process is in the
 * foreground. The other is a start-up routine that registers with the Xiaomi push client on MIUI
 * devices and then starts the Getui push manager on every device. In debug builds, the Getui SDK's
 * log lines go to the app log under the PUSH_LOG tag.
 */
package cn.com.jalmevan.xiaocan.getui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.LogUtils;

import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/*
* 小米推送和个推推送的共有逻辑
* */
public class BDPushHelper
{
    public static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    public static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";

    /**
     * Finds the running process whose name equals the package name and reports background for any
     * importance other than foreground, so states that are visible but not foreground count as
     * background. If no process matches, it returns false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                LogUtils.d(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    LogUtils.d(context.getPackageName(), "处于后台" + appProcess.processName);
                    return true;
                } else {
                    LogUtils.d(context.getPackageName(), "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    public static void reInitPush(Context ctx) {
        if (PushRegisterUtils.isMIUI()) {
            // Only MIUI devices register with the Xiaomi client, using the id and key constants
            // above.
            MiPushClient.registerPush(ctx.getApplicationContext(), MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
        } else {
            PushRegisterUtils.isEMUI();
        }
        // Runs after either branch and uses the application context, so no activity context is
        // passed to the SDK.
        PushManager.getInstance().initialize(ctx.getApplicationContext());
        if (Constant.isDebug()) {
            PushManager.getInstance().setDebugLogger(ctx, new IUserLoggerInterface() {
                @Override
                public void log(String msg) {
                    LogUtils.i("PUSH_LOG", msg);
                }
            });
        }

    }

    private static Class getToActivityClass(PushBean pushBean) {
        return null;
    }

    // 空壳
    private static Intent setIntentData(Intent intent) {
        return intent;
    }
}
