/*
 * Presenter for the shop-goods contract; it keeps the view and context it is built with, plus a
 * list of goods categories and a list of goods.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.content.Context;

import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class TakeoutShopGoodsPresenter implements ITakeoutShopGoodsContract.IPresenter {
    /**
     * Both lists are created with the presenter, so they start empty and never null.
     */
    private List<TakeoutGoodsCategoryBean> categoryList = new ArrayList<>();
    private Context context;
    private List<TakeoutShopGoodsBean> goodsList = new ArrayList<>();
    private ITakeoutShopGoodsContract.IView iView;

    public TakeoutShopGoodsPresenter(ITakeoutShopGoodsContract.IView iView, Context context) {
        this.iView = iView;
        this.context = context;
    }

    public void getShopGoods(int shopId, String shopName) {
    }
}
