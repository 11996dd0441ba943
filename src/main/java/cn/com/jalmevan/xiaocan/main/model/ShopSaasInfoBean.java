/*
 * Collects shop details for a signing agreement: name, region text, address, management category
 * id and name, a start and end time, and commission-rate items. The class is Serializable and so
 * is the nested Content. Every object reached through the list must be serializable, otherwise
 * Java serialization throws NotSerializableException. The commission data appears twice, once as a
 * title/content list and once as a separate params string, and nothing links the two.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * 签约协议的店铺信息
 */
public class ShopSaasInfoBean implements Serializable {
    private String commercialName;//店铺名
    /**
     * Region is a single combined string here, unlike the separate province, city and area parts
     * in ShopBankAccountInfoBean.
     */
    private String provinceCityDistrict;
    private String address;
    private int manageCategoryId;
    private String manageCategoryName;
    /**
     * Start and end are raw strings; no parsing or order check is done.
     */
    private String startTime;
    private String endTime;
    private List<Content> commissionRate;//佣金费率
    /**
     * Kept independently of commissionRate, so updating one does not update the other.
     */
    private String commissionRateParams;

    public String getCommercialName() {
        return commercialName;
    }

    public void setCommercialName(String commercialName) {
        this.commercialName = commercialName;
    }

    public String getProvinceCityDistrict() {
        return provinceCityDistrict;
    }

    public void setProvinceCityDistrict(String provinceCityDistrict) {
        this.provinceCityDistrict = provinceCityDistrict;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getManageCategoryId() {
        return manageCategoryId;
    }

    public void setManageCategoryId(int manageCategoryId) {
        this.manageCategoryId = manageCategoryId;
    }

    public String getManageCategoryName() {
        return manageCategoryName;
    }

    public void setManageCategoryName(String manageCategoryName) {
        this.manageCategoryName = manageCategoryName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Content> getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(List<Content> commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getCommissionRateParams() {
        return commissionRateParams;
    }

    public void setCommissionRateParams(String commissionRateParams) {
        this.commissionRateParams = commissionRateParams;
    }

    /**
     * One titled text item in the commission-rate list. It must stay Serializable because the
     * outer class serializes the list.
     */
    public static class Content implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
