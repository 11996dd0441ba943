/*
 * Holds a title, a description and a flag for a prompt configuration.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 准时达的提示配置
 */
public class ShopZSDConfigBean {
    private String title;
    private String desc;
    private boolean isShow;//是否显示客服

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The accessor names isIsShow and setIsShow keep the bean property name equal to the field
     * isShow. Renaming the getter to isShow() would make bean-style tools derive a property called
     * show.
     */
    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
