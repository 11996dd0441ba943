/*
 * Describes one delivery person: a long id, name, phone, fee text, two int codes and a change
 * description. Everything is set and read through accessors with no logic. It is Serializable so
 * it can be passed in serialized form.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.io.Serializable;

public class ShopDeliveryPersonBean implements Serializable {


    /**
     * A long id that reads 0 when it has never been set.
     */
    private long deliveryId;
    private String deliveryName;
    private String deliveryTel;
    /**
     * The fee is a String, unlike the BigDecimal fees in ShopDeliveryFeeBean, so parse it before
     * doing arithmetic.
     */
    private String deliveryFee;
    /**
     * The code values are not defined here, and the field is 0 when unset.
     */
    private int cooperationStatus;//合作状态
    private int calculateType;//计费类型
    private String calculateChangeDesc;


    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryTel() {
        return deliveryTel;
    }

    public void setDeliveryTel(String deliveryTel) {
        this.deliveryTel = deliveryTel;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public int getCooperationStatus() {
        return cooperationStatus;
    }

    public void setCooperationStatus(int cooperationStatus) {
        this.cooperationStatus = cooperationStatus;
    }

    public int getCalculateType() {
        return calculateType;
    }

    public void setCalculateType(int calculateType) {
        this.calculateType = calculateType;
    }

    public long getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(long deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getCalculateChangeDesc() {
        return calculateChangeDesc;
    }

    public void setCalculateChangeDesc(String calculateChangeDesc) {
        this.calculateChangeDesc = calculateChangeDesc;
    }


}
