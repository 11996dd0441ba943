/*
 * Holds a province, city and district, each as a name and an int id, and is Serializable so it can
 * travel in a Bundle or Intent. The one derived value joins the three names for display.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.io.Serializable;

/**
 * 省市区
 */
public class AddressBean implements Serializable {
    private String province;
    /**
     * The ids are primitive ints, so an unset id reads 0, not null.
     */
    private int provinceId;
    private String city;
    private int cityId;
    private String area;
    private int areaId;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    /**
     * The empty constructor leaves every name null and every id 0.
     */
    public AddressBean() {
    }

    public AddressBean(String province, int provinceId, String city, int cityId, String area, int areaId) {
        this.province = province;
        this.provinceId = provinceId;
        this.city = city;
        this.cityId = cityId;
        this.area = area;
        this.areaId = areaId;
    }

    /**
     * 省市区连在一起，没有的部分略去
     */
    public String getProvinceCityDistrict() {
        // The names are joined with no separator, so province P with a null city and district D
        // gives "PD". When all three are null, the result has nothing in it.
        StringBuilder builder = new StringBuilder();
        if (province != null) {
            builder.append(province);
        }
        if (city != null) {
            builder.append(city);
        }
        if (area != null) {
            builder.append(area);
        }
        return builder.toString();
    }
}
