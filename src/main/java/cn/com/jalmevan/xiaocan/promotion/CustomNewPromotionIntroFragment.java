/*
 * Shows the full-reduction intro page with a red status bar and toolbar, a white back arrow and a
 * white title. Its create button opens the promotion-creation page and closes this screen shortly
 * afterwards.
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

public class CustomNewPromotionIntroFragment extends BaseFragment {

    TextView toCreateTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is given the same color that initToolBar sets on topBanner, so a change
        // to one color should be made to both.
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#ff4a61"));
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow calls finishAll, as the create button does after its delay.
                finishAll();
            }
        });
        topBanner.setBackColor(Color.parseColor("#ff4a61"));
        setCenter("满减介绍");
        topBanner.setCentreTextColor(Color.WHITE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toCreateTV = (TextView) findViewById(R.id.tv_to_create);


        toCreateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toCustomPromotionCreateFragment(mActivity);
                // The jump to the creation page is requested first, and finishAll runs 400 ms
                // later on mHandler, so this screen closes only after the new page has been asked
                // to open.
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
        return R.layout.fragment_shop_new_promotion_intro;
    }

}
