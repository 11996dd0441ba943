/*
 * Shows a list of custom promotions for the current shop, with pull-down and pull-up enabled and
 * filtered by a status read from the arguments. This class supplies the base class with a request
 * built from Constant.currentShopId and status, the response class, the adapter in non-draft mode,
 * and a click handler. The click handler opens the matching detail screen according to the
 * promotion type. A result with request code 101 and RESULT_OK triggers an automatic pull-down
 * reload.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.CustomPromotionInfoBean;
import cn.com.jalmevan.xiaocan.main.model.CustomPromotionInfoBeanDataList;

public class CustomPromotionListFragment extends BasePullRecyclerViewFragment<CustomPromotionInfoBeanDataList, CustomPromotionInfoBean> {

    /**
     * Read from the key-int argument and sent as the list filter; it stays 0 when there are no
     * arguments.
     */
    private int status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            status = bundle.getInt("key-int");
        }
    }

    @Override
    public BaseRecyclerViewAdapter<CustomPromotionInfoBean> getAdapter() {
        // list comes from the base class; false selects the bean's own type string as the row
        // label.
        return new CustomPromotionListAdapter(mActivity, list,false);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getCustomPromotionList(Constant.currentShopId, status);
    }

    @Override
    public Class<CustomPromotionInfoBeanDataList> getDataClass() {
        return CustomPromotionInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<CustomPromotionInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<CustomPromotionInfoBean>() {
            @Override
            public void onClick(int position, CustomPromotionInfoBean promotionInfoBean) {
                // Types 1 and 2 share the special-discount detail screen, types 6, 4 and 12 each
                // open their own screen, and any other type ignores the click.
                if (promotionInfoBean.getPromotionType() == 6) {
                    JumpUtils.toCustomCouponDetailFragment(mActivity, promotionInfoBean.getPromotionId());
                } else if (promotionInfoBean.getPromotionType() == 4) {
                    JumpUtils.toCustomPromotionDetailFragment(mActivity, promotionInfoBean.getPromotionId());
                } else if (promotionInfoBean.getPromotionType() == 1) {
                    JumpUtils.toCustomSpecialDiscountDetailFragment(mActivity, promotionInfoBean.getPromotionId());
                } else if (promotionInfoBean.getPromotionType() == 2) {
                    JumpUtils.toCustomSpecialDiscountDetailFragment(mActivity, promotionInfoBean.getPromotionId());
                }else if (promotionInfoBean.getPromotionType() == 12){
                    JumpUtils.toCustomPintuanDetailFragment(mActivity,promotionInfoBean.getPromotionId());
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK reloads the list; any other result is handled by
        // the base class alone.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            onAutoPullDown();
        }
    }

    @Override
    public boolean isPullDown() {
        // Both pull gestures are enabled for this list.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }


}
