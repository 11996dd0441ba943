package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 销量统计当天订单ListData
 */
public class OrderStatisticsListData extends BaseJavaListData<BaseListJavaBean<OrderStatisticsBean>, OrderStatisticsBean> {
}
