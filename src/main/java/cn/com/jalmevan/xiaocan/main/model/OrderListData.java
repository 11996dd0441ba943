/*
 * Binds BaseJavaListData to OrderBean items wrapped in BaseListJavaBean and adds no members.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class OrderListData extends BaseJavaListData<BaseListJavaBean<OrderBean>, OrderBean> {
}
