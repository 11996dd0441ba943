/*
 * AppSettings holds a set of URL strings, page links and a close flag with its reason, filled by
 * Gson from JSON whose keys are given by each SerializedName. It implements Serializable rather
 * than Parcelable, so it is stored or passed with Java serialization, and a fixed serialVersionUID
 * marks its stream format. Apart from setFRESHPLANET_URL_ONLINE, which returns this, the accessors
 * only assign or return a field without checks. toString renders the fields it lists as one line
 * of key='value' pairs.
 */
package cn.com.jalmevan.model.appsettings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * URL 等设置信息
 */
public class AppSettings implements Serializable {

    /**
     * Fixed so streams written by Java serialization still read back after compatible field
     * changes; changing this number makes earlier streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1480218869132874529L;

    /**
     * The SerializedName value is the JSON key, so a field can be renamed freely, but editing the
     * annotation changes which key is read; a field whose key is absent stays null.
     */
    @SerializedName("RES_URL")
    private String RESURL;
    @SerializedName("ITEM_URL")
    private String ITEMURL;
    @SerializedName("ORDER_URL")
    private String ORDERURL;
    @SerializedName("MOON_URL")
    private String MOONURL;
    @SerializedName("SELL_URL")
    private String SELLURL;
    @SerializedName("PAY_URL")
    private String PAYURL;
    @SerializedName("SPECIAL_URL")
    private String SPECIALURL;
    @SerializedName("PASSPORT_URL")
    private String PASSPORTURL;
    @SerializedName("BIZ_URL")
    private String BIZURL;

    @SerializedName("SMS_URL")
    private String SMSURL;
    @SerializedName("SNS_URL")
    private String SNSURL;
    @SerializedName("SECKILL_URL")
    private String SECKILLURL;
    @SerializedName("SERVICE_URL")
    private String SERVICEURL;
    @SerializedName("PROMOTION_URL")
    private String PROMOTIONURL;
    @SerializedName("IM_URL")
    private String IMURL;
    @SerializedName("BRAND_URL")
    private String BRANDURL;
    @SerializedName("WALLET_URL")
    private String WALLETURL;
    /**
     * Example of the mapping: the key J_ITEM_URL fills the field JITEMURL, since for annotated
     * fields the annotation value decides the key, never the field name.
     */
    @SerializedName("J_ITEM_URL")
    private String JITEMURL;

    @SerializedName("APP_HELP_URL")
    private String APPHELPURL;
    @SerializedName("DRAW_EXPLAIN_URL")
    private String DRAWEXPLAINURL;
    @SerializedName("POINT_EXPLAIN_URL")
    private String POINTEXPLAINURL;
    @SerializedName("SECKILL_EXPLAIN_URL")
    private String SECKILLEXPLAINURL;

    /**
     * The close reason is its own key; nothing here ties it to SYSTEMCLOSE, so it may be set while
     * the flag is 0, or be null while the flag is non-zero.
     */
    @SerializedName("SYSTEM_CLOSE_REASON")
    private String SYSTEMCLOSEREASON;
    /**
     * Primitive int, so an absent SYSTEM_CLOSE key leaves 0 rather than null, and a caller cannot
     * tell a missing key from an explicit 0.
     */
    @SerializedName("SYSTEM_CLOSE")
    private int SYSTEMCLOSE;

    @SerializedName("PASSPORT_JUMP")
    private String PASSPORTJUMP;

    /**
     * PUSH_URL and BD_PUSH_URL_ONLINE are separate keys read into separate fields; neither falls
     * back to the other.
     */
    @SerializedName("PUSH_URL")
    private String PUSHURL;

    @SerializedName("ADV_URL_ONLINE")
    private String ADVURLONLINE;//获取首页广告URL

    @SerializedName("BD_PUSH_URL_ONLINE")
    private String BDPUSHURLONLINE;//百度推送服务URL

    @SerializedName("BREAKFAST_URL_ONLINE")
    private String BREAKFASTURLONLINE;//早餐H5链接

    @SerializedName("BREAKFAST_COUPON_URL_ONLINE")
    private String BREAKFASTCOUPONURLONLINE;//早餐代金券H5链接

    @SerializedName("HOST_AYJ")
    private String HOSTAYJ;

    @SerializedName("AYC_URL")
    private String AYCURL;

