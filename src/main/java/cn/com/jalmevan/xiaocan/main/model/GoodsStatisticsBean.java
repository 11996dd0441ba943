/*
 * Describes one per-product statistics row: a date label, product name, quantity, unit cost and
 * total cost. Gson reads these from snake_case keys, with the money values as BigDecimal so their
 * decimal scale stays exact.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class GoodsStatisticsBean {

    /**
     * date : 2018-10-17
     * goods_name : 手撕包菜
     * goods_num : 10
     * cost_price : 10.00
     * cost_amount : 100.00
     */
    //商品单品统计类

    @SerializedName("date")
    private String date;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_num")
    private int goodsNum;
    @SerializedName("cost_price")
    private BigDecimal costPrice;
    /**
     * Read as given from "cost_amount". Nothing here recomputes it from goodsNum and costPrice, so
     * the sample's 10 × 10.00 = 100.00 is carried over, not checked.
     */
    @SerializedName("cost_amount")
    private BigDecimal costAmount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(BigDecimal costAmount) {
        this.costAmount = costAmount;
    }
}
