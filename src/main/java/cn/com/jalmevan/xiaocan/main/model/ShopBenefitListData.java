/*
 * Fixes BasePhpListData's type argument to ShopBenefitBean and adds no members.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BasePhpListData;

public class ShopBenefitListData extends BasePhpListData<ShopBenefitBean> {
}
