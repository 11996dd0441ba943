/*
 * Shows entry tiles for creating promotions of four kinds. The shop-coupon, special-discount and
 * group-buy tiles open their intro pages directly. The full-reduction tile first sends a request
 * about the current shop and opens its intro page only if the server reports success.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;

public class CustomNewPromotionFragment extends BaseFragment{
    @Override
    protected void initView(Bundle savedInstanceState) {


        // Unlike the other three tiles, this one does not navigate at once; it goes through the
        // server check in loadExitCustomPromotion.
        findViewById(R.id.fullReductionFL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadExitCustomPromotion();
            }
        });
        findViewById(R.id.shopCouponFL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toCustomShopCouponIntroFragment(mActivity);
            }
        });
        findViewById(R.id.special_discountLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toCustomShopSpecialDiscountIntroFragment(mActivity);

            }
        });
        findViewById(R.id.pintuanLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toCustomShopPinTuanIntroFragment(mActivity);

            }
        });
    }

    private void loadExitCustomPromotion() {
        // The query is keyed by Constant.currentShopId, so that id must be set before the tile is
        // tapped; the response body is read as a plain String and only the result's success flag
        // and message are used.
        request(RequestParemUtils.getExistCustomPromotion(Constant.currentShopId), new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                // The wait dialog is shown here and dismissed in onEnd, which covers both the
                // success and the failure branch.
                showWaitDialog("加载中...");
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();

                // A non-success result leaves the user on this screen and shows the server's
                // message as a toast instead of navigating.
                if(e.isSuccess()){
                    JumpUtils.toCustomNewPromotionIntroFragment(mActivity);
                }else {
                    toast(e.getMessage());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_new_promotion;
    }

}
