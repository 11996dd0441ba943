/*
 * Runs the form for binding a payment account, or for changing one that already exists. onCreate
 * reads the account info from the arguments and sets edit mode when that info already has an
 * account. initView fills the fields and switches the labels to match the mode. The toolbar's save
 * action validates the form and then submits it. The fragment also serves as the view for a code
 * presenter: tapping the code button asks it for a verification code sent to the decrypted phone
 * number, and it drives the countdown shown on that button through the IView callbacks below.
 */
package cn.com.jalmevan.xiaocan.earth;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.EarthAlipayAccountInfo;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentEarthAlipayAccountEditBinding;
import cn.com.jalmevan.xiaocan.evaluate.KeyboardUtils;
import cn.com.jalmevan.xiaocan.main.contract.CodePresenter;
import cn.com.jalmevan.xiaocan.main.contract.ICodeConstract;

public class EarthAlipayAccountEditFragment extends BaseBindingFragment implements ICodeConstract.IView {

    /**
     * Assigned in initView(LayoutInflater, ViewGroup); every other method that touches views
     * depends on it already being inflated.
     */
    FragmentEarthAlipayAccountEditBinding mBinding;

    /**
     * True only when the argument bean exists and has a non-empty payAccount. It picks the title,
     * whether the old-account row shows, whether that row is validated, and whether the old
     * account is sent.
     */
    private boolean isEdit = false;
    /**
     * Its payAccount and mp values are passed through AES128Utils.decrypt before they are shown or
     * used.
     */
    private EarthAlipayAccountInfo mEarthAlipayAccountInfo;

    private ICodeConstract.IPresenter codePresenter;

