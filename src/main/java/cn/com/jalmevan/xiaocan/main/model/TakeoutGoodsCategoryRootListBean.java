/*
 * Names the list bean whose items are TakeoutGoodsCategoryRootBean category rows.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BaseListJavaBean;

public class TakeoutGoodsCategoryRootListBean extends BaseListJavaBean<TakeoutGoodsCategoryRootBean> {
}
