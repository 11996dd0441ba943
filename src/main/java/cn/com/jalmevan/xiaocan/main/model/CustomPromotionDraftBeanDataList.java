/*
 * Fixes BaseJavaListData's type parameters to CustomPromotionInfoBean items wrapped in
 * BaseListJavaBean, so Gson gets concrete types.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class CustomPromotionDraftBeanDataList extends BaseJavaListData<BaseListJavaBean<CustomPromotionInfoBean>,CustomPromotionInfoBean>{
}
