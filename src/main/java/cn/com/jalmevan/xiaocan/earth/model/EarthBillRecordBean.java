/*
 * Serializable holder for one bill record: a schedule bill code, an actual pay date and a bill
 * amount, all kept as plain strings behind getters and setters.
 */
package cn.com.jalmevan.xiaocan.earth.model;

import java.io.Serializable;

public class EarthBillRecordBean implements Serializable {

    private String scheduleBillCode;
    private String actualPayDate;
    /**
     * The amount is stored as text, so no numeric parsing or rounding happens here.
     */
    private String billAmount;

    public String getScheduleBillCode() {
        return scheduleBillCode;
    }

    public void setScheduleBillCode(String scheduleBillCode) {
        this.scheduleBillCode = scheduleBillCode;
    }

    public String getActualPayDate() {
        return actualPayDate;
    }

    public void setActualPayDate(String actualPayDate) {
        this.actualPayDate = actualPayDate;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }
}
