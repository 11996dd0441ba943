/*
 * Shows the first screen of the merchant delivery setup, with one link to the delivery area editor
 * and one to delivery staff management. onCreate reads the cached shop bean to decide whether the
 * staff link is hidden. Each onResume schedules loadShopInfo after 200 ms; it fetches the shop
 * info when logged in and stores it through UserInfoUtils.setShopInfoBean.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompleteDeliveryInfoBinding;

/**
 * 新商家入驻流程配送信息
 */
public class ShopCompleteDeliveryInfoFragment extends BaseBindingFragment {
    FragmentShopCompleteDeliveryInfoBinding mBinding;
    private boolean isEarthMerchant = false;//是否为地球商家


    @Override
    public void initToolBar() {
        setCenter("设置配送信息");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button calls finishAll directly, with no confirmation dialog.
                finishAll();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
        // isEarthMerchant is read only here, so a later loadShopInfo refresh does not change
        // whether the staff link is shown. With no cached bean it stays false.
        TakeoutShopBean bean = UserInfoUtils.getShopBean();
        if (bean != null) {
            isEarthMerchant = bean.isEarthMerchant();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_complete_delivery_info, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.tvSetDeliveryArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the area editor with false as its flag.
                JumpUtils.toShopCompleteDeliveryAreaFragment(mActivity, false);
            }
        });
        mBinding.tvSetDeliveryPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopDeliveryPersonManageFragment(mActivity);
            }
        });
        //地球商家不显示配送人员设置
        if (isEarthMerchant) {
            mBinding.tvSetDeliveryPerson.setVisibility(View.GONE);
        }
    }

    public void loadShopInfo() {
        // Does nothing when not logged in. Otherwise it requests the shop at
        // Constant.currentShopId using the login token.
        if (Constant.isLogin) {
            RequestParem param = RequestParemUtils.getShopInfo(UserInfoUtils.getLoginToken(), Constant.currentShopId);
            IonNetInterface.get().doRequest(param, new RequestListner<TakeoutShopBean>(TakeoutShopBean.class) {
                @Override
                public boolean onSuccess(TakeoutShopBean shopBean) throws Exception {
                    // The fetched shop is stored before the base listener's onSuccess runs.
                    UserInfoUtils.setShopInfoBean(shopBean);
                    return super.onSuccess(shopBean);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    // On failure the server's message is shown as a toast.
                    if (!resultMessage.isSuccess()) {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes shop info on every resume, including when returning from the area or staff
        // screens.
        reloadDataDelay();
    }

    private void reloadDataDelay() {
        // The load runs on mHandler 200 ms later rather than inline in onResume.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadShopInfo();
            }
        }, 200);
    }
}
