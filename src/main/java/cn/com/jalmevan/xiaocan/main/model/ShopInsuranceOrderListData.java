/*
 * Fixes BaseJavaListData's type arguments to a BaseListJavaBean of ShopInsuranceOrderBean and to
 * that item type.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ShopInsuranceOrderListData extends BaseJavaListData<BaseListJavaBean<ShopInsuranceOrderBean>, ShopInsuranceOrderBean> {
}
