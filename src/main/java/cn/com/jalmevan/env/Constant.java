/*
 * Holds app-wide mutable static state: screen metrics, login and IM tokens, user and school ids,
 * storage paths and a shared Gson. The storage paths start under the external storage root until
 * initSDName repoints them using a Context. getLoginToken falls back to the stored UserBean, and
 * getDeviceId substitutes a fixed default for an empty id.
 */
package cn.com.jalmevan.env;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.CommomUserInfoSettingUtils;
import cn.com.jalsatra.R;

import com.google.gson.Gson;

import java.io.File;

public class Constant {
    public static final int BANNER_BUSINESS_TAB = 137;
    public static boolean appRunning = false;
    public static String PACKAGE_NAME = null;

    /**
     * These stay 0 until assigned; nothing in this class measures the screen.
     */
    public static int VERSION_CODE = 0;
    public static String VERSION_NAME = null;
    public static float SCREEN_DENSITY = 0f;
    public static float SCREEN_DENSITY_DPI;
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;

    public static int MAIN_TAB_HEIGHT = 0;
    public static int STATUSBAR_HEIGHT = 0;

    public static boolean isLogin = false;
    public static boolean isDebug;

    public static final String ON_CALL_SMOOTH_LIST_TOP = "smooth_list_top";

    /**
     * path for alysonApp
     */
    public static final String COMMON_NAME = "aly";
    /**
     * Evaluated once at class load and final, so it keeps pointing at the external storage root
     * even after initSDName moves the path fields below.
     */
    public static final String SDCARD_NAME = Environment.getExternalStorageDirectory() + File.separator + COMMON_NAME;
    public static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * Each path ends with a separator so a file name can be appended directly, as in IMAGE_PATH +
     * "a.jpg".
     */
    public static String IMAGE_PATH = SDCARD_NAME + File.separator  + "image" + File.separator;
    public static String AUDIO_PATH = SDCARD_NAME + File.separator  + "audio" + File.separator;
    public static String CACHE_PATH = SDCARD_NAME + File.separator  + "cache" + File.separator;
    public static String IMAGE_TEMP = SDCARD_NAME + File.separator + "temp"+File.separator;
    /**
     * Default id; getDeviceId returns this same literal whenever the field is null or empty.
     */
    public static String DEVICE_ID = "ffffffff-8f03-60eb-ffff-ffff9f0c9d88";
    public static String INSTALL_CHANNEL ;//应用下载渠道
    public static String MAC_ADDRESS = "";//应用mac地址

    public static String userId = "";
    public static String userName = "";
    public static String userAvatar = "";
    public static String currentShopId = "";
    public static String currentDialog = "";
    public static String schoolId = "";
    public static String schoolName = "";
    // 保留
    public static String schoolChannelId ;


    //社区 推荐、关注、日志、精选、相册
    public static String JobBlogId;
    public static String JobpAlbumId;
    public static String JobAlbumId;





    /**
     * Tokens default to an empty string, which getLoginToken treats as having no token.
     */
    public static String loginTokenSecret = "";
    public static String loginTokenSecretInBrand = "";
    public static String loginToken = "";
    public static String loginTokenForWallet = "";
    public static String imToken = "";

    public static String SELF_BG_URL;

    public static boolean isNeedLogin = false;

    //分享到im使用的会话id
    public static String imGiftDid ;
    public static int imGiftSceneType ;
    public static String imGiftPackageId ;
    public static String imGiftOtherUserName ;
    public static String imGiftOtherAvatar ;

    public static boolean isDebug() {
        return isDebug;
    }

    public static int dialogBussType = -1;
    //push 开关
    public static boolean pushSwicher = true;
    public static String Dialog_Type = "";//当前会话的类型，以备发送时使用。
    public static boolean isWifi;
    public static long NOTICE_TIME = 0;
    public static long MSG_TIME = 0;
    public static int[] MD_RF_COLOR = { R.color.sfw_blue, R.color.sfw_green,
			R.color.sfw_red, R.color.sfw_yellow };
    public static boolean PushStartWork = false;
    public static Gson gson = new Gson();

    public static boolean isAllowEveryOne = true;
    //登录的时间
    public static long loggedTime = 0 ;

    /**
     * Because setDeviceId accepts null or an empty string, this guard keeps callers from ever
     * receiving an empty id.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(DEVICE_ID)) {
            return "ffffffff-8f03-60eb-ffff-ffff9f0c9d88";
        }
        return DEVICE_ID;
    }

    public static void setDeviceId(String deviceId){
        DEVICE_ID=deviceId;
    }

    /**
     * Returns the cached token; when it is empty, it loads the stored UserBean and caches that
     * bean's token so later calls skip the lookup. With no bean or an empty bean token, it calls
     * noTokenLoginOut and returns loginToken unchanged, which may be empty.
     */
    public static String getLoginToken() {
        if (TextUtils.isEmpty(loginToken)) {
            UserBean userBean = CommomUserInfoSettingUtils
                    .getUserBean();
            if (userBean != null && !TextUtils.isEmpty(userBean.getLoginToken())) {
                return loginToken = userBean.getLoginToken();
            }
            noTokenLoginOut();
        }
        return loginToken;
    }

    public static void noTokenLoginOut() {
    }


    /**
     * Passing null or an empty string makes the next getLoginToken call fall back to the stored
     * UserBean.
     */
    public static void setLoginToken(String loginToken) {
        Constant.loginToken= loginToken;
    }

    /**
     * Overwrites the four path fields with the app-specific external directories of the given
     * Context; CACHE_PATH and IMAGE_TEMP both end up at the same documents directory.
     */
    public static void initSDName(Context context) {

        IMAGE_PATH =  context.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()+ File.separator;
        AUDIO_PATH = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath()+ File.separator;
        CACHE_PATH = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + File.separator;
        IMAGE_TEMP = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + File.separator;
    }

    /*************** WXLogin ********************/
    public static String WX_appID = "YOUR_WX_APP_ID";

    public static String TENCENT_MAP_API_KEY = "YOUR_TENCENT_MAP_API_KEY";
    public static String TENCENT_MAP_SECRET_KEY = "YOUR_TENCENT_MAP_SECRET_KEY";

}
