/*
 * Holds the order content for buying one benefit: its id, start and end dates, and price.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 购买商家福利的下单内容（supplierRightsVO）
 */
public class BenefitProductBean {
    private int benefitId;
    private String startDate;
    private String endDate;
    private String price;

    public int getBenefitId() {
        return benefitId;
    }

    public void setBenefitId(int benefitId) {
        this.benefitId = benefitId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * This is the only constructor, so every instance is built with all four values.
     */
    public BenefitProductBean(int benefitId, String startDate, String endDate, String price) {
        this.benefitId = benefitId;
        // The dates and price are stored as text, exactly as passed, with no parsing or range
        // check.
        this.startDate = startDate;
        this.endDate = endDate;
        this.price = price;
    }
}
