/*
 * Holds coupon settings that Gson reads: amounts as BigDecimal, plus count, ttl, target user and
 * reduce as ints. Two static helpers turn display labels back into the numeric codes, returning -1
 * for anything they do not recognise.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CustomCouponBean {

    @SerializedName("amount")
    private  BigDecimal amount;
    @SerializedName("amount_condition")
    private BigDecimal amountCondition;
    @SerializedName("coupon_num")
    private int couponNum;
    @SerializedName("ttl")
    private int ttl;
    @SerializedName("for_user")
    private int forUser;
    @SerializedName("reduce")
    private int reduce;

    public BigDecimal getAmountCondition() {
        return amountCondition;
    }

    public void setAmountCondition(BigDecimal amountCondition) {
        this.amountCondition = amountCondition;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public int getForUser() {
        return forUser;
    }

    public void setForUser(int forUser) {
        this.forUser = forUser;
    }

    public int getReduce() {
        return reduce;
    }

    public void setReduce(int reduce) {
        this.reduce = reduce;
    }

    /**
     * Matches by substring and checks in a fixed order. A label containing "新用户" returns 1 even if
     * it also contains "全部". Otherwise "老用户" gives 2 and "全部" gives 0. A label that
     * NoNullUtils.isEmpty reports empty, or one that matches none of these, gives -1.
     */
    public static int getUserType(String typeStr){
        if (NoNullUtils.isEmpty(typeStr)){
            return -1;
        }
        if (typeStr.contains("新用户")){
            return 1;
        }else if (typeStr.contains("老用户")){
            return 2;
        }else if (typeStr.contains("全部")){
            return 0;
        }else {
            return -1;
        }
    }


    /**
     * Strips the "日内有效" suffix and parses what remains, so "7日内有效" becomes "7" and returns 7. Text
     * that is not a plain integer after stripping, such as "七日内有效", makes parseInt throw, and the
     * method returns -1. Note that "-1日内有效" also returns -1.
     */
    public static int getExpiresData(String dataStr){
        if (NoNullUtils.isEmpty(dataStr)){
            return -1;
        }
        String s = dataStr.replace("日内有效","");
        try {
            int i = Integer.parseInt(s);
            return i;
        }catch (Exception e){
            return -1;
        }


    }
}
