/*
 * Fixes both BaseJavaListData type arguments, the page wrapper and its item, to
 * ShopDeliveryFeeBillBean.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ShopDeliveryFeeBillListData extends BaseJavaListData<BaseListJavaBean<ShopDeliveryFeeBillBean>, ShopDeliveryFeeBillBean> {
}
