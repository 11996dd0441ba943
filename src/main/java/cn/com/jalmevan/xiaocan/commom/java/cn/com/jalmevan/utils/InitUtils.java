/*
 * Runs the app's startup setup from setDebug, using the XiaoCanAPP instance as the context
 * throughout. After Ion init and the debug flags, setContext hands that context to the network
 * client, the utility singletons and Realm. AppSettingUtils receives its context there, before
 * setDebug reads getHasReadRule. Work gated on that flag (bitmap files, WeChat registration,
 * YouMengManager, device parameters and push) is skipped until it is set. Then the URL mode is
 * chosen, and initParams starts the network service and loads user and shop info.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import cn.com.jalmevan.base.MyIntercept;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.ImgConfig;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.listener.NetworkStateService;
import cn.com.jalmevan.plugin.umeng.YouMengManager;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.AppUtils;
import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.InternalConfigUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.ManualUtils;
import cn.com.jalmevan.utils.NetworkUtils;
import cn.com.jalmevan.utils.PreferencesUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.XiaoCanAPP;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.realm.RealmConfig;
import cn.com.jalmevan.xiaocan.commom.java.com.koushikdutta.ion.conscrypt.IonConfig;
import cn.com.jalmevan.xiaocan.getui.PushRegisterUtils;
import cn.com.jalmevan.xiaocan.manage.PlayVoiceManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;

import java.util.List;

public class InitUtils implements ITime {

    public static void setDebug(final boolean isDebug) {

        //无论是否设置debug，先初始化IOn
        IonConfig.init();
        // Constant.isDebug is set before setContext runs, because setContext passes it on to
        // YouMengManager.
        Constant.isDebug = isDebug;
        XiaoCanAPP instance = XiaoCanAPP.getInstance();
        LogUtils.setDebug(isDebug);

        setContext(instance);


        if (AppSettingUtils.getHasReadRule()) {
            initDeviceParams();
            //初始化推送
            initMiPush(instance);
        }


        // A debug build takes the instance's default debug mode; a release build always passes 1.
        UrlAddress.setDebug(isDebug ? UrlAddress.getDefaultDebugMode(instance) : 1);

        initParams();

        PlayVoiceManager.INSTANCE.init();

    }


    private static void setContext(Context cxt) {
        long tempTime = System.currentTimeMillis();
        if (cxt != null) {
            Constant.initSDName(cxt);
            IonNetInterface.get().start(cxt);
            IonNetInterface.get().setInterceptNet(new MyIntercept());
            // Whenever the network client reports an invalid login, UserInfoUtils.loginInvalid
            // runs with the application instance rather than any caller's context.
            IonNetInterface.get().setOnLoginInvalidListener(new IonNetInterface.OnLoginInvalidListener() {
                @Override
                public void onLoginInvalidListener() {
                    UserInfoUtils.loginInvalid(XiaoCanAPP.getInstance());
                }
            });
            AppSettingUtils.setContext(cxt);
            // Same rule flag as in setDebug; until it is set, bitmap file setup and WeChat
            // registration are skipped.
            if (AppSettingUtils.getHasReadRule()) {
                BitmapFileUtil.init(cxt);
                //微信注册。
                IWXAPI api = WXAPIFactory.createWXAPI(cxt, Constant.WX_appID, true);
                api.registerApp(Constant.WX_appID);

            }
            AppUtils.setContxt(cxt);
            DevUtils.setContext(cxt);
            DisplayUtils.setContext(cxt);
            InternalConfigUtils.setContext(cxt);
            NetworkUtils.setContext(cxt);
            PreferencesUtils.setContext(cxt);
            SharedPreferencesUtils.setContext(cxt);
            LoadImgUtils.setContext(cxt);
            if (AppSettingUtils.getHasReadRule()) {
                //umengInit
                YouMengManager.init(cxt, Constant.isDebug);
            }
            AlyToast.init(cxt);

            //realmInit
            RealmConfig.init(cxt);


        }

    }

    private static void initParams() {
        long l1 = System.currentTimeMillis();
        startNetWorkReceiver(XiaoCanAPP.getInstance());

        initUserInfo();
        UserInfoUtils.initUserAndShopInfo();
        UserInfoUtils.initShopInfo();
        ManualUtils.init();

        // Logs the elapsed milliseconds of the steps above under the tag "XiaoCanAPP".
        Log.d("XiaoCanAPP", "initParams:" + (System.currentTimeMillis() - l1));

    }


    /**
     * Copies package, version, channel and screen metrics into static Constant fields for the rest
     * of the app to read.
     */
    private static void initDeviceParams() {
        ImgConfig.init();
        AppUtils.setContxt(XiaoCanAPP.getInstance());
        Constant.PACKAGE_NAME = AppUtils.getPackageName();
        Constant.VERSION_NAME = AppUtils.getVersionName();
        Constant.VERSION_CODE = AppUtils.getVersionCode();
        Constant.INSTALL_CHANNEL = AppUtils.getAppChannel();

        Constant.SCREEN_DENSITY = DevUtils.getDensity();
        Constant.SCREEN_DENSITY_DPI = DevUtils.getDensityDpi();
        Constant.STATUSBAR_HEIGHT = DevUtils.getStatusBarHeight();
        Constant.SCREEN_WIDTH = DevUtils.getScreenWidth();
        Constant.SCREEN_HEIGHT = DevUtils.getScreenHeight();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//android 6.0 以下
            Constant.setDeviceId(DevUtils.getDeviceId());
        }

        //保证宽度不大于高度
        if (Constant.SCREEN_WIDTH > Constant.SCREEN_HEIGHT) {
            // Example: a 1920 by 1080 reading stores width 1080 and height 1920, so width is the
            // short side in either orientation.
            int temp = Constant.SCREEN_WIDTH;
            Constant.SCREEN_WIDTH = Constant.SCREEN_HEIGHT;
            Constant.SCREEN_HEIGHT = temp;
        }


    }

    public static void initUserInfo() {
        long lastDate = PreferencesUtils.getPreference("open_app_time", "open_app_time_key", 0L);
        // A stored time of 0 means none was saved, and it is replaced by the current time.
        if (0 == lastDate) {
            lastDate = System.currentTimeMillis();
        }
        long currentTime = System.currentTimeMillis();

    }

    private static void startNetWorkReceiver(Context cxt) {
        if (cxt != null) {
            // Any failure to start the service is swallowed, so startup continues without the
            // network-state service.
            try {
                cxt.startService(new Intent(cxt, NetworkStateService.class));
            } catch (Exception e) {
            }
        }


    }

    /**
     * Registers push through PushRegisterUtils, then routes the Xiaomi push SDK's log output to
     * LogUtils under the tag "mipush"; setTag is ignored.
     */
    private static void initMiPush(Context cxt) {

        PushRegisterUtils.initBDPUSH(cxt);
        Logger.setLogger(cxt, new LoggerInterface() {
            @Override
            public void setTag(String tag) {

            }

            @Override
            public void log(String content, Throwable t) {
                LogUtils.d("mipush", content, t);

            }

            @Override
            public void log(String content) {

                LogUtils.d("mipush", content);
            }
        });
    }


    /**
     * True only when this pid runs in the process named exactly like the package, so it is false
     * in secondary processes whose names add a suffix such as ":push".
     */
    private static boolean shouldInit(Context cxt) {
        ActivityManager am = ((ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = cxt.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * token已刷新的时候
     */
    public static void onRefreshToken() {
    }

    /**
     * mainActivity 加载或登录成功的时候
     */
    public static void initInMainActivityOrLoginSucess() {
    }

}
