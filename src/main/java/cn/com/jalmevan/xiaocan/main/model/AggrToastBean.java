/*
 * Holds one integer flag that Gson fills from the "is_toast" key; nothing here interprets its
 * value.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

public class AggrToastBean {
    /**
     * is_toast : 1
     */
    @SerializedName("is_toast")
    private int isToast;


    public int getIsToast() {
        return isToast;
    }

    public void setIsToast(int isToast) {
        this.isToast = isToast;
    }
}
