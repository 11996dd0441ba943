/*
 * Places one goods item of a shop between two others by naming the goods codes before and after
 * it; the only constructor sets all four fields. Each @SerializedName key repeats its field name,
 * so a field can be renamed without changing its JSON key.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeoutGoodsMutiSortBean implements Serializable {
    /**
     * Neither neighbor code is checked. Any value, including null, passes through to the fields
     * unchanged.
     */
    public TakeoutGoodsMutiSortBean(String shopCode, String gdCode, String preGdCode, String nextGdCode) {
        this.shopCode = shopCode;
        this.gdCode = gdCode;
        this.preGdCode = preGdCode;
        this.nextGdCode = nextGdCode;
    }
    @SerializedName("shopCode")
    private String shopCode;

    @SerializedName("gdCode")
    private String gdCode;

    @SerializedName("preGdCode")
    private String preGdCode;

    @SerializedName("nextGdCode")
    private String nextGdCode;

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getGdCode() {
        return gdCode;
    }

    public void setGdCode(String gdCode) {
        this.gdCode = gdCode;
    }

    public String getPreGdCode() {
        return preGdCode;
    }

    public void setPreGdCode(String preGdCode) {
        this.preGdCode = preGdCode;
    }

    public String getNextGdCode() {
        return nextGdCode;
    }

    public void setNextGdCode(String nextGdCode) {
        this.nextGdCode = nextGdCode;
    }
}
