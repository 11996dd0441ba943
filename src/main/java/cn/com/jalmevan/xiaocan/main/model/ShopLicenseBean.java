/*
 * Wraps a list of license entries, each holding one string. The outer field and the nested field
 * are both named license, so mapping by field name expects that key at both levels.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.util.List;

/**
 * 店铺的营业执照
 */
public class ShopLicenseBean {
    private List<LicenseBean> license;

    public List<LicenseBean> getLicense() {
        return license;
    }

    public void setLicense(List<LicenseBean> license) {
        this.license = license;
    }

    public static class LicenseBean {
        private String license;//图片地址

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }
    }
}
