/*
 * Pairs the login screen's view contract, which supplies input, a request tag and result
 * callbacks, with the presenter contract that validates input and logs in.
 */
package cn.com.jalmevan.xiaocan.user;

import cn.com.jalmevan.mvp.IBaseDialogView;

public class ILoginContract {

    interface IView extends IBaseDialogView{
        public String getAccount();

        public String getRequestTag();

        public String getSecret();

        public void onLoginSucess();

        public void onLoginFailure(String msg);

        public void setMobile(String msg);
    }

    interface IPresenter {
        public void login(String account, String scret);

        public void onClickLogin();
    }
}
