/*
 * Carries shop and user details that Gson reads from snake_case keys into six private String
 * fields via @SerializedName. The class is Serializable and declares no getters or setters, so its
 * values are reached only through reflection such as Gson's.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AggrToastInfoBean implements Serializable {


    /**
     * shop_name : 测试店铺名
     * shop_addr : 测试店铺地址
     * agree_time : 20180607095900
     * mp : 13800000000
     * name : 测试用户
     * school_name：深圳大学
     */

    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("shop_addr")
    private String shopAddr;
    @SerializedName("agree_time")
    private String agreeTime;
    @SerializedName("mp")
    private String mp;
    @SerializedName("name")
    private String name;
    @SerializedName("school_name")
    private String schoolName;

}
