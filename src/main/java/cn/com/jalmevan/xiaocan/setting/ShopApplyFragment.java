/*
 * Collects a shop application (city, school, address, name and phone, plus agreement to two linked
 * documents) and posts it as one request. initView wires the fields. The city text opens a chooser
 * whose reply arrives in onActivityResult and overwrites cityId and cityName. The submit button
 * runs checkComplete, which stops at the first missing item with a toast, and only then calls
 * submit. Text watchers set isInputData, which onFragmentBackPressd reads to choose between a
 * discard-confirmation dialog and the default back handling.
 */
package cn.com.jalmevan.xiaocan.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.ChooseCityBean;

public class ShopApplyFragment extends BaseFragment {

    private EditText mSchoolET;
    private EditText mAddressET;
    private EditText mNameET;
    private EditText mPhoneET;
    private TextView mSubmitTV;
    private TextView mCityTV;

    private TextView ruleTV;
    private CheckBox agreeCB;

    /**
     * Preset city, used when the chooser never returns a result. With these defaults
     * checkComplete's city check passes, since the name is non-empty and the id is non-zero.
     */
    private String cityName = "上海";
    private int cityId = 999;

    /**
     * Set by any of the four text watchers on an edit. Nothing in this class sets it back to
     * false, so after one change every back press asks for confirmation.
     */
    private boolean isInputData = false;

    @Override
    public void initToolBar() {
        super.initToolBar();

        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });

        setCenter("俺要开店");

        setRight("小蜜蜂介绍", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, "https://www.company.example", "关于小蜜蜂");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_shop_apply;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCityTV = findViewById(R.id.tv_city);
        mSchoolET = findViewById(R.id.et_school);
        mAddressET = findViewById(R.id.et_address);
        mNameET = findViewById(R.id.et_name);
        mPhoneET = findViewById(R.id.et_phone);
        mSubmitTV = findViewById(R.id.tv_submit);

        // Only onTextChanged does work in each watcher. It fires on every change, deletions
        // included, so clearing a field still counts as input.
        mSchoolET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isInputData = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAddressET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isInputData = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isInputData = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isInputData = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The chosen city comes back through onActivityResult, not through this call.
        mCityTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toBrandChooseCityActivity(mActivity);
            }
        });
        mSubmitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are trimmed the same way checkComplete trims them, so whitespace-only
                // entries are rejected before any request is built.
                if (checkComplete()) {
                    submit(cityId, cityName, mAddressET.getText().toString().trim(),
                            mNameET.getText().toString().trim(),
                            mPhoneET.getText().toString().trim(),
                            mSchoolET.getText().toString().trim());
                }
            }
        });

        ruleTV = findViewById(R.id.tv_rule);
        agreeCB = findViewById(R.id.agree_cb);

        // The two bracketed titles in this text are the tap targets. The offsets in the setSpan
        // calls below depend on this exact string.
        SpannableString spannableString = new SpannableString("我已阅读并同意《小蜜蜂用户服务协议》和《隐私政策》");

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcProtocol(), "用户服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look with pink text and no underline.
                ds.setColor(getResources().getColor(R.color.app_pink));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcPrivacy(), "隐私条款");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.app_pink));
                ds.setUnderlineText(false);
            }
        };
        // Offsets are UTF-16 indices into the text above. 7 to 18 covers the first bracketed title
        // with both brackets, character 18 (和) stays plain, and 19 to 25 covers the second title
        // up to the string's end at length 25. Changing the text means recomputing these.
        spannableString.setSpan(clickableSpan1, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleTV.setText(spannableString);
        // Without LinkMovementMethod the spans are drawn, but taps on them are not dispatched to
        // onClick.
        ruleTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks run in a fixed order and return at the first failure, so one tap shows one toast. The
     * agreement box is tested last, after all text fields.
     */
    private boolean checkComplete() {
        if (NoNullUtils.isEmpty(cityName) || cityId == 0) {
            AlyToast.show("请选择所在城市");
            return false;
        }

        if (NoNullUtils.isEmpty(mSchoolET.getText().toString().trim())) {
            AlyToast.show("请填写所在学校");
            return false;
        }

        if (NoNullUtils.isEmpty(mAddressET.getText().toString().trim())) {
            AlyToast.show("请填写详细地址");
            return false;
        }

        if (NoNullUtils.isEmpty(mNameET.getText().toString().trim())) {
            AlyToast.show("请填写真实姓名");
            return false;
        }

        // As with the other fields, any non-blank text passes this check.
        if (NoNullUtils.isEmpty(mPhoneET.getText().toString().trim())) {
            AlyToast.show("请填写正确的联系方式");
            return false;
        }

        if (!agreeCB.isChecked()) {
            AlyToast.show("您还没有勾选同意《小蜜蜂用户服务协议》和《隐私政策》哦");
            return false;
        }
        return true;
    }


    /**
     * Shows a wait dialog, then sends the parameters built by RequestParemUtils.getShopApply. The
     * listener below handles both outcomes.
     */
    private void submit(int cityId, String city, String address, String username, String phone, String college) {
        showWaitDialog("提交中...");
        request(RequestParemUtils.getShopApply(cityId, city, address, username, phone, college),
                new RequestListner<String>(String.class) {
                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        // onEnd always dismisses the wait dialog. A non-success result shows its
                        // message as a warning and leaves the form open for another attempt.
                        super.onEnd(resultMessage);
                        dismissWaitDialog();
                        if (!resultMessage.isSuccess()) {
                            AlyToast.showWarningToast(resultMessage.getMessage());
                        }
                    }

                    @Override
                    public boolean onSuccess(String result) throws Exception {

                        // On success it shows a toast, closes the soft keyboard and calls
                        // finishAll, then returns the base class's value.
                        AlyToast.showSuccessToast("提交成功");
                        dismissWaitDialog();
                        SoftInputUtils.closedSoftInput(mActivity);
                        finishAll();
                        return super.onSuccess(result);
                    }
                });
    }

    private CstDialog mCancelDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A different request code, another result code, a null intent
        // or a missing parcelable all leave the current city unchanged.
        if (requestCode == 214 && resultCode == -1) {
            if (data != null) {
                ChooseCityBean chooseCityBean = data.getParcelableExtra("key-other");
                if (chooseCityBean != null) {
                    cityId = chooseCityBean.getCityId();
                    // Province and city names are joined with no separator, and the same string is
                    // shown in mCityTV.
                    cityName = chooseCityBean.getProvinceName() + chooseCityBean.getCityName();

                    mCityTV.setText(chooseCityBean.getProvinceName() + chooseCityBean.getCityName());

                }
            }
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returning true consumes the back press so the dialog decides what happens. Otherwise the
        // base class handles it.
        if (isInputData) {
            showBackDialog();
            return true;
        } else {
            return super.onFragmentBackPressd();
        }
    }

    /**
     * The dialog is created once and reused. Its texts and listener are reapplied on every call,
     * replacing the previous listener.
     */
    private void showBackDialog() {
        if (mCancelDialog == null) {
            mCancelDialog = new CstDialog(getActivity());
        }
        mCancelDialog.setCancel("取消");
        mCancelDialog.setTitleImitateIos("修改内容未保存，确定放弃编辑？", "");
        mCancelDialog.setSure("确定");
        mCancelDialog.setCanceledOnTouchOutside(true);
        mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mCancelDialog.isShowing()) {
                    mCancelDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // finishAll runs only if the dialog was still showing, and only after it is
                // dismissed.
                if (mCancelDialog.isShowing()) {
                    mCancelDialog.dismiss();
                    finishAll();
                }
            }
        });
        mCancelDialog.show();
    }


}
