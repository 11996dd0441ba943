/*
 * Adds a new delivery person or edits an existing one from a form of name, phone, billing rule and
 * fee, then submits it to the server. When a bean arrives under the "key-bean" argument, the form
 * is prefilled, the phone field is locked, and the toolbar offers a cancel-cooperation or
 * resume-cooperation action. Without that bean, submitting adds a new person. Submit validates the
 * three fields and builds a fresh bean, then adds it, edits it directly, or first asks for
 * confirmation when the existing person is not cooperating. Each successful request closes the
 * screen with RESULT_OK and an empty Intent.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompleteEditDeliveryPersonBinding;
import cn.com.jalmevan.xiaocan.evaluate.KeyboardUtils;
import cn.com.jalmevan.xiaocan.main.model.ShopDeliveryPersonBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 配送人员管理-编辑配送人员
 */
public class ShopDeliveryPersonEditFragment extends BaseBindingFragment {

    FragmentShopCompleteEditDeliveryPersonBinding mBinding;
    /**
     * Person passed in for editing. Null means add mode, and the handlers below treat only a
     * non-zero delivery id as an existing record.
     */
    private ShopDeliveryPersonBean oldPersonBen;
    /**
     * Billing rule the person had when loaded (0 per order, 1 per hour). The radio listener
     * compares the new choice against it to show or hide the change hint.
     */
    private int oldCalculateType = 0;
    /**
     * Server-supplied text about a billing change. After an edit it replaces the generic toast,
     * but only when it is non-empty and the caller allows it.
     */
    private String successHint;

    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 组合沉浸式：白色状态栏白色背景-深色状态栏字体
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));

        if (getArguments() != null) {
            // Read here in onCreate, before initView runs, so the title and the prefill in
            // initView can use it.
            oldPersonBen = (ShopDeliveryPersonBean) getArguments().getSerializable("key-bean");
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parent) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_complete_edit_delivery_person, parent, false);
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_complete_edit_delivery_person, parent, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    ShopDeliveryPersonBean personBean = new ShopDeliveryPersonBean();
                    personBean.setDeliveryName(mBinding.nameET.getText().toString().trim());
                    personBean.setDeliveryTel(mBinding.telET.getText().toString().trim());
                    // 计算规则 0:按单结算 1:按小时结算
                    int calculateType = !mBinding.rbOrder.isChecked() ? 1 : 0;
                    personBean.setCalculateType(calculateType);
                    personBean.setDeliveryFee(mBinding.smallAmountET.getText().toString().trim());
                    // A delivery id of 0 falls through to the add branch even when a bean was
                    // passed in.
                    if (oldPersonBen != null && oldPersonBen.getDeliveryId() != 0) {
                        personBean.setDeliveryId(oldPersonBen.getDeliveryId());
                        if (oldPersonBen.getCooperationStatus() == 0) {// 未合作
                            // 弹窗确认修改并恢复合作
                            showCommitDialog(personBean);
                        } else {// 合作中
                            // The person is already cooperating, so the edit is sent with status 1
                            // and the server hint is allowed.
                            requestShopDeliveryPersonEdit(1, personBean, true);
                        }
                    } else {
                        // 新增配送员状态为合作中
                        personBean.setCooperationStatus(1);
                        requestShopDeliveryPersonAdd(personBean);
                    }
                }
            }
        });

        mBinding.rgChooseType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only in edit mode does changing the rule update the unit, clear the fee and
                // toggle the hint. In add mode this listener changes nothing.
                if (oldPersonBen != null && oldPersonBen.getDeliveryId() != 0) {
                    int calculateType = 0;
                    if (checkedId == mBinding.rbHour.getId()) {
                        calculateType = 1;
                        mBinding.tvUnit.setText("元/小时");
                        // Clearing the fee forces a new amount in the new unit, and check() then
                        // blocks submit until the fee is filled in.
                        mBinding.smallAmountET.setText("");
                    } else {
                        calculateType = 0;
                        mBinding.tvUnit.setText("元/单");
                        mBinding.smallAmountET.setText("");
                    }

                    // Example: a person loaded as per order (0) switched to per hour gives 1, so
                    // the hint shows. Switching back to per order hides it again.
                    if (oldCalculateType != calculateType) {
                        mBinding.tvTypeHint.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.tvTypeHint.setVisibility(View.GONE);
                    }
                }
            }
        });

        // This runs after the listeners are attached, so checking a radio button in setData may
        // fire the listener. The rule then equals oldCalculateType, so the hint stays hidden, and
        // setData refills the cleared fee right after.
        if (oldPersonBen != null) {
            setCenter("编辑配送人员");
            setData(oldPersonBen);
        } else {
            setCenter("新增配送人员");
        }
    }

    /**
     * 新增配送员
     */
    private void requestShopDeliveryPersonAdd(ShopDeliveryPersonBean personBean) {
        // The shop id comes from the logged-in shop and is sent as a string.
        RequestParem param = RequestParemUtils.getShopDeliveryPersonAdd(UserInfoUtils.getShopBean().getId() + "", personBean);
        IonNetInterface.get().doRequest(param, new LodingRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                Intent intent = new Intent();
                // The manage list reloads when it receives RESULT_OK for its request.
                finishAllWithResult(Activity.RESULT_OK, intent);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // Failures show the server's message here, because success is already handled in
                // onSuccess.
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    /**
     * 编辑配送员
     *
     * @param cooperationStatus 合作状态 0:未合作,1:合作中
     * @param isShowServerHint  是否显示服务器返回的提示
     */
    private void requestShopDeliveryPersonEdit(int cooperationStatus, ShopDeliveryPersonBean personBean, final boolean isShowServerHint) {
        // cooperationStatus is sent beside the bean, so the same request both saves details and
        // sets cooperation.
        RequestParem param = RequestParemUtils.getShopDeliveryPersonEdit(UserInfoUtils.getShopBean().getId() + "", personBean, cooperationStatus);
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                // The server hint is used only when it is non-empty and isShowServerHint is true.
                // The cooperation dialog passes false, so it gets the generic toast.
                if (!NoNullUtils.isEmpty(successHint) && isShowServerHint) {
                    AlyToast.show(successHint);
                } else {
                    AlyToast.show("提交成功");
                }
                // The keyboard is closed before the screen finishes.
                KeyboardUtils.closeSoftKeyboard(mBinding.smallAmountET);
                Intent intent = new Intent();
                finishAllWithResult(Activity.RESULT_OK, intent);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    /**
     * 回显配送人员数据（手机号不可编辑）
     */
    public void setData(ShopDeliveryPersonBean personBean) {
        if (personBean != null) {
            mBinding.nameET.setText(personBean.getDeliveryName());
            mBinding.telET.setText(personBean.getDeliveryTel());
            // The phone cannot be changed once saved, so the field is disabled in edit mode.
            mBinding.telET.setEnabled(false);
            mBinding.tvTelHint.setVisibility(View.GONE);

            // 0元/单 1元/小时
            oldCalculateType = personBean.getCalculateType();
            if (personBean.getCalculateType() == 0) {
                mBinding.tvUnit.setText("元/单");
                mBinding.rbOrder.setChecked(true);
            } else if (personBean.getCalculateType() == 1) {
                mBinding.tvUnit.setText("元/小时");
                mBinding.rbHour.setChecked(true);
            } else {
                // Any other rule value shows a bare currency unit and checks neither button, so a
                // later submit records 1 because the order button is unchecked.
                mBinding.tvUnit.setText("元");
            }
            mBinding.smallAmountET.setText(personBean.getDeliveryFee());

            oldCalculateType = personBean.getCalculateType();

            topBanner.setRightTextColor(getResources().getColor(R.color.red_ff4a61));
            // The right action depends on the loaded status. Status 1 offers cancel, which sends
            // 0, and any other status offers resume, which sends 1.
            if (oldPersonBen.getCooperationStatus() == 1) {
                setRight("取消合作", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelCooperationDialog(0);// 取消合作 合作状态 0:未合作,1:合作中
                    }
                });
            } else {
                setRight("恢复合作", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelCooperationDialog(1);// 恢复合作 合作状态 0:未合作,1:合作中
                    }
                });
            }
            // Stored for requestShopDeliveryPersonEdit to show after a successful edit.
            successHint = oldPersonBen.getCalculateChangeDesc();
        }
    }

    /**
     * Rejects a blank name, phone or fee in that order and toasts the first one that is missing.
     * The fee is not parsed as a number here.
     */
    private boolean check() {
        if (mBinding.nameET.getText().toString().trim().isEmpty()) {
            AlyToast.show("请输入配送人员姓名");
            return false;
        }
        if (mBinding.telET.getText().toString().trim().isEmpty()) {
            AlyToast.show("请输入配送人员手机号");
            return false;
        }
        if (mBinding.smallAmountET.getText().toString().trim().isEmpty()) {
            AlyToast.show("请输入配送费");
            return false;
        }
        return true;
    }

    /**
     * 提交前确认弹窗，合作状态为未合作时提示恢复合作
     */
    private void showCommitDialog(final ShopDeliveryPersonBean personBean) {
        // The default text is replaced when the person is not cooperating, which is the only case
        // in which the submit handler opens this dialog.
        String message = "配送员手机号填写后不支持修改，请仔细核对后再保存？";
        if (oldPersonBen != null) {
            if (oldPersonBen.getCooperationStatus() == 0) {// 未合作
                message = "确认修改配送人员信息并恢复合作吗？";
            }
        }

        DialogUtil.showAppHintDialog(Color.parseColor("#E85A67"), Color.parseColor("#333333"),
                mActivity, "确定", "取消", message, null, new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object data) {
                        // Confirming saves the edits with status 1, which also resumes
                        // cooperation.
                        requestShopDeliveryPersonEdit(1, personBean, true);
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    /**
     * 取消合作和恢复合作弹窗
     *
     * @param cooperationStatus 0:未合作 1:合作中
     */
    private void showCancelCooperationDialog(int cooperationStatus) {
        String desc = "确认与该配送人员取消合作吗";
        if (cooperationStatus == 0) {
            desc = "确认与该配送人员取消合作吗";
        } else {
            desc = "确认与该配送人员恢复合作吗";
        }

        DialogUtil.showAppHintDialog(Color.parseColor("#E85A67"), Color.parseColor("#333333"),
                mActivity, "确定", "我在想想", desc, null, new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object data) {
                        // Sends the bean as originally loaded, not the form contents, so field
                        // edits are not included with the status change. The server hint is
                        // suppressed.
                        requestShopDeliveryPersonEdit(cooperationStatus, oldPersonBen, false);
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
