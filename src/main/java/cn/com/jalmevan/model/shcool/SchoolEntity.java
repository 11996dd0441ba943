/*
 * Holds the schools of one district, which Gson reads from district_id, district_name, child_num
 * and child_list; built from a name alone, it instead serves as a header row. Such a header leaves
 * districtId, childNum and childList unset and carries its label in districtName, with cstType set
 * to TITLE; this is how CitySchoolParent inserts its divider between the opening and prepare
 * entries.
 */
package cn.com.jalmevan.model.shcool;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SchoolEntity implements OpenType {


    /**
     * district_id : 43011
     * district_name : 长沙市
     * child_num : 4
     * child_list : [{"school_id":"8010001851","school_name":"浙大城市学院湖州校区","short_name":"浙大城市","lat":"","lon":""},{"school_id":"10000290434","school_name":"南洋职业技术学院","short_name":"南洋职业","lat":"22.54912","lon":"113.94553"},{"school_id":"9010002016","school_name":"西北大学太白校区（内联学校）","short_name":"","lat":"","lon":""},{"school_id":"1000001830","school_name":"长沙理工大学云塘校区","short_name":"长沙理工云塘校区","lat":"28.212182","lon":"113.07544"}]
     */
    @SerializedName("district_id")
    private String districtId;
    @SerializedName("district_name")
    private String districtName;
    /**
     * Taken as sent; nothing keeps it equal to the size of childList.
     */
    @SerializedName("child_num")
    private int childNum;
    @SerializedName("child_list")
    private List<School> childList;

    /**
     * This field is not in the JSON, so Gson leaves it at 0, which equals NORMAL; only the name
     * constructor or setCstType change it.
     */
    private int cstType;//为了适配筹备中的字段

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public void setChildList(List<School> childList) {
        this.childList = childList;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getChildNum() {
        return childNum;
    }

    public List<School> getChildList() {
        // A null list yields a new empty list on each call, so anything added to it is lost.
        return childList == null ? new ArrayList<School>() : childList;
    }


    public int getCstType() {
        return cstType;
    }

    /**
     * 給筹备开校的学校定一个标识
     */
    public void setCstType(int cstType) {
        this.cstType = cstType;
    }

    public SchoolEntity() {
    }

    public SchoolEntity(String name) {
        districtName = name;
        cstType = OpenType.TITLE;
    }

    @Override
    public String toString() {
        return "SchoolEntity{" +
                "districtId='" + districtId + '\'' +
                ", districtName='" + districtName + '\'' +
                ", childNum=" + childNum +
                ", childList=" + childList +
                ", cstType=" + cstType +
                '}';
    }
}
