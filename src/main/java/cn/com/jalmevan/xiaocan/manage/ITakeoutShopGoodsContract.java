/*
 * Declares the view and presenter roles for loading a shop's goods, grouped by category, and
 * showing them.
 */
package cn.com.jalmevan.xiaocan.manage;

import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryBean;

import java.util.List;

public class ITakeoutShopGoodsContract {
    interface IView {
        /**
         * 展示商品
         */
        void showShopGoods(List<TakeoutGoodsCategoryBean> beans);
    }

    interface IPresenter {
        void getShopGoods(int shopId, String color);
    }


}
