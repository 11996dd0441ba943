/*
 * Holds one account record that Gson reads from JSON keys such as commercial_name, pay_account and
 * earth_god, and exposes it through plain getters and setters. A static helper masks an mp string
 * for display without touching any instance. The class is Serializable, so instances can be passed
 * as whole objects.
 */
package cn.com.jalmevan.model.user;

import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EarthAlipayAccountInfo implements Serializable {

    @SerializedName("id")
    private String id;
    /**
     * type and earth_god are bound as int, so their JSON values must be numeric, and an absent key
     * leaves the field at 0.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("commercial_name")
    private String commercialName;
    @SerializedName("mp")
    private String mp;
    @SerializedName("school_name")
    private String schoolName;
    @SerializedName("pay_mp")
    private String payMp;
    @SerializedName("pay_account")
    private String payAccount;
    @SerializedName("zfb_name")
    private String zfbName;
    @SerializedName("earth_god")
    private int earthGod;
    @SerializedName("tips")
    private String tips;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommercialName() {
        return commercialName;
    }

    public void setCommercialName(String commercialName) {
        this.commercialName = commercialName;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getPayMp() {
        return payMp;
    }

    public void setPayMp(String payMp) {
        this.payMp = payMp;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getZfbName() {
        return zfbName;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }

    public int getEarthGod() {
        return earthGod;
    }

    public void setEarthGod(int earthGod) {
        this.earthGod = earthGod;
    }

    /**
     * Static and independent of the mp field: the caller passes in the string to mask, for example
     * getHideMp(info.getMp()).
     */
    public static String getHideMp(String mp){
        // Input that NoNullUtils.isEmpty reports as empty is returned unchanged, which also keeps
        // the substring calls below from running on it.
        if (NoNullUtils.isEmpty(mp)){
            return mp;
        }

        // Only a value of exactly 11 characters is masked: the characters at indices 3 to 6 become
        // four asterisks, so 12345678901 becomes 123****8901, and any other length passes through
        // unchanged.
        if (mp.length()==11) {
            return mp.substring(0,3)+"****"+ mp.substring(7, 11);
        }else {

            return mp;

        }
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
