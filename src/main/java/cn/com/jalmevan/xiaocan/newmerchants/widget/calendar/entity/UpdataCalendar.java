package cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.entity;

/**
 * 功   能：更新日历
 */
public class UpdataCalendar {
}
