/*
 * Shows the limited-time promotion intro page with a red toolbar and status bar. The right toolbar
 * button opens the shared draft list with type 0. The create button opens the special-discount
 * creation page directly and finishes this page 400 ms later, with no server request on that path.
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
 * 限时促销活动介绍页面
 */
public class CustomShopSpecialDiscountIntroFragment extends BaseFragment {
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
        setCenter("限时促销介绍");
        topBanner.setCentreTextColor(Color.parseColor("#ffffff"));
        // Type 0 here, as opposed to 12 on the group-buy intro page, selects which promotion kind
        // the shared draft list shows.
        setRight("草稿", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toCustomSpecialDiscountDraftListFragment(mActivity, 0);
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
                JumpUtils.toCustomCreateSpecialDiscountFragment(mActivity, null, 0);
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
        return R.layout.fragment_shop_special_discount_intro;
    }


    //查询当前店铺已有的自定义优惠券，成功后进入创建页
    private void loadExitCustomPromotion() {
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
                    JumpUtils.toCustomCreateSpecialDiscountFragment(mActivity, null, 0);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishAll();
                        }
                    }, 400);

                } else {
                    toast(resultMessage.getMessage());
                }
            }
        });
    }

}
