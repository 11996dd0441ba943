/*
 * Forms a batch goods-edit payload: a shop code plus a list typed as the base GoodsListBean. Each
 * subclass adds one kind of change to a skuCode, so one list can mix sale status, display, image,
 * name and stock edits. The base class has no no-arg constructor, so every subclass must pass
 * skuCode through super and all instances are built in code.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.util.List;

/**
 * 批量修改商品：每项是一个 sku 的一种修改（可售、展示、图片、名字、库存）
 */
public class TakeoutEditGoodsBean {
    private String shopCode;
    private List<GoodsListBean> goodsList;

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Carries only the sku code that every edit kind shares.
     */
    public static class GoodsListBean {
        private String skuCode;

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public GoodsListBean(String skuCode) {
            this.skuCode = skuCode;
        }
    }

    public static class GoodsSaleBean extends GoodsListBean {
        private int saleStatus;//1可售

        public int getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(int saleStatus) {
            this.saleStatus = saleStatus;
        }

        /**
         * Both values are fixed at construction; setters allow later changes.
         */
        public GoodsSaleBean(String skuCode, int saleStatus) {
            super(skuCode);
            this.saleStatus = saleStatus;
        }
    }

    public static class GoodsDisplayBean extends GoodsListBean {
        private int display;//1上架

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public GoodsDisplayBean(String skuCode, int display) {
            super(skuCode);
            this.display = display;
        }
    }

    public static class GoodsImageBean extends GoodsListBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public GoodsImageBean(String skuCode, String imageUrl) {
            super(skuCode);
            this.imageUrl = imageUrl;
        }
    }

    public static class GoodsNameBean extends GoodsListBean {
        private String gdName;

        public String getGdName() {
            return gdName;
        }

        public void setGdName(String gdName) {
            this.gdName = gdName;
        }

        public GoodsNameBean(String skuCode, String gdName) {
            super(skuCode);
            this.gdName = gdName;
        }
    }

    /**
     * The limited flag and the stock count are set together by the constructor; nothing here
     * checks the stock against the flag.
     */
    public static class GoodsStockBean extends GoodsListBean {
        private int limited;//0不限库存
        private int stock;

        public int getLimited() {
            return limited;
        }

        public void setLimited(int limited) {
            this.limited = limited;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public GoodsStockBean(String skuCode, int limited, int stock) {
            super(skuCode);
            this.limited = limited;
            this.stock = stock;
        }
    }
}
