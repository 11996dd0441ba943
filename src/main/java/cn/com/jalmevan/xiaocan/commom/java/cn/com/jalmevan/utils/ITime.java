/*
 * Durations in milliseconds; the ninety-day value needs its L suffix because the product overflows
 * int.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils;

public interface ITime {

    long TEN_MINS = 10 * 60 * 1000;
    long ONE_DAY = 24 * 60 * 60 * 1000;
    long NINETY_DAY = 90 * 24 * 60 * 60 * 1000L;

}
