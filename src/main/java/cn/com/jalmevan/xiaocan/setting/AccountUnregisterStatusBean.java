package cn.com.jalmevan.xiaocan.setting;

/**
 * 注销账号申请的状态
 */
public class AccountUnregisterStatusBean {
    private int status;
    private String createdAt;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
