package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 订单通知ListData
 */
public class OrderNotifyListData extends BaseJavaListData<BaseListJavaBean<OrderNotifyBean>, OrderNotifyBean> {
}
