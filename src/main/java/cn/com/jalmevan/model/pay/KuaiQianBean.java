/*
 * Pairs an integer pay source with a Gson JsonObject and hands that object back as JSON text.
 */
package cn.com.jalmevan.model.pay;

import com.google.gson.JsonObject;

public class KuaiQianBean {
    private int paySource;
    private JsonObject mpayInfo;

    public int getPaySource() {
        return paySource;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    /**
     * Serializes the stored object on every call, so setMpayInfo must run first; otherwise the
     * null reference makes this throw NullPointerException.
     */
    public String getMpayInfo() {
        return mpayInfo.toString();
    }

    public void setMpayInfo(JsonObject mpayInfo) {
        this.mpayInfo = mpayInfo;
    }
}
