/*
 * Names the list bean whose items are TakeoutShopGoodsBean goods entries.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseListJavaBean;

public class TakeoutGoodsListBean extends BaseListJavaBean<TakeoutShopGoodsBean> {
}
