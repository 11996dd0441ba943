/*
 * Shows the group-buy promotion intro page with a red toolbar and status bar. The right toolbar
 * button opens the draft list with type 12. The create button opens the group-buy creation page
 * directly, with no server request, and finishes this page 400 ms later.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;

/**
 * 多人拼团活动介绍页面
 */
public class CustomShopPinTuanIntroFragment extends BaseFragment {
    TextView toCreateTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar to the same red as the toolbar background set in initToolBar.
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#ff4a61"));
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        topBanner.setBackColor(Color.parseColor("#ff4a61"));
        setCenter("多人拼团介绍");
        topBanner.setCentreTextColor(Color.parseColor("#ffffff"));
        // Passes type 12 to the shared draft list so it lists this promotion kind's drafts.
        setRight("草稿", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toCustomSpecialDiscountDraftListFragment(mActivity, 12);
            }
        });
        topBanner.setRightTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toCreateTV = findViewById(R.id.tv_to_create);
        toCreateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null and 0 to start a fresh creation page, then closes this intro page
                // after the 400 ms delay.
                JumpUtils.toCustomCreatePintuanFragment(mActivity, null, 0);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishAll();
                    }
                }, 400);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_pintuan_intro;
    }


}
