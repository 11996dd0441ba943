package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.thirdtoken;

/**
 * 三方支付的交易（PayDialog 的数据）
 */
public class UserThirdTransAddBean {
}
