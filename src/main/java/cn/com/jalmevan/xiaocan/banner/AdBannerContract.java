/*
 * Defines the two sides of the ad banner exchange: a presenter asked for one location's banners,
 * and a view handed the results.
 */
package cn.com.jalmevan.xiaocan.banner;

import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.banner.BannerBean;

import java.util.List;

public interface AdBannerContract {

    interface IPresenter {
        /**
         * 获取广告位信息
         * @param locationId 广告位
         */
        void requestAdBanner(int locationId);
    }

    interface IView {
        /**
         * 显示广告
         * @param banner
         * @param locationId
         */
        void showAdBanner(List<BannerBean> banner, String locationId);
    }

}
