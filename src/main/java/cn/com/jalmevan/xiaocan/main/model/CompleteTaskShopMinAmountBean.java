/*
 * Holds a single threshold amount as text under the "threshold_amount" key. The only constructor
 * requires that value, and the setter can replace it later.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 达标店铺最小金额bean
 */

public class CompleteTaskShopMinAmountBean implements Serializable{

    @SerializedName("threshold_amount")
    private String thresholdAmount;

    public CompleteTaskShopMinAmountBean(String thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    public String getThresholdAmount() {
        return thresholdAmount;
    }

    public void setThresholdAmount(String thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }
}
