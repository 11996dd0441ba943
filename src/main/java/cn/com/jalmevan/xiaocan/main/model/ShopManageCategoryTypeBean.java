/*
 * Holds one category as an int id and a name, read from snake_case JSON keys that @SerializedName
 * maps onto camelCase fields. It is Serializable so it can be passed in serialized form.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description :菜系
 */

public class ShopManageCategoryTypeBean implements Serializable {


    /**
     * An int id, so a missing key reads as 0.
     */
    @SerializedName("manage_category_id")
    private int manageCategoryId;
    @SerializedName("manage_category_name")
    private String manageCategoryName;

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
}
