/*
 * Keeps the app's AppSettings and several small flags in preferences. loadAppSettings picks
 * starting settings from a bundled asset JSON on first launch, or from the serialized copy in
 * preferences, and then asks the server for fresh settings; the success callback persists them for
 * the next getAppSettings call. setContext must run before loadFromXml, which reads assets through
 * the static context. The other getters and setters each wrap one preference key, most in the file
 * named by PREFERENCE_NAME.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.appsettings.AppSettings;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;

import com.google.gson.Gson;

import java.io.IOException;

/**
 * 应用首次加载、取不到服务器上的域名之前使用本地的，取到域名之后
 * 使用服务器上的域名，并把它（AppSettings）存起来
 */
public class AppSettingUtils {
    public static Context context;
    private static final String APP_SETTINGS = "app_settings";
    private static final String PREFERENCE_NAME = "domains_settings";
    private static final String FIRST_LOADAPP = "first_load_app";
    private static final String KEY_SHOW_REDAY_ORDERLIST = "key_show_ready_order_list";
    private static final String HasReadRule = "has_read_rule_20230321";
    private static final String KEY_IS_CALCULATE_ALL_SHOP = "key_is_calculate_all_shop";
    private static final String KEY_ROOT_SHOP_ID = "key_root_shop_id";
    private static final String KEY_NOTIFICATION_STATUS = "key_notification_status";
    private static final String KEY_FULL_VIDEO_FIRST = "key_full_video_first";

    public static void setContext(Context context) {
        AppSettingUtils.context = context;
    }

    public static AppSettings appSettings;
    // 是否是首次加载应用
    public static boolean isFirstLoaded;

    /**
     * Returns the local choice: the asset for debugMode on first launch, otherwise the stored
     * copy, falling back to the asset when nothing valid is stored.
     */
    public static AppSettings loadAppSettings(int debugMode) {
        // getFirstLoadApp defaults to true, so an install that never stored this flag takes the
        // asset path.
        isFirstLoaded = getFirstLoadApp();
        if (isFirstLoaded) {
            appSettings = loadFromXml(debugMode);
        } else {
            appSettings = getAppSettings();
            if (appSettings == null) {
                appSettings = loadFromXml(debugMode);
            }
        }
        loadDomainFromNET();
        return appSettings;
    }

