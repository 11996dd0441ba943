/*
 * Holds the packing fee that Gson reads from goods_amount. It is kept as a String, so no numeric
 * formatting happens here.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * 包装费
 */
public class PackingAmountBean {
    @SerializedName("goods_amount")
    private String goodsAmount;

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }
}
