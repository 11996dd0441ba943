/*
 * Registers and unregisters this device's push tokens with the app's push server, and calls
 * BDPushHelper.reInitPush once per main process. A token from a push service arrives in
 * reqRegisterFromBaiduReciecer, which stores it through UserInfoUtils, caches it in a static field
 * and sends it. registerFromLogin later re-sends the stored tokens. Vendor tokens (brand 0 Xiaomi,
 * 1 Huawei) share one stored slot, and the getui token (brand 2) has its own. Registration
 * requests go out only while Constant.isLogin is true. Without network, initBDPUSH registers a
 * NetReceiver that does the push init once connectivity returns, and unRegisterPush removes that
 * receiver.
 */
package cn.com.jalmevan.xiaocan.getui;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NetworkUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

import java.lang.reflect.Method;
import java.util.List;

public class PushRegisterUtils {
    public static final String TAG = "PushDemoActivity";


    /**
     * Last vendor token seen; it shares the stored slot used by setPushDeviceToken for any
     * brandType other than 2.
     */
    public  static String deviceToken="";
    public  static String getuiDeviceToken="";


    /**
     * 登录后用持久化的推送token注册推送
     */
    public static void registerFromLogin() {
        // The vendor token is sent only on Xiaomi/Redmi (brand 0) or EMUI (brand 1) devices; on
        // other devices only the getui token is registered. A stored token may be empty and is
        // still sent, because registerPush does not check it.
        deviceToken = getPushDeviceToken();
        if (isMIUI()) {
            registerPush(deviceToken, Constant.loginToken, 0);
        } else if (isEMUI()) {
            registerPush(deviceToken, Constant.loginToken, 1);
        }
        getuiDeviceToken = getPushDeviceGETUIToken();
        registerPush(getuiDeviceToken, Constant.loginToken, 2);
    }

    /**
     * brandType 2 fills the getui slot and any other value overwrites the single vendor slot, so
     * tokens for brands 0 and 1 replace each other.
     */
    public static void reqRegisterFromBaiduReciecer(final String deviceToken,int brandType) {
        // The token is persisted before the login check, so a token that arrives while logged out
        // is not lost: registerFromLogin sends it after login.
        setPushDeviceToken(deviceToken,brandType);
        if (brandType == 2) {
            getuiDeviceToken=deviceToken;
        } else {
            PushRegisterUtils.deviceToken=deviceToken;
        }
        registerPush(deviceToken, Constant.loginToken,brandType);
    }

    /**
     * @param brandType 0:小米；1:华为；2：getui
     */
    private static void registerPush(String device_token, String userToken, int brandType) {
        // When logged out, nothing is sent and no retry is queued.
        if (Constant.isLogin) {
            IonNetInterface.get().doRequest(getRegisterBaiduPush(device_token, userToken,brandType), new RequestListner<String>(String.class) {
                @Override
                public boolean onSuccess(String jsonObject) throws Exception {
                    LogUtils.e("IM____注册结果:" + jsonObject);
                    return true;
                }

                @Override
                public void onEnd(ResultMessage e) {
                    // A null result is logged as a failure.
                    if (e != null && e.isSuccess()) {
                        LogUtils.e("IM____注册结果:" + e);
                    } else {
                        LogUtils.e("IM___注册失败:" + e);
                    }
                }
            });
        }
    }

