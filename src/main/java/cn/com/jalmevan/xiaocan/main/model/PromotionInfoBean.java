/*
 * Maps one platform promotion, for list and detail alike, from JSON through Gson SerializedName
 * keys. Amounts such as the coupon package price, merchant share and merchant cost stay as
 * strings. Two derived getters serve the view: isCanCancel turns the revocation text into a yes or
 * no, and getStatusColor turns the promotion status into a color int. Fields from
 * coupon_package_amount on have getters but no setters, so only deserialization fills them.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 平台活动（列表和详情）
 */
public class PromotionInfoBean {
    @SerializedName("id")
    private int id;
    @SerializedName("promotion_name")
    private String promotionName;
    @SerializedName("type")
    private int type;//8优惠券
    @SerializedName("type_text")
    private String typeText;
    @SerializedName("intro")
    private String intro;
    /**
     * Its presence is the cancel rule: isCanCancel returns true for any non-empty text.
     */
    @SerializedName("revocation")
    private String revocation;//撤销说明，有则可撤销
    /**
     * Read by getStatusColor, where 1 picks red and every other value gray; statusText is the
     * separate label.
     */
    @SerializedName("promotion_status")
    private int promotionStatus;//1进行中
    @SerializedName("status_text")
    private String statusText;
    @SerializedName("begin_time")
    private String beginTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("coupon_use_end_time")
    private String couponUseEndTime;
    /**
     * Money values in this bean are strings as sent, so any arithmetic needs parsing first.
     */
    @SerializedName("coupon_package_amount")
    private String couponPackageAmount;//券包价格
    @SerializedName("ratio_merchants")
    private String ratioMerchants;//商家承担
    @SerializedName("share_rule")
    private String shareRule;
    @SerializedName("shop_confirm_status")
    private int shopConfirmStatus;//1可参加
    @SerializedName("join_times")
    private int joinTimes;//参与人数
    @SerializedName("join_order_times")
    private int joinOrderTimes;//参与订单数
    @SerializedName("merchants_cost")
    private String merchantsCost;//商家成本

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getRevocation() {
        return revocation;
    }

    public void setRevocation(String revocation) {
        this.revocation = revocation;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponUseEndTime() {
        return couponUseEndTime;
    }

    public void setCouponUseEndTime(String couponUseEndTime) {
        this.couponUseEndTime = couponUseEndTime;
    }

    public String getCouponPackageAmount() {
        return couponPackageAmount;
    }

    public String getRatioMerchants() {
        return ratioMerchants;
    }

    public String getShareRule() {
        return shareRule;
    }

    public int getShopConfirmStatus() {
        return shopConfirmStatus;
    }

    public int getJoinTimes() {
        return joinTimes;
    }

    public int getJoinOrderTimes() {
        return joinOrderTimes;
    }

    public String getMerchantsCost() {
        return merchantsCost;
    }

    /**
     * TextUtils.isEmpty treats null and zero-length text alike, so both give false;
     * whitespace-only text counts as present and gives true.
     */
    public boolean isCanCancel() {
        return !TextUtils.isEmpty(revocation);
    }

    /**
     * Parses the hex string into an ARGB int on every call; status 1 gets the red tint, and 0 or
     * any other code gets gray.
     */
    public int getStatusColor() {
        if (promotionStatus == 1) {
            return Color.parseColor("#ff4a61");
        }
        return Color.parseColor("#999999");
    }
}
