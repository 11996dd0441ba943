package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.thirdtoken;

/**
 * 第三方支付渠道（PayWayData 的列表项）
 */
public class PayWay {
}
