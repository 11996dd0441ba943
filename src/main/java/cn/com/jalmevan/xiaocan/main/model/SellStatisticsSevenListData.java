/*
 * Binds BaseJavaListData to SellStatisticsSevenBean items wrapped in BaseListJavaBean and declares
 * no members of its own.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class SellStatisticsSevenListData extends BaseJavaListData<BaseListJavaBean<SellStatisticsSevenBean>, SellStatisticsSevenBean> {
}
