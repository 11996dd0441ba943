/*
 * Request parameter values held in mutable public static fields: ad group ids, a splash-ad value
 * and an order type.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils;

import cn.com.jalmevan.env.Key;

public class ReqParamUtils implements Key{

    public static String GROUP_ID_MARKET_AD = "1";

    public static String GROUP_ID_FULL_SCREEN_AD = "8";
    public static String SPLASH_AD = "1";

    public static int ORDER_TYPE_BUY = 1;

}
