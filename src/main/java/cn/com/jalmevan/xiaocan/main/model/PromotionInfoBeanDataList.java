package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BasePhpListData;

/**
 * 优惠 List<PromotionInfoBean>
 */
public class PromotionInfoBeanDataList extends BasePhpListData<PromotionInfoBean> {
}
