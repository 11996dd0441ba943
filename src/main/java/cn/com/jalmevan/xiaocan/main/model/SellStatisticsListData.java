package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 销量统计ListData
 */
public class SellStatisticsListData extends BaseJavaListData<BaseListJavaBean<SellStatisticsBean>, SellStatisticsBean> {
}
