/*
 * Wraps one tip string read from the saleStatisticTip key. The string is null when the key is
 * absent.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeoutAllHintBean implements Serializable {
    @SerializedName("saleStatisticTip")
    private String saleStatisticTip;

    public String getSaleStatisticTip() {
        return saleStatisticTip;
    }

    public void setSaleStatisticTip(String saleStatisticTip) {
        this.saleStatisticTip = saleStatisticTip;
    }

}
