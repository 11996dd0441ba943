/*
 * Holds preference file and key names for user data, protected so subclasses can share them, and
 * reads back the stored UserBean.
 */
package cn.com.jalmevan.utils;

import cn.com.jalmevan.model.user.UserBean;

import java.io.IOException;

public class BaseUserInfoSettingUtil {

    protected static final String PREFERENCE_NAME = "u_settings";
    protected static final String USER_INFO = "user_info";
    protected static final String SCHOOL_INFO = "school_info";
    protected static final String EARTH_ID = "earth_id";
    protected static final String EARTH_IS_WORK = "earth_is_work";
    protected static final String BUILD_ID = "build_id";
    protected static final String BUILD_NAME = "floor_name";
    protected static final String SEARCH_HISTORY = "search_history";
    protected static final String WALLET_TK = "wallet_tk";
    protected static final String IM_TOKEN = "im_token";
    protected static final String PUSH_DEVICE_TOKEN = "push_device_token";

    /**
     * Reads the serialized UserBean under USER_INFO in the u_settings file. Returns null when
     * nothing is stored or deserializing throws IOException. Unlike
     * AppSettingUtils.getAppSettings, it checks only for null, so an empty stored string still
     * reaches str2Obj.
     */
    public static UserBean getUserBean() {
        String string = SharedPreferencesUtils.getPreference(PREFERENCE_NAME, USER_INFO, null);
        if (string != null) {
            try {
                return (UserBean) SerializeUtils.str2Obj(string);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
