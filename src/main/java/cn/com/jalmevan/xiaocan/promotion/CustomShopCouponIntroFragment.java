/*
 * Shows the coupon promotion intro page with a white toolbar and status bar, where the back button
 * finishes the page. The create button asks the server about the current shop's existing custom
 * coupons. On success it opens the coupon creation page and finishes this page 400 ms later; on
 * failure it shows the server's message and stays.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;

/**
 * 优惠券活动介绍页面
 */
public class CustomShopCouponIntroFragment extends BaseFragment {
    TextView toCreateTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar to white so it matches the white toolbar set in initToolBar.
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#ffffff"));
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        topBanner.setBackColor(Color.parseColor("#ffffff"));
        setCenter("活动介绍");
        topBanner.setCentreTextColor(Color.parseColor("#333333"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toCreateTV = findViewById(R.id.tv_to_create);
        toCreateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadExitCustomPromotion();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_coupon_intro;
    }


    //查询当前店铺已有的自定义优惠券，成功后进入创建页
    private void loadExitCustomPromotion() {
        // The wait dialog opens in onStart and closes first thing in onEnd, so it is dismissed on
        // both success and failure. Only the success flag decides what happens next; the String
        // response body is not read.
        request(RequestParemUtils.getExistCustomCoupon(Constant.currentShopId), new RequestListner<String>(String.class) {

            @Override
            public void onStart() {
                showWaitDialog("加载中...");
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    JumpUtils.toCustomCreateShopCouponFragment(mActivity);
                    // The creation page is started first, and this page is finished 400 ms later
                    // instead of right away.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishAll();
                        }
                    },400);

                } else {
                    toast(resultMessage.getMessage());
                }
            }
        });
    }

}
