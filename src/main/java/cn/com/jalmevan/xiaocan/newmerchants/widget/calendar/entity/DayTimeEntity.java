/*
 * Holds one day cell of the calendar: its date, its month index, its position, a selectable type,
 * and the texts shown above and below the day. setTypeAndBottomText derives type and the lower
 * text from a ShopBenefitTimeMap, looked up with the key getDateStr builds from year, month and
 * day.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.entity;

import cn.com.jalmevan.xiaocan.main.model.ShopBenefitTimeMap;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitTimeValueBean;

import java.util.Locale;

/**
 * 日历上的一天；day 为0是月初的空格
 */
public class DayTimeEntity {
    private int day;
    /**
     * Written into the date key unchanged, so it has to use the same month numbering as the map's
     * keys.
     */
    private int month;
    private int year;
    private int monthPosition;//第几个月（从本月起）
    private int dayPosition;
    private int type;//0可选，其他不可选
    private String topText;
    private String bottomText;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonthPosition() {
        return monthPosition;
    }

    public void setMonthPosition(int monthPosition) {
        this.monthPosition = monthPosition;
    }

    public int getDayPosition() {
        return dayPosition;
    }

    public void setDayPosition(int dayPosition) {
        this.dayPosition = dayPosition;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    /**
     * type, dayPosition and both texts keep their defaults (0 and null) until set, so a new day
     * starts selectable.
     */
    public DayTimeEntity(int day, int month, int year, int monthPosition) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.monthPosition = monthPosition;
    }

    /**
     * 按 yyyy-MM-dd 在表里找这一天：找到时用它的状态和说明（没有说明时显示它的价格），
     * 找不到时可选，显示默认价格
     */
    public void setTypeAndBottomText(ShopBenefitTimeMap timeMap, String defaultPrice) {
        // A null map counts as every day missing.
        ShopBenefitTimeValueBean valueBean = timeMap == null ? null : timeMap.get(getDateStr());
        if (valueBean != null) {
            type = valueBean.getStatus();
            // An empty description counts as no description.
            if (valueBean.getDesc() != null && valueBean.getDesc().length() > 0) {
                bottomText = valueBean.getDesc();
            } else {
                // Example: status 1, empty desc and price "88" give type 1 and the text "￥88".
                bottomText = getPriceText(valueBean.getPrice());
            }
        } else {
            // A day missing from the map is always selectable.
            type = 0;
            bottomText = getPriceText(defaultPrice);
        }
    }

    /**
     * yyyy-MM-dd
     */
    public String getDateStr() {
        // Locale.CHINA keeps ASCII digits whatever the device locale, so the key can match. Year
        // 5, month 3, day 7 gives 0005-03-07, and a day-0 blank ends in -00.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    private String getPriceText(String price) {
        // A null or empty price gives an empty label, not a lone currency sign.
        if (price == null || price.length() == 0) {
            return "";
        }
        return "￥" + price;
    }
}
