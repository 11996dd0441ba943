/*
 * A goods category row keyed by shop code and tag code, with a name, a sort order, and display and
 * change flags read from JSON. cstSelected is a selection flag that starts false.
 * TakeoutGoodsCategoryBean extends this class with a goods list.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeoutGoodsCategoryRootBean implements Serializable {

    private boolean cstSelected = false;

    /**
     * The no-arg form leaves every field at its default. The three-argument form sets only the
     * identity fields, leaving sort null and display and isChange at 0.
     */
    public TakeoutGoodsCategoryRootBean() {
    }

    public TakeoutGoodsCategoryRootBean(String shopCode, long tagCode, String tagName) {
        this.shopCode = shopCode;
        this.tagCode = tagCode;
        this.tagName = tagName;
    }

    @SerializedName("shopCode")
    private String shopCode;

    @SerializedName("tagCode")
    private long tagCode;

    @SerializedName("tagName")
    private String tagName;

    /**
     * Boxed Long, so an absent sort stays null instead of 0, unlike display and isChange. Unboxing
     * a null value from this field throws NullPointerException.
     */
    @SerializedName("sort")
    private Long sort;

    @SerializedName("display")
    private int display;

    @SerializedName("isChange")
    private int isChange;


    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public long getTagCode() {
        return tagCode;
    }

    public void setTagCode(long tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public boolean isCstSelected() {
        return cstSelected;
    }

    public void setCstSelected(boolean cstSelected) {
        this.cstSelected = cstSelected;
    }
}
