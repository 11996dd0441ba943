/*
 * Extends the address bean with the shop's name, picture, service phone and announcement, so one
 * object carries both the address keys and these shop keys. It inherits Serializable and the Gson
 * key mapping style of its parent.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * 新店任务：提交的店铺信息（shop_base）
 */
public class CompleteTaskShopBean extends CompleteTaskShopAddressBean {
    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("pic")
    private String pic;
    /**
     * Kept as a String, so leading zeros and separators stay exactly as entered.
     */
    @SerializedName("service_tel")
    private String serviceTel;
    @SerializedName("announcement")
    private String announcement;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }
}
