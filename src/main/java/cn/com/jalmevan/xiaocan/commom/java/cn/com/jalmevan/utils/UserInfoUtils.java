/*
 * Keeps the signed-in merchant's user and shop records in one shared-preferences file, serialized
 * to strings, and copies selected fields into static fields of Constant that the rest of the app
 * reads. Login data is written through setUserBean and setShopInfoBean, startup restores Constant
 * from the stored beans through initUserAndShopInfo, and initShopInfo refreshes the shop record
 * from the server. Each updateShop* method follows the same cycle: load the stored shop bean,
 * change one part, then save it back through setShopInfoBean, which also refreshes Constant.
 * logout and loginInvalid clear the stored records and the Constant fields and announce the change
 * on the EventBus.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.model.user.TakeoutUserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.SerializeUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.xiaocan.XiaoCanAPP;
import cn.com.jalmevan.xiaocan.getui.PushRegisterUtils;
import cn.com.jalmevan.xiaocan.main.XiaoCanLoginActivity;
import cn.com.jalmevan.xiaocan.main.model.OrderStatusBean;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoUtils {

    /**
     * Name of the preference file used by every key below; changing it makes previously saved
     * login, shop, order-status and push-token values unreachable.
     */
    protected static final String PREFERENCE_NAME = "u_settings_300";

    protected static final String USER_INFO = "user_info_takeout";
    protected static final String SHOP_INFO = "shop_info_takeout";

    protected static final String PUSH_DEVICE_TOKEN = "push_device_token";
    protected static final String PUSH_DEVICE_TOKEN_GETUI = "push_device_token_gettui";
    protected static final String ORDER_STATUS = "order_status";

    /**
     * Returns the cached token from Constant. Only when that is null or empty does it load the
     * stored user bean and copy its non-empty token into Constant. If neither source has a token,
     * the Constant value is returned unchanged, which may be null or empty.
     */
    public static String getLoginToken() {
        if (TextUtils.isEmpty(Constant.loginToken)) {
            TakeoutUserBean takeoutUserBean = getUserBean();
            if (takeoutUserBean != null && !TextUtils.isEmpty(takeoutUserBean.getToken())) {
                Constant.loginToken = takeoutUserBean.getToken();
                return Constant.loginToken;
            }
        }
        return Constant.loginToken;
    }

    /**
     * Needs both a stored shop bean and a stored user bean with a non-null token, otherwise no
     * request is sent. The request uses the stored shop's id, and a successful response replaces
     * the stored shop bean.
     */
    public static void initShopInfo() {
        TakeoutShopBean takeoutShopBean = getShopBean();
        TakeoutUserBean takeoutUserBean = getUserBean();
        if (takeoutShopBean != null && takeoutUserBean != null && takeoutUserBean.getToken() != null) {
            IonNetInterface.get().doRequest(RequestParemUtils.getShopInfo(getLoginToken(), "" + takeoutShopBean.getId()), new RequestListner<TakeoutShopBean>(TakeoutShopBean.class) {
                @Override
                public boolean onSuccess(TakeoutShopBean shopInfoBean) throws Exception {
                    // setShopInfoBean ignores null, so a null response leaves the stored shop and
                    // the Constant fields unchanged.
                    setShopInfoBean(shopInfoBean);
                    if (shopInfoBean != null) {
                        setShopInfoBean(shopInfoBean);
                    }
                    return super.onSuccess(shopInfoBean);
                }

                @Override
                public void onEnd(ResultMessage result) {
                    super.onEnd(result);
                }
            });
        }
    }

    /**
     * Null input is ignored. Constant.userName gets the user's true name here, but setShopInfoBean
     * overwrites it with the shop name, so whichever of the two runs last decides the displayed
     * name.
     */
    public static void setUserBean(TakeoutUserBean userBean) {
        if (userBean == null) {
            return;
        }
        Constant.userName = userBean.getTrueName();
        try {
            // A serialization failure only prints the stack trace; the token and the encrypted id
            // below are still set in Constant even though nothing was saved.
            SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, USER_INFO, SerializeUtils.obj2Str(userBean));
            LogUtils.i("set userbean success");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Constant.loginToken = userBean.getToken();

        try {
            // On an encryption failure the exception is printed and the previous
            // loginTokenSecretInBrand value stays.
            Constant.loginTokenSecretInBrand = AES256Cipher.encrypt(userBean.getId(), "<AES_KEY>");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the shop bean and copies its name, picture, id (as a string, or null if absent) and
     * school id into Constant. isLogin becomes true even if serialization throws, and in that case
     * the Constant fields are not updated.
     */
    public static void setShopInfoBean(TakeoutShopBean shopInfoBean) {
        if (shopInfoBean == null) {
            return;
        }
        try {
            SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, SHOP_INFO,
                    SerializeUtils.obj2Str(shopInfoBean));
            Constant.userName = shopInfoBean.getShopName();
            Constant.userAvatar = shopInfoBean.getPic();
            Constant.currentShopId = (shopInfoBean.getId() == null ? null : shopInfoBean.getId().toString());
            Constant.schoolId = shopInfoBean.getSchoolId() != null ? shopInfoBean.getSchoolId() : null;

            LogUtils.i("set SHOP_INFO success");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Constant.isLogin = true;
    }

    /**
     * Returns null when nothing is stored or the stored string fails to deserialize with an
     * IOException; the cast assumes the stored object is a TakeoutUserBean.
     */
    public static TakeoutUserBean getUserBean() {

        String userJson = SharedPreferencesUtils.getPreference(PREFERENCE_NAME, USER_INFO, null);
        if (userJson != null) {
            try {
                TakeoutUserBean userBean = (TakeoutUserBean) SerializeUtils.str2Obj(userJson);

                return userBean;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same lookup as getUserBean, but for the shop key; returns null when nothing is stored or
     * deserialization throws an IOException.
     */
    public static TakeoutShopBean getShopBean() {

        String shopBeanJson = SharedPreferencesUtils.getPreference(PREFERENCE_NAME, SHOP_INFO, null);
        if (shopBeanJson != null) {
            try {
                TakeoutShopBean userBean = (TakeoutShopBean) SerializeUtils.str2Obj(shopBeanJson);

                return userBean;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Stores an empty string under both keys rather than removing them; getUserBean and
     * getShopBean only skip deserialization when the value is null.
     */
    public static void clearUserAndShopInfo() {
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, USER_INFO, "");
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, SHOP_INFO, "");
    }

    /**
     * Unregisters push only when a root shop id is set. It then clears the stored beans, resets
     * the login fields in Constant to empty strings and isLogin to false, and resets the root shop
     * and calculate-all-shops settings. The LoginChangeEvent is posted sticky, so subscribers that
     * register later still receive it.
     */
    public static void logout() {
        if (AppSettingUtils.getKeyRootShopId() != null) {
            PushRegisterUtils.unRegisterPush(XiaoCanAPP.getInstance());
        }
        clearUserAndShopInfo();
        Constant.isLogin = false;
        Constant.loginToken = "";
        Constant.loginTokenSecretInBrand = "";
        Constant.userAvatar = "";
        Constant.userName = "";
        Constant.currentShopId = "";
        Constant.schoolId = "";
        AppSettingUtils.setKeyRootShopId(null);
        AppSettingUtils.setCalculateAllShops(0);
        EventBus.getDefault().postSticky(new LoginChangeEvent(false));
    }

    /**
     * 获取本地缓存
     */
    public static void initUserAndShopInfo() {

        TakeoutShopBean takeoutShopBean = getShopBean();
        TakeoutUserBean takeoutUserBean = getUserBean();

        // Both beans must be present to count as logged in; a user with no stored shop leaves
        // isLogin false.
        if (takeoutUserBean != null && takeoutShopBean != null) {
            Constant.isLogin = true;
            Constant.loginToken = takeoutUserBean.getToken();
            Constant.userId = takeoutUserBean.getId();
            // Any exception in this block, including one from encryption, is swallowed, and the
            // Constant fields after the failing line keep their previous values.
            try {
                Constant.loginTokenSecretInBrand = AES256Cipher.encrypt(takeoutUserBean.getId(), "<AES_KEY>");
                Constant.userName = takeoutShopBean.getShopName();
                Constant.userAvatar = takeoutShopBean.getPic();
                Constant.currentShopId = (takeoutShopBean.getId() == null ? null : takeoutShopBean.getId().toString());
                Constant.schoolId = takeoutShopBean.getSchoolId() != null ? takeoutShopBean.getSchoolId() : null;
            } catch (Exception e) {
            }


        } else {
            Constant.isLogin = false;
        }
    }

    /**
     * Only an existing printer is changed: if the stored shop has no printer object, the contact
     * and sn are not saved.
     */
    public static void updateShopInfo(String contact, String sn) {
        TakeoutShopBean shopBean = getShopBean();
        if (shopBean != null && shopBean.getPrinter() != null) {
            shopBean.getPrinter().setContactNumber(contact);
            shopBean.getPrinter().setSn(sn);
            setShopInfoBean(shopBean);
        }
    }

    /**
     * Same read-modify-write as updateShopInfo with five arguments, replacing all five printer
     * fields; does nothing unless a stored shop has a printer.
     */
    public static void updatePrinter(int brandId, String contact, String sn, String machineNo, String machineKey) {
        TakeoutShopBean shopBean = getShopBean();
        if (shopBean != null && shopBean.getPrinter() != null) {
            shopBean.getPrinter().setBrandId(brandId);
            shopBean.getPrinter().setContactNumber(contact);
            shopBean.getPrinter().setSn(sn);
            shopBean.getPrinter().setMachineKey(machineKey);
            shopBean.getPrinter().setMachineNo(machineNo);
            setShopInfoBean(shopBean);
        }
    }

    public static void updateShopInfo(int brandId, String contact, String sn, String machineNo, String machineKey) {
        TakeoutShopBean shopBean = getShopBean();
        if (shopBean != null && shopBean.getPrinter() != null) {
            shopBean.getPrinter().setBrandId(brandId);
            shopBean.getPrinter().setContactNumber(contact);
            shopBean.getPrinter().setSn(sn);
            shopBean.getPrinter().setMachineKey(machineKey);
            shopBean.getPrinter().setMachineNo(machineNo);
            setShopInfoBean(shopBean);
        }
    }

    /**
     * This and the shop-field updaters below do nothing when no shop bean is stored. Each save
     * copies the shop fields into Constant again, so updateShopName and updateShopPhoto also
     * change Constant.userName and Constant.userAvatar.
     */
    public static void updateShopTime(List<TakeoutShopBean.OpenSettingBean> opensettings) {
        TakeoutShopBean shopBean = getShopBean();
        if (shopBean != null) {
            shopBean.setOpenSetting(opensettings);
            setShopInfoBean(shopBean);
        }
    }

    public static void updateShopName(String nikeName) {
        TakeoutShopBean shopBean = getShopBean();
        if (shopBean != null) {
            shopBean.setShopName(nikeName);
            setShopInfoBean(shopBean);
        }
    }

    public static void updateShopContent(String content) {
        TakeoutShopBean shopBean = getShopBean();
        if (shopBean != null) {
            shopBean.setAnnouncement(content);
            setShopInfoBean(shopBean);
        }
    }

    public static void updateShopIntroduction(String introduction) {
        TakeoutShopBean shopBean = getShopBean();
        if (shopBean != null) {
            shopBean.setIntroduction(introduction);
            setShopInfoBean(shopBean);
        }
    }

    public static void updateShopTel(String serviceTel) {
        TakeoutShopBean shopBean = getShopBean();
        if (shopBean != null) {
            shopBean.setServiceTel(serviceTel);
            setShopInfoBean(shopBean);
        }
    }

    public static void updateShopOpen(int isOpen) {
        TakeoutShopBean shopBean = getShopBean();
        if (shopBean != null) {
            shopBean.setIsOpen(isOpen);
            setShopInfoBean(shopBean);
        }
    }

    public static void updateShopPhoto(String photo) {
        TakeoutShopBean shopBean = getShopBean();
        if (shopBean != null) {
            shopBean.setPic(photo);
            setShopInfoBean(shopBean);
        }
    }

    /**
     * Creates a cert when none exists; along with the new URL, the audit status is set back to 0
     * and the reason to an empty string.
     */
    public static void updateShopPhotoCert(String avatarUrl) {
        TakeoutShopBean shopBean = getShopBean();
        if (shopBean != null) {
            TakeoutShopBean.AvatarCert avatarCert = shopBean.getAvatarCert();
            if (avatarCert == null) {
                avatarCert = new TakeoutShopBean.AvatarCert();
            }
            avatarCert.setAvatarUrl(avatarUrl);
            avatarCert.setAuditStatus(0);
            avatarCert.setReason("");
            shopBean.setAvatarCert(avatarCert);
            setShopInfoBean(shopBean);
        }
    }

    /**
     * A null list is ignored; an empty list is still stored.
     */
    public static void setOrderStatusList(List<OrderStatusBean> list) {
        if (list == null) {
            return;
        }

        try {
            SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, ORDER_STATUS,
                    SerializeUtils.list2String(list));

            LogUtils.i("set SHOP_INFO success");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored or deserialization throws an IOException.
     */
    public static List<OrderStatusBean> getOrderStatusList() {
        String shopBeanJson = SharedPreferencesUtils.getPreference(PREFERENCE_NAME, ORDER_STATUS, null);
        if (shopBeanJson != null) {
            try {
                return SerializeUtils.string2List(shopBeanJson);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Logs out first, then opens the login screen in a new task with the current task cleared,
     * passing a message under key_loginout. Because FLAG_ACTIVITY_NEW_TASK is set, the context
     * need not be an Activity.
     */
    public static void loginInvalid(Context context) {
        logout();
        Intent intent = new Intent(context, XiaoCanLoginActivity.class);
        Bundle b = new Bundle();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        b.putString("key_loginout", "登录信息失效");
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Push tokens live under their own keys, so clearUserAndShopInfo and logout leave them in
     * place.
     */
    public static void setPushDeviceToken(String token) {
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, PUSH_DEVICE_TOKEN,
                token);
    }

    public static void setPushDeviceGETUIToken(String token) {
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, PUSH_DEVICE_TOKEN_GETUI,
                token);
    }

    public static String getPushDeviceToken() {
        return SharedPreferencesUtils.getPreference(PREFERENCE_NAME, PUSH_DEVICE_TOKEN, null);
    }

    public static String getPushDeviceGETUIToken() {
        return SharedPreferencesUtils.getPreference(PREFERENCE_NAME, PUSH_DEVICE_TOKEN_GETUI, null);
    }
}
