/*
 * Lets the signed-in user apply for account deletion or withdraw a pending application. When the
 * content view is ready, the title is filled from the stored user's masked phone, the agreement
 * text gets a tappable link, and the current status is requested. Status 0 shows the apply form;
 * any other value shows the pending block with its creation time. Applying needs the agreement box
 * checked and a confirm dialog, then re-requests the status on success. Cancelling closes the
 * screen on success, and each request toasts the server message when it fails.
 */
package cn.com.jalmevan.xiaocan.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.user.TakeoutUserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.UsercenterFragmentUnregisterBinding;

/**
 * <p>
 * 账户unregister
 */


public class AccountUnregisterFragment extends BaseBindingLoadingFragment<UsercenterFragmentUnregisterBinding> {

    UsercenterFragmentUnregisterBinding binding;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("注销账号");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        // With no stored user, the title keeps whatever text the layout gives it.
        TakeoutUserBean userBean = UserInfoUtils.getUserBean();
        if (userBean != null) {
            NoNullUtils.setText(mBinding.tvUnregisterTitle, "将" + userBean.getHideMp() + "所绑定的账号注销");
        }


        mBinding.confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the agreement box is checked and the dialog's confirm
                // button is pressed. The cancel callback is empty, so dismissing leaves the form
                // as it was.
                if (checkCanNext()) {
                    DialogUtil.showAppHintDialog(Color.parseColor("#4A4A4A"), Color.parseColor("#787878"), mActivity, "确定", "取消", "提交注销账号申请？", "", new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object obj) {
                            requestApply();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }


            }
        });
        // Withdrawal is sent immediately, with no checkbox check or confirm dialog.
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestApplyCancel();
            }
        });

        // The sentence is 18 characters, indexed from 0. The span runs from 7 up to but not
        // including 18, which covers the bracketed title at the end. Editing this text means
        // updating both offsets.
        SpannableString stringBuilder = new SpannableString("我已阅读并同意《俺来也账户注销协议》");
        stringBuilder.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(View widget) {

                                      JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcPrivacyLogout(), "俺来也账户注销协议");

                                  }

                                  @Override
                                  public void updateDrawState(TextPaint ds) {
                                      // Replaces the default link look with a fixed color and no
                                      // underline.
                                      ds.setColor(Color.parseColor("#0064FF"));
                                      ds.setUnderlineText(false);
                                  }
                              }
                , 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvRule.setText(stringBuilder);
        // Without LinkMovementMethod the ClickableSpan would still be drawn, but taps would not
        // reach its onClick.
        mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        requestStatus();
    }


    private boolean checkCanNext() {
        if (mBinding.agreeCb.isChecked()) {
            return true;
        }
        AlyToast.show("您还没有同意注销协议哦");
        return false;
    }

    private void requestStatus() {
        RequestParem itemType = RequestParemUtils.getUnregisterStatus();
        request(itemType, new BaseFragment.LodingRequestListner<AccountUnregisterStatusBean>(AccountUnregisterStatusBean.class) {
            @Override
            public boolean onSuccess(AccountUnregisterStatusBean bean) throws Exception {
                // Only 0 is treated as no application. Any other status shows the pending layout
                // and the application time.
                if (bean.getStatus() == 0) {
                    mBinding.layoutNormal.setVisibility(View.VISIBLE);
                    mBinding.layoutApplying.setVisibility(View.GONE);
                } else {
                    mBinding.layoutNormal.setVisibility(View.GONE);
                    mBinding.layoutApplying.setVisibility(View.VISIBLE);
                    mBinding.tvApplyTime.setText("注销申请时间：" + bean.getCreatedAt());
                }

                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }


    @Override
    protected int getBindingLayoutId() {
        return R.layout.usercenter_fragment_unregister;
    }

    private void requestApply() {
        RequestParem itemType = RequestParemUtils.getUnregisterApply();
        request(itemType, new BaseFragment.LodingRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                // Re-requesting the status switches the screen to the pending layout once the
                // server reports a non-zero status.
                onReloadData();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private void requestApplyCancel() {
        RequestParem itemType = RequestParemUtils.getUnregisterCancel();
        request(itemType, new BaseFragment.LodingRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                // A successful withdrawal closes the screen instead of refreshing it.
                finishAll();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        // Reload only re-requests the status; requestApply also calls this after a successful
        // submit.
        requestStatus();
    }


}
