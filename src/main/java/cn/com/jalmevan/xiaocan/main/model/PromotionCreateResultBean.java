/*
 * Holds the reply to creating a promotion: the new promotion id and two lists of goods that could
 * not join, those already in another promotion and those sold out. isContain tells whether one
 * goods id appears in either list, and getGoodsStr joins every name from both lists for a message.
 * Both read the lists on every call and tolerate null lists and null entries.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.util.List;

/**
 * 创建活动的结果：不能参与的商品（已参与其他活动、已售罄）
 */
public class PromotionCreateResultBean {
    private String promotionId;
    private List<GoodsBean> repeatGoodsList;
    private List<GoodsBean> soldOutGoodsList;

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public List<GoodsBean> getRepeatGoodsList() {
        return repeatGoodsList;
    }

    public void setRepeatGoodsList(List<GoodsBean> repeatGoodsList) {
        this.repeatGoodsList = repeatGoodsList;
    }

    public List<GoodsBean> getSoldOutGoodsList() {
        return soldOutGoodsList;
    }

    public void setSoldOutGoodsList(List<GoodsBean> soldOutGoodsList) {
        this.soldOutGoodsList = soldOutGoodsList;
    }

    /**
     * True when goodsId is found in either list; the repeat list is searched first and the
     * sold-out list only if that misses.
     */
    public boolean isContain(String goodsId) {
        return contains(repeatGoodsList, goodsId) || contains(soldOutGoodsList, goodsId);
    }

    private boolean contains(List<GoodsBean> list, String goodsId) {
        // A null list or null id means not contained, so a reply without lists marks no goods as
        // blocked.
        if (list == null || goodsId == null) {
            return false;
        }
        for (GoodsBean bean : list) {
            // Compares from goodsId's side, so entries with a null id simply fail to match.
            if (bean != null && goodsId.equals(bean.getGoodsId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 商品名，顿号分隔
     */
    public String getGoodsStr() {
        // Repeat-list names come first, then sold-out names: with A in the first list and B in the
        // second the result is A、B. A goods in both lists appears twice.
        StringBuilder builder = new StringBuilder();
        appendNames(builder, repeatGoodsList);
        appendNames(builder, soldOutGoodsList);
        return builder.toString();
    }

    private void appendNames(StringBuilder builder, List<GoodsBean> list) {
        if (list == null) {
            return;
        }
        for (GoodsBean bean : list) {
            if (bean != null && bean.getGoodsName() != null) {
                // The separator goes before every name except the first written; null beans and
                // null names are skipped without adding one.
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append(bean.getGoodsName());
            }
        }
    }

    public static class GoodsBean {
        private String goodsId;
        private String goodsName;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
