/*
 * Holds an int audit status, which is 0 when unset, and a signFile string. It is Serializable with
 * no declared serialVersionUID, so changing its fields changes the computed one.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.io.Serializable;

/**
 * 签署协议返回信息
 */
public class ShopAgreementSignInfoBean implements Serializable {


    /**
     * 审核状态
     */
    private int auditStatus;

    public String getSignFile() {
        return signFile;
    }

    public void setSignFile(String signFile) {
        this.signFile = signFile;
    }

    private String signFile;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

}
