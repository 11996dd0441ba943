package cn.com.jalmevan.xiaocan.main.model;

import java.io.Serializable;

/**
 * 订单状态流程的一步（订单详情是 Serializable，所以它也是）
 */
public class TakeoutOrderStatusFlowBean implements Serializable {
}
