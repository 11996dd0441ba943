/*
 * Collects six-digit payment passwords in a three-step flow on one GridPasswordView, then submits
 * the change. The steps are old password, new password, then confirmation. Each finished entry is
 * checked by isPasswordValid, stored, the grid is cleared and the title moves to the next prompt.
 * At the confirm step, a mismatch or a new password equal to the old one opens a WalletDialog that
 * sends the user back a step. Otherwise requestPw sends either the update request or the
 * find-password request that uses a phone code. The phone code and the starting step both come
 * from the arguments.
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
import cn.com.jalmevan.widget.dialog.WalletDialog;
import cn.com.jalmevan.widget.password.GridPasswordView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalsatra.R;

/**
 * 更新密码
 */

public class WalletUpdatePwFragment extends BaseFragment {
    private static final int STEP_OLDPASS = 0;//验证旧来密码
    private static final int STEP_NEWPASS_1 = 1;//第一次新密码
    private static final int STEP_NEWPASS_2 = 2;//确认第二次新密码

    /**
     * These titles are indexed by step, so their order must match STEP_OLDPASS, STEP_NEWPASS_1 and
     * STEP_NEWPASS_2.
     */
    private static final String[] TITLES = new String[]{"请输入星禾支付密码，完成验证", "设置6位数字支付密码", "请再次输入以认证"};


    private String phoneCode;//手机验证码
    private int step = STEP_OLDPASS;
    private GridPasswordView gridPasswordView;
    /**
     * The three passwords start as "" rather than null, so the equals checks at the confirm step
     * work even when earlier steps were skipped. For example, starting at step 1 leaves oldPass as
     * "", which no valid six-digit password equals.
     */
    private String oldPass = "";
    private String newPass1 = "";
    private String newPass2 = "";
    private TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            phoneCode = getArguments().getString("key-string");
            // "key-int" lets a caller skip steps; for example, 1 starts at the first new password.
            // When the key is absent the step defaults to STEP_OLDPASS.
            step = getArguments().getInt("key-int", STEP_OLDPASS);
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "修改密码", null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_fragment_updatepw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tvTitle);
        gridPasswordView = findViewById(R.id.GridPasswordView);

        updateTitle();
        gridPasswordView.forceInputViewGetFocus();

        initGridPasswordView();
    }

    private void updateTitle() {
        // A step at or past the title count leaves the current title text unchanged.
        if (step >= TITLES.length) return;
        tvTitle.setText(TITLES[step]);
    }

    private void initGridPasswordView() {
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // An invalid entry keeps the current step and does not clear the grid.
                if (!isPasswordValid(psw)) {
                    AlyToast.show("请输入6位数字密码");
                    return;
                }
                switch (step) {
                    case STEP_OLDPASS:
                        // The step is incremented before updateTitle so that the title shows the
                        // prompt for the next entry.
                        step++;
                        oldPass = psw;
                        gridPasswordView.clearPassword();
                        updateTitle();
                        break;
                    case STEP_NEWPASS_1:
                        step++;
                        newPass1 = psw;
                        gridPasswordView.clearPassword();
                        updateTitle();
                        break;
                    case STEP_NEWPASS_2:
                        newPass2 = psw;

                        // Mismatch is checked before reuse of the old password. For example, old
                        // 123456, new 111111 and confirm 222222 gives the mismatch dialog; old
                        // 123456, new 123456 and confirm 123456 gives the same-as-old dialog.
                        if (!newPass2.equals(newPass1)) {
                            handlerNoSameNewPass();
                        }else if(newPass1.equals(oldPass)){
                            handlerSameOldNew();
                        }else{
                            requestPw();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 规则：6位数字，与设置密码时（WalletPasswordDialog）相同
     */
    public static boolean isPasswordValid(String password) {
        // matches tests the whole string, so "123456" passes while "12345" and "1234567" fail.
        return password.matches("\\d{6}");
    }


    private void handlerNoSameNewPass() {
        new WalletDialog(mActivity)
                .setTextContentView("两次密码输入不一致 ，请重新输入")
                .setLeftButton("第一次", new WalletDialog.OnWalletDialogClick() {
                    @Override
                    public void onClick(View view, WalletDialog dialog) {
                        dialog.dissmiss();
                        // "第一次" restarts from the first new password. "第二次" retries only the
                        // confirmation and keeps newPass1.
                        step = STEP_NEWPASS_1;
                        gridPasswordView.clearPassword();
                        updateTitle();
                    }
                })
                .setRightButton("第二次", new WalletDialog.OnWalletDialogClick() {
                    @Override
                    public void onClick(View view, WalletDialog dialog) {
                        dialog.dissmiss();
                        step = STEP_NEWPASS_2;
                        gridPasswordView.clearPassword();
                        updateTitle();
                    }
                }).show();
    }

    private void handlerSameOldNew() {
        new WalletDialog(mActivity)
                .setTextContentView("新密码不能与旧密码相同")
                .setLeftButton("我知道了", new WalletDialog.OnWalletDialogClick() {
                    @Override
                    public void onClick(View view, WalletDialog dialog) {
                        dialog.dissmiss();
                        // The user goes back to entering the first new password; oldPass is kept.
                        step = STEP_NEWPASS_1;
                        gridPasswordView.clearPassword();
                        updateTitle();
                    }
                }).show();
    }

    private void requestPw() {
        // With no phone code (null or empty), the old password is used to update. With a phone
        // code, the find-password request is sent and oldPass is not sent.
        if (TextUtils.isEmpty(phoneCode)) {
            requestUpdatePw();
        } else {
            requestFindPw();
        }
    }

    private void requestUpdatePw() {
        // newPass2 is sent here, and at this point it equals newPass1.
        request(WalletParemUtils.getWalletUpdatePw(oldPass, newPass2), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (result.isSuccess()) {
                    finishFragment();
                    AlyToast.show("密码修改成功");
                } else if (result.getErrorCode() > 0) {
                    AlyToast.show(result.getMessage());
                } else {
                    AlyToast.show("密码修改失败");
                }
            }
        });


    }

    private void requestFindPw() {
        UserBean userBean = CommomUserInfoSettingUtils.getUserBean();
        // If no UserBean is stored, phone stays null and the request is still sent. Only a stored
        // bean with an empty phone number stops the flow here.
        String phone = null;
        if (userBean != null) {
            phone = userBean.getMp();
            if (TextUtils.isEmpty(phone)) {
                AlyToast.show("密码找回失败");
                return;
            }
        }

        // This request sends the phone code, the phone number and the new password, but not
        // oldPass.
        request(WalletParemUtils.getWalletFindPw(phoneCode, phone, newPass2), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (result.isSuccess()) {
                    finishFragment();
                    AlyToast.show("密码修改成功");
                } else if (result.getErrorCode() > 0) {
                    AlyToast.show(result.getMessage());
                } else {
                    AlyToast.show("密码修改失败");
                }
            }
        });
    }


    @Override
    protected String getPageName() {
        return "钱包-修改支付密码";
    }
}
