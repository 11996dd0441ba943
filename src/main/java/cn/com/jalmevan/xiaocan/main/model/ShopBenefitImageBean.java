/*
 * Pairs one image string with a title. The only constructor takes both values, so instances are
 * built in code, and there is no no-arg constructor.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 福利介绍的一张图，组内第一张带标题
 */
public class ShopBenefitImageBean {
    private String title;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public ShopBenefitImageBean(String title, String img) {
        this.title = title;
        this.img = img;
    }
}
