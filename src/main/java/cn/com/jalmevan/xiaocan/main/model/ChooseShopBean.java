/*
 * Models one shop entry for a shop picker. Gson reads the id, name, phone, open and level flags,
 * selection flag, pending count, open status text, account and picture from their keys. It also
 * reads a nested TakeoutShopBean from "shop_detail". The int flags and the openStatus text are
 * stored as received, and nothing here derives one from another.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.model.user.TakeoutShopBean;

import com.google.gson.annotations.SerializedName;

public class ChooseShopBean {

    /**
     * id : 109387
     * shop_name : 测试店铺01
     * mp : 13800000000
     * is_open : 1
     * shop_level : 1
     * is_selected : 0
     * wait_deal_num : 8
     * open_status:Y
     * account : 测试账户
     */

    @SerializedName("id")
    private String id;
    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("mp")
    private String mp;
    /**
     * isOpen and openStatus are separate fields and are parsed independently. Nothing here keeps
     * the int flag and the "Y"-style text in step.
     */
    @SerializedName("is_open")
    private int isOpen;
    @SerializedName("shop_level")
    private int shopLevel;
    @SerializedName("is_selected")
    private int isSelected;
    /**
     * A missing key leaves this count at 0, the int default, so a count of zero looks the same as
     * an absent value.
     */
    @SerializedName("wait_deal_num")
    private int waitDealNum;
    @SerializedName("open_status")
    private String openStatus;
    @SerializedName("account")
    private String account;
    /**
     * pic is not among the sample keys above; it stays null when the response omits it.
     */
    @SerializedName("pic")
    private String pic;

    /**
     * shop_desc : 测试店铺数据
     */
    @SerializedName("shop_detail")
    private TakeoutShopBean shopDetail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getWaitDealNum() {
        return waitDealNum;
    }

    public void setWaitDealNum(int waitDealNum) {
        this.waitDealNum = waitDealNum;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Returns the nested object Gson builds from "shop_detail" with TakeoutShopBean's own
     * mappings. It is null when that key is absent, so check it before reading.
     */
    public TakeoutShopBean getShopDetail() {
        return shopDetail;
    }

    public void setShopDetail(TakeoutShopBean shopDetail) {
        this.shopDetail = shopDetail;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
