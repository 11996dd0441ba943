/*
 * Holds one task group that Gson decodes through the @SerializedName keys: title, icon,
 * description, total and finished counts, and its child task list. cstIsExpand has no
 * @SerializedName annotation; it starts false and changes only through setCstIsExpand.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Because it implements Serializable, the group and its list can go through Java serialization.
 * That fails with NotSerializableException if any TaskChildBean in the list is not serializable.
 */
public class TaskRootBean implements Serializable {

    @SerializedName("des")
    private String des;
    @SerializedName("finishTask")
    private int finishTask;
    @SerializedName("icon")
    private String icon;
    @SerializedName("list")
    private List<TaskChildBean> list;
    @SerializedName("taskNum")
    private int taskNum;
    @SerializedName("title")
    private String title;


    private boolean cstIsExpand = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int getFinishTask() {
        return finishTask;
    }

    public void setFinishTask(int finishTask) {
        this.finishTask = finishTask;
    }

    public List<TaskChildBean> getList() {
        return list;
    }

    public void setList(List<TaskChildBean> list) {
        this.list = list;
    }

    public boolean isCstIsExpand() {
        return cstIsExpand;
    }

    public void setCstIsExpand(boolean cstIsExpand) {
        this.cstIsExpand = cstIsExpand;
    }
}
