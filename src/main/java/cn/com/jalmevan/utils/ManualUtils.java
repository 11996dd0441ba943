/*
 * Fetches a set of NAME/URL entries from the server and serves them back from shared preferences.
 * init posts a request, and its success callback hands the parsed ManualWrapperBean to
 * setManualSettings. For each entry present, setManualSettings remembers the entry's NAME in a
 * static field and stores NAME to URL in the MANUAL_SP_NAME preferences. Each getter looks up the
 * stored URL using the remembered NAME as the key, so the getters depend on setManualSettings
 * having run in the current process, because the static names start out null.
 */
package cn.com.jalmevan.utils;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.manual.ManualBean;
import cn.com.jalmevan.model.manual.ManualWrapperBean;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;

public class ManualUtils {
    /**
     * Preference file holding one entry per manual, keyed by its NAME with its URL as the value.
     */
    private static final String MANUAL_SP_NAME = "aly_manual_sp";
    public static void init() {


        PhpRequestParem parem = PhpRequestParem.post(UrlAddress.getURL_ALL_MANUAL());
        IonNetInterface.get().doRequest(parem, new RequestListner<ManualWrapperBean>(ManualWrapperBean.class) {
            @Override
            public boolean onSuccess(ManualWrapperBean manualWrapperBean
            ) throws Exception {

                // A null body skips storage, leaving earlier preferences and static names as they
                // were.
                if(manualWrapperBean!=null)
                    setManualSettings(manualWrapperBean);
                return super.onSuccess(manualWrapperBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only logs the outcome; nothing is stored here.
                if(resultMessage.isSuccess()){
                    LogUtils.e("协议地址保存成功");
                }else{
                    LogUtils.e("协议地址保存失败");
                }
            }
        });


    }

    /**
     * Each field holds the NAME of one entry, which is used as its preference key. All of them
     * stay null until setManualSettings sees that entry, and being static they start null again in
     * a new process.
     */
    private static String APP;
    private static String CLOUD_AGREEMENT;
    private static String EARTH_AGREEMENT;
    private static String USER_AGREEMENT;
    private static String EARTH_CLOUD_EXPLAIN;
    private static String DRAW_EXPLAIN;
    private static String POINT_EXPLAIN;
    private static String COUPON_EXPLAIN;
    private static String SECKILL;
    private static String TEMPLE_MANAGE;
    private static String SNS_AGREEMENT;

    private static String EARTH_AGREEMENT_SNACKS;

    public static void setManualSettings(ManualWrapperBean manual) {
        if(manual==null){
            return;
        }
        // Each entry is handled on its own, so a response missing some entries updates only the
        // ones present and keeps earlier values for the rest.
        if (manual.getApp() != null) {
            APP = manual.getApp().getNAME();
            save(manual.getApp());
        }

        if (manual.getCloudAgreement() != null) {
            CLOUD_AGREEMENT = manual.getCloudAgreement().getNAME();
            save(manual.getCloudAgreement());
        }

        if (manual.getEarthAgreement() != null) {
            EARTH_AGREEMENT = manual.getEarthAgreement().getNAME();
            save(manual.getEarthAgreement());
        }

        if (manual.getUserAgreeement() != null) {
            USER_AGREEMENT = manual.getUserAgreeement().getNAME();
            save(manual.getUserAgreeement());

        }

        if (manual.getEarthCloudExplain() != null) {
            EARTH_CLOUD_EXPLAIN = manual.getEarthCloudExplain().getNAME();
            save(manual.getEarthCloudExplain());

        }
        if (manual.getDrawExplain() != null) {
            DRAW_EXPLAIN = manual.getDrawExplain().getNAME();
            save(manual.getDrawExplain());


        }
        if (manual.getPointExplain() != null) {
            POINT_EXPLAIN = manual.getPointExplain().getNAME();
            save(manual.getPointExplain());

        }
        if (manual.getCouponExplain() != null) {
            COUPON_EXPLAIN = manual.getCouponExplain().getNAME();
            save(manual.getCouponExplain());

        }
        if (manual.getSeckill() != null) {
            SECKILL = manual.getSeckill().getNAME();
            save(manual.getSeckill());
        }

        if (manual.getTempleManage() != null) {
            TEMPLE_MANAGE = manual.getTempleManage().getNAME();
            save(manual.getTempleManage());
        }

        if (manual.getSnsAgreement() != null) {
            SNS_AGREEMENT = manual.getSnsAgreement().getNAME();
            save(manual.getSnsAgreement());
        }


        if (manual.getEarthAgreementSnacks() != null) {
            EARTH_AGREEMENT_SNACKS = manual.getEarthAgreementSnacks().getNAME();
            save(manual.getEarthAgreementSnacks());
        }

    }


    private static void save(ManualBean bean) {

        // Entries sharing a NAME share one preference key, so the later save in setManualSettings
        // overwrites the earlier URL. Example: a user agreement entry with NAME n and URL u stores
        // n -> u and sets USER_AGREEMENT = n, so getUserArgUrl then returns u.
        SharedPreferencesUtils.setPreferences(MANUAL_SP_NAME, bean.getNAME(), bean.getURL());

    }


    public static void getAppUrl() {
        String appurl = SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, APP, "");
    }

    public static String getCloudArgUrl() {
        // Returns a fixed address held in the code; the stored cloud agreement entry is not
        // consulted.
        String cloudAgreement = "https://special.example/special/contract.html";
        return cloudAgreement;
    }

    public static String getEarthArgUrl() {
        // Returns "" when no URL is stored under the key.
        String earthAgreement = SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, EARTH_AGREEMENT, "");
        return earthAgreement;
    }

    public static String getUserArgUrl() {
        String userAgreement = SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, USER_AGREEMENT, "");
        return userAgreement;
    }

    public static String getEarthCloudExplainUrl() {
        String earthCloudExplain = SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, EARTH_CLOUD_EXPLAIN, "");
        return earthCloudExplain;
    }

    public static String getDrawExplainUrl() {
        String drawExplainStr = SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, DRAW_EXPLAIN, "");
        return drawExplainStr;
    }
    public static String getPointExplainUrl() {
        String pointExplainStr = SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, POINT_EXPLAIN, "");
        return pointExplainStr;
    }
    public static String getCouponExplainUrl() {
        String couponExplainStr = SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, COUPON_EXPLAIN, "");
        return couponExplainStr;
    }
    public static String getSeckillUrl() {
        String seckillStr = SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, SECKILL, "");
        return seckillStr;
    }
    public static String getEtUrl() {
        // Reads the entry saved under the TEMPLE_MANAGE name.
        String templeStr = SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, TEMPLE_MANAGE, "");
        return templeStr;
    }
    public static String getSnsArgUrl() {
        String snsStr = SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, SNS_AGREEMENT, "");
        return snsStr;
    }


    public static String getEarthAgreementSnacks() {
        // Reads the entry that setManualSettings saved from the wrapper's getEarthAgreementSnacks.
        String snacks = SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, EARTH_AGREEMENT_SNACKS, "");
        return snacks;
    }
}
