/*
 * Bundles a period's figures: a total as text, a list of daily SupplierSalesCountBean entries and
 * a list of SettleAmountBean.SettleBean payment entries.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.util.List;

/**
 * 一段时间（一周、一月）的营业统计
 */
public class SupplierSalesInfoBean {
    /**
     * A string that is not summed from countBeanList, so it can differ from adding up the daily
     * amounts.
     */
    private String totalAmount;
    private List<SupplierSalesCountBean> countBeanList;
    private List<SettleAmountBean.SettleBean> settleList;//打款信息

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<SupplierSalesCountBean> getCountBeanList() {
        return countBeanList;
    }

    public void setCountBeanList(List<SupplierSalesCountBean> countBeanList) {
        this.countBeanList = countBeanList;
    }

    public List<SettleAmountBean.SettleBean> getSettleList() {
        return settleList;
    }

    public void setSettleList(List<SettleAmountBean.SettleBean> settleList) {
        this.settleList = settleList;
    }
}