    /**
     * 解推送服务
     */
    public static void unRegisterPush(Context context) {
        // The stored vendor token and the stored getui token are each unregistered, and the request
        // carries no brand_type.
        String device_token = getPushDeviceToken();
        String userToken = Constant.loginToken;
        // The receiver is removed only when both the vendor token and the login token are
        // non-empty; otherwise mReceiver stays registered.
        if (!TextUtils.isEmpty(device_token) && !TextUtils.isEmpty(userToken)) {
            unRegisterToken(device_token, userToken);
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // currently registered. mReceiver is never cleared, so a second call ends up in this
            // catch.
            try {
                if (mReceiver != null) {
                    context.unregisterReceiver(mReceiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // The getui token is unregistered independently of the vendor token check above.
        String getui_token = getPushDeviceGETUIToken();
        if (!TextUtils.isEmpty(getui_token) && !TextUtils.isEmpty(userToken)) {
            unRegisterToken(getui_token, userToken);
        }
    }

    /**
     * Asks the server to drop one device token of the logged-in user.
     */
    private static void unRegisterToken(String token, String userToken) {
        IonNetInterface.get().doRequest(getUnRegsigerBaiduPush(token, userToken), new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String jsonObject) throws Exception {
                LogUtils.e("解注册结果:" + jsonObject);

                return true;
            }

            @Override
            public void onEnd(ResultMessage e) {

            }
        });
    }

    /**
     * Runs only in the main process. The Constant.PushStartWork flag makes sure reInitPush runs
     * once, whether it is called directly or after a connectivity change.
     */
    public static void initBDPUSH(Context context) {
        if (shouldInit(context)) {
            if (NetworkUtils.isNetwork()) {
                if (!Constant.PushStartWork) {
                    BDPushHelper.reInitPush(context);
                    Constant.PushStartWork = true;
                }
            } else {
                // The same receiver object is reused. Each offline call registers it again and
                // replaces its listener.
                if (null == mReceiver) {
                    mReceiver = new NetReceiver();
                }
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//如果网络变换
                mReceiver.setOnNetWorkAvailableListener(new NetReceiver.OnNetWorkAvailableListener() {
                    @Override
                    public void onNetWorkOk(Context context) {
                        // Repeated connectivity broadcasts are ignored after the first successful
                        // init, but the receiver stays registered.
                        if (!Constant.PushStartWork) {
                            BDPushHelper.reInitPush(context);
                            Constant.PushStartWork = true;
                        }
                    }
                });
                context.registerReceiver(mReceiver, filter);
            }
        }
    }

    static NetReceiver mReceiver;

    /**
     * Forwards each connectivity broadcast to the listener, but only when an active network is
     * connected. Without a listener, broadcasts are ignored.
     */
    public static class NetReceiver extends BroadcastReceiver {

        private OnNetWorkAvailableListener onNetWorkAvailableListener;

        public void setOnNetWorkAvailableListener(OnNetWorkAvailableListener onNetWorkAvailableListener) {
            this.onNetWorkAvailableListener = onNetWorkAvailableListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != context) {
                //获取系统的连接服务对象
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                //获取网络信息
                NetworkInfo networkinfo = manager.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when there is no active network, so null
                // counts as offline.
                if (networkinfo != null && networkinfo.isConnected() && onNetWorkAvailableListener != null) {
                    onNetWorkAvailableListener.onNetWorkOk(context);
                }
            }
        }

        interface OnNetWorkAvailableListener {
            void onNetWorkOk(Context context);
        }
    }


    private static String getPushDeviceToken() {
        return UserInfoUtils.getPushDeviceToken();
    }

    private static String getPushDeviceGETUIToken() {
        return UserInfoUtils.getPushDeviceGETUIToken();
    }

    /**
     * brandType 2 selects the getui slot; every other value selects the shared vendor slot.
     */
    private static void setPushDeviceToken(String device_token, int brandType) {
        if (brandType == 2) {
            UserInfoUtils.setPushDeviceGETUIToken(device_token);
        } else {
            UserInfoUtils.setPushDeviceToken(device_token);
        }
    }

    /**
     * 构建注册推送的请求参数
     */
    private static RequestParem getRegisterBaiduPush(String device_token, String userToken,int brandType) {
        // innerAppId goes through put while the other fields go into the body. brand_type and
        // device_type use different numbering: a Huawei token is sent with brand_type 1 but
        // device_type 2, and a Xiaomi token with brand_type 0 and device_type 1.
        JavaRequestParem requestParem = JavaRequestParem.post(UrlAddress.getBdPushUrl());
        requestParem.put("innerAppId", 4);
        requestParem.putBody("device_token", device_token);
        // user_id is left out of the body when the root shop id is empty.
        String user_id = AppSettingUtils.getKeyRootShopId();
        if (!TextUtils.isEmpty(user_id)) {
            requestParem.putBody("user_id", user_id);
        }
        requestParem.putBody("user_token", userToken);
        requestParem.putBody("brand_type", brandType);
        requestParem.putBody("device_type", getDeviceType());
        return requestParem;
    }

    /**
     * 构建解注册推送的请求参数
     */
    private static RequestParem getUnRegsigerBaiduPush(String device_token, String userToken) {
        // Unlike registration, every field here goes through put, the user token is sent as "tk",
        // and user_id is added even when it is empty.
        RequestParem requestParem = JavaRequestParem.delete(UrlAddress.getBdPushUrl());
        requestParem.put("innerAppId", 4);
        requestParem.put("device_token", device_token);
        String user_id = AppSettingUtils.getKeyRootShopId();
        requestParem.put("user_id", user_id);
        requestParem.put("tk", userToken);
        return requestParem;
    }

    /**
     * 判断是否在主进程，如果是主进程则初始化推送
     */
    private static boolean shouldInit(Context context) {
        // The loop looks for the entry with this pid whose name equals the package name. Secondary
        // processes, named like "package:suffix", fail the equality and return false.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    public static void initPushSwitcher() {
    }


    /**
     * 判定是否是EMUI手机
     */
    public static boolean isEMUI() {
        // The EMUI API level is read from a hidden system property through reflection. Any
        // failure, such as a missing class or an empty value making parseInt throw, leaves -1 and
        // gives false. For example, "21" gives true and "" gives false.
        boolean result = false;
        int apiLevel = -1;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method method = c.getDeclaredMethod("get", String.class);
            String emuiLevel = (String) method.invoke(c, "ro.build.hw_emui_api_level");
            apiLevel = Integer.parseInt(emuiLevel);
        } catch (Exception ignored) {
        }
        if (apiLevel > 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 判定是否是MIUI手机
     */
    public static boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        // The match ignores case, so "Xiaomi" and "REDMI" both count. Other manufacturers return
        // false even if they run MIUI.
        if ("xiaomi".equalsIgnoreCase(manufacturer) || "redmi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * 获取手机类型
     *
     * @return 0:默认；1:小米；2:华为
     */
    public static int getDeviceType() {
        // The MIUI check comes first, so a device that passes both checks reports 1.
        if (isMIUI()) {
            return 1;
        } else if (isEMUI()) {
            return 2;
        } else {
            return 0;
        }
    }
}
