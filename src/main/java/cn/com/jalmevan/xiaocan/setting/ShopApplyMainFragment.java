/*
 * Shows a merchant-application entry screen with a white toolbar and status bar. Its content is
 * inflated through data binding into the loading container supplied by the base class.
 * getSuccessLayoutByView creates mBinding, and initSuccessView relies on it. initSuccessView
 * switches to the success view and attaches click listeners to the two apply layouts.
 */
package cn.com.jalmevan.xiaocan.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopApplyMainBinding;

public class ShopApplyMainFragment extends BaseBindingLoadingFragment<FragmentShopApplyMainBinding> {

    FragmentShopApplyMainBinding mBinding;

    @Override
    public void initToolBar() {
        setCenter("商户入驻申请");
        // Back calls finishAll rather than closing only this fragment.
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        topBanner.setBgColor(getResources().getColor(R.color.white));
        // 0xff000000 is opaque black in ARGB, so the title stands out on the white banner.
        topBanner.setCentreTextColor(0xff000000);

        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Status bar styling is applied in onCreate, before the views are built.
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout baseContainerLayout) {
        // attachToParent is false; the base class gets the root from the return value and places
        // it in the container itself.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_apply_main, baseContainerLayout, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        showSuccessView();

        mBinding.layoutApplySocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mBinding.layoutApplySchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    @Override
    public void onReloadData() {

    }
}
