/*
 * Holds one item of an insurance description as four independent strings, a title with its context
 * and a special title with its special context, read and written only through getters and setters.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 保险说明的一项
 */
public class InsuranceDescBean {
    private String title;
    /**
     * Holds markup rather than plain text, so it needs an HTML-capable renderer to display as
     * intended.
     */
    private String context;//html
    private String specialTitle;
    private String specialContext;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getSpecialTitle() {
        return specialTitle;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }

    public String getSpecialContext() {
        return specialContext;
    }

    public void setSpecialContext(String specialContext) {
        this.specialContext = specialContext;
    }
}
