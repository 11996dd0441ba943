/*
 * Carries one goods item's display flag for a shop, identified by shop code and goods code; the
 * only constructor sets all three fields. Each @SerializedName key equals its field name, so
 * renaming a field keeps the JSON key unchanged.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeoutGoodsMutiBean implements Serializable {
    public TakeoutGoodsMutiBean(String shopCode, String gdCode, int display) {
        this.shopCode = shopCode;
        this.gdCode = gdCode;
        this.display = display;
    }

    @SerializedName("shopCode")
    private String shopCode;

    @SerializedName("gdCode")
    private String gdCode;

    @SerializedName("display")
    private int display;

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

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }
}
