/*
 * Serializable model of one purchase record, with each field mapped by Gson from the JSON key
 * named in its SerializedName annotation. Each key matches its field name, so renaming a field
 * leaves parsing unchanged while the annotation stays. The adapter reads originOrderId,
 * createTime, goodsName and goodsStr. All other fields are only stored and exposed through getters
 * and setters.
 */
package cn.com.jalmevan.xiaocan.earth.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EarthPurchaseRecordBean  implements Serializable {

    /**
     * The boxed Integer fields stay null when the JSON omits their key, so code that unboxes them
     * needs a null check first.
     */
    @SerializedName("availableStock")
    private Integer availableStock;

    /**
     * createTime and updateTime are primitive longs, so a missing key leaves them at 0 instead of
     * null.
     */
    @SerializedName("createTime")
    private long createTime;

    @SerializedName("goodsCode")
    private String goodsCode;

    @SerializedName("goodsName")
    private String goodsName;

    @SerializedName("goodsStr")
    private String goodsStr;

    @SerializedName("id")
    private String id;

    @SerializedName("isDeleted")
    private Integer isDeleted;

    @SerializedName("isSplit")
    private Integer isSplit;

    @SerializedName("orderDate")
    private String orderDate;

    @SerializedName("orderGoods")
    private String orderGoods;

    @SerializedName("originGoodsCode")
    private String originGoodsCode;

    /**
     * Shown after the order-number label in each purchase-record row.
     */
    @SerializedName("originOrderId")
    private String originOrderId;

    @SerializedName("originSkuCode")
    private String originSkuCode;

    /**
     * The price is kept as a string, so any arithmetic on it needs parsing by the caller.
     */
    @SerializedName("purchasePrice")
    private String purchasePrice;

    @SerializedName("saleableStock")
    private Integer saleableStock;

    @SerializedName("shopCode")
    private String shopCode;

    /**
     * skuCode is a boxed Long, unlike goodsCode and originSkuCode, which are strings; a missing
     * key leaves it null.
     */
    @SerializedName("skuCode")
    private Long skuCode;

    @SerializedName("syncSource")
    private Integer syncSource;

    @SerializedName("updateTime")
    private long updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getSyncSource() {
        return syncSource;
    }

    public void setSyncSource(Integer syncSource) {
        this.syncSource = syncSource;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getOriginGoodsCode() {
        return originGoodsCode;
    }

    public void setOriginGoodsCode(String originGoodsCode) {
        this.originGoodsCode = originGoodsCode;
    }

    public String getOriginSkuCode() {
        return originSkuCode;
    }

    public void setOriginSkuCode(String originSkuCode) {
        this.originSkuCode = originSkuCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Integer getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(Integer availableStock) {
        this.availableStock = availableStock;
    }

    public Integer getSaleableStock() {
        return saleableStock;
    }

    public void setSaleableStock(Integer saleableStock) {
        this.saleableStock = saleableStock;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public Long getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(Long skuCode) {
        this.skuCode = skuCode;
    }

    public String getOriginOrderId() {
        return originOrderId;
    }

    public void setOriginOrderId(String originOrderId) {
        this.originOrderId = originOrderId;
    }

    /**
     * Returns the primitive value, which is 0 when the JSON had no createTime key.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getIsSplit() {
        return isSplit;
    }

    public void setIsSplit(Integer isSplit) {
        this.isSplit = isSplit;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(String orderGoods) {
        this.orderGoods = orderGoods;
    }

    public String getGoodsStr() {
        return goodsStr;
    }

    public void setGoodsStr(String goodsStr) {
        this.goodsStr = goodsStr;
    }
}
