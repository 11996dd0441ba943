/*
 * A goods category that adds its list of goods to the fields of TakeoutGoodsCategoryRootBean. Its
 * constructor takes tagCode as an int, which widens to the parent's long.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.util.List;

public class TakeoutGoodsCategoryBean extends TakeoutGoodsCategoryRootBean {

    private List<TakeoutShopGoodsBean> goodsList;

    public TakeoutGoodsCategoryBean(String shopCode, int tagCode, String tagName) {
        super(shopCode, tagCode, tagName);
    }

    public List<TakeoutShopGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<TakeoutShopGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
