/*
 * Shows a form for binding or changing a shop's receiving bank account, fills it from the server's
 * saved account, and submits the edited copy back. On view creation, loadSaasBankAccount fetches
 * the saved account, keeps it in mShopBankAccountInfoBean, makes a separate copy in
 * mNewAccountInfoBean and calls setData to fill the views. Type, region, bank and branch pickers
 * write their choices into that copy, through a dialog callback or through onActivityResult. The
 * next button runs check, which copies the typed name and encrypted card number into the copy and
 * validates it, and then requestTakeoutSaasBankInfoEdit sends the copy.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopBankCardEditBinding;
import cn.com.jalmevan.xiaocan.main.model.AddressBean;
import cn.com.jalmevan.xiaocan.main.model.AreaBean;
import cn.com.jalmevan.xiaocan.main.model.ShopBankAccountInfoBean;
import cn.com.jalmevan.xiaocan.main.model.WalletBankBean;
import cn.com.jalmevan.xiaocan.main.model.WalletBankBranchBean;
import cn.com.jalmevan.xiaocan.manage.widget.CompanyOrPersonalTypeDialog;
import cn.com.jalmevan.xiaocan.newmerchants.widget.CityDialogFragment;

import java.util.List;

public class ShopBankCardEditFragment extends BaseBindingLoadingFragment<FragmentShopBankCardEditBinding> {
    FragmentShopBankCardEditBinding mBinding;
    /**
     * Every picker and check() writes here, and the submit request is built from it; it becomes a
     * Gson deep copy of the server data once that data loads.
     */
    private ShopBankAccountInfoBean mNewAccountInfoBean;//将要添加到服务器数据的数据
    /**
     * Stays null until the province/city tree has been fetched once; the region click handler uses
     * its emptiness to decide whether to fetch first.
     */
    private List<AreaBean> cityList;
    /**
     * Read only by setData to fill the views; edits never reach it because they go to the separate
     * copy.
     */
    private ShopBankAccountInfoBean mShopBankAccountInfoBean;//服务器的数据
    private CompanyOrPersonalTypeDialog companyOrPersonalTypeDialog;
    /**
     * Seeds CityDialogFragment with the current selection; set from the saved account in setData
     * and replaced by each dialog choice.
     */
    private AddressBean mAddressBean;
    CityDialogFragment cityDialog;

    @Override
    public void initToolBar() {
        setCenter("绑定收款账户");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        removeDivider();
        topBanner.setRightTextColor(Color.BLACK);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the white bar style when the fragment is created, matching the white toolbar
        // background set in initToolBar.
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));

    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout fl_container) {
        // Inflated with attachToRoot false, so the view is only handed back to the base class
        // rather than attached to fl_container here.
        mBinding = DataBindingUtil.inflate(mInflater, (R.layout.fragment_shop_bank_card_edit), fl_container, false);//layoutid转为view
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType();
            }
        });
        mBinding.tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap fetches the tree and opens the dialog from the success callback
                // (isShowDialog true); later taps reuse the cached list.
                if (NoNullUtils.isEmptyOrNull(cityList)) {
                    getProvinceCityTree(true);
                } else {
                    showCstManageCategoryTypeDialog();

                }
            }
        });
        mBinding.tvBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWalletSelectBankFragment(mActivity);
            }
        });
        mBinding.tvBankZhihangName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A branch can only be searched within a bank, so the bank id must already be set
                // by the saved data or by the bank picker result.
                if (NoNullUtils.isEmpty(getmNewAccountInfoBean().getBankId())) {
                    AlyToast.show("请先选择银行名称");
                    return;
                }
                JumpUtils.toWalletSelectBankBranchSearchFragment(mActivity, getmNewAccountInfoBean().getBankId());
            }
        });
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check() is more than a test: it also writes the trimmed name and encrypted card
                // number into the copy, so it must run before the request is built.
                if (check()) {
                    requestTakeoutSaasBankInfoEdit();
                    SoftInputUtils.closedSoftInput(mActivity);
                }
            }
        });
        // Loads the saved account as soon as the views exist; onReloadData repeats the same load.
        loadSaasBankAccount();
    }

    /**
     * Lazily created so pickers and check() can write to it even when the server load has not
     * returned or was skipped because the user is not logged in.
     */
    public ShopBankAccountInfoBean getmNewAccountInfoBean() {
        if (mNewAccountInfoBean == null) {
            mNewAccountInfoBean = new ShopBankAccountInfoBean();
        }
        return mNewAccountInfoBean;
    }

    /**
     * Fetches the province/city/area tree with the loading listener; isShowDialog lets the caller
     * open the region dialog as soon as the data arrives.
     */
    private void getProvinceCityTree(final boolean isShowDialog) {
        RequestParem paremProvinceCityTree = RequestParemUtils.getProvinceCityTree();
        IonNetInterface.get().doRequest(paremProvinceCityTree, new BaseFragment.LodingRequestListner<AreaBean>(AreaBean.class) {
            @Override
            public boolean onSuccess(List<AreaBean> areaBeanList) throws Exception {
                // Cached so later region taps skip the network call.
                cityList = areaBeanList;
                if (isShowDialog) {
                    showCstManageCategoryTypeDialog();
                }
                return super.onSuccess(areaBeanList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Any failed request shows the server's message instead of a silent failure.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Does nothing until server data exists. Account type 1 shows 公司, 2 shows 个人, anything else
     * clears the label.
     */
    public void setData() {
        if (mShopBankAccountInfoBean != null) {
            if (mShopBankAccountInfoBean.getAccountType() == 1) {
                mBinding.tvType.setText("公司");
            } else if (mShopBankAccountInfoBean.getAccountType() == 2) {
                mBinding.tvType.setText("个人");
            } else {
                mBinding.tvType.setText("");
            }
            mBinding.etUserName.setText(mShopBankAccountInfoBean.getPayName());
            // The card number is stored encrypted, so it is decrypted for editing; check()
            // encrypts the edited text again before submit.
            mBinding.etBankAccountNo.setText(AES128Utils.decrypt(mShopBankAccountInfoBean.getBankAccountEncryption()));
            if (NoNullUtils.isEmpty(mShopBankAccountInfoBean.getBankId()) || NoNullUtils.isEmpty(mShopBankAccountInfoBean.getBankName())) {
                mBinding.tvBankName.setText("");
            } else {
                mBinding.tvBankName.setText(mShopBankAccountInfoBean.getBankName());
            }
            // Province code 0 or a missing province name counts as no region; otherwise the saved
            // region is also turned into mAddressBean so the dialog opens on it.
            if (mShopBankAccountInfoBean.getBankProvinceCode() == 0 || NoNullUtils.isEmpty(mShopBankAccountInfoBean.getBankProvinceName())) {
                mBinding.tvCity.setText("");
            } else {
                mBinding.tvCity.setText(mShopBankAccountInfoBean.getBankProvinceCityAndArea());
                mAddressBean = new AddressBean(mShopBankAccountInfoBean.getBankProvinceName(), mShopBankAccountInfoBean.getBankProvinceCode(), mShopBankAccountInfoBean.getBankCityName(), mShopBankAccountInfoBean.getBankCityCode(), mShopBankAccountInfoBean.getBankAreaName(), mShopBankAccountInfoBean.getBankAreaCode());
            }
            // The button label reflects whether a branch is already bound: no bank number or
            // branch name shows 确认提交, otherwise 确认修改.
            if (NoNullUtils.isEmpty(mShopBankAccountInfoBean.getBankNo()) || NoNullUtils.isEmpty(mShopBankAccountInfoBean.getBankBranchName())) {
                mBinding.tvBankZhihangName.setText("");
                mBinding.tvBankZhihangCode.setText("");
                mBinding.tvNext.setText("确认提交");
            } else {
                mBinding.tvBankZhihangName.setText(mShopBankAccountInfoBean.getBankBranchName());
                mBinding.tvBankZhihangCode.setText(mShopBankAccountInfoBean.getBankNo());
                mBinding.tvNext.setText("确认修改");

            }
        }
    }

    /**
     * 检测所有数据是否都已经填好
     */
    private boolean check() {
        // Checks run in form order and stop at the first gap, showing one toast; accountType 0
        // means no type chosen yet.
        if (getmNewAccountInfoBean().getAccountType() == 0){
            AlyToast.show("请选择账户类型");
            return false;
        }
        if (NoNullUtils.isEmpty(mBinding.etUserName.getText().toString().trim())) {
            AlyToast.show("请输入账户名称");
            return false;
        }
        // Written before the card number is tested, so a later failed check still leaves the new
        // name in the copy.
        getmNewAccountInfoBean().setPayName(mBinding.etUserName.getText().toString().trim());
        if (NoNullUtils.isEmpty(mBinding.etBankAccountNo.getText().toString().trim())) {
            AlyToast.show("请输入银行卡号");
            return false;
        }
        // The bean carries only the encrypted form of the card number; the plain text stays in the
        // EditText.
        getmNewAccountInfoBean().setBankAccountEncryption(AES128Utils.encrypt(mBinding.etBankAccountNo.getText().toString().trim()));
        if (NoNullUtils.isEmpty(getmNewAccountInfoBean().getBankId())) {
            AlyToast.show("请选择银行名称");
            return false;
        }

        // 0 is the unset province code, matching the test in setData.
        if (getmNewAccountInfoBean().getBankProvinceCode() == 0) {
            AlyToast.show("请选择开户行地区");
            return false;
        }
        // The branch id is cleared whenever a different bank is picked, so a stale branch cannot
        // pass this check.
        if (NoNullUtils.isEmpty(getmNewAccountInfoBean().getBankBranchId())) {
            AlyToast.show("请选择开户支行");
            return false;
        }
        return true;
    }

    @Override
    public void onReloadData() {
        loadSaasBankAccount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Skipped entirely when not logged in, leaving the form empty and the copy created lazily.
     */
    public void loadSaasBankAccount() {
        if (Constant.isLogin) {
            RequestParem paremSaasBank = RequestParemUtils.getTakeoutSaasBankInfo();
            IonNetInterface.get().doRequest(paremSaasBank, new RequestListner<ShopBankAccountInfoBean>(ShopBankAccountInfoBean.class) {

                @Override
                public boolean onSuccess(ShopBankAccountInfoBean bean) throws Exception {
                    if (bean != null) {
                        mShopBankAccountInfoBean = bean;
                        // Serialising and parsing back with Gson gives an independent copy, so
                        // picker edits never change the saved server bean that setData reads.
                        String json = Constant.gson.toJson(bean);
                        mNewAccountInfoBean = Constant.gson.fromJson(json, ShopBankAccountInfoBean.class);
                        setData();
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
    }

    /**
     * Sends the edited copy; on success shows a toast and finishes with result -1, which equals
     * Activity.RESULT_OK, so the caller can treat it as a completed edit.
     */
    private void requestTakeoutSaasBankInfoEdit() {
        RequestParem mRequestParem = RequestParemUtils.getTakeoutSaasBankInfoEdit(getmNewAccountInfoBean());
        IonNetInterface.get().doRequest(mRequestParem, new BaseFragment.LodingRequestListner<String>(String.class) {

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                Intent intent = new Intent();
                finishAllWithResult(-1, intent);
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

    private void selectType() {
        // The dialog and its listener are built on first use and reused for every later tap.
        if (companyOrPersonalTypeDialog == null) {
            companyOrPersonalTypeDialog = new CompanyOrPersonalTypeDialog(mActivity);
            companyOrPersonalTypeDialog.setOnSelectShopTypeListener(new CompanyOrPersonalTypeDialog.OnSelectTypeListener() {
                @Override
                public void onSelect(int type) {
                    // The chosen type goes into the copy and the label uses the same 1/2 mapping
                    // as setData.
                    getmNewAccountInfoBean().setAccountType(type);
                    if (getmNewAccountInfoBean().getAccountType() == 1) {
                        mBinding.tvType.setText("公司");
                    } else if (getmNewAccountInfoBean().getAccountType() == 2) {
                        mBinding.tvType.setText("个人");
                    } else {
                        mBinding.tvType.setText("");
                    }
                }
            });
        }
        companyOrPersonalTypeDialog.show();
    }

    private void showCstManageCategoryTypeDialog() {
        // A new dialog is built on each call, seeded with mAddressBean so it opens on the last
        // chosen or saved region.
        cityDialog = CityDialogFragment.newInstance(mAddressBean);
        cityDialog.setOnBackCallBack(new CityDialogFragment.OnBackCallBack() {
            @Override
            public void onback(AddressBean proviceCityDistrict) {
                // Stores the choice for the next opening and copies all six name/code pairs for
                // province, city and area into the copy.
                mAddressBean = proviceCityDistrict;
                mBinding.tvCity.setText(proviceCityDistrict.getProvinceCityDistrict());
                getmNewAccountInfoBean().setBankProvinceName(proviceCityDistrict.getProvince());
                getmNewAccountInfoBean().setBankProvinceCode(proviceCityDistrict.getProvinceId());
                getmNewAccountInfoBean().setBankCityName(proviceCityDistrict.getCity());
                getmNewAccountInfoBean().setBankCityCode(proviceCityDistrict.getCityId());
                getmNewAccountInfoBean().setBankAreaName(proviceCityDistrict.getArea());
                getmNewAccountInfoBean().setBankAreaCode(proviceCityDistrict.getAreaId());
            }
        });
        // Both callers reach this point only after cityList has been loaded, so the dialog gets
        // the full tree.
        cityDialog.setAllData(cityList);
        cityDialog.show(getFragmentManager(), "cityDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Request 119 delivers a chosen bank; its branch fields are cleared because the old
            // branch belonged to the previous bank, so the user must pick a branch again.
            if (requestCode == 119) {
                if (data != null) {
                    WalletBankBean bean = data.getParcelableExtra("key-bean");
                    if (bean != null) {
                        getmNewAccountInfoBean().setBankName(bean.getBankName());
                        getmNewAccountInfoBean().setBankId(bean.getBankId());
                        mBinding.tvBankName.setText(bean.getBankName());
                        getmNewAccountInfoBean().setBankNo(null);
                        getmNewAccountInfoBean().setBankBranchName(null);
                        getmNewAccountInfoBean().setBankBranchId(null);
                        mBinding.tvBankZhihangName.setText("");
                        mBinding.tvBankZhihangCode.setText("");
                    }
                }
            } else if (requestCode == 120) {
                if (data != null) {
                    // Request 120 delivers a chosen branch; its id, number and name go into the
                    // copy, and the code field shows the branch number.
                    WalletBankBranchBean bean = data.getParcelableExtra("key-bean");
                    if (bean != null) {
                        getmNewAccountInfoBean().setBankBranchId(bean.getBankBranchId());
                        getmNewAccountInfoBean().setBankNo(bean.getBankBranchNo());
                        getmNewAccountInfoBean().setBankBranchName(bean.getBankBranchName());
                        mBinding.tvBankZhihangCode.setText(bean.getBankBranchNo());
                        mBinding.tvBankZhihangName.setText(bean.getBankBranchName());
                    }
                }
            }
        }
    }
}
