/*
 * Holds one row of the city chooser as an int area id and a display name.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 选择城市列表的一项（省或市）
 */
public class CityResultBean {
    private int areaId;
    private String name;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
