/*
 * Holds a saved promotion draft. Gson reads info into a PromotionCreateRequestBean and goods_list
 * into a list of ChooseSkuBean.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 优惠草稿详情
 */
public class PromotionDraftDetailBean {
    @SerializedName("info")
    private PromotionCreateRequestBean infoBean;

    @SerializedName("goods_list")
    private List<ChooseSkuBean> goodsList;

    /**
     * The accessor is named getInfo while the field is infoBean. Gson uses the annotation, so
     * renaming either one does not change the JSON key.
     */
    public PromotionCreateRequestBean getInfo() {
        return infoBean;
    }

    public void setInfo(PromotionCreateRequestBean info) {
        this.infoBean = info;
    }

    public List<ChooseSkuBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ChooseSkuBean> goodsList) {
        this.goodsList = goodsList;
    }
}
