/*
 * Shows a shop's goods categories in a left-hand list and the goods of the chosen category in a
 * child content fragment placed in homeFL. initSuccessView builds the child fragment and the list
 * adapter, then loads the categories through request. A successful load marks the first category
 * selected, fills mCategoryList and makes the child show that category's goods. Tapping another
 * category moves the selected flag and currentPosition to it and refreshes the child with its tag
 * code. The toolbar offers back, goods search and goods sort, and a successful result for request
 * code 121 reloads the child's current list.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.umeng.EventCountUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsManageV2Fragment extends BaseLodingFragment implements ITakeoutShopGoodsContract.IView {
    private RecyclerView mMainRV;

    /**
     * Backing list of the category adapter; showShopGoods refills this same instance instead of
     * replacing it, so the adapter and the click handler keep reading one list.
     */
    private List<TakeoutGoodsCategoryBean> mCategoryList = new ArrayList<>();
    private CommonAdapter<TakeoutGoodsCategoryBean> mainAdapter;
    private TakeoutShopBean mShopBean;
    private GoodsManageContentListFragment contentListFragment;
    /**
     * Index in mCategoryList of the category whose isCstSelected flag is set and whose goods the
     * child fragment shows; each successful non-empty load resets it to 0.
     */
    private int currentPosition = 0;
    private ModifyImageContract.IPresenter imagePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty shop bean so that request can call mShopBean.getId() without a
        // null shop.
        mShopBean = UserInfoUtils.getShopBean();
        if (mShopBean == null) {
            mShopBean = new TakeoutShopBean();
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        View bannerView = mInflater.inflate(R.layout.top_banner_goods_manager, null);
        //此View由于是从xml加载进来的，不会触发最小高度，所以这里设置个最小高度
        bannerView.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);
        //设置一些控件的事件
        bannerView.findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        bannerView.findViewById(R.id.iv_right_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toGoodsSearchFragment(mActivity, null);
            }
        });
        bannerView.findViewById(R.id.iv_right_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCountUtils.onEvent("gd_edit_sort_click", null, Constant.schoolId, Constant.currentShopId);
                JumpUtils.toShopGoodsSortFragment(mActivity);
            }
        });
        topBanner.setCustomedTopBanner(bannerView);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = super.initView(inflater, container);
        return rootView;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The child fragment must exist before onReloadData runs below, because showShopGoods and
        // the item click both call refresh on it.
        contentListFragment = new GoodsManageContentListFragment();
        replace(R.id.homeFL, contentListFragment);
        //初始化一级列表
        mMainRV = (RecyclerView) findViewById(R.id.rv_left);
        mMainRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mainAdapter = new CommonAdapter<TakeoutGoodsCategoryBean>(mActivity, R.layout.item_goods_manage_category, mCategoryList) {
            @Override
            public void convert(ViewHolder holder, TakeoutGoodsCategoryBean bean) {
                holder.setText(R.id.tv_category_name, bean.getTagName());
                // The selected category is drawn on white and the others on the app background, so
                // the flag set in the click handler and in request decides the highlight.
                if (bean.isCstSelected()) {
                    holder.setBackgroundRes(R.id.tv_category_name, R.color.white);
                } else {
                    holder.setBackgroundRes(R.id.tv_category_name, R.color.app_bg);
                }
            }
        };
        mainAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutGoodsCategoryBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutGoodsCategoryBean o, int position) {
                // Tapping the already selected category does nothing. Otherwise, with
                // currentPosition 0 and a tap on item 2, item 0 loses its flag, item 2 gets it,
                // the child loads item 2's tag code, currentPosition becomes 2 and the whole list
                // is redrawn.
                if (position != currentPosition) {
                    if (mCategoryList != null) {
                        // The size checks skip a flag change when an index lies beyond the list,
                        // for example after a reload left fewer categories.
                        if (currentPosition < mCategoryList.size()) {
                            mCategoryList.get(currentPosition).setCstSelected(false);
                        }
                        if (position < mCategoryList.size()) {
                            mCategoryList.get(position).setCstSelected(true);
                            contentListFragment.refresh(o.getTagCode());
                        }
                        currentPosition = position;
                        mainAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutGoodsCategoryBean o, int position) {
                return false;
            }
        });
        mMainRV.setAdapter(mainAdapter);
        // Starts the first category load once the list and the child fragment are wired up.
        onReloadData();
    }

    @Override
    public void showShopGoods(List<TakeoutGoodsCategoryBean> categoryList) {
        // Copies the new categories into the existing list; the child is refreshed and the
        // selection reset only when the list is not empty.
        mCategoryList.clear();
        mCategoryList.addAll(categoryList);
        mainAdapter.setDatas(mCategoryList);
        if (!NoNullUtils.isEmptyOrNull(categoryList)) {
            // Opens the first category, matching the flag request set on item 0, so the
            // highlighted row and the shown goods agree.
            contentListFragment.refresh(categoryList.get(0).getTagCode());
            currentPosition = 0;
        }

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_goods_manage_v2;
    }

    @Override
    public void onReloadData() {
        request();
    }

    private void request() {
        // Loads the category tags for the shop id converted to a string.
        request(RequestParemUtils.getTakeoutGoodsTags(mShopBean.getId() + ""), new BaseFragment.LodingRequestListner<TakeoutGoodsCategoryBean>(TakeoutGoodsCategoryBean.class) {
            @Override
            public boolean onSuccess(List<TakeoutGoodsCategoryBean> takeoutGoodsCategoryBeans) throws Exception {
                // An empty or null result leaves the current list and selection unchanged;
                // otherwise item 0 is flagged before display so its row is highlighted.
                if (!NoNullUtils.isEmptyOrNull(takeoutGoodsCategoryBeans)) {
                    if (takeoutGoodsCategoryBeans.get(0) != null) {
                        takeoutGoodsCategoryBeans.get(0).setCstSelected(true);
                    }
                    showShopGoods(takeoutGoodsCategoryBeans);
                }
                return super.onSuccess(takeoutGoodsCategoryBeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code -1 (Activity.RESULT_OK) with request code 121 triggers a reload, which
        // refreshes the child without changing the selected category.
        if (resultCode == -1) {
            switch (requestCode) {
                case 121:
                    if (contentListFragment != null) {
                        contentListFragment.refresh();
                    }
                    break;
            }
        }
    }
}
