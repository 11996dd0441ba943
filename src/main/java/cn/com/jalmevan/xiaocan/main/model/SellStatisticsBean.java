/*
 * Carries one day's sales: units sold and three BigDecimal amounts, one each for goods, packing
 * and total.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.math.BigDecimal;

/**
 * 销售统计（按天）
 */
public class SellStatisticsBean {
    private String date;
    private int number;//销量
    private BigDecimal goodsCostAmount;//商品金额
    private BigDecimal packingCostAmount;//餐盒费
    /**
     * Stored on its own and not computed from the two amounts above, so nothing here keeps it
     * equal to their sum. For example, goods 10.00 and packing 1.00 would suggest 11.00, but the
     * setter accepts any value.
     */
    private BigDecimal costAmount;//合计

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public BigDecimal getGoodsCostAmount() {
        return goodsCostAmount;
    }

    public void setGoodsCostAmount(BigDecimal goodsCostAmount) {
        this.goodsCostAmount = goodsCostAmount;
    }

    public BigDecimal getPackingCostAmount() {
        return packingCostAmount;
    }

    public void setPackingCostAmount(BigDecimal packingCostAmount) {
        this.packingCostAmount = packingCostAmount;
    }

    public BigDecimal getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(BigDecimal costAmount) {
        this.costAmount = costAmount;
    }
}
