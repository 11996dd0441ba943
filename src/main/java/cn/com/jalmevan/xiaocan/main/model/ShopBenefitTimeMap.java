/*
 * A HashMap from String keys to ShopBenefitTimeValueBean that adds no members.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.util.HashMap;

public class ShopBenefitTimeMap extends HashMap<String, ShopBenefitTimeValueBean> {


}
