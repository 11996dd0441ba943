package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.thirdtoken;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 支付渠道实体列表的返回值
 */

public class PayWayData extends BaseListJavaBean<PayWay> {
}
