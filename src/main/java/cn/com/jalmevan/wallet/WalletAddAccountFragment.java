/*
 * Collects an Alipay account typed twice, the holder's name and the signed-in user's phone, then
 * binds the account after a confirmation dialog and a wallet-password check. Submitting runs
 * onClick, then bindAccount, then inputCheck, then the dialog's confirm button, then
 * PasswordHelper.authPw, and finally requestAddAccount with the token that authPw returns. The
 * fields account, name and phone carry the input across these asynchronous steps. They must be set
 * by getPhone and inputCheck before a token arrives. On success the fragment finishes with a
 * result.
 */
package cn.com.jalmevan.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.CommomUserInfoSettingUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.wallet.helper.PasswordHelper;
import cn.com.jalmevan.wallet.utils.OnTokenSimpleResult;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.dialog.WalletDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalsatra.R;

public class WalletAddAccountFragment extends BaseFragment implements View.OnClickListener {
    private ClearableEditText mAlipayCountEdit;
    private ClearableEditText mCountSureEdit;
    private ClearableEditText mNameEdit;
    private TextView mPhoneTv;
    private String account;
    private String phone;
    private String name;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finishFragment();
                        }
                    });
            topBanner.setCentre(null, "添加帐号", null);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.wallet_fragment_add_account;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mAlipayCountEdit = findViewById(R.id.edit_alipay_acount_input);
        mCountSureEdit = findViewById(R.id.edit_alipay_acount_confirm);
        mNameEdit = findViewById(R.id.edit_name_input);
        mPhoneTv = findViewById(R.id.tv_phone_input);
        mPhoneTv.setText(getPhone());
        findViewById(R.id.btn_action).setOnClickListener(this);
    }


    /**
     * The phone field keeps the raw digits for the request, and only the returned display string
     * gets spaces, e.g. 12345678901 is shown as 123 4567 8901. A number of any other length is
     * shown unchanged, and a missing profile leaves the field as it was.
     */
    private String getPhone() {
        UserBean userBean = CommomUserInfoSettingUtils.getUserBean();
        if (userBean != null) {
            phone = userBean.getMp();
        }
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        StringBuilder stringBuilder = new StringBuilder(phone);
        stringBuilder.insert(3, " ");
        stringBuilder.insert(8, " ");

        return stringBuilder.toString();
    }

    private boolean inputCheck() {
        String msg = "";
        // Checks stop at the first failure. account and name are captured by the assignments
        // inside the conditions, but only when those checks are reached.
        if (TextUtils.isEmpty(account = mAlipayCountEdit.getText().toString())) {
            msg = "请输入支付宝账号";
        } else if (TextUtils.isEmpty(mCountSureEdit.getText().toString())) {
            msg = "请再次输入支付宝账号";
        } else if (!mAlipayCountEdit.getText().toString().equals(mCountSureEdit.getText().toString())) {
            msg = "支付宝账号两次输入不相同";
        } else if (TextUtils.isEmpty(name = mNameEdit.getText().toString())) {
            msg = "请输入姓名";
        } else if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            msg = "手机号码不正确";
        }
        if (!TextUtils.isEmpty(msg)) {
            AlyToast.show(msg);
            return false;
        }
        return true;
    }

    private void requestAddAccount(String apiCallToken, String account, final String name, String phone) {
        request(WalletParemUtils.getWalletAddAccount(apiCallToken, account, name, phone), new BaseFragment.LdingDialogRequestListner<String>(String.class) {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) //成功回跳
                {
                    // Finishing with a result, rather than plainly, lets the fragment that opened
                    // this page know a bind succeeded.
                    finishFragmentWithResult();
                } else if (resultMessage.getErrorCode() > 0) {
                    AlyToast.show(resultMessage.getMessage());
                } else {
                    AlyToast.show("添加帐号失败");
                }
            }
        });
    }

    private void bindAccount() {
        //帐号绑定
        if (!inputCheck()) {
            return;
        }
        WalletDialog dialog = new WalletDialog(mActivity);
        dialog.setTextContentView("请确保账号信息正确，提交后不可修改").setLeftButton("确定", new WalletDialog.OnWalletDialogClick() {
            @Override
            public void onClick(View v, WalletDialog dialog) {
                dialog.dissmissNow();
                requestAddAccountAfterAuthPw();
            }
        }).setRightButton("取消").show();
    }

    private void requestAddAccountAfterAuthPw() {
        // The add request runs only from onSuccess, once authPw yields a token for ACCOUNT_BIND.
        // No other callback is overridden, so any other outcome sends nothing.
        PasswordHelper.authPw(this, new OnTokenSimpleResult() {
            @Override
            public void onSuccess(String tokenResult) {
                requestAddAccount(tokenResult, account, name, phone);
            }
        }, "ACCOUNT_BIND");
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_action) {
            bindAccount();
        }
    }

    @Override
    protected String getPageName() {
        return "钱包-绑定账户";
    }
}
