/*
 * Carries the outcome of a login or logout, plus an optional school id and a flag for opening
 * school selection; all three fields are set only through the constructors, and only the login
 * flag has a setter.
 */
package cn.com.jalmevan.eventbus;

/**
 * 登录与退出登录事件
 * 登录或退出成功均发送此事件
 */
public class LoginChangeEvent {
    // 如果是true，表示现在是登录状态，false表示现在是退出登录状态
    private boolean login;
    // 用户更改学校（未登录时更改，或更改完学校后登录成功时发送此事件），如果为空则为登录或退出
    private String updateSchoolId;
    // toSelectSchool 是否需要跳转到选择学校页面
    private boolean toSelectSchool;

    /**
     * Leaves updateSchoolId null and toSelectSchool false, which is the plain login or logout
     * case.
     */
    public LoginChangeEvent(boolean login) {
        this.login = login;
    }

    public LoginChangeEvent(boolean login, String updateSchoolId) {
        this.login = login;
        this.updateSchoolId = updateSchoolId;
    }

    public LoginChangeEvent(boolean login, String updateSchoolId, boolean toSelectSchool) {
        this.login = login;
        this.updateSchoolId = updateSchoolId;
        this.toSelectSchool = toSelectSchool;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUpdateSchoolId() {
        return updateSchoolId;
    }

    public boolean isToSelectSchool() {
        return toSelectSchool;
    }
}
