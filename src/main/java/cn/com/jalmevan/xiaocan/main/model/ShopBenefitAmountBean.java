/*
 * Holds price details that Gson reads from snake_case JSON keys, which @SerializedName maps onto
 * camelCase fields. These are original and discounted prices with their descriptions, a list of
 * ShopBenefitBean.ResourceBean sources, day counts, and an activity flag with its text. There are
 * accessors only, and no price is computed here.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class ShopBenefitAmountBean {


    @SerializedName("original_desc")
    private String originalDesc;
    @SerializedName("discount_desc")
    private String discountDesc;
    @SerializedName("source_list")
    private List<ShopBenefitBean.ResourceBean> sourceList;
    /**
     * Both BigDecimal prices are null when their keys are absent, so check for null before doing
     * arithmetic.
     */
    @SerializedName("original_price")
    private BigDecimal originalPrice;
    @SerializedName("discount_price")
    private BigDecimal discountPrice;
    @SerializedName("purchase_day")
    private int purchaseDay;
    private int day;
    /**
     * The annotation fixes the key, so the "is" prefix on the field plays no part in the mapping;
     * the value is false when absent. The accessors are named getIsJoinActivity and
     * setIsJoinActivity.
     */
    @SerializedName("is_join_activity")
    private boolean isJoinActivity;//是否参与活动
    @SerializedName("activity_desc")
    private String activityDesc;

    public List<ShopBenefitBean.ResourceBean> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<ShopBenefitBean.ResourceBean> sourceList) {
        this.sourceList = sourceList;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getPurchaseDay() {
        return purchaseDay;
    }

    public void setPurchaseDay(int purchaseDay) {
        this.purchaseDay = purchaseDay;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginalDesc() {
        return originalDesc;
    }

    public void setOriginalDesc(String originalDesc) {
        this.originalDesc = originalDesc;
    }

    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public boolean getIsJoinActivity() {
        return isJoinActivity;
    }

    public void setIsJoinActivity(boolean isJoinActivity) {
        this.isJoinActivity = isJoinActivity;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }
}
