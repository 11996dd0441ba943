/*
 * Software settings screen with rows for about info, notification status, account security,
 * agreement and rule pages, a new-version marker and logout. initView wires each row to a
 * navigation call. Only when logged in does it create the logout confirmation dialog and decide
 * whether the shop-agreement row shows, partly from a server request. onResume recomputes the
 * new-version marker from the locally stored update info each time the screen returns. Confirming
 * logout runs quitRequest, which clears the login and opens the login screen.
 */
package cn.com.jalmevan.xiaocan.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user.UpdateResponse;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UpdateUtil;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.AggrToastBean;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment {
    private LinearLayout mLogoutLayout, mInfoLayout, mNotificationLayout;
    private FrameLayout mNewVersionLayout;
    private LinearLayout shopAgreementLayout;

    private UpdateResponse updateResponse;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("软件设置");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mInfoLayout = (LinearLayout) findViewById(R.id.layout_soft_info);
        mLogoutLayout = (LinearLayout) findViewById(R.id.layout_logout);
        mNewVersionLayout = (FrameLayout) findViewById(R.id.layout_new_version);
        mNotificationLayout = (LinearLayout) findViewById(R.id.layout_notice);
        NoNullUtils.setOnClickListener(mInfoLayout, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpUtils.toAboutFragment(mActivity);
            }
        });

        NoNullUtils.setOnClickListener(mLogoutLayout, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // exitDialog exists only when initView ran while logged in; without it the tap
                // does nothing, and the row is hidden then anyway.
                if (exitDialog != null) {
                    exitDialog.show();
                }
            }
        });
        NoNullUtils.setOnClickListener(mNotificationLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toNotificationStatusFragment(mActivity);
            }
        });

        if (Constant.isLogin) {
            exitDialog = new CstDialog(getActivity(), exitDialogOnClickListener);
            exitDialog.setTitle("是否确定退出？");
            NoNullUtils.setVisible(mLogoutLayout, true);
        } else {
            NoNullUtils.setVisible(mLogoutLayout, false);
        }

        shopAgreementLayout = (LinearLayout) findViewById(R.id.layout_shop_agreement);
        shopAgreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(getActivity(), UrlAddress
                        .getShopAgreementH5(Constant.loginToken), "乐享校园订餐业务条款");
            }
        });
        // SaaS merchants never see the agreement row. Other logged-in shops see it at once, and
        // requestAggr may hide it later. When not logged in, the row keeps the visibility set by
        // the layout.
        if (Constant.isLogin) {
            TakeoutShopBean takeoutShopBean = UserInfoUtils.getShopBean();
            if (takeoutShopBean != null && takeoutShopBean.isSaasMerchant()) {
                shopAgreementLayout.setVisibility(View.GONE);
            } else {
                shopAgreementLayout.setVisibility(View.VISIBLE);
                //网络请求获取数据，判断是否需要展示
                requestAggr();
            }
        }
        findViewById(R.id.layout_rule1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress
                        .getUcProtocol(), "用户服务协议");
            }
        });

        findViewById(R.id.layout_rule2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress
                        .getUcPrivacy(), "隐私条款");
            }
        });
        findViewById(R.id.layout_rule_merchant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress
                        .getRuleMerchant(), "乐享商家管理办法");
            }
        });

        findViewById(R.id.layout_account_safe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toAccountSafeFragment(mActivity);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume rather than once, so an update check done on another screen is
        // shown when the user returns.
        updateResponse = UpdateUtil.getLocalUpdateBean();

        // The marker shows only when a stored update exists and isNewVersion accepts its version;
        // a missing record and an older version both hide it.
        if (updateResponse != null) {
            if (UpdateUtil.isNewVersion(updateResponse.getUpdate_version())) {
                NoNullUtils.setVisible(mNewVersionLayout, true);
            } else {
                NoNullUtils.setInVisible(mNewVersionLayout);
            }
        } else {
            NoNullUtils.setInVisible(mNewVersionLayout);
        }
    }

    /**
     * Null until initView creates it for a logged-in user; the logout click checks for that.
     */
    private CstDialog exitDialog;
    /**
     * Only "sure" acts, by starting quitRequest; cancel leaves everything as it was.
     */
    private CstDialog.CstDialogOnClickListener exitDialogOnClickListener =
            new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    quitRequest();
                }

                @Override
                public void onClickCancel() {

                }
            };

    /**
     * With a stored user, the server logout must succeed first; on failure the message is shown
     * and the user stays logged in. With no stored user, the local steps run at once. In both
     * cases the order is the same: clear the local login, post LoginChangeEvent(false) for
     * subscribers, open the login screen with the task cleared, then close this screen.
     */
    private void quitRequest() {
        if (UserInfoUtils.getUserBean() != null) {
            request(RequestParemUtils.getTakeoutLogout(UserInfoUtils.getUserBean().getAccountId()),
                    new BaseDialogRequestLisenter<String>(this, String.class) {
                        @Override
                        public boolean onSuccess(String s) throws Exception {
                            UserInfoUtils.logout();
                            EventBus.getDefault().post(new LoginChangeEvent(false));
                            JumpUtils.toLoginFragmentClearTask(mActivity);
                            finishAll();
                            return super.onSuccess(s);
                        }

                        @Override
                        public void onEnd(ResultMessage e) {
                            super.onEnd(e);
                            if (!e.isSuccess()) {
                                AlyToast.show(e.getMessage());
                            }
                        }
                    });
        } else {
            UserInfoUtils.logout();
            EventBus.getDefault().post(new LoginChangeEvent(false));
            JumpUtils.toLoginFragmentClearTask(mActivity);
            finishAll();
        }


    }

    /**
     * Only isToast 0 keeps the agreement row visible; any other value, such as 1, hides it, and a
     * failed request hides it too and shows the message.
     */
    private void requestAggr() {
        IonNetInterface.get().doRequest(RequestParemUtils.getTakeoutAggrToast(),
                new RequestListner<AggrToastBean>(AggrToastBean.class) {
                    @Override
                    public boolean onSuccess(AggrToastBean toastBean) throws Exception {
                        if (toastBean.getIsToast() == 0) {
                            NoNullUtils.setVisible(shopAgreementLayout, true);
                        } else {
                            NoNullUtils.setVisible(shopAgreementLayout, false);
                        }
                        return super.onSuccess(toastBean);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        if (!e.isSuccess()) {
                            AlyToast.show(e.getMessage());
                            NoNullUtils.setVisible(shopAgreementLayout, false);
                        }
                    }
                });
    }
}
