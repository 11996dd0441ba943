/*
 * Gson model for a manager contact, with a phone-style "mp" field and a "wechat" field mapped by
 * their serialized names.
 */
package cn.com.jalmevan.xiaocan.main;

import com.google.gson.annotations.SerializedName;

public class ManagerContact {
    @SerializedName("mp")
    private String mp;
    @SerializedName("wechat")
    private String wechat;

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
