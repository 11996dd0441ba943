package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

/**
 * 优惠券（CouponBeanRusult 的值）
 */
public class CouponBean {
}
