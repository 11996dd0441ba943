/*
 * Represents a purchased benefit order mapped from JSON through @SerializedName: name, icon, price
 * text, creation and validity dates, a status code, a message and resource pairs. It reuses
 * ShopBenefitBean.ResourceBean for source_list, so both payloads share one name/value shape.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商家福利订单
 */
public class ShopBenefitOrderBean {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("benefit_name")
    private String benefitName;
    @SerializedName("benefit_icon")
    private String benefitIcon;
    /**
     * Price is display text, not a number; parse it before doing any arithmetic.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Start and end dates stay as strings; nothing here checks that start comes before end.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    /**
     * A missing status key leaves this at 0, the first listed code, so an absent value cannot be
     * told apart from a real 0.
     */
    @SerializedName("status")
    private int status;//0待支付 2已取消 3已退款
    @SerializedName("msg")
    private String msg;
    /**
     * Shares its element type with ShopBenefitBean, so a change to ResourceBean changes this
     * mapping as well.
     */
    @SerializedName("source_list")
    private List<ShopBenefitBean.ResourceBean> sourceList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBenefitName() {
        return benefitName;
    }

    public void setBenefitName(String benefitName) {
        this.benefitName = benefitName;
    }

    public String getBenefitIcon() {
        return benefitIcon;
    }

    public void setBenefitIcon(String benefitIcon) {
        this.benefitIcon = benefitIcon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ShopBenefitBean.ResourceBean> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<ShopBenefitBean.ResourceBean> sourceList) {
        this.sourceList = sourceList;
    }
}
