/*
 * A plain data holder for one ad, with only getters and setters. imgUrl is the picture, and type
 * and data together describe where a tap leads.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.banner;

import cn.com.jalmevan.widget.autoslideview.ISlideModel;

/**
 * 广告位的一个广告
 */
public class BannerBean implements ISlideModel {
    private int adId;
    private String imgUrl;
    private String title;
    private String type;//跳转类型
    private String data;//跳转数据

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
