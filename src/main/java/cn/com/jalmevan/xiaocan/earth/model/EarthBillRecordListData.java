/*
 * Fixes the element type of BasePhpListData to EarthBillRecordBean and adds nothing else.
 */
package cn.com.jalmevan.xiaocan.earth.model;

import cn.com.jalmevan.model.BasePhpListData;

public class EarthBillRecordListData extends BasePhpListData<EarthBillRecordBean> {
}
