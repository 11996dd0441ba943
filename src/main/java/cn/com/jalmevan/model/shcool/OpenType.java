/*
 * Integer tags stored in SchoolEntity.cstType; an entity whose tag is never set reads 0, which
 * matches NORMAL.
 */
package cn.com.jalmevan.model.shcool;

public interface OpenType {
    /**
     * 标题
     */
    int TITLE = 1;
    /**
     * 普通学校
     */
    int NORMAL = 0;

    /**
     * 准备开放的
     */
    int PRPARE = 2;
}
