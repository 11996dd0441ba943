/*
 * Describes one refunded goods line that the merchant submits when changing refund terms, with the
 * same identifiers, quantity, amount, unit settle price and gift flag as
 * PenddingRefundBean.ApplyOrderGoods. It has no logic, so number holds exactly the quantity the
 * caller passes.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.math.BigDecimal;

/**
 * 商家修改退款条件时提交的退款商品（refundGoods）
 */
public class PenddingRefundGoods {
    private String goodsSaleId;
    private String title;
    private int number;//退款数量
    private BigDecimal amount;
    private BigDecimal settlePrice;
    private String id;
    private String subOrderPid;
    /**
     * Gift flag as an int code, copied as given.
     */
    private int isGift;

    public String getGoodsSaleId() {
        return goodsSaleId;
    }

    public void setGoodsSaleId(String goodsSaleId) {
        this.goodsSaleId = goodsSaleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubOrderPid() {
        return subOrderPid;
    }

    public void setSubOrderPid(String subOrderPid) {
        this.subOrderPid = subOrderPid;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    /**
     * Leaves every field null or zero, for code that fills the object through setters or by
     * reflection.
     */
    public PenddingRefundGoods() {
    }

    /**
     * Assigns all eight fields positionally; goodsSaleId and title, and id and subOrderPid, are
     * adjacent String pairs, so swapping either pair still compiles, and arguments must follow the
     * parameter order exactly.
     */
    public PenddingRefundGoods(String goodsSaleId, String title, int number, BigDecimal amount, BigDecimal settlePrice,
            String id, String subOrderPid, int isGift) {
        this.goodsSaleId = goodsSaleId;
        this.title = title;
        this.number = number;
        this.amount = amount;
        this.settlePrice = settlePrice;
        this.id = id;
        this.subOrderPid = subOrderPid;
        this.isGift = isGift;
    }
}
