/*
 * A shop applies for the on-time delivery service (准时达) by giving a certificate type and number,
 * and can opt into a customer service-fee subsidy. On creation it loads the service config, which
 * sets the subsidy hint text and whether the subsidy row is shown. It also loads the shop's stored
 * business license and runs image recognition on it to fill in the credit code. A photo the user
 * picks is uploaded and then recognized the same way. Confirm validates the type and number,
 * submits them, and closes with RESULT_OK; the fields below carry state between these asynchronous
 * callbacks.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.manage.TakeoutHintDialogFragment;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInsuranceApplyBinding;
import cn.com.jalmevan.xiaocan.main.model.BusinessLicenseBean;
import cn.com.jalmevan.xiaocan.main.model.ShopLicenseBean;
import cn.com.jalmevan.xiaocan.main.model.ShopZSDConfigBean;
import cn.com.jalmevan.xiaocan.manage.widget.BusinessTypeDialog;

import java.util.List;

/**
 * Description:商家准时达商家申请
 */

public class ShopInsuranceApplyFragment extends BaseBindingLoadingFragment<FragmentShopInsuranceApplyBinding> implements IPhotoSelelctView {

    /**
     * Certificate type code sent on submit; -1 is treated as "no type chosen", and the starting
     * value 4 is the one recognition restores together with the 统一社会信用代码 label.
     */
    private int mType = 4;
    private PhotoSelectHelper photoSelectHelper;
    /**
     * Path shown in ivImg: a local photo path right after picking, replaced by the remote URL once
     * recognition finds a credit code.
     */
    private String localImageOrOldImage;
    /**
     * Remote image URL; cleared when a new photo is picked and set again after upload or
     * successful recognition.
     */
    private String urlImage;
    private BusinessTypeDialog businessTypeDialog;
    private boolean isCustomerPayFee = false;//是否有用户服务费补贴
    /**
     * Set from the config response; it gates the hint dialog and whether the switch counts at
     * submit.
     */
    private boolean isShowCustomer = false;//是否展示用户服务费补贴
    /**
     * Hint dialog text from the config; null until requestStatus succeeds.
     */
    private String hintTitle;
    private String hintContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // One photo at most, without cropping; results come back through onResultPhoto and
        // onUploadComplete.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this).setCrop(false).setMax(1);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("准时达");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The initial label matches the default mType of 4.
        mBinding.tvCategory.setText("统一社会信用代码");
        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check() shows its own toast on failure, so nothing else is needed here.
                if (check()) {
                    createOrder();
                }
            }
        });
        mBinding.tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType();
            }
        });
        mBinding.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A photo is only accepted once a type is chosen, mirroring the first rule in
                // check().
                if (mType == -1) {
                    AlyToast.show("请先选择证件类型");
                } else {
                    photoSelectHelper.selectPhoto();
                }
            }
        });

        mBinding.autoComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual tap passes isAuto false, so a missing license or a failed request shows
                // a toast.
                requestLicense(false);
            }
        });

        // The switch starts OFF, so the subsidy is not requested unless the user turns it on.
        mBinding.switchFee.setValue(KySwitch.OFF);
        mBinding.switchFee.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, int value) {
                // The hint appears only when turning the switch on, and only if the config enabled
                // the subsidy row.
                if (value == KySwitch.ON) {
                    if (isShowCustomer) {
                        TakeoutHintDialogFragment.newInstance(hintTitle, hintContent, null).show(mFragmentManager, "hint");
                    }
                }
            }
        });

        mBinding.tvCustomerFeeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowCustomer) {
                    TakeoutHintDialogFragment.newInstance(hintTitle, hintContent, null).show(mFragmentManager, "hint");
                }
            }
        });

        // Both requests start together with no ordering between them; the license lookup is silent
        // on failure because isAuto is true.
        requestStatus();
        //请求营业执照
        requestLicense(true);
    }

    private void uploadPhoto() {
        photoSelectHelper.upload(localImageOrOldImage);
    }

    @Override
    public void onResultPhoto(List<String> paths) {
        // Only the first returned path is used, matching setMax(1).
        if (paths != null && paths.size() > 0) {
            this.localImageOrOldImage = paths.get(0);
            // Drops the previous URL so a stale image is not kept while the new upload is pending.
            urlImage = null;
            LoadImgUtils.loadImage(mBinding.ivImg, localImageOrOldImage);
            photoSelectHelper.upload(localImageOrOldImage);
        }
    }

    @Override
    public void onUploadComplete(List<String> urls) {
        if (!NoNullUtils.isEmptyOrNull(urls)) {
            urlImage = urls.get(0);
            // isResetType false keeps whatever type the user selected for a photo they uploaded.
            requestGetBusinessLicenseFromImg(urlImage, false);
        }
    }

    private void selectType() {
        // The dialog is built once and reused; its listener updates both mType and the visible
        // label.
        if (businessTypeDialog == null) {
            businessTypeDialog = new BusinessTypeDialog(mActivity);
            businessTypeDialog.setOnSelectShopTypeListener(new BusinessTypeDialog.OnSelectTypeListener() {
                @Override
                public void onSelect(int type, String name) {
                    mType = type;
                    mBinding.tvCategory.setText(name);
                }
            });
        }
        businessTypeDialog.show();
    }

    /**
     * 获取执照
     */
    private void requestLicense(final boolean isAuto) {
        request(RequestParemUtils.getShopLicense(), new LdingDialogRequestListner<ShopLicenseBean>(ShopLicenseBean.class) {
            @Override
            public boolean onSuccess(ShopLicenseBean statusBean) throws Exception {
                // Each level is null-checked in turn: bean, list, first entry, then its license
                // URL; only the first entry is considered.
                if (statusBean != null && !NoNullUtils.isEmptyOrNull(statusBean.getLicense()) && statusBean.getLicense().get(0) != null && !NoNullUtils.isEmpty(statusBean.getLicense().get(0).getLicense())) {
                    requestGetBusinessLicenseFromImg(statusBean.getLicense().get(0).getLicense(), true);
                } else if (!isAuto) {
                    AlyToast.show("暂无营业执照哦");
                }
                return super.onSuccess(statusBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Automatic loads stay silent on failure; only a user-initiated lookup reports the
                // error.
                if (!resultMessage.isSuccess() && !isAuto) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        // A reload refreshes only the config, not the license.
        requestStatus();
    }

    /**
     * 通过图片识别证件信息
     */
    private void requestGetBusinessLicenseFromImg(final String urlImage, final boolean isResetType) {
        request(RequestParemUtils.getJalmevanOrc(1, urlImage), new RequestListner<BusinessLicenseBean>(BusinessLicenseBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog opened here is always dismissed in onEnd, whether or not the
                // request succeeded.
                showWaitDialog("识别中...");
            }

            @Override
            public boolean onSuccess(BusinessLicenseBean response) throws Exception {
                // The form changes only when a credit code is recognized; otherwise the local
                // preview stays and the number field is left untouched.
                if (!NoNullUtils.isEmpty(response.getCreditCode())) {
                    localImageOrOldImage = urlImage;
                    // The parameter shadows the field, so the outer instance is named explicitly
                    // to store the URL.
                    ShopInsuranceApplyFragment.this.urlImage = urlImage;
                    LoadImgUtils.loadImage(mBinding.ivImg, localImageOrOldImage);
                    NoNullUtils.setText(mBinding.tvBusinessIdNumber, response.getCreditCode());
                    // Only the stored-license path passes true, so a recognized license forces
                    // type 4 with its matching label.
                    if (isResetType) {
                        mType = 4;
                        mBinding.tvCategory.setText("统一社会信用代码");
                    }
                }
                return super.onSuccess(response);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private void requestStatus() {
        IonNetInterface.get().doRequest(RequestParemUtils.getShopZSDConfig(), new LodingRequestListner<ShopZSDConfigBean>(ShopZSDConfigBean.class) {

            @Override
            public boolean onSuccess(ShopZSDConfigBean response) throws Exception {
                hintTitle = response.getTitle();
                hintContent = response.getDesc();
                isShowCustomer = response.isIsShow();
                mBinding.layoutCustomerFee.setVisibility(isShowCustomer ? View.VISIBLE : View.GONE);
                return super.onSuccess(response);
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

    private boolean check() {
        // The type is checked before the number, so only the first problem is reported.
        if (mType == -1) {
            AlyToast.show("请选择证件类型");
            return false;
        }
        // The number is trimmed, so input made only of spaces counts as empty.
        if (NoNullUtils.isEmpty(mBinding.tvBusinessIdNumber.getText().toString().trim())) {
            AlyToast.show("请输入证件号码");
            return false;
        }
        return true;
    }

    private void createOrder() {
        // The last argument is 1 only when the subsidy row is shown and the switch is ON; for
        // example, a shown row with the switch OFF gives 0.
        request(RequestParemUtils.getShopOpenZSD(1, mType, mBinding.tvBusinessIdNumber.getText().toString().trim(), isShowCustomer && mBinding.switchFee.getValue() == KySwitch.ON ? 1 : 0), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String response) throws Exception {
                // Closes with RESULT_OK so the caller can tell the application was accepted.
                finishAllWithResult(Activity.RESULT_OK);
                return super.onSuccess(response);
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
    public void onNewIntent(Bundle nowBundle) {
        super.onNewIntent(nowBundle);
        // Forwarded so the helper can deliver picked photos back through onResultPhoto.
        photoSelectHelper.onNewIntent(nowBundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper reads picker results here; without this call, onResultPhoto would never fire.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    protected boolean firstShowLoding() {
        // Returning true makes the base class show its loading state when the fragment first
        // appears.
        return true;
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_shop_insurance_apply;
    }
}
