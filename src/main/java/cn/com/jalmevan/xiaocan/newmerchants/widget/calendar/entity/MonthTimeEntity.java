/*
 * Holds one calendar month as its year, its month number and the list of its day cells; getDayList
 * returns null until setDayList has been called.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.entity;

import java.util.ArrayList;

/**
 * 日历上的一个月
 */
public class MonthTimeEntity {
    private int year;
    private int month;
    private ArrayList<DayTimeEntity> dayList;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public ArrayList<DayTimeEntity> getDayList() {
        return dayList;
    }

    public void setDayList(ArrayList<DayTimeEntity> dayList) {
        this.dayList = dayList;
    }

    public MonthTimeEntity(int year, int month) {
        this.year = year;
        this.month = month;
    }
}
