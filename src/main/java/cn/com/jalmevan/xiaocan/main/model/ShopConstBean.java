/*
 * Wraps a list of printer brand entries. Each entry carries an id, a name, a key flag and an image
 * string.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.util.List;

/**
 * 打印机品牌
 */
public class ShopConstBean {
    /**
     * Null until set; unlike ShopBusinessDayBean, this class creates no default empty list.
     */
    private List<BrandBean> brandList;

    public List<BrandBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandBean> brandList) {
        this.brandList = brandList;
    }

    public static class BrandBean {
        private int brandId;
        private String brandName;
        /**
         * This is an int rather than a boolean, and it reads 0 when unset.
         */
        private int needKey;//1需要填密钥
        private String image;

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getNeedKey() {
            return needKey;
        }

        public void setNeedKey(int needKey) {
            this.needKey = needKey;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
