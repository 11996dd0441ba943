/*
 * Serializable data holder for one child task: a title, a description, an int status with its tip
 * text, and a jump type with its jump data, each read and written through its own getter and
 * setter.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.io.Serializable;

/**
 * 新店任务的子任务
 */
public class TaskChildBean implements Serializable {
    private String title;
    private String des;
    /**
     * Defaults to 0 when never set; nothing here gives meaning to its values or ties it to
     * statusTips.
     */
    private int status;
    private String statusTips;
    /**
     * jumpType and jumpData are two separate strings, and nothing here checks that they are set
     * together.
     */
    private String jumpType;
    private String jumpData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusTips() {
        return statusTips;
    }

    public void setStatusTips(String statusTips) {
        this.statusTips = statusTips;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpData() {
        return jumpData;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }
}
