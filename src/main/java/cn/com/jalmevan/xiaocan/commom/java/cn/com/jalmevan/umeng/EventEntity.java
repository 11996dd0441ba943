/*
 * Plain holder for one statistics event: a user id, an event key, a reference id, up to three free
 * string values and a time. Every field is read and written only through its getter and setter,
 * with no checks or conversion.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.umeng;

/**
 * 一次事件统计（logDetails 的一项）
 */
public class EventEntity {
    private String userId;
    private String key;
    private String refId;
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    /**
     * The unit is whatever the caller sets; nothing here fills or converts it. It stays 0 until
     * setTime is called.
     */
    private long time;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
