/*
 * Gson model of a coupon offered to the user: code, id, name, description, deadline, amount,
 * discount flag, business limit, remaining uses and display flag, each with a getter and setter.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import com.google.gson.annotations.SerializedName;

public class CouponToReceive {
    /**
     * 红包码
     */
    private String code;

    /**
     * 红包ID
     */
    @SerializedName("coupon_id")
    private String couponId;

    /**
     * 红包名字
     */
    @SerializedName("coupon_name")
    private String couponName;

    /**
     * 红包描述信息
     */
    @SerializedName("coupon_description")
    private String coupon_description;

    /**
     * 红包过期日期
     */
    @SerializedName("coupon_deadline")
    private String couponDeadline;


    /**
     * 金额
     */
    private String amount;

    /**
     * 判断是否折扣券
     */
    @SerializedName("is_discount")
    private String isDiscount;


    /**
     * 限使用的业务
     */
    private int business;

    /**
     * Display name paired with the int business, read from business_name.
     */
    @SerializedName("business_name")
    private String businessName;

    /**
     * 红包可使用次数
     */
    private int surplus;

    /**
     * 是否展示
     */
    @SerializedName("is_show")
    private int isShow;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * Unlike the other fields, this one keeps the snake_case JSON name as its Java name, so its
     * accessors are getCoupon_description and setCoupon_description.
     */
    public String getCoupon_description() {
        return coupon_description;
    }

    public void setCoupon_description(String coupon_description) {
        this.coupon_description = coupon_description;
    }

    public String getCouponDeadline() {
        return couponDeadline;
    }

    public void setCouponDeadline(String couponDeadline) {
        this.couponDeadline = couponDeadline;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns the is_discount value as the raw string Gson read; nothing here converts it to a
     * boolean.
     */
    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getBusiness() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    /**
     * isShow, like surplus and business, is an int that stays 0 when the JSON omits it, while the
     * string fields stay null.
     */
    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
