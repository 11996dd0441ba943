/*
 * Holds one calendar day's status, price text and description. It has a no-arg constructor for
 * deserialization and an all-fields constructor for building entries in code, and it is
 * Serializable so it can be passed whole.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 福利日历上一天的状态、价格和说明
 */
public class ShopBenefitTimeValueBean implements Serializable {
    /**
     * If the key is absent, the field keeps Java's default of 0, which the listed code treats as
     * selectable.
     */
    @SerializedName("status")
    private int status;//0可选
    @SerializedName("price")
    private String price;
    @SerializedName("desc")
    private String desc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ShopBenefitTimeValueBean() {
    }

    public ShopBenefitTimeValueBean(int status, String price, String desc) {
        this.status = status;
        this.price = price;
        this.desc = desc;
    }
}
