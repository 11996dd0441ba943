/*
 * Shows a merchant's shop profile and lets the merchant edit it. The profile covers logo, name,
 * phone, area, notice, business hours, delivery, bank account and qualification. initInfo fills
 * every field from the locally cached shop bean, and each row's click opens a separate edit screen
 * through JumpUtils. On resume the cached data is shown at once, then after 200 ms the shop is
 * fetched from the server, written back to the cache and shown again. A logo change goes through
 * PhotoSelectHelper: one square-cropped photo is picked and uploaded, and its URL is sent in a
 * shop-photo edit request. Qualification status is fetched in initView for non-earth merchants,
 * and again when request 102 returns OK.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopSaasManageBinding;
import cn.com.jalmevan.xiaocan.main.model.ShopQualificationBean;

import java.util.List;

public class ShopSaasInfoManageFragment extends BaseBindingFragment implements IPhotoSelelctView {

    /**
     * Built in onCreate, so it exists before any logo click; it reports back through onResultPhoto
     * and onUploadComplete.
     */
    private PhotoSelectHelper photoSelectHelper;

    private TakeoutShopBean takeoutShopBean;
    /**
     * Set by initInfo from the cached bean; stays 0 when no bean is cached, and the photo and
     * qualification requests then carry 0.
     */
    private int shopId;
    FragmentShopSaasManageBinding mBinding;

    @Override
    public void initToolBar() {
        setCenter("店铺管理");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        // Opaque black for the centre title.
        topBanner.setCentreTextColor(0xFF000000);
        removeDivider();
    }

    /**
     * Set by initInfo; initView reads it only after calling initInfo, so that call order decides
     * whether qualification info is fetched.
     */
    private boolean isEarthMerchant = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));

        // At most one photo, cropped to a square, for the shop logo.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this).setCrop(true)
                .setMax(1).isSquareCrop(true);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_saas_manage, container, false);

        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.layoutShopLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSelectHelper.selectPhoto();
            }
        });
        mBinding.layoutShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mBinding.tvShopName.getText().toString();
                // The integer picks which field the edit screen handles: 0 here, 4 for the phone
                // and 1 for the notice; the shown text is passed as the starting content.
                JumpUtils.toShopInfoEditFragment(mActivity, 0, content);
            }
        });
        mBinding.layoutShopTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mBinding.tvShopTel.getText().toString();
                JumpUtils.toShopInfoEditFragment(mActivity, 4, content);
            }
        });
        mBinding.layoutShopArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopAddressInfoManageFragment(mActivity, false, null, null,null);
            }
        });
        mBinding.layoutShopNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mBinding.tvShopNotice.getText().toString();
                JumpUtils.toShopInfoEditFragment(mActivity, 1, content);
            }
        });
        mBinding.layoutShopBusinessTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopCompleteBusinessTimeFragment(mActivity);
            }
        });
        mBinding.layoutShopDeliveryInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopCompleteDeliveryInfoFragment(mActivity);
            }
        });
        mBinding.layoutShopAccountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopBindBankAccountFragment(mActivity);
            }
        });
        mBinding.layoutShopBusinessSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever the last qualification request returned, which is still null
                // before it succeeds or when it was never made for an earth merchant.
                JumpUtils.toShopQualificationFragment(mActivity, qualificationBean, true);
            }
        });

        // Must run before the check below so isEarthMerchant and shopId come from the cache.
        initInfo();

        if (!isEarthMerchant)
            getShopQualificationInfo();
    }

    private void initInfo() {
        // With no cached bean nothing is changed, so the views and fields keep their previous
        // values.
        takeoutShopBean = UserInfoUtils.getShopBean();
        if (takeoutShopBean != null) {
            isEarthMerchant = takeoutShopBean.isEarthMerchant();
            shopId = takeoutShopBean.getId();
            LoadImgUtils.loadImage(mBinding.ivShopLogo, takeoutShopBean.getPic());
            mBinding.tvShopName.setText(takeoutShopBean.getShopName());
            mBinding.tvShopTel.setText(takeoutShopBean.getServiceTel());
            mBinding.tvShopArea.setText(takeoutShopBean.getProvinceCityAndDistrictAndDetail());
            mBinding.tvShopBodyCategory.setText(takeoutShopBean.getBodyName());
            mBinding.tvShopBusinessType.setText(takeoutShopBean.getManageCategoryName());
            mBinding.tvShopNotice.setText(takeoutShopBean.getAnnouncement());

            // An empty open-time string is replaced by the "no business hours" placeholder.
            String timeStr = takeoutShopBean.getOpenTimeStr(false);
            if (NoNullUtils.isEmpty(timeStr)) {
                mBinding.tvShopBusinessTime.setText("暂无营业时间");
            } else {
                mBinding.tvShopBusinessTime.setText(timeStr);
            }


            // Both branches set visibility explicitly, so a refresh that flips the flag shows or
            // hides the four rows again.
            if (isEarthMerchant) {
                mBinding.layoutRenzhenghezuo.setVisibility(View.GONE);
                mBinding.layoutShopArea.setVisibility(View.GONE);
                mBinding.layoutShopBodyCategory.setVisibility(View.GONE);
                mBinding.layoutShopBusinessType.setVisibility(View.GONE);
            } else {
                mBinding.layoutRenzhenghezuo.setVisibility(View.VISIBLE);
                mBinding.layoutShopArea.setVisibility(View.VISIBLE);
                mBinding.layoutShopBodyCategory.setVisibility(View.VISIBLE);
                mBinding.layoutShopBusinessType.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public void onResultPhoto(List<String> data) {
        // A null or empty selection is ignored and nothing is uploaded.
        if (data != null && data.size() > 0)
            photoSelectHelper.upload(data);
    }

    @Override
    public void onUploadComplete(final List<String> newList) {
        // Only the first uploaded URL is used, matching the one-photo limit set in onCreate.
        if (newList == null || newList.size() == 0)
            return;

        RequestParem param = RequestParemUtils.getEditShopPhoto(shopId, newList.get(0));
        request(param, new RequestListner<String>(getRequestTag(), String.class) {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("保存中~");
            }


            @Override
            public boolean onSuccess(String shopBean) throws Exception {
                AlyToast.show("修改成功");
                LoadImgUtils.loadImage(mBinding.ivShopLogo, newList.get(0));
                // Updating the cache keeps the next initInfo, run on every resume, from showing
                // the old logo.
                UserInfoUtils.updateShopPhoto(newList.get(0));

                return super.onSuccess(shopBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                // The wait dialog is closed on both success and failure; only failures show the
                // server message.
                if (!resultMessage.isSuccess())
                    AlyToast.show(resultMessage.getMessage());

            }
        });
    }

    /**
     * Last successful qualification result, handed to the qualification screen; null until a
     * request succeeds.
     */
    private ShopQualificationBean qualificationBean;

    private void getShopQualificationInfo() {
        RequestParem parem = RequestParemUtils.getShopQualificationInfo(shopId);

        RequestListner<ShopQualificationBean> listner = new RequestListner<ShopQualificationBean>(ShopQualificationBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请稍候~");
            }

            @Override
            public boolean onSuccess(ShopQualificationBean data) throws Exception {
                qualificationBean = data;

                mBinding.tvShopBusinessSheet.setText(data.getAuditStatusStr());
                // The objection text is shown only when it is non-empty and the audit status is
                // not 4; otherwise the error view is hidden.
                if (!NoNullUtils.isEmpty(data.getObjection()) && data.getAuditStatus() != 4) {
                    NoNullUtils.setVisible(mBinding.tvShopQualificationError, true);
                    NoNullUtils.setText(mBinding.tvShopQualificationError, data.getObjection());
                } else {
                    NoNullUtils.setVisible(mBinding.tvShopQualificationError, false);
                }

                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    toast(resultMessage.getMessage());
                }
            }
        };

        // Sent through NetInterfaceFactory with no request tag, unlike the photo edit, which goes
        // through the fragment's request with getRequestTag.
        NetInterfaceFactory.getNetInterface().doRequest(parem, listner);
    }

    public void loadShopInfo() {
        // Does nothing when not logged in. The shop id comes from Constant.currentShopId, not the
        // shopId field; on success the bean is cached and initInfo redraws the screen from it.
        if (Constant.isLogin) {
            RequestListner<TakeoutShopBean> listener = new RequestListner<TakeoutShopBean>(TakeoutShopBean.class) {

                @Override
                public boolean onSuccess(TakeoutShopBean o) throws Exception {
                    UserInfoUtils.setShopInfoBean(o);

                    initInfo();

                    return super.onSuccess(o);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (!resultMessage.isSuccess()) {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            };

            RequestParem requestParem = RequestParemUtils.getShopInfo(UserInfoUtils.getLoginToken(), Constant.currentShopId);
            IonNetInterface.get().doRequest(requestParem, listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached data is drawn first so the screen is filled while the server copy loads.
        initInfo();
        reloadDataDelay();
    }

    private void reloadDataDelay() {
        // Runs loadShopInfo 200 ms later on mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadShopInfo();
            }
        }, 200);
    }


    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
        // Photo selection and crop results must reach PhotoSelectHelper, which then calls
        // onResultPhoto.
        photoSelectHelper.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        // Request 102 returning RESULT_OK refetches the qualification status, whatever the
        // merchant type.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            getShopQualificationInfo();
        }
    }


}
