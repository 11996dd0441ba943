/*
 * Lists the saved drafts of one custom promotion type for the current shop through the
 * pull-to-refresh list base, with both pull down and pull up enabled. The type comes from the
 * bundle's "key-int" entry and goes into the list request. Tapping a draft opens the matching
 * create screen for it, and a successful result with request code 124 refreshes the list
 * automatically.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.CustomPromotionDraftBeanDataList;
import cn.com.jalmevan.xiaocan.main.model.CustomPromotionInfoBean;

public class CustomSpecialDiscountDraftListFragment extends BasePullRecyclerViewFragment<CustomPromotionDraftBeanDataList, CustomPromotionInfoBean> {
    private int promotionType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            promotionType = bundle.getInt("key-int");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("草稿列表");
    }

    @Override
    public BaseRecyclerViewAdapter<CustomPromotionInfoBean> getAdapter() {
        // Wraps the list held by the base class, so the rows drawn are the items the base loads
        // into it.
        return new CustomPromotionListAdapter(mActivity, list, true);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getCustomPromotionDraftList(Constant.currentShopId, promotionType);
    }

    @Override
    public Class<CustomPromotionDraftBeanDataList> getDataClass() {
        return CustomPromotionDraftBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<CustomPromotionInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<CustomPromotionInfoBean>() {
            @Override
            public void onClick(int position, CustomPromotionInfoBean customPromotionInfoBean) {

                // Promotion type 12 opens the pintuan create screen and every other type opens the
                // special discount one, both with mode 0.
                if (customPromotionInfoBean.getPromotionType() == 12) {
                    JumpUtils.toCustomCreatePintuanFragment(mActivity, customPromotionInfoBean.getPromotionId(),0);

                } else {
                    JumpUtils.toCustomCreateSpecialDiscountFragment(mActivity, customPromotionInfoBean.getPromotionId(),0);
                }

            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 124 together with RESULT_OK triggers the refresh; a cancelled return
        // leaves the list as it was.
        if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            onAutoPullDown();
        }
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
