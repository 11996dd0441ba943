/*
 * Binds BasePhpListData to CustomPromotionInfoBean items so Gson sees a concrete element type.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BasePhpListData;

public class CustomPromotionInfoBeanDataList extends BasePhpListData<CustomPromotionInfoBean> {
}
