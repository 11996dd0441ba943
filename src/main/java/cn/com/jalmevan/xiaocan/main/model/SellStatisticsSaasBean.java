/*
 * Holds one day's sales figures as Gson reads them from camelCase keys: the date as a String, an
 * order count, and six BigDecimal amounts. There are only getters and setters, so no total is
 * derived here, and an amount whose key is absent stays null.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class SellStatisticsSaasBean implements Serializable {
    /**
     * The date is kept as text, with no parsing or format check.
     */
    @SerializedName("date")
    private String     date;
    /**
     * An int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("number")
    private int        number;
    /**
     * Nothing here checks that costAmount matches the parts below. Each amount is read
     * independently and passed on as received.
     */
    @SerializedName("costAmount")
    private BigDecimal costAmount;//订单总计
    @SerializedName("packingCostAmount")
    private BigDecimal packingCostAmount;//包装费
    @SerializedName("deliveryFee")
    private BigDecimal deliveryFee;//配送费
    @SerializedName("extraAmount")
    private BigDecimal extraAmount;//额外
    /**
     * Like the other amounts, this can be null. Callers that sum or format these values must
     * handle null first.
     */
    @SerializedName("platformUndertakeAmount")
    private BigDecimal platformUndertakeAmount;//平台承担
    @SerializedName("goodsCostAmount")
    private BigDecimal goodsCostAmount;//商品总额

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public BigDecimal getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(BigDecimal costAmount) {
        this.costAmount = costAmount;
    }

    public BigDecimal getPackingCostAmount() {
        return packingCostAmount;
    }

    public void setPackingCostAmount(BigDecimal packingCostAmount) {
        this.packingCostAmount = packingCostAmount;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public BigDecimal getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(BigDecimal extraAmount) {
        this.extraAmount = extraAmount;
    }

    public BigDecimal getPlatformUndertakeAmount() {
        return platformUndertakeAmount;
    }

    public void setPlatformUndertakeAmount(BigDecimal platformUndertakeAmount) {
        this.platformUndertakeAmount = platformUndertakeAmount;
    }

    public BigDecimal getGoodsCostAmount() {
        return goodsCostAmount;
    }

    public void setGoodsCostAmount(BigDecimal goodsCostAmount) {
        this.goodsCostAmount = goodsCostAmount;
    }
}
