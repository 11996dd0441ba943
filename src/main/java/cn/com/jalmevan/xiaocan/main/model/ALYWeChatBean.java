/*
 * Carries the text fields of one mini-program share: link, program id, path, title, description
 * and thumbnail address. It has no logic, so each value is passed through exactly as set, and
 * unset fields stay null.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 分享到微信小程序的内容
 */
public class ALYWeChatBean {
    private String webpageUrl;
    private String userName;//小程序原始id
    /**
     * Stored as given. Nothing here checks or formats it.
     */
    private String path;
    private String title;
    private String description;
    /**
     * A String address, not image bytes, despite the field name.
     */
    private String thumbData;//缩略图地址

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbData() {
        return thumbData;
    }

    public void setThumbData(String thumbData) {
        this.thumbData = thumbData;
    }
}
