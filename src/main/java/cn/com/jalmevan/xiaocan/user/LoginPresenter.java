/*
 * Validates the entered account and password, logs in over IonNetInterface, and on success chains
 * a shop-info request. The wait dialog opened in login stays up across both requests.
 * loadShopInfo's onEnd closes it, while the login listener closes it only when the login call
 * fails. Token, user and shop are cached in UserInfoUtils before the view is told of success.
 */
package cn.com.jalmevan.xiaocan.user;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.model.user.TakeoutUserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.getui.PushRegisterUtils;

/**
 * 登录逻辑：账号密码登录后拉取店铺信息
 */
public class LoginPresenter implements ILoginContract.IPresenter{

    private Activity activity;
    private ILoginContract.IView view;

    public LoginPresenter(Activity activity, ILoginContract.IView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClickLogin() {
        if (view != null) {
            String account = view.getAccount();
            String secret = view.getSecret();
            // The keyboard closes before validation, so it is hidden even when a warning is shown.
            SoftInputUtils.closedSoftInput(activity);
            if (TextUtils.isEmpty(account)) {
                AlyToast.showWarningToast("账号不能为空");
                return;
            }
            if (TextUtils.isEmpty(secret)) {
                AlyToast.showWarningToast("密码不能为空~");
                return;
            }
            login(account, secret);
        }
    }

    private RequestListner<TakeoutUserBean> requestListner;

    @Override
    public void login(final String phoneNum, final String scretOrCode) {
        // Built once and reused for later attempts, so the request tag read from the view at the
        // first call applies to all of them.
        if (requestListner == null) {
            requestListner = new RequestListner<TakeoutUserBean>(view.getRequestTag(), TakeoutUserBean.class) {

                @Override
                public boolean onSuccess(TakeoutUserBean o) throws Exception {
                    if (o != null) {
                        // Token and user are cached before loadShopInfo, whose request takes
                        // UserInfoUtils.getLoginToken().
                        Constant.setLoginToken(o.getToken());
                        UserInfoUtils.setUserBean(o);
                        loadShopInfo();
                    }
                    return super.onSuccess(o);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    if (!e.isSuccess()) {
                        view.dismissWaitDialog();
                        view.onLoginFailure(e.getMessage());
                    }
                }
            };
        }
        view.showWaitDialog("正在登录...");
        IonNetInterface.get().doRequest(RequestParemUtils.getLoginParam(phoneNum, scretOrCode), requestListner);
    }

    public void loadShopInfo() {
        IonNetInterface.get().doRequest(RequestParemUtils.getShopInfo(UserInfoUtils.getLoginToken(), null), new RequestListner<TakeoutShopBean>(TakeoutShopBean.class) {

            @Override
            public boolean onSuccess(TakeoutShopBean o) throws Exception {
                UserInfoUtils.setShopInfoBean(o);
                // The shop id is saved as its decimal string; for example, id 42 becomes "42".
                AppSettingUtils.setKeyRootShopId("" + o.getId());
                PushRegisterUtils.registerFromLogin();
                // The view learns of success only here, after the shop data is cached and push
                // registration is done, so its routing sees the fresh shop cache.
                view.onLoginSucess();
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    view.onLoginFailure(e.getMessage());
                }
                // Dismissed on every outcome of this second request.
                view.dismissWaitDialog();
            }
        });
    }
}
