/*
 * Binds BaseJavaListData to RefundStatisticsBean items wrapped in BaseListJavaBean and declares no
 * members of its own.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class RefundStatisticsListData extends BaseJavaListData<BaseListJavaBean<RefundStatisticsBean>, RefundStatisticsBean> {
}
