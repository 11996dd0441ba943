/*
 * Holds the auto-accept settings that Gson parses from JSON: an on/off code, a minute count and a
 * notice text, read and written through plain getters and setters.
 */
package cn.com.jalmevan.model;

import com.google.gson.annotations.SerializedName;

public class AutoMealBean {
    /**
     * notice : 自动接单允许商家在一定时间内无人接单的时候自动确认订单
     * <p>
     * minutes : 5
     * is_auto_meal : 2   1开启 2关闭
     */
    @SerializedName("is_auto_meal")
    private int isAutoMeal;
    private int minutes;
    private String notice;

    public int getIsAutoMeal() {
        return isAutoMeal;
    }

    public void setIsAutoMeal(int isAutoMeal) {
        this.isAutoMeal = isAutoMeal;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
