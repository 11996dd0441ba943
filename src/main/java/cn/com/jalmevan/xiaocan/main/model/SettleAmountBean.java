/*
 * Holds a settlement summary that Gson fills from JSON: three order counts, three BigDecimal
 * amounts, a bill status with its text, a refund count and a list of SettleBean rows. Each
 * top-level field's @SerializedName matches its own name, so renaming a field leaves the JSON key
 * unchanged as long as the annotation stays. No method computes or validates anything; callers
 * read the filled values through the getters.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class SettleAmountBean {
    /**
     * The three counts are ints, so a missing key reads as 0, not null. Nothing here enforces a
     * relation such as total equals open plus refund.
     */
    @SerializedName("openOrderNum")
    private int openOrderNum;
    @SerializedName("refundOrderNum")
    private int refundOrderNum;
    @SerializedName("totalOrderNum")
    private int totalOrderNum;
    @SerializedName("incomeAmount")
    private BigDecimal incomeAmount;
    @SerializedName("businessAmount")
    private BigDecimal businessAmount;
    @SerializedName("refundAmount")
    private BigDecimal refundAmount;
    /**
     * The code gives no meaning to status values; statusDes carries the display text.
     */
    @SerializedName("billStatus")
    private int billStatus;//状态
    @SerializedName("statusDes")
    private String statusDes;//状态描述
    @SerializedName("settleList")
    private List<SettleBean> settleList;
    @SerializedName("refundCount")
    private int refundCount;

    public int getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setTotalOrderNum(int totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public int getRefundOrderNum() {
        return refundOrderNum;
    }

    public void setRefundOrderNum(int refundOrderNum) {
        this.refundOrderNum = refundOrderNum;
    }

    public int getOpenOrderNum() {
        return openOrderNum;
    }

    public void setOpenOrderNum(int openOrderNum) {
        this.openOrderNum = openOrderNum;
    }

    public BigDecimal getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(BigDecimal incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public BigDecimal getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(BigDecimal businessAmount) {
        this.businessAmount = businessAmount;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }

    public List<SettleBean> getSettleList() {
        return settleList;
    }

    public void setSettleList(List<SettleBean> settleList) {
        this.settleList = settleList;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public class SettleBean {

        @SerializedName("billStatus")
        private int billStatus;

        @SerializedName("statusDes")
        private String statusDes;
        private String title;
        private String value;
        private int haveTip;
        private String tipContent;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getHaveTip() {
            return haveTip;
        }

        public void setHaveTip(int haveTip) {
            this.haveTip = haveTip;
        }

        public String getTipContent() {
            return tipContent;
        }

        public void setTipContent(String tipContent) {
            this.tipContent = tipContent;
        }

        public int getBillStatus() {
            return billStatus;
        }

        public void setBillStatus(int billStatus) {
            this.billStatus = billStatus;
        }

        public String getStatusDes() {
            return statusDes;
        }

        public void setStatusDes(String statusDes) {
            this.statusDes = statusDes;
        }
    }
}
