/*
 * Gson maps the WeChat JSON keys onto these fields, renaming them where the Java name differs, and
 * the getters return them unchanged. The KuaiQian fields are inherited.
 */
package cn.com.jalmevan.model.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Payload for a WeChat payment: the fields of the SDK's PayReq, or the KuaiQian data when paySource
 * is 1.
 */
public class WxPayBean extends KuaiQianBean {
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;
    /**
     * The JSON key noncestr is stored under the name rndStr.
     */
    @SerializedName("noncestr")
    private String rndStr;
    @SerializedName("timestamp")
    private long timeStamp;
    /**
     * package is a Java keyword, so the field is named xpackage and mapped to the JSON key
     * package.
     */
    @SerializedName("package")
    private String xpackage;
    @SerializedName("sign")
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getRndStr() {
        return rndStr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getXpackage() {
        return xpackage;
    }

    public String getSign() {
        return sign;
    }
}