    public static void loadDomainFromNET() {
        PhpRequestParem requestParem = PhpRequestParem.post(UrlAddress.getSettingAPi());
        requestParem.setIntercept(true);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AppSettings>(AppSettings.class) {
            @Override
            public boolean onSuccess(AppSettings data) throws Exception {
                // This only persists the data; the static appSettings field keeps its loaded value
                // until loadAppSettings runs again.
                AppSettingUtils.setAppSettings(data);
                LogUtils.e("ALY AppSettings JSON3 = " , new Gson().toJson(data));
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                LogUtils.e("load domains", resultMessage.toString());
            }
        });
    }

    public static AppSettings loadFromLocal() {
        return getAppSettings();
    }

    /**
     * Serializes with SerializeUtils and stores the result under APP_SETTINGS. A null argument is
     * ignored and leaves any previous copy in place, and an IOException is only logged.
     */
    public static void setAppSettings(AppSettings appSettings) {
        if (appSettings != null) {
            try {
                PreferencesUtils.setPreferences(PREFERENCE_NAME, APP_SETTINGS, SerializeUtils.obj2Str(appSettings));
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e("save setting error");
            }
        }

    }

    /**
     * Returns null when nothing is stored, the stored string is empty, or deserializing throws
     * IOException; loadAppSettings treats that null as a cue to use the asset file.
     */
    public static AppSettings getAppSettings() {
        String string = PreferencesUtils.getPreference(PREFERENCE_NAME, APP_SETTINGS, null);
        if (!TextUtils.isEmpty(string)) {
            try {
                return (AppSettings) SerializeUtils.str2Obj(string);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void setFistLoadApp(boolean isFirst) {
        PreferencesUtils.setPreferences(PREFERENCE_NAME, FIRST_LOADAPP, isFirst);
    }

    public static boolean getFirstLoadApp() {
        return PreferencesUtils.getPreference(PREFERENCE_NAME, FIRST_LOADAPP, true);
    }

    public static void setHasLuckyEgg(boolean isFirst) {
        PreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_SHOW_REDAY_ORDERLIST, isFirst);
    }

    public static boolean getisLuckyEgg() {
        return PreferencesUtils.getPreference(PREFERENCE_NAME, KEY_SHOW_REDAY_ORDERLIST, false);
    }

    public static void setHasReadRule(boolean isread) {
        PreferencesUtils.setPreferences(PREFERENCE_NAME, HasReadRule, isread);
    }

    public static boolean getHasReadRule() {
        return PreferencesUtils.getPreference(PREFERENCE_NAME, HasReadRule, false);
    }

    public static void setCalculateAllShops(int isCalculate) {
        PreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_IS_CALCULATE_ALL_SHOP, isCalculate);
    }

    public static int getCalculateAllShops() {
        return PreferencesUtils.getPreference(PREFERENCE_NAME, KEY_IS_CALCULATE_ALL_SHOP, 0);
    }

    /**
     * Values that NoNullUtils.isEmpty reports as empty are returned as null instead of being
     * passed through.
     */
    public static String getKeyRootShopId() {
        String shopId = PreferencesUtils.getPreference(PREFERENCE_NAME, KEY_ROOT_SHOP_ID, "");
        return NoNullUtils.isEmpty(shopId) ? null : shopId;
    }

    public static void setKeyRootShopId(String shopId) {
        PreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_ROOT_SHOP_ID, shopId);
    }

    /**
     * KEY_NOTIFICATION_STATUS is a bit field: value 2 is the bit read here and value 1 the bit
     * read by getNotificationSound. With nothing stored, the default -1 has every bit set, so both
     * getters return true; for example, -1 & 2 = 2 > 0.
     */
    public static boolean getNotificationVibrate() {
        return (PreferencesUtils.getPreference(PREFERENCE_NAME, KEY_NOTIFICATION_STATUS, -1) & 2) > 0;
    }

    public static boolean getNotificationSound() {
        return (PreferencesUtils.getPreference(PREFERENCE_NAME, KEY_NOTIFICATION_STATUS, -1) & 1) > 0;
    }

    public static int getNotificationStatus() {
        return PreferencesUtils.getPreference(PREFERENCE_NAME, KEY_NOTIFICATION_STATUS, -1);
    }

    /**
     * Read-modify-write on the bit field. Turning on ORs in 2; turning off ANDs with 13 (binary
     * 1101), which clears the 2 bit and every bit worth 16 or more. Starting from the default, -1
     * & 13 = 13, after which sound still reads true and vibrate reads false.
     */
    public static void setNotificationVibrate(boolean isOpen) {
        int notificationStatus = PreferencesUtils.getPreference(PREFERENCE_NAME, KEY_NOTIFICATION_STATUS, -1);
        PreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_NOTIFICATION_STATUS, isOpen ? notificationStatus | 2 : notificationStatus & 13);
    }

    /**
     * Same pattern for the 1 bit: OR with 1 turns it on, and AND with 14 (binary 1110) clears it.
     * For example, -1 & 14 = 14, so vibrate stays on.
     */
    public static void setNotificationSound(boolean isOpen) {
        int notificationStatus = PreferencesUtils.getPreference(PREFERENCE_NAME, KEY_NOTIFICATION_STATUS, -1);
        PreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_NOTIFICATION_STATUS, isOpen ? notificationStatus | 1 : notificationStatus & 14);
    }

    public static void setFistPlayFullVideo(boolean isFirst) {
        PreferencesUtils.setPreferences(FIRST_LOADAPP, KEY_FULL_VIDEO_FIRST, isFirst);
    }

    /**
     * Defaults to true until setFistPlayFullVideo stores false; both methods use FIRST_LOADAPP as
     * the preference name.
     */
    public static boolean getFirstPlayFullVideo() {
        return PreferencesUtils.getPreference(FIRST_LOADAPP, KEY_FULL_VIDEO_FIRST, true);
    }

    /**
     * Maps debugMode 1, 2 and 3 to the asset files Url.json, UrlTest.json and UrlDev.json; for any
     * other mode the file name stays empty. When the text read is empty, a default-constructed
     * AppSettings is returned instead of null.
     */
    public static AppSettings loadFromXml(int debugMode) {
        String file = "";
        switch (debugMode) {
            case 1:
                file = "Url.json";
                break;
            case 2:
                file = "UrlTest.json";
                break;
            case 3:
                file = "UrlDev.json";
                break;
        }
        String json = FileUtils.readAssets(context, file);
        LogUtils.e("ALY appsetting JSON = " , json);
        if(!TextUtils.isEmpty(json)){
            return new Gson().fromJson(json, AppSettings.class);
        }
        return new AppSettings();
    }

}
