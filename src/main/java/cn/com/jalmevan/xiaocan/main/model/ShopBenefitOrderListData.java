/*
 * Fixes BasePhpListData's type argument to ShopBenefitOrderBean and adds no members.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BasePhpListData;

public class ShopBenefitOrderListData extends BasePhpListData<ShopBenefitOrderBean> {
}