    @SerializedName("API_ONLINE_DOMAIN")
    private String APIONLINEDOMAIN;

    @SerializedName("OPEN_PLATFORM")
    private String OPENPLATFORM;

    @SerializedName("IMAGE_UPLOAD")
    private String IMAGEUPLOAD;

    /**
     * BREAKFAST_URL_H5 is read independently of BREAKFAST_URL_ONLINE; each getter returns only its
     * own key's value.
     */
    @SerializedName("BREAKFAST_URL_H5")
    private String BREAKFASTURLH5;

    @SerializedName("LUNCH_URL_H5")
    private String LUNCHURLH5;

    public String getLUNCHURLH5() {
        return LUNCHURLH5;
    }

    public void setLUNCHURLH5(String LUNCHURLH5) {
        this.LUNCHURLH5 = LUNCHURLH5;
    }

    /**
     * Unlike its neighbours it has no SerializedName, so with Gson's default naming the JSON key
     * must match the field name FRESHPLANET_URL_ONLINE exactly.
     */
    private String FRESHPLANET_URL_ONLINE;

    public String getFRESHPLANET_URL_ONLINE() {
        return FRESHPLANET_URL_ONLINE;
    }

    /**
     * The only setter here that returns this, so calls can be chained, for example
     * settings.setFRESHPLANET_URL_ONLINE(url).getRESURL().
     */
    public AppSettings setFRESHPLANET_URL_ONLINE(String FRESHPLANET_URL_ONLINE) {
        this.FRESHPLANET_URL_ONLINE = FRESHPLANET_URL_ONLINE;
        return this;
    }

    @SerializedName("TOPIC_INTEGRATION")
    private String TOPICINTEGRATION;

    public String getTOPICINTEGRATION() {
        return TOPICINTEGRATION;
    }

    public void setTOPICINTEGRATION(String TOPICINTEGRATION) {
        this.TOPICINTEGRATION = TOPICINTEGRATION;
    }

    /**
     * Setters store the value as given; no trimming, format check or null rejection happens, so a
     * malformed URL only shows up where it is used.
     */
    public void setRESURL(String RESURL) {
        this.RESURL = RESURL;
    }

    public void setITEMURL(String ITEMURL) {
        this.ITEMURL = ITEMURL;
    }

    public void setORDERURL(String ORDERURL) {
        this.ORDERURL = ORDERURL;
    }

    public void setMOONURL(String MOONURL) {
        this.MOONURL = MOONURL;
    }

    public void setSELLURL(String SELLURL) {
        this.SELLURL = SELLURL;
    }

    public void setPAYURL(String PAYURL) {
        this.PAYURL = PAYURL;
    }

    public void setSPECIALURL(String SPECIALURL) {
        this.SPECIALURL = SPECIALURL;
    }

    public void setPASSPORTURL(String PASSPORTURL) {
        this.PASSPORTURL = PASSPORTURL;
    }

    public void setBIZURL(String BIZURL) {
        this.BIZURL = BIZURL;
    }

    public void setSMSURL(String SMSURL) {
        this.SMSURL = SMSURL;
    }

    public void setSNSURL(String SNSURL) {
        this.SNSURL = SNSURL;
    }

    public void setSECKILLURL(String SECKILLURL) {
        this.SECKILLURL = SECKILLURL;
    }

    public void setSERVICEURL(String SERVICEURL) {
        this.SERVICEURL = SERVICEURL;
    }

    public void setPROMOTIONURL(String PROMOTIONURL) {
        this.PROMOTIONURL = PROMOTIONURL;
    }

    public void setIMURL(String IMURL) {
        this.IMURL = IMURL;
    }

    public void setBRANDURL(String BRANDURL) {
        this.BRANDURL = BRANDURL;
    }

    public void setWALLETURL(String WALLETURL) {
        this.WALLETURL = WALLETURL;
    }

    public void setJITEMURL(String JITEMURL) {
        this.JITEMURL = JITEMURL;
    }

    public void setAPPHELPURL(String APPHELPURL) {
        this.APPHELPURL = APPHELPURL;
    }

    public void setDRAWEXPLAINURL(String DRAWEXPLAINURL) {
        this.DRAWEXPLAINURL = DRAWEXPLAINURL;
    }

    public void setPOINTEXPLAINURL(String POINTEXPLAINURL) {
        this.POINTEXPLAINURL = POINTEXPLAINURL;
    }

