/*
 * Wraps a product search result as a list of nested Goods entries, each with an id, code, name and
 * SKU code. The list field has no annotation, so Gson reads it from a key named goodsResponses.
 * Goods is a non-static inner class, so building one in code needs an enclosing instance.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商品搜索结果
 */
public class GoodsSearhResultBean implements Serializable {
    /**
     * Gson leaves this null when the key is absent, so check it before iterating.
     */
    private List<Goods> goodsResponses;

    public List<Goods> getGoodsResponses() {
        return goodsResponses;
    }

    public void setGoodsResponses(List<Goods> goodsResponses) {
        this.goodsResponses = goodsResponses;
    }

    public class Goods implements Serializable {
        @SerializedName("id")
        private int id;
        /**
         * gdCode is a String here, while the sibling GoodsSearhResultData class holds the same key
         * as an int.
         */
        @SerializedName("gdCode")
        private String gdCode;
        @SerializedName("gdName")
        private String gdName;
        /**
         * A long holds SKU codes beyond the int range.
         */
        @SerializedName("skuCode")
        private long skuCode;

        /**
         * getString and setString read and write the int id field, despite their names.
         */
        public int getString() {
            return id;
        }

        public void setString(int id) {
            this.id = id;
        }

        public String getGdCode() {
            return gdCode;
        }

        public void setGdCode(String gdCode) {
            this.gdCode = gdCode;
        }

        public String getGdName() {
            return gdName;
        }

        public void setGdName(String gdName) {
            this.gdName = gdName;
        }

        public long getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(long skuCode) {
            this.skuCode = skuCode;
        }
    }
}
