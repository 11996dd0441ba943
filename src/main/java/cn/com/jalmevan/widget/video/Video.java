/*
 * A serializable record of one video's links, images, title and advert details, with a getter and
 * setter per field and a readable dump in toString. Nothing is checked or derived: each setter
 * stores its argument as given, nulls included, and each getter returns it unchanged.
 */
package cn.com.jalmevan.widget.video;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written out with standard Java serialization;
 * every field is a String or int, both of which serialize.
 */
public class Video implements Serializable {
    private String adDetailUrl;
    /**
     * A primitive, so it reads 0 until set, while every String field reads null until set.
     */
    private int adTime;
    private String adVideoUrl;
    private String firstPic;
    private String guidePic;
    private String preView;
    private String thumbPic;
    private String title;
    private String url;
    private String videoCoverImg;
    private String videoUrl;
    private String wap_url;
    private String adVideoTitle;
    private String adImg;
    private String adImgDetailUrl;

    public String getAdDetailUrl() {
        return adDetailUrl;
    }

    public void setAdDetailUrl(String adDetailUrl) {
        this.adDetailUrl = adDetailUrl;
    }

    public int getAdTime() {
        return adTime;
    }

    public void setAdTime(int adTime) {
        this.adTime = adTime;
    }

    public String getAdVideoUrl() {
        return adVideoUrl;
    }

    public void setAdVideoUrl(String adVideoUrl) {
        this.adVideoUrl = adVideoUrl;
    }

    public String getFirstPic() {
        return firstPic;
    }

    public void setFirstPic(String firstPic) {
        this.firstPic = firstPic;
    }

    public String getGuidePic() {
        return guidePic;
    }

    public void setGuidePic(String guidePic) {
        this.guidePic = guidePic;
    }

    public String getPreView() {
        return preView;
    }

    public void setPreView(String preView) {
        this.preView = preView;
    }

    public String getThumbPic() {
        return thumbPic;
    }

    public void setThumbPic(String thumbPic) {
        this.thumbPic = thumbPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoCoverImg() {
        return videoCoverImg;
    }

    public void setVideoCoverImg(String videoCoverImg) {
        this.videoCoverImg = videoCoverImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public String getAdImgDetailUrl() {
        return adImgDetailUrl;
    }

    public void setAdImgDetailUrl(String adImgDetailUrl) {
        this.adImgDetailUrl = adImgDetailUrl;
    }

    public String getAdVideoTitle() {
        return adVideoTitle;
    }

    public void setAdVideoTitle(String adVideoTitle) {
        this.adVideoTitle = adVideoTitle;
    }

    /**
     * Builds a single line naming every field; the Strings are wrapped in single quotes and adTime
     * is not. Concatenation prints an unset String as null, so a bare object gives
     * "Video{adDetailUrl='null', adTime=0, ...}". The three advert fields added last appear at the
     * end, in the order adVideoTitle, adImg, adImgDetailUrl.
     */
    @Override
    public String toString() {
        return "Video{" +
                "adDetailUrl='" + adDetailUrl + '\'' +
                ", adTime=" + adTime +
                ", adVideoUrl='" + adVideoUrl + '\'' +
                ", firstPic='" + firstPic + '\'' +
                ", guidePic='" + guidePic + '\'' +
                ", preView='" + preView + '\'' +
                ", thumbPic='" + thumbPic + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", videoCoverImg='" + videoCoverImg + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", wap_url='" + wap_url + '\'' +
                ", adVideoTitle='" + adVideoTitle + '\'' +
                ", adImg='" + adImg + '\'' +
                ", adImgDetailUrl='" + adImgDetailUrl + '\'' +
                '}';
    }
}