    public void setSECKILLEXPLAINURL(String SECKILLEXPLAINURL) {
        this.SECKILLEXPLAINURL = SECKILLEXPLAINURL;
    }

    public void setPASSPORTJUMP(String PASSPORTJUMP) {
        this.PASSPORTJUMP = PASSPORTJUMP;
    }

    public void setPUSHURL(String PUSHURL) {
        this.PUSHURL = PUSHURL;
    }

    /**
     * Sets only the raw close flag; SYSTEMCLOSEREASON is left untouched, so both must be set when
     * both change.
     */
    public void setSYSTEMCLOSE(int SYSTEMCLOSE) {
        this.SYSTEMCLOSE = SYSTEMCLOSE;
    }

    public void setSYSTEMCLOSEREASON(String SYSTEMCLOSEREASON) {
        this.SYSTEMCLOSEREASON = SYSTEMCLOSEREASON;
    }

    public void setADVURLONLINE(String ADVURLONLINE) {
        this.ADVURLONLINE = ADVURLONLINE;
    }

    public void setBDPUSHURLONLINE(String BDPUSHURLONLINE) {
        this.BDPUSHURLONLINE = BDPUSHURLONLINE;
    }

    public void setBREAKFASTURLONLINE(String BREAKFASTURLONLINE) {
        this.BREAKFASTURLONLINE = BREAKFASTURLONLINE;
    }

    public void setBREAKFASTCOUPONURLONLINE(String BREAKFASTCOUPONURLONLINE) {
        this.BREAKFASTCOUPONURLONLINE = BREAKFASTCOUPONURLONLINE;
    }

    public void setHOSTAYJ(String HOSTAYJ) {
        this.HOSTAYJ = HOSTAYJ;
    }

    public void setAYCURL(String AYCURL) {
        this.AYCURL = AYCURL;
    }

    public void setAPIONLINEDOMAIN(String APIONLINEDOMAIN) {
        this.APIONLINEDOMAIN = APIONLINEDOMAIN;
    }

    public void setOPENPLATFORM(String OPENPLATFORM) {
        this.OPENPLATFORM = OPENPLATFORM;
    }

    public void setIMAGEUPLOAD(String IMAGEUPLOAD) {
        this.IMAGEUPLOAD = IMAGEUPLOAD;
    }

    /**
     * Getters return the stored value directly; a key missing from the JSON gives null for every
     * String field, so a caller building a URL from it must handle null.
     */
    public String getRESURL() {
        return RESURL;
    }

    public String getITEMURL() {
        return ITEMURL;
    }

    public String getORDERURL() {
        return ORDERURL;
    }

    public String getMOONURL() {
        return MOONURL;
    }

    public String getSELLURL() {
        return SELLURL;
    }

    public String getPAYURL() {
        return PAYURL;
    }

    public String getSPECIALURL() {
        return SPECIALURL;
    }

    public String getPASSPORTURL() {
        return PASSPORTURL;
    }

    public String getBIZURL() {
        return BIZURL;
    }

    public String getSMSURL() {
        return SMSURL;
    }

    public String getSNSURL() {
        return SNSURL;
    }

    public String getSECKILLURL() {
        return SECKILLURL;
    }

    public String getSERVICEURL() {
        return SERVICEURL;
    }

    public String getPROMOTIONURL() {
        return PROMOTIONURL;
    }

    public String getIMURL() {
        return IMURL;
    }

    public String getBRANDURL() {
        return BRANDURL;
    }

    public String getWALLETURL() {
        return WALLETURL;
    }

    public String getJITEMURL() {
        return JITEMURL;
    }

    public String getAPPHELPURL() {
        return APPHELPURL;
    }

    public String getDRAWEXPLAINURL() {
        return DRAWEXPLAINURL;
    }

    public String getPOINTEXPLAINURL() {
        return POINTEXPLAINURL;
    }

    public String getSECKILLEXPLAINURL() {
        return SECKILLEXPLAINURL;
    }

    public String getPASSPORTJUMP() {
        return PASSPORTJUMP;
    }

    public String getPUSHURL() {
        return PUSHURL;
    }

    public int getSYSTEMCLOSE() {
        return SYSTEMCLOSE;
    }

    public String getSYSTEMCLOSEREASON() {
        return SYSTEMCLOSEREASON;
    }

