/*
 * Lets the user pick goods for an activity. It loads the shop's goods categories, shows the goods
 * of the highlighted category, and keeps the picks in a map keyed by goods id. That map is shared
 * with the goods adapter and handed to the search jump. Initial picks arrive as a parcelable list
 * under "key-list", and saving returns the map's values under the same key with RESULT_OK. A
 * result with request code 126 replaces the map's contents and redraws the goods list.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopGoodsChooseBinding;
import cn.com.jalmevan.xiaocan.main.model.ChooseSkuBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootListBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsListBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.manage.GoodsSkuChooseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopGoodsChooseFragment extends BaseBindingLoadingFragment<FragmentShopGoodsChooseBinding> {


    /**
     * One list instance is handed to the category adapter and then cleared or appended in place,
     * so the adapter and this field always see the same data.
     */
    private List<TakeoutGoodsCategoryRootBean> categoryList = new ArrayList<>();

    private CommonAdapter<TakeoutGoodsCategoryRootBean> categoryAdapter;
    private GoodsSkuChooseAdapter goodsAdapter;
    /**
     * Holds only the goods of the highlighted category; each tag fetch clears and refills it.
     */
    private List<TakeoutShopGoodsBean> tagGoodsList = new ArrayList<>();

    /**
     * Index of the highlighted category. It starts at 0 to match the first category being selected
     * after a type 1 load.
     */
    private int currentPosition = 0;
    private ArrayList<ChooseSkuBean> chooseSkuList;
    /**
     * The adapter receives this exact map object, so it must be mutated rather than reassigned, or
     * the adapter would keep showing a stale selection.
     */
    private HashMap<String, ChooseSkuBean> goodsMap = new HashMap<>();

    @Override
    public void initToolBar() {
        setCenter("选择活动商品");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.color_ff4a61));
        topBanner.setCentreTextColor(Color.WHITE);
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity,false,true,getResources().getColor(R.color.color_ff4a61));
        // 接收参数
        if (getArguments() != null) {
            // Missing arguments leave chooseSkuList null, which the next check replaces with an
            // empty list so the loop below still runs safely.
            chooseSkuList = getArguments().getParcelableArrayList("key-list");
        }
        if (chooseSkuList == null) {
            chooseSkuList = new ArrayList<>();
        }
        // A later entry with the same goods id overwrites an earlier one, so the map holds at most
        // one pick per goods.
        for (ChooseSkuBean chooseSkuBean : chooseSkuList) {
            goodsMap.put(chooseSkuBean.getGoodsId(),chooseSkuBean);
        }
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_shop_goods_choose;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        mBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the live selection map to the search screen.
                JumpUtils.toShopGoodsChooseSearchFragment(mActivity,goodsMap);
            }
        });


        //初始化分类
        mBinding.rvCategory.setLayoutManager(new LinearLayoutManager(mActivity));
        categoryAdapter = new CommonAdapter<TakeoutGoodsCategoryRootBean>(mActivity, cn.com.jalmevan.xiaocan.R.layout.item_complete_manage_category, categoryList) {

            @Override
            public void convert(ViewHolder holder, final TakeoutGoodsCategoryRootBean bean) {
                holder.setText(cn.com.jalmevan.xiaocan.R.id.tv_category_name, bean.getTagName());

                // A selected row gets the red gradient and red text, and shows the hide flag when
                // display is not 1.
                if (bean.isCstSelected()) {
                    holder.setBackgroundRes(R.id.tv_category_name, cn.com.jalmevan.xiaocan.R.drawable.shape_bg_red_gradient);
                    if (bean.getDisplay() == 1) {
                        holder.setVisible(cn.com.jalmevan.xiaocan.R.id.tv_hide_flag, false);
                    } else {
                        holder.setVisible(cn.com.jalmevan.xiaocan.R.id.tv_hide_flag, true);
                    }
                    holder.setTextColor(R.id.tv_category_name, Color.parseColor("#ff4a61"));

                } else {
                    holder.setBackgroundRes(R.id.tv_category_name, R.color.app_bg);
                    if (bean.getDisplay() == 1) {
                        holder.setVisible(cn.com.jalmevan.xiaocan.R.id.tv_hide_flag, false);
                        holder.setTextColor(R.id.tv_category_name, Color.parseColor("#666666"));
                    } else {
                        holder.setVisible(cn.com.jalmevan.xiaocan.R.id.tv_hide_flag, true);
                        holder.setTextColor(R.id.tv_category_name, Color.parseColor("#cccccc"));
                    }
                    // This runs after the display check, so an unselected row never shows the
                    // flag; only the #cccccc text marks a category whose display is not 1.
                    holder.setVisible(cn.com.jalmevan.xiaocan.R.id.tv_hide_flag, false);
                }

            }
        };
        mBinding.rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutGoodsCategoryRootBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutGoodsCategoryRootBean bean, int position) {
                // Tapping the already highlighted row does nothing. The size checks protect
                // against a stale index: with currentPosition 3 and a reloaded list of 2, tapping
                // 1 skips the unhighlight and still selects item 1.
                if (position != currentPosition && categoryList != null) {

                    if (currentPosition < categoryList.size()) {
                        categoryList.get(currentPosition).setCstSelected(false);
                    }
                    if (position < categoryList.size()) {
                        categoryList.get(position).setCstSelected(true);
                        // Goods are only fetched when the tapped index is in range, but
                        // currentPosition is updated in either case.
                        getTakeoutGoodsByTag(bean.getTagCode());
                    }
                    currentPosition = position;
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutGoodsCategoryRootBean bean, int position) {
                return false;
            }
        });

        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        goodsAdapter = new GoodsSkuChooseAdapter(mActivity,tagGoodsList,goodsMap);
        mBinding.rvGoods.setAdapter(goodsAdapter);

        mBinding.saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Copies the map's values into a new list; the order follows HashMap iteration,
                // not the order in which items were picked.
                intent.putParcelableArrayListExtra("key-list", new ArrayList<>(goodsMap.values()));
                finishAllWithResult(Activity.RESULT_OK, intent);
            }
        });
        // Starts the type 1 category load, which in turn fetches the first category's goods.
        loadData();
    }

    /**
     * 获取店铺商品分类列表，type 为 1 时重置列表并加载第一个分类下的商品
     */
    private void getTakeoutGoodsCategoryList(final int type) {
        // The shop id comes from UserInfoUtils and is turned into a string by concatenation.
        RequestParem requestParem = RequestParemUtils.getTakeoutGoodsCategoryList(UserInfoUtils.getShopBean().getId() + "", type);
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<TakeoutGoodsCategoryRootListBean>(TakeoutGoodsCategoryRootListBean.class) {
            @Override
            public boolean onSuccess(TakeoutGoodsCategoryRootListBean bean) throws Exception {
                if (bean != null) {
                    // Type 1 replaces the list and selects the first entry; any other type appends
                    // to the existing categories.
                    if (type == 1) {
                        categoryList.clear();
                        if (bean.getList() != null) {
                            categoryList.addAll(bean.getList());
                            if (!categoryList.isEmpty()) {
                                categoryList.get(0).setCstSelected(true);
                                // Goods are fetched only when the list is non-empty; otherwise the
                                // goods panel keeps whatever it showed before.
                                getTakeoutGoodsByTag(categoryList.get(0).getTagCode());
                            }
                        }
                        categoryAdapter.setDatas(categoryList);
                    } else {
                        if (bean.getList() != null) {
                            categoryList.addAll(bean.getList());
                        }
                        //更新数据
                        categoryAdapter.setDatas(categoryList);
                    }

                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage rm) {
                if (null != baseView) {
                    baseView.dismissWaitDialog();
                }
                // Errors are toasted only for type 0 and when the code is not -10005, so failures
                // of the type 1 load from loadData stay silent.
                if (!rm.isSuccess() && rm.getErrorCode() != -10005 && type == 0) {
                    AlyToast.show(rm.getMessage());
                }

                // The success view is shown even when the request failed, so the screen leaves its
                // loading state in every case.
                showSuccessView();
            }
        });


    }

    /**
     * 获取指定分类下的商品列表
     */
    private void getTakeoutGoodsByTag(long tagCode) {
        // Uses Constant.currentShopId rather than the UserInfoUtils shop id used by the category
        // request.
        RequestParem requestParem = RequestParemUtils.getTakeoutGoodsByTag999(Constant.currentShopId, tagCode);
        IonNetInterface.get().doRequest(requestParem, new LdingDialogRequestListner<TakeoutGoodsListBean>(TakeoutGoodsListBean.class) {
            @Override
            public boolean onSuccess(TakeoutGoodsListBean bean) throws Exception {
                if (bean != null) {
                    // A null bean leaves the old goods on screen. A bean with a null list clears
                    // them, giving an empty panel.
                    tagGoodsList.clear();
                    if (bean.getList() != null) {
                        tagGoodsList.addAll(bean.getList());
                    }
                    //更新数据
                    goodsAdapter.setDatas(tagGoodsList);
                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage rm) {
                if (null != baseView) {
                    baseView.dismissWaitDialog();
                }
                // Unlike the category load, every failure except code -10005 is toasted here.
                if (!rm.isSuccess() && rm.getErrorCode() != -10005) {
                    AlyToast.show(rm.getMessage());
                }

            }
        });
    }




    /**
     * Always uses type 1, so reloading rebuilds the categories and selects the first one again.
     */
    public void loadData() {
        getTakeoutGoodsCategoryList(1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 126) {
            if (data != null) {
                // Unchecked cast of the serializable extra stored under "key-source".
                HashMap<String, ChooseSkuBean> goodsChooseData = (HashMap<String, ChooseSkuBean>) data.getSerializableExtra("key-source");
                if (goodsChooseData != null){
                    // Uses clear and putAll so the map object shared with the adapter stays the
                    // same. A null extra keeps the current selection unchanged.
                    goodsMap.clear();
                    goodsMap.putAll(goodsChooseData);
                }
                // Redraws even when no map came back, so the goods rows always reflect goodsMap.
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onReloadData() {
        // Retrying from the base loading view repeats the full type 1 load.
        loadData();
    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }
}
