/*
 * Holds a single image string for a table code.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 桌码图片
 */
public class TableQrCodeBean {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
