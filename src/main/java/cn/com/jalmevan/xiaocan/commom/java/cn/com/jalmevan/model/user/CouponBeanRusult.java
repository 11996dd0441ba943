/*
 * Base response whose payload is a HashMap from string keys to CouponBean entries.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import cn.com.jalmevan.model.BaseData;

import java.util.HashMap;

public class CouponBeanRusult extends BaseData<HashMap<String, CouponBean>> {

	public CouponBeanRusult() {

	}
}
