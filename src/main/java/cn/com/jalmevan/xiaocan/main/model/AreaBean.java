/*
 * One node of a nested area tree: an int id, a display label, and child nodes of the same type.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.util.List;

/**
 * 省市区树的一个节点
 */
public class AreaBean {
    private int id;
    private String label;
    /**
     * Null until set, because nothing here gives it a default list.
     */
    private List<AreaBean> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<AreaBean> getChildren() {
        return children;
    }

    public void setChildren(List<AreaBean> children) {
        this.children = children;
    }
}
