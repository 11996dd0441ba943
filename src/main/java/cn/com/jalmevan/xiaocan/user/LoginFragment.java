/*
 * Login screen that collects an account and password and passes a login click to LoginPresenter
 * only after the agreement checkbox is ticked. The presenter calls back into getAccount,
 * getSecret, onLoginSucess and onLoginFailure. On success the screen announces the change on
 * EventBus, picks the task page or the main page from the cached shop's status, then closes all
 * screens. The agreement line is spannable text whose two bracketed titles open web pages.
 */
package cn.com.jalmevan.xiaocan.user;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.Config;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */
public class LoginFragment extends BaseFragment implements ILoginContract.IView {
    private EditText mUserAccountET;
    // 密码
    private EditText mPassWordET;
    private TextView mLoginTV;
    private TextView mApplyTV;
    private ILoginContract.IPresenter mPresenter;
    private TextView ruleTV;
    private CheckBox agreeCB;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The debug entry to the test page exists only when Config.isDebug is set.
        if (Config.isDebug) {
            setLeft("调试入口", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toTestFragment(mActivity);
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mUserAccountET = (EditText) findViewById(R.id.et_user_account);
        mPassWordET = (EditText) findViewById(R.id.et_password);
        mLoginTV = (TextView) findViewById(R.id.tv_login);
        mApplyTV = (TextView) findViewById(R.id.tv_apply);
        // The presenter keeps this fragment as its view and calls back into it.
        mPresenter = new LoginPresenter(mActivity, this);

        NoNullUtils.setOnClickListener(mLoginTV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // agreeCB is assigned further down in this method, but the listener reads it only
                // at click time, after initView has finished.
                if (!agreeCB.isChecked()) {
                    AlyToast.show("您还没有勾选同意《优食家用户服务协议》和《隐私政策》哦");

                    return;
                }
                mPresenter.onClickLogin();
            }
        });

        NoNullUtils.setOnClickListener(mApplyTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //入驻申请
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getShopApplyH5Url(), "入驻申请", false, false);
            }
        });

        //协议和隐私
        ruleTV = (TextView) findViewById(R.id.tv_rule);
        agreeCB = (CheckBox) findViewById(R.id.agree_cb);
        // Span offsets count characters of this exact string. 7 to 18 covers the first bracketed
        // title including both brackets, and 19 to 25 covers the second title up to the end of the
        // 25-character text, so changing the wording means recomputing them.
        SpannableString s = new SpannableString("我已阅读并同意《优食家用户服务协议》和《隐私政策》");
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcProtocol(), "用户服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both spans draw in the app's pink colour with no underline, replacing the
                // default link look.
                ds.setColor(getResources().getColor(R.color.app_pink));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcPrivacy(), "隐私条款");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.app_pink));
                ds.setUnderlineText(false);
            }
        };
        s.setSpan(clickableSpan, 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(clickableSpan2, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleTV.setText(s);
        // Without LinkMovementMethod the spans would be drawn, but taps would never reach their
        // onClick.
        ruleTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onLoginSucess() {
        AlyToast.show("登录成功");
        EventBus.getDefault().post(new LoginChangeEvent(true));

        //检测店铺状态
        TakeoutShopBean takeoutShopBean = UserInfoUtils.getShopBean();
        // A finish-task status of 1 or 2 sends the user to the task page; any other status, or no
        // cached shop, goes to the main page.
        if (takeoutShopBean != null && (takeoutShopBean.getFinishTaskStatus() == 1 || takeoutShopBean.getFinishTaskStatus() == 2)) {
            JumpUtils.toMyTaskMainFragment(mActivity);
        } else {
            JumpUtils.toMainFragment(mActivity);
        }
        finishAll();
    }

    @Override
    public void onLoginFailure(String msg) {
        // An empty or null message falls back to a generic failure text.
        AlyToast.showWarningToast(TextUtils.isEmpty(msg) ? "登录失败~" : msg);
    }

    @Override
    public String getAccount() {
        // The account is trimmed, while the password below keeps its spaces; either method returns
        // null before initView has bound its field.
        return mUserAccountET != null ? mUserAccountET.getText().toString().trim() : null;
    }

    @Override
    public String getSecret() {
        return mPassWordET != null ? mPassWordET.getText().toString() : null;
    }

    @Override
    public void setMobile(String msg) {
    }
}
