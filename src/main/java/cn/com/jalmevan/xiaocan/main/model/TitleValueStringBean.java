/*
 * Mutable pair of a title string and a value string, both null until set, with no checks on
 * either.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 标题和文字值
 */
public class TitleValueStringBean {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