    public String getADVURLONLINE() {
        return ADVURLONLINE;
    }

    public String getBDPUSHURLONLINE() {
        return BDPUSHURLONLINE;
    }

    public String getBREAKFASTURLONLINE() {
        return BREAKFASTURLONLINE;
    }

    public String getBREAKFASTCOUPONURLONLINE() {
        return BREAKFASTCOUPONURLONLINE;
    }

    public String getHOSTAYJ() {
        return HOSTAYJ;
    }

    public String getAYCURL() {
        return AYCURL;
    }

    public String getAPIONLINEDOMAIN() {
        return APIONLINEDOMAIN;
    }

    public String getOPENPLATFORM() {
        return OPENPLATFORM;
    }

    public String getIMAGEUPLOAD() {
        return IMAGEUPLOAD;
    }

    public String getBREAKFASTURLH5() {
        return BREAKFASTURLH5;
    }

    public void setBREAKFASTURLH5(String BREAKFASTURLH5) {
        this.BREAKFASTURLH5 = BREAKFASTURLH5;
    }

    /**
     * Only fields spelled out in this chain appear; FRESHPLANET_URL_ONLINE is not among them, so a
     * newly added field shows up here only once it is added by hand.
     */
    @Override
    public String toString() {
        // Null fields render inside quotes as the text null, e.g. RESURL='null', while SYSTEMCLOSE
        // prints unquoted, e.g. SYSTEMCLOSE=0.
        return "AppSettings{" +
                "RESURL='" + RESURL + '\'' +
                ", ITEMURL='" + ITEMURL + '\'' +
                ", ORDERURL='" + ORDERURL + '\'' +
                ", MOONURL='" + MOONURL + '\'' +
                ", SELLURL='" + SELLURL + '\'' +
                ", PAYURL='" + PAYURL + '\'' +
                ", SPECIALURL='" + SPECIALURL + '\'' +
                ", PASSPORTURL='" + PASSPORTURL + '\'' +
                ", BIZURL='" + BIZURL + '\'' +
                ", SMSURL='" + SMSURL + '\'' +
                ", SNSURL='" + SNSURL + '\'' +
                ", SECKILLURL='" + SECKILLURL + '\'' +
                ", SERVICEURL='" + SERVICEURL + '\'' +
                ", PROMOTIONURL='" + PROMOTIONURL + '\'' +
                ", IMURL='" + IMURL + '\'' +
                ", BRANDURL='" + BRANDURL + '\'' +
                ", WALLETURL='" + WALLETURL + '\'' +
                ", JITEMURL='" + JITEMURL + '\'' +
                ", APPHELPURL='" + APPHELPURL + '\'' +
                ", DRAWEXPLAINURL='" + DRAWEXPLAINURL + '\'' +
                ", POINTEXPLAINURL='" + POINTEXPLAINURL + '\'' +
                ", SECKILLEXPLAINURL='" + SECKILLEXPLAINURL + '\'' +
                ", PASSPORTJUMP='" + PASSPORTJUMP + '\'' +
                ", PUSHURL='" + PUSHURL + '\'' +
                ", SYSTEMCLOSE=" + SYSTEMCLOSE +
                ", SYSTEMCLOSEREASON='" + SYSTEMCLOSEREASON + '\'' +
                ", ADVURLONLINE='" + ADVURLONLINE + '\'' +
                ", BDPUSHURLONLINE='" + BDPUSHURLONLINE + '\'' +
                ", BREAKFASTURLONLINE='" + BREAKFASTURLONLINE + '\'' +
                ", BREAKFASTCOUPONURLONLINE='" + BREAKFASTCOUPONURLONLINE + '\'' +
                ", HOSTAYJ='" + HOSTAYJ + '\'' +
                ", AYCURL='" + AYCURL + '\'' +
                ", APIONLINEDOMAIN='" + APIONLINEDOMAIN + '\'' +
                ", OPENPLATFORM='" + OPENPLATFORM + '\'' +
                ", IMAGEUPLOAD='" + IMAGEUPLOAD + '\'' +
                ", BREAKFASTURLH5='" + BREAKFASTURLH5 + '\'' +
                ", LUNCHURLH5='" + LUNCHURLH5 + '\'' +
                ", TOPICINTEGRATION='" + TOPICINTEGRATION + '\'' +
                '}';
    }
}
