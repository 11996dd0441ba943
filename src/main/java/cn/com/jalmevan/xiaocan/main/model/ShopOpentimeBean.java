/*
 * Pairs an openTime string with an openTimeText string. Both are set and read through accessors
 * with no parsing.
 */
package cn.com.jalmevan.xiaocan.main.model;

public class ShopOpentimeBean {


    private String openTime;
    private String openTimeText;

    public String getOpenTimeText() {
        return openTimeText;
    }

    public void setOpenTimeText(String openTimeText) {
        this.openTimeText = openTimeText;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }
}
