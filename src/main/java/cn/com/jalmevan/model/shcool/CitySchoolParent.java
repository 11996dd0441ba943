/*
 * Gson fills the opening and prepare lists of SchoolEntity, and getAllSchool merges them into one
 * display list: opening entries first, then a title entry, then the prepare entries.
 */
package cn.com.jalmevan.model.shcool;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CitySchoolParent {
    /**
     * 开放学校
     */
    @SerializedName("opening")
    private List<SchoolEntity> opening;

    /**
     * 待开放学校
     */
    @SerializedName("prepare")
    private List<SchoolEntity> prepare;

    public void setOpening(List<SchoolEntity> opening) {
        this.opening = opening;
    }

    public void setPrepare(List<SchoolEntity> prepare) {
        this.prepare = prepare;
    }

    public List<SchoolEntity> getOpening() {
        return opening;
    }

    public List<SchoolEntity> getPrepare() {
        return prepare;
    }

    private List<SchoolEntity> allSchool;

    /**
     * Builds the list once and caches it in allSchool, so later calls return the same list even
     * after setOpening or setPrepare. For example, two opening and three prepare entries give six
     * items, with the title at index 2.
     */
    public List<SchoolEntity> getAllSchool() {
        if (allSchool != null)
            return allSchool;
        allSchool = new ArrayList<>();
        if (opening != null && !opening.isEmpty())
            allSchool.addAll(opening);
        if (prepare != null && !prepare.isEmpty()) {
            // The name constructor marks this entry as OpenType.TITLE, and it is added only when
            // prepare has items.
            allSchool.add(new SchoolEntity("——筹备中，即将开放学校——"));
            allSchool.addAll(prepare);
        }
        return allSchool;
    }

}
