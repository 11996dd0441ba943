/*
 * Gson fills four private fields from the id, gdCode, gdName and skuCode keys. The class is
 * Serializable and declares no accessors.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsSearhResultData implements Serializable {
    // {"id":126550,"gdCode":4094157,"gdName":"好尔曼（13加仑）每箱一个","skuCode":4540}
    @SerializedName("id")
    private int id;
    /**
     * Held as an int here, so any code wider than the int range would not fit.
     */
    @SerializedName("gdCode")
    private int gdCode;
    @SerializedName("gdName")
    private String gdName;
    @SerializedName("skuCode")
    private long skuCode;


}
