/*
 * Holds a promotion's details as Gson reads them: the goods_list key fills the goods list, and
 * promotion_info fills the info object. Either stays null when its key is absent from the JSON.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 优惠详情
 */
public class PromotionDetailBean {
    @SerializedName("goods_list")
    private List<PromotionGoodsBean> goodsList;
    @SerializedName("promotion_info")
    private PromotionInfoBean        promotionInfo;

    public List<PromotionGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<PromotionGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public PromotionInfoBean getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(PromotionInfoBean promotionInfo) {
        this.promotionInfo = promotionInfo;
    }
}
