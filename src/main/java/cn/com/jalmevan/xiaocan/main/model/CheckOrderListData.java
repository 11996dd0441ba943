/*
 * Binds BasePhpListData to CheckOrderBean so Gson can resolve a concrete item type.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BasePhpListData;

public class CheckOrderListData extends BasePhpListData<CheckOrderBean>{
}
