/*
 * Holds one group-buy tier, a people count and a discount, both as BigDecimal.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.math.BigDecimal;

/**
 * 拼团的档位（promotion_slot）：人数和优惠
 */
public class ChooseSlotBean {
    private BigDecimal number;
    /**
     * Stays null until set, so check it before doing arithmetic.
     */
    private BigDecimal discount;

    public BigDecimal getNumber() {
        return number;
    }

    public void setNumber(BigDecimal number) {
        this.number = number;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }
}
