/*
 * Holds one ordered item as parsed data: order id, name, count, a BigDecimal price, and a list of
 * spec, attribute and topping entries. Each entry carries its own name, count and text price. The
 * class only stores values; nothing is computed or checked.
 */
package cn.com.jalmevan.xiaocan.main;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单的商品
 */
public class OrderGoodsBean {
    private String orderId;
    private String goodName;
    /**
     * An int count that defaults to 0 when not set.
     */
    private int goodNum;
    /**
     * Held as BigDecimal so amounts keep exact decimal digits. It stays null until set.
     */
    private BigDecimal goodPrice;
    /**
     * Null until set. Nothing here turns a missing list into an empty one.
     */
    private List<AttributeGoodsBean> attributeList;//规格、属性和加料

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public BigDecimal getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(BigDecimal goodPrice) {
        this.goodPrice = goodPrice;
    }

    public List<AttributeGoodsBean> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<AttributeGoodsBean> attributeList) {
        this.attributeList = attributeList;
    }

    public static class AttributeGoodsBean {
        private String goodName;
        private int goodNum;//大于0为加料
        /**
         * Kept as a String, unlike the BigDecimal price of the item, so any arithmetic needs
         * parsing first.
         */
        private String goodPrice;

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public String getGoodPrice() {
            return goodPrice;
        }

        public void setGoodPrice(String goodPrice) {
            this.goodPrice = goodPrice;
        }
    }
}
