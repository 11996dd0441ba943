/*
 * Holds one goods entry that Gson decodes from JSON through the @SerializedName keys, plus a
 * locally set cstType that starts at 0. Besides plain accessors, the two *Str getters turn the
 * BigDecimal prices into display text: null becomes an empty string, a zero amount becomes "0.00",
 * and any other amount loses its trailing zeros.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class TakeoutPurchaseGoodsBean {
    //0:外卖 1:代购 2:批发
    private int cstType = 0;

    /**
     * gdCode : string 商品id
     * skuCode : string skuId
     * thumbnail : string 商品图片
     * gdName : string 商品名称
     * salePrice : 0 销售价
     * costPrice : 0 成本价
     * saleNum : 0 月销量
     * saleStatus : 0 商品状态：1 -- 正常 0 -- 停售
     * display : 0 显示状态：1 -- 显示 0 -- 隐藏
     * settlePrice : 0 结算价
     * tagCodes : 0 商品所有标签code
     * tagNames : string 商品所有标签名称
     */

    @SerializedName("gdCode")
    private String gdCode;
    /**
     * skuCode sits beside gdCode, so one goods code can appear in several entries that differ only
     * by SKU.
     */
    @SerializedName("skuCode")
    private String skuCode;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("gdName")
    private String gdName;
    @SerializedName("salePrice")
    private BigDecimal salePrice;
    @SerializedName("costPrice")
    private BigDecimal costPrice;
    @SerializedName("saleNum")
    private int saleNum;
    @SerializedName("saleStatus")
    private int saleStatus;
    @SerializedName("display")
    private int display;
    @SerializedName("settlePrice")
    private BigDecimal settlePrice;
    @SerializedName("tagCodes")
    private int tagCodes;
    @SerializedName("tagNames")
    private String tagNames;
    //库存数
    @SerializedName("stockNum")
    private int stockNum;

    public int getCstType() {
        return cstType;
    }

    public void setCstType(int cstType) {
        this.cstType = cstType;
    }

    public String getGdCode() {
        return gdCode;
    }

    public void setGdCode(String gdCode) {
        this.gdCode = gdCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getGdName() {
        return gdName;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public int getTagCodes() {
        return tagCodes;
    }

    public void setTagCodes(int tagCodes) {
        this.tagCodes = tagCodes;
    }

    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * Builds display text for settlePrice in three cases; for example 12.50 gives "12.5", and 100
     * gives "100" because toPlainString avoids the "1E+2" form that stripTrailingZeros alone would
     * print.
     */
    public String getSettlePriceStr() {
        if (settlePrice != null) {
            // Zero is detected through floatValue, so 0, 0.0 and 0.000 all print as "0.00" instead
            // of going through stripTrailingZeros.
            if (settlePrice.floatValue() == 0) {
                return "0.00";
            } else {
                return settlePrice.stripTrailingZeros().toPlainString();
            }
        }
        // A null price gives an empty string, never null.
        return "";
    }

    /**
     * Uses the same three-way rule as getSettlePriceStr on salePrice: null gives "", any zero
     * gives "0.00", and 8.80 gives "8.8".
     */
    public String getSalePriceStr() {
        if (salePrice != null) {
            if (salePrice.floatValue() == 0) {
                return "0.00";
            } else {
                return salePrice.stripTrailingZeros().toPlainString();
            }
        }
        return "";
    }

}