    @Override
    public void initToolBar() {
        // Reads isEdit, which onCreate sets, so the title matches the mode only when this runs
        // after onCreate.
        if (isEdit) {
            setCenter("修改绑定支付宝账号");
        } else {
            setCenter("绑定支付宝账号");
        }
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        removeDivider();
        topBanner.setRightTextColor(getResources().getColor(R.color.red_ff4a61));
        setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when check finds every required field filled.
                if (check()) {
                    requestShopTaskCompleteShopInfo();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
        if (getArguments() != null) {
            mEarthAlipayAccountInfo = (EarthAlipayAccountInfo) getArguments().getSerializable("key-bean");
        }
        // For example, a bean with a payAccount selects edit mode, while a missing bean or an
        // empty payAccount leaves bind mode.
        if (mEarthAlipayAccountInfo != null && !NoNullUtils.isEmpty(mEarthAlipayAccountInfo.getPayAccount())) {
            isEdit = true;
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parent) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_earth_alipay_account_edit, parent, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (mEarthAlipayAccountInfo != null) {
            mBinding.etName.setText(mEarthAlipayAccountInfo.getZfbName());
            // The old account is shown decrypted, but the phone number is shown only through
            // getHideMp's masked form.
            mBinding.etAccountOld.setText(AES128Utils.decrypt(mEarthAlipayAccountInfo.getPayAccount()));
            mBinding.tvTel.setText(EarthAlipayAccountInfo.getHideMp(AES128Utils.decrypt(mEarthAlipayAccountInfo.getMp())));
            mBinding.tvTips.setText(mEarthAlipayAccountInfo.getTips());
        }

        if (isEdit) {
            mBinding.layoutAccountOld.setVisibility(View.VISIBLE);
            mBinding.etAccountNew.setHint("请输入新支付宝账号");
            mBinding.labelAccountNew.setText("绑定新支付宝账号");
        } else {
            mBinding.layoutAccountOld.setVisibility(View.GONE);
            mBinding.etAccountNew.setHint("请输入支付宝账号");
            mBinding.labelAccountNew.setText("绑定支付宝账号");
        }

        mBinding.yanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves to the code field only when a phone number is known, but the
                // keyboard is opened for etCode either way.
                if (mEarthAlipayAccountInfo != null && mEarthAlipayAccountInfo.getMp() != null) {
                    mBinding.etCode.requestFocus();
                }

                KeyboardUtils.openSoftKeyboard(mBinding.etCode);
                // Without account info no code is requested, so a tap only opens the keyboard.
                if (mEarthAlipayAccountInfo != null) {
                    codePresenter.onLoginOrRegisterCode(AES128Utils.decrypt(mEarthAlipayAccountInfo.getMp()));
                }
            }
        });

        // The presenter is created after the click listener is set; that is safe because the
        // listener reads codePresenter only when a tap happens.
        codePresenter = new CodePresenter(mActivity, this);
    }

    /**
     * Checks run in order and stop at the first empty field, showing its toast. Fields are trimmed
     * first, so a field with only spaces counts as empty.
     */
    private boolean check() {

        if (mBinding.etName.getText().toString().trim().isEmpty()) {
            AlyToast.show("请输入您的真实姓名");
            return false;
        }

        // The old account is required only in edit mode.
        if (isEdit && mBinding.etAccountOld.getText().toString().trim().isEmpty()) {
            AlyToast.show("请输入旧支付宝账号");
            return false;
        }

        if (mBinding.etAccountNew.getText().toString().trim().isEmpty()) {
            AlyToast.show("请输入新支付宝账号");
            return false;
        }

        if (mBinding.etCode.getText().toString().trim().isEmpty()) {
            AlyToast.show("请输入验证码");
            return false;
        }

        return true;
    }

    private void requestShopTaskCompleteShopInfo() {
        RequestParem requestParem = RequestParemUtils.getTakeoutEarthAlipayInfoEdit(
                mBinding.etName.getText().toString().trim(),
                mBinding.etAccountNew.getText().toString().trim(),
                isEdit ? mBinding.etAccountOld.getText().toString().trim() : null,
                mBinding.etCode.getText().toString().trim());
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog shown here is dismissed in both onSuccess and onEnd, so it
                // closes on either outcome.
                showWaitDialog("提交中");
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                dismissWaitDialog();
                // Closes with RESULT_OK so the opener can tell that the account changed.
                finishAllWithResult(Activity.RESULT_OK);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                dismissWaitDialog();
                // Only failures show the server's message; success has already shown its own toast
                // in onSuccess.
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    @Override
    public boolean isVoiceStyle() {
        return false;
    }

    @Override
    public void setTextAfterCountDownOver(String s) {
        // Ignores s and always restores the "get code again" label.
        NoNullUtils.setText(mBinding.yanzhengma, "重新获取验证码");
    }

    @Override
    public void setCode(String code) {
        NoNullUtils.setText(mBinding.yanzhengma, code);
    }

    @Override
    public void setVoiceCode(boolean b) {

    }

    @Override
    public void checkCodeAuthSuccess() {

    }

    @Override
    public String getPhoneNum() {

        // Returns an empty string instead of null when there is no account info.
        return mEarthAlipayAccountInfo != null ? AES128Utils.decrypt(mEarthAlipayAccountInfo.getMp()) : "";
    }

    @Override
    public void startCountDown() {
        if (mBinding.yanzhengma != null) {
            // Sixty seconds, the same value getCountDownTime returns.
            mBinding.yanzhengma.setMaxTime(60);
            mBinding.yanzhengma.onStartCountDown();
        }
    }

    @Override
    public void stopCountDown() {
        if (mBinding.yanzhengma != null) {
            mBinding.yanzhengma.onStopCountDown();
        }
    }

    @Override
    public void showWarningToast(String s) {
        if (!TextUtils.isEmpty(s))
            AlyToast.showWarningToast(s);
    }

    @Override
    public void setCountDownTime(int countDownTime) {
        if (this.mBinding.yanzhengma != null)
            this.mBinding.yanzhengma.setMaxTime(countDownTime);
    }

    @Override
    public int getCountDownTime() {
        return 60;
    }

    @Override
    public void setCountDownListener(CstCountDownTextView.OnCountDownListener l) {
        if (mBinding.yanzhengma != null) {
            // Installs its own listener: each tick shows the seconds left (for example 59 becomes
            // "59秒"), and onStop restores the button label through setTextAfterCountDownOver.
            mBinding.yanzhengma.setOnCountDownListener(new CstCountDownTextView.OnCountDownListener() {
                @Override
                public void onCountDowning(int currentTime) {
                    if (mBinding.yanzhengma != null)
                        mBinding.yanzhengma.setText(currentTime + "秒");
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onStop() {
                    EarthAlipayAccountEditFragment.this.setTextAfterCountDownOver("");
                }
            });
        }
    }
}
