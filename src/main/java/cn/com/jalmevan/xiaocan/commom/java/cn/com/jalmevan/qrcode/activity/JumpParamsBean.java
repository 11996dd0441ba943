/*
 * Holds the values a scan passes on when it opens a web page: an address, a title and a login
 * flag. The flag is kept as text rather than a boolean.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.qrcode.activity;

/**
 * 扫码打开网页的参数，按 Bean1022 的字段名转成 json
 */
public class JumpParamsBean {
    private String url;
    private String title;
    private String isNeedLogin;//"true"或"false"

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(String isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    /**
     * Nothing is checked here. Null or any other text is stored as given, so whoever reads
     * isNeedLogin has to compare it with the string itself.
     */
    public JumpParamsBean(String url, String title, String isNeedLogin) {
        this.url = url;
        this.title = title;
        this.isNeedLogin = isNeedLogin;
    }
}
