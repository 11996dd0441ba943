/*
 * Binds BasePhpListData to ScreenOrderBean items and adds no members.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.BasePhpListData;

public class ScreenOrderListData extends BasePhpListData<ScreenOrderBean> {

}
