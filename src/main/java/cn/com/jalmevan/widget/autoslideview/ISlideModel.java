/*
 * Supplies the image address and title for one carousel page.
 */
package cn.com.jalmevan.widget.autoslideview;

/**
 * 轮播控件的一页数据
 */
public interface ISlideModel {

    String getImgUrl();

    String getTitle();
}
