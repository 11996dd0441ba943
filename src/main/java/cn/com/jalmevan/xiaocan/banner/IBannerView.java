/*
 * Describes a view that shows banners for a location and exposes its underlying auto-slide widget.
 */
package cn.com.jalmevan.xiaocan.banner;

import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.banner.BannerBean;

import java.util.List;

public interface IBannerView {

    void showBannerView(List<BannerBean> bannerBeen, String locationId);

    CstAutoSlideBaseView getSideBaseView();

}
