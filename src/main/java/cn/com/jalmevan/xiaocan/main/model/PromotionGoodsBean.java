/*
 * Maps one goods row of a promotion detail from JSON through Gson, whose SerializedName
 * annotations bind snake_case keys to camelCase fields. Prices are BigDecimal so decimal amounts
 * avoid floating-point rounding, and stock counts are ints that stay 0 when a key is missing.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 优惠详情的商品
 */
public class PromotionGoodsBean {
    /**
     * A field can be renamed without changing the parsed key, since Gson takes the name from the
     * annotation.
     */
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("specification")
    private String specification;
    @SerializedName("costing")
    private BigDecimal costing;//成本价
    @SerializedName("selling_price")
    private BigDecimal sellingPrice;
    @SerializedName("stock")
    private int stock;
    @SerializedName("left_stock")
    private int leftStock;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public BigDecimal getCosting() {
        return costing;
    }

    public void setCosting(BigDecimal costing) {
        this.costing = costing;
    }

    public BigDecimal getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(BigDecimal sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getLeftStock() {
        return leftStock;
    }

    public void setLeftStock(int leftStock) {
        this.leftStock = leftStock;
    }
}
