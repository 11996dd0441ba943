/*
 * Holds one insurance order: a String order code, the premium as text, and inputDate as a long
 * that reads 0 when unset. The fields sit below their accessors, which does not affect behaviour.
 */
package cn.com.jalmevan.xiaocan.main.model;

public class ShopInsuranceOrderBean {
    public long getInputDate() {
        return inputDate;
    }

    public void setInputDate(long inputDate) {
        this.inputDate = inputDate;
    }

    private long inputDate;//投保时间


    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    private String orderCode;
    private String premium;
}
