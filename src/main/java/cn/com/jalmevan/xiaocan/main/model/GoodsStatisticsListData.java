/*
 * Fixes BaseJavaListData to GoodsStatisticsBean rows wrapped in BaseListJavaBean, giving Gson
 * concrete types.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class GoodsStatisticsListData extends BaseJavaListData<BaseListJavaBean<GoodsStatisticsBean>,GoodsStatisticsBean>{
}
