/*
 * Carries a changed school id, set once in the constructor, to its listeners.
 */
package cn.com.jalmevan.eventbus;

/**
 * <p>
 * 学校ID变更事件
 */

public class SchoolChangeEvent {
    private String schoolId;

    public String getSchoolId() {
        return schoolId;
    }

    public SchoolChangeEvent(String schoolId) {
        this.schoolId = schoolId;
    }
}
