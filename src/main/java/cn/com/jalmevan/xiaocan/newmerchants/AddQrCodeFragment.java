/*
 * Lets a merchant create or edit a dining-table QR code entry. An entry is either a batch over a
 * numeric table range with a prefix, or a single custom table number. onCreate picks the mode from
 * an optional serializable bean in the arguments, and initView wires the batch switch and submit
 * button and prefills the form. On submit, check validates the inputs and a new bean is built from
 * the form. That bean goes to the add or modify request; success closes with result -1, and
 * failure shows the server's message.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentAddQrCodeBinding;
import cn.com.jalmevan.xiaocan.main.model.QrCodeBean;

import org.greenrobot.eventbus.EventBus;

public class AddQrCodeFragment extends BaseBindingFragment {

    /**
     * Bean read from the "key-bean" argument. It is non-null only in edit mode, supplies the
     * prefilled values, and its id is the only value reused when submitting.
     */
    private QrCodeBean qrCodeBeanBen;
    /**
     * Boxed Boolean that is unboxed in the submit handler, so it must hold a value before the user
     * can press submit.
     */
    private Boolean isEdit;
    FragmentAddQrCodeBinding mBinding;

    /**
     * Starts with the add title; onCreate switches to the edit title when a bean arrives. The back
     * arrow delegates to the host activity's back handling.
     */
    @Override
    public void initToolBar() {
        setCenter("新增餐桌二维码");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        //底下的线条隐藏
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the argument check so the flag is false, not null, when there are no
        // arguments. Submitting then takes the add path instead of failing on unboxing.
        isEdit = false;
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
        if (getArguments() != null) {
            qrCodeBeanBen = (QrCodeBean) getArguments().getSerializable("key-bean");
            if (qrCodeBeanBen != null) {
                isEdit = true;
                setCenter("编辑餐桌二维码");
                LogUtils.d("222222222iSnull");
            } else {
                isEdit = false;
                setCenter("新增餐桌二维码");
                LogUtils.d("222222222");
            }
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_add_qr_code, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Switch value 1 means batch: the range and prefix rows are shown and the custom row is
        // hidden, while any other value shows only the custom row. The same rule is repeated below
        // in initView and in setData, so all three must stay in agreement.
        mBinding.exclusiveSwitch.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, int value) {
                LinearLayout rangeLayout = findViewById(R.id.rangeLayout);
                LinearLayout prefixLayout = findViewById(R.id.prefixLayout);
                LinearLayout customLayout = findViewById(R.id.customLayout);
                if (value == 1) {
                    rangeLayout.setVisibility(View.VISIBLE);
                    prefixLayout.setVisibility(View.VISIBLE);

                    customLayout.setVisibility(View.GONE);
                } else {
                    rangeLayout.setVisibility(View.GONE);
                    prefixLayout.setVisibility(View.GONE);

                    customLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When check fails nothing is sent, because check has already shown its own toast
                // explaining why.
                if(check()) {
                    SoftInputUtils.closedSoftInput(mActivity);
                    // All four inputs are copied whatever the mode, so the request also carries
                    // the text of the hidden rows.
                    QrCodeBean qrCodeBean = new QrCodeBean();
                    qrCodeBean.setIs_batch(mBinding.exclusiveSwitch.getValue());
                    qrCodeBean.setTable_prefix(mBinding.deskNumPre.getText().toString().trim());
                    qrCodeBean.setTable_no(mBinding.deskCustom.getText().toString().trim());
                    qrCodeBean.setMin_table(mBinding.deskNumMin.getText().toString().trim());
                    qrCodeBean.setMax_table(mBinding.deskNumMax.getText().toString().trim());
                    if (isEdit) {
                        // Reuses the passed bean's id so the modify request targets the existing
                        // record rather than creating a new one.
                        qrCodeBean.setId(qrCodeBeanBen.getId());
                        LogUtils.d("222222222requestShopQrCodeEdit");
                        requestShopQrCodeEdit(qrCodeBean);
                    } else {
                        LogUtils.d("222222222requestShopQrCodeAdd");
                        requestShopQrCodeAdd(qrCodeBean);
                    }
                }

            }
        });
        // The stored shop's name fills nameET, and check refuses to submit while that name is
        // blank.
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();

        mBinding.nameET.setText(shopBean.getShopName());
        // Editing restores the form and row visibility through setData. A new entry instead sizes
        // the rows from the switch's initial value.
        if (qrCodeBeanBen != null) {
            setData(qrCodeBeanBen);
        } else {
            int value = mBinding.exclusiveSwitch.getValue();
            LinearLayout rangeLayout = findViewById(R.id.rangeLayout);
            LinearLayout prefixLayout = findViewById(R.id.prefixLayout);
            LinearLayout customLayout = findViewById(R.id.customLayout);
            if (value == 1) {
                rangeLayout.setVisibility(View.VISIBLE);
                prefixLayout.setVisibility(View.VISIBLE);

                customLayout.setVisibility(View.GONE);
            } else {
                rangeLayout.setVisibility(View.GONE);
                prefixLayout.setVisibility(View.GONE);

                customLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the entry with the shop's id converted to a string and the shop's name. On success it
     * shows a toast, closes with result -1 (Activity.RESULT_OK) and an empty intent, then returns
     * the parent listener's result. onEnd shows the server message whenever the result is not
     * successful.
     */
    private void requestShopQrCodeAdd(QrCodeBean qrCodeBean) {
        RequestParem requestParem = RequestParemUtils.getShopQrcodeAdd(UserInfoUtils.getShopBean().getId() + "", UserInfoUtils.getShopBean().getShopName(), qrCodeBean);
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<String>(String.class) {

            @Override
            public boolean onSuccess(String resultMessage) throws Exception {
                AlyToast.show("生成成功, 请去桌贴列表中下载");
                Intent intent = new Intent();
                finishAllWithResult(-1, intent);
                return super.onSuccess(resultMessage);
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

    /**
     * Same flow as requestShopQrCodeAdd, but with the modify request and its own success toast.
     * The bean must already carry the id set on submit.
     */
    private void requestShopQrCodeEdit(QrCodeBean qrCodeBean) {
        RequestParem requestParem = RequestParemUtils.getShopQrcodeModify(UserInfoUtils.getShopBean().getId() + "", UserInfoUtils.getShopBean().getShopName(), qrCodeBean);
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<String>(String.class) {

            @Override
            public boolean onSuccess(String resultMessage) throws Exception {
                AlyToast.show("编辑成功");
                Intent intent = new Intent();
                finishAllWithResult(-1, intent);
                return super.onSuccess(resultMessage);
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

    /**
     * Copies the bean's batch flag and table fields into the form, then sets row visibility from
     * that flag. For example, is_batch 1 shows the range and prefix rows and hides the custom row.
     * The visibility step reads qrCodeBean outside the null guard, so callers pass a non-null
     * bean, as initView does.
     */
    public void setData(QrCodeBean qrCodeBean) {
        if (qrCodeBean != null) {
            mBinding.exclusiveSwitch.setValue(qrCodeBean.getIs_batch());
            mBinding.deskCustom.setText(qrCodeBean.getTable_no());
            mBinding.deskNumMin.setText(qrCodeBean.getMin_table());
            mBinding.deskNumMax.setText(qrCodeBean.getMax_table());
            mBinding.deskNumPre.setText(qrCodeBean.getTable_prefix());
        }
        LinearLayout rangeLayout = findViewById(R.id.rangeLayout);
        LinearLayout prefixLayout = findViewById(R.id.prefixLayout);
        LinearLayout customLayout = findViewById(R.id.customLayout);
        if (qrCodeBean.getIs_batch() == 1) {
            rangeLayout.setVisibility(View.VISIBLE);
            prefixLayout.setVisibility(View.VISIBLE);

            customLayout.setVisibility(View.GONE);
        } else {
            rangeLayout.setVisibility(View.GONE);
            prefixLayout.setVisibility(View.GONE);

            customLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks in order and stops at the first failure with a toast. It checks the shop name first,
     * then both range bounds and their order in batch mode, or the custom table number otherwise.
     */
    private boolean check() {
        if(mBinding.nameET.getText().toString().trim().isEmpty()) {
            AlyToast.show("没有店铺名称");
            return false;
        }

        /**
         * 批量的话就是起始区间需要填写
         */
        if(mBinding.exclusiveSwitch.getValue() == 1) {
            String startNum = mBinding.deskNumMin.getText().toString().trim();
            String endNum = mBinding.deskNumMax.getText().toString().trim();
            if(startNum.isEmpty() || endNum.isEmpty()) {
                AlyToast.show("请输入桌号区间");
                return false;
            }

            // Both bounds are parsed as integers and must strictly increase. Min 3 with max 10
            // passes, but min 10 with max 10 is rejected even though equal is not greater.
            if(!endNum.isEmpty() && !startNum.isEmpty() && (Integer.parseInt(startNum) >= Integer.parseInt(endNum))) {
                AlyToast.show("最小桌号不能大于最大桌号");
                return false;
            }
        } else {
            String deskNum = mBinding.deskCustom.getText().toString().trim();
            if(deskNum.isEmpty()) {
                AlyToast.show("请输入桌号");
                return false;
            }
        }

        return true;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
