/*
 * Static helpers over Android system services and the package manager: install channel, meta-data,
 * version info, running tasks, screen lock, status bar height and a persisted first-run flag. Most
 * methods that use the static context set by setContxt return null, false or 0 when it is unset.
 * Methods taking an Activity or Context argument use that argument instead.
 */
package cn.com.jalmevan.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.meituan.android.walle.WalleChannelReader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    private static Context context;

    public static void setContxt(Context contxt) {
        AppUtils.context = contxt;
    }

    /**
     * Reads the channel that Walle wrote into the APK, falling back to "c360" when none is found;
     * the context must already be set, since it is dereferenced without a null check.
     */
    public static String getAppChannel() {
        return WalleChannelReader.getChannel(context.getApplicationContext(), "c360");
    }

    public static String getPackageName() {
        if (context != null) {
            return context.getPackageName();
        }
        return null;
    }

    /**
     * Returns the APPKEY meta-data value cast to String, or null when no context is set or the
     * package lookup fails.
     */
    public static String getAppKey() {
        ApplicationInfo info;
        try {
            if (null != context) {
                info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                // 获取APPKEY
                String value = (String) info.metaData.get("APPKEY");
                return value;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 获取顶部Activity
    public static String getTopActivity() {
        if (context == null) {
            return null;
        }
        // 获取系统ActivityManager
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // 获得当前应用运行的所有task信息
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(100);

        // Scans up to 100 tasks from getRunningTasks, which on recent Android versions lists only
        // the caller's own tasks. Returns the top activity class of the first task whose top and
        // base activities both belong to this package.
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfoList) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())
                    && runningTaskInfo.baseActivity.getPackageName().equals(context.getPackageName())) {
                return runningTaskInfo.topActivity.getClassName();
            }
        }
        return null;
    }

    // 是否在运行
    public static boolean isRunning() {
        if (context == null) {
            return false;
        }
        // 获取系统ActivityManager
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // 获得当前应用运行的所有task信息
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(100);

        // Same test as getTopActivity, so true means some listed task has both its base and top
        // activity in this app.
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfoList) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())
                    && runningTaskInfo.baseActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when the package has no launch intent, for example when it is not installed or
     * has no launcher activity.
     */
    public static void startApp(Activity activity, String packgeName) {
        Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage(packgeName);
        if (launchIntentForPackage != null) {
            activity.startActivity(launchIntentForPackage);
        }
    }

    /**
     * 检查指定包名的apk是否存在
     */
    public static boolean isExistApp(Activity activity, String packageName) {
        // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data, so
        // those count as existing.
        List<PackageInfo> installedPackages = activity.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<String> packageNames = new ArrayList<String>();
        for (PackageInfo packageInfo : installedPackages) {
            packageNames.add(packageInfo.packageName);
        }
        if (packageNames.contains(packageName)) {

            return true;
        } else {

            return false;
        }
    }

    /*
     * 判断是否与本地包名一致
     * */
    public static boolean isCurrentAppPackage(Activity activity, String pkgName) {
        // Stays false when the lookup of this app's own package throws NameNotFoundException.
        boolean is = false;
        try {
            String localPackage = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).packageName;
            is = pkgName.equals(localPackage);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return is;
    }

    // 是否锁屏
    public static boolean isScreenLocked() {
        if (context == null) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard is showing, as reported by
        // KeyguardManager.inKeyguardRestrictedInputMode.
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Returns true only on the first call after install: the stored default is true and this same
     * call writes false, so every later call returns false. Reading the flag therefore consumes
     * it.
     */
    public static boolean isFirstIn() {
        boolean preference = SharedPreferencesUtils.getPreference("app_first_in", "isFirst", true);
        if (preference) {
            SharedPreferencesUtils.setPreferences("app_first_in", "isFirst", false);
            return true;
        }
        return false;
    }


    /**
     * Looks up the status_bar_height dimension id by reflection on the platform's internal R$dimen
     * class, then converts it to pixels; any failure along the way is logged and yields 0.
     */
    public static int getStatusBarHeight() {
        if (context == null) {
            return 0;
        }
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        int statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources()
                    .getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Returns numRunning of the first task from getRunningTasks(50) only, or 0 when the list is
     * empty or no context is set.
     */
    public static int getCurrentActivity() {
        if (context == null) {
            return 0;
        }
        int pos = 0;
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(50);
        // 只取第一个task的运行数
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfoList) {
            pos = runningTaskInfo.numRunning;
            break;
        }
        return pos;
    }

    /**
     * versionName from the package info; null when no context is set or the lookup fails.
     */
    public static String getVersionName() {
        String version = null;
        try {
            if (null != context) {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;

    }

    /**
     * Same as getVersionName() but uses the given context instead of the static one.
     */
    public static String getVersionName(Context context) {
        String version = null;
        try {
            if (null != context) {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;

    }

    /**
     * Uses the deprecated int versionCode; returns 0 when no context is set or the lookup fails.
     */
    public static int getVersionCode() {
        int version = 0;
        try {
            if (null != context) {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns null for a null context or key, a missing meta-data bundle or key, a failed lookup,
     * or a value that Bundle.getString does not hold as a String.
     */
    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return apiKey;
    }
}
