/*
 * Carries a payment result between screens: a status string, a type code, a message, an optional
 * tag, and a separate success flag, since status alone does not prove the charge went through.
 * Receivers call isNeedProcess with their own tag to decide whether to act, and isZeroPay to pick
 * out one type code. The constructors differ only in which of tag and isSuccess they fill, and
 * omitted ones stay null or false.
 */
package cn.com.jalmevan.eventbus;

import android.text.TextUtils;

import cn.com.jalmevan.model.pay.PayType;

public class PayResultMsg implements PayType {
    String status;//1支付成功.0支付失败(或风控)
    int type;// 交易类型,paytype
    String msg;
    //在支付Fragment同一Activity开启，另一Fragment同时监听支付结果，需要tag来区分。
    String tag;

    boolean isSuccess;//是否是真实支付成功。status=1扣款也有可能支付失败

    @Override
    public String toString() {
        return "PayResultMsg{" +
                "status='" + status + '\'' +
                ", type=" + type +
                ", msg='" + msg + '\'' +
                ", tag='" + tag + '\'' +
                ", isSuccess=" + isSuccess +
                '}';
    }

    /**
     * With no tag set, every receiver's isNeedProcess check passes, and isSuccess keeps its
     * default false.
     */
    public PayResultMsg(String status, int type, String msg) {
        this.status = status;
        this.type = type;
        this.msg = msg;
        this.isSuccess=isSuccess;
    }

    public PayResultMsg(String status, int type, String msg, String tag) {
        this.status = status;
        this.type = type;
        this.msg = msg;
        this.tag = tag;
    }

    public PayResultMsg(String status, int type, String msg, boolean isSuccess) {
        this.status = status;
        this.type = type;
        this.msg = msg;
        this.isSuccess = isSuccess;
    }

    public PayResultMsg(String status, int type, String msg, String tag, boolean isSuccess) {
        this.status = status;
        this.type = type;
        this.msg = msg;
        this.tag = tag;
        this.isSuccess = isSuccess;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }


    /**
     * Untagged messages reach every receiver, and tagged ones reach only an exact match: with tag
     * "A", a call with "A" returns true, while "B" or null returns false.
     */
    public boolean isNeedProcess(String tag) {
        if (TextUtils.isEmpty(this.tag)) {
            return true;
        }
        if (this.tag.equals(tag)) {
            return true;
        }
        return false;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * 是否零元支付
     */
    public boolean isZeroPay() {
        // Depends only on the type code; status and isSuccess are not checked.
        return type == 6;
    }
}
