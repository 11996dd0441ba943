/*
 * Fixes BaseJavaListData's type parameters to a goods list bean and its TakeoutShopGoodsBean
 * items.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class TakeoutGoodsListData extends BaseJavaListData<BaseListJavaBean<TakeoutShopGoodsBean>, TakeoutShopGoodsBean> {
}
