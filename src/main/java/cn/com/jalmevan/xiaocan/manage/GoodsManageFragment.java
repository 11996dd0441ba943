/*
 * Runs a goods management screen with a category list on the left and the goods of the selected
 * category on the right. onReloadData starts a loading request whose success marks the first
 * category selected and passes the data to showShopGoods. showShopGoods refills the category list,
 * shows the first category's goods and rebuilds a flat list of every goods item for the search
 * screen. It also asks the presenter to load the same shop's goods. Sale, display, stock, name and
 * image edits all go through submit, which sends one edit request. On success, submit patches the
 * local beans through updateData, which touches the shown list, the category lists and the flat
 * list. Results from other screens either patch one goods item (request 104) or reload everything
 * (121, 123).
 */
package cn.com.jalmevan.xiaocan.manage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.umeng.EventCountUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.GoodsSkuBean;
import cn.com.jalmevan.xiaocan.main.model.SearchRootData;
import cn.com.jalmevan.xiaocan.main.model.TakeoutEditGoodsBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.orders.ModifyGoodsNameDialog;
import cn.com.jalmevan.xiaocan.orders.ModifyStockNumDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for two presenters: the goods presenter can deliver data through
 * showShopGoods, and the image presenter reports an uploaded image through modifyImageResult.
 */
public class GoodsManageFragment extends BaseLodingFragment implements ITakeoutShopGoodsContract.IView, ModifyImageContract.IView {
    /**
     * Created lazily by getDialog and reused; submit dismisses it after a successful stock edit.
     */
    ModifyStockNumDialog dialog;
    /**
     * Created lazily by getNameDialog and reused; submit dismisses it after a name edit succeeds
     * or fails with error code -4.
     */
    ModifyGoodsNameDialog nameDialog;

    private TakeoutShopGoodsPresenter mPresenter;
    private ModifyImageContract.IPresenter imagePresenter;

    private RecyclerView mMainRV;
    private RecyclerView mContentRV;

    private TakeoutShopBean mShopBean;
    private CommonAdapter<TakeoutGoodsCategoryBean> mainAdapter;
    private GoodsManageContentAdapter contentAdapter;

    /**
     * Backs mainAdapter and is only cleared and refilled, never reassigned, so the adapter keeps
     * pointing at the same list.
     */
    private List<TakeoutGoodsCategoryBean> mCategoryList = new ArrayList<>();

    /**
     * Backs contentAdapter and holds only the goods of the selected category; setContentData
     * refills it in place for the same reason as the category list.
     */
    private List<TakeoutShopGoodsBean> mContentList = new ArrayList<>();

    /**
     * Flat list of goods from every category, rebuilt in showShopGoods and handed to the search
     * screen.
     */
    private ArrayList<TakeoutShopGoodsBean> mAllContentList = new ArrayList<>();

    /**
     * Index of the highlighted category, needed to clear the old highlight when another row is
     * clicked.
     */
    private int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to an empty bean so later mShopBean.getId() and getShopName() calls have an
        // object to work on.
        if ((mShopBean = UserInfoUtils.getShopBean()) == null) {
            mShopBean = new TakeoutShopBean();
        }
        mPresenter = new TakeoutShopGoodsPresenter(this, mActivity);
        imagePresenter = new ModifyImagePresenter(mActivity, this);
        BarUtils.setStyle(mActivity, false, false, Color.parseColor("#FF4A61"));
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        View customedTopBanner = mInflater.inflate(R.layout.top_banner_goods_manager, null);
        // The banner is at least one fifteenth of the screen height, e.g. a 1920 px screen gives
        // 128 px.
        customedTopBanner.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);
        customedTopBanner.findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        customedTopBanner.findViewById(R.id.iv_right_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard checks only the selected category's goods, so an empty selected
                // category blocks search even if other categories hold goods.
                if (NoNullUtils.isEmptyOrNull(mContentList)) {
                    AlyToast.show("暂无商品可搜索");
                    return;
                }
                // Search gets the flat list of all categories' goods, not just the visible ones.
                JumpUtils.toGoodsSearchFragment(mActivity, new SearchRootData(getAllGoodsList()));
            }
        });
        customedTopBanner.findViewById(R.id.iv_right_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCountUtils.onEvent("gd_edit_sort_click", null, Constant.schoolId, Constant.currentShopId);

                JumpUtils.toShopGoodsSortFragment(mActivity);
            }
        });
        topBanner.setCustomedTopBanner(customedTopBanner);

    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mMainRV = (RecyclerView) findViewById(R.id.rv_left);
        mContentRV = (RecyclerView) findViewById(R.id.rv_right);

        mMainRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mContentRV.setLayoutManager(new LinearLayoutManager(mActivity));

        //mainRV
        mainAdapter = new CommonAdapter<TakeoutGoodsCategoryBean>(mActivity, R.layout.item_goods_manage_category, mCategoryList) {
            @Override
            public void convert(ViewHolder holder, TakeoutGoodsCategoryBean bean) {
                holder.setText(R.id.tv_category_name, bean.getTagName());
                if (bean.isCstSelected()) {
                    holder.setBackgroundRes(R.id.tv_category_name, R.color.white);
                } else {
                    holder.setBackgroundRes(R.id.tv_category_name, R.color.app_bg);
                }
            }
        };

        //contentRV
        contentAdapter = new GoodsManageContentAdapter(mActivity, mContentList, mShopBean.getId(), true);
        contentAdapter.setModifyImagePresenter(imagePresenter);
        mainAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutGoodsCategoryBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutGoodsCategoryBean o, int position) {
                // A click on the already selected row does nothing. Both index checks guard
                // against a category list that shrank on reload; for example, with currentPosition
                // 3 and only 2 categories loaded, clearing the old highlight is skipped.
                if (position != currentPosition && mCategoryList != null) {
                    if (currentPosition < mCategoryList.size()) {
                        mCategoryList.get(currentPosition).setCstSelected(false);
                    }
                    if (position < mCategoryList.size()) {
                        mCategoryList.get(position).setCstSelected(true);
                        setContentData(mCategoryList.get(position).getGoodsList());
                    }
                    // Updated even when position is out of range, so a later click still compares
                    // against the last clicked index.
                    currentPosition = position;
                    mainAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutGoodsCategoryBean o, int position) {
                return false;
            }
        });

        contentAdapter.setOnStatusClickListener(new GoodsManageContentAdapter.OnStatusClickListener() {
            @Override
            public void change(int type, int value, String skuId, String gdCode, String shopCode) {
                // type 0 means a sale toggle and any other non-negative type a display toggle;
                // limited -1 keeps the stock branch out of the request.
                submit(type, value, skuId, gdCode, shopCode, null, -1, 0, null);
            }

            @Override
            public void onStockEditClick(String skuId, String gdCode, String shopCode, int limited, int saleableStock) {
                showDialog(skuId, gdCode, shopCode, limited, saleableStock);
            }

            @Override
            public void onNameEditClick(String skuId, String gdCode, String shopCode, String goodsName) {
                showNameDialog(skuId, gdCode, shopCode, goodsName);
            }
        });

        mMainRV.setAdapter(mainAdapter);
        mContentRV.setAdapter(contentAdapter);

        // Runs only after both adapters exist, because the success path of the load calls
        // showShopGoods and setContentData, which use them.
        onReloadData();
    }

    private void showDialog(String skuId, String gdCode, String shopCode, int limited, int saleableStock) {
        // The dialog's commit calls submit with type -1 and the entered limit; a limit of zero or
        // more selects the stock edit branch.
        getDialog().setData(skuId, gdCode, shopCode, limited, saleableStock, new ModifyStockNumDialog.OnCallBackListener() {
            @Override
            public void onCommit(String skuId, String gdCode, String shopCode, int limited, int saleableStock) {
                submit(-1, -1, skuId, gdCode, shopCode, null, limited, saleableStock, null);
            }
        }).show();
    }

    /**
     * Copies into mContentList instead of swapping the reference, because contentAdapter holds
     * that list; a null or empty input leaves the right list empty.
     */
    private void setContentData(List<TakeoutShopGoodsBean> goodsList) {
        mContentList.clear();
        if (!NoNullUtils.isEmptyOrNull(goodsList)) {
            mContentList.addAll(goodsList);
        }
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so the search screen data and later updateAllContentData changes
     * share one list object.
     */
    private ArrayList<TakeoutShopGoodsBean> getAllGoodsList() {
        return mAllContentList;
    }

    @Override
    public void showShopGoods(List<TakeoutGoodsCategoryBean> data) {
        mCategoryList.clear();
        mCategoryList.addAll(data);

        // Passes the same list object the adapter was built with.
        mainAdapter.setDatas(mCategoryList);

        // The first category's goods are shown on load. Its highlight is set by the caller before
        // this runs, and currentPosition is reset to match it.
        if (!NoNullUtils.isEmptyOrNull(data)) {
            // Resets the index whether or not the incoming list is shorter than before.
            currentPosition = 0;
            setContentData(mCategoryList.get(0).getGoodsList());
        }

        //初始化 所有商品
        mAllContentList.clear();

        for (TakeoutGoodsCategoryBean categoryBean : data) {
            if (categoryBean != null && categoryBean.getGoodsList() != null) {
                mAllContentList.addAll(categoryBean.getGoodsList());
            }
        }
    }

    @Override
    public void onReloadData() {
        // Starts two loads for the same shop: the loading-page request below and the presenter's
        // getShopGoods.
        request();
        mPresenter.getShopGoods(mShopBean.getId(), mShopBean.getShopName());
    }

    private void request() {
        request(RequestParemUtils.getTakeoutGoodsData(mShopBean.getId() + ""), new BaseFragment.LodingRequestListner<TakeoutGoodsCategoryBean>(TakeoutGoodsCategoryBean.class) {
            @Override
            public boolean onSuccess(List<TakeoutGoodsCategoryBean> data) throws Exception {
                // A null or empty response leaves the previous lists and selection as they were.
                // Otherwise the first category is marked selected before showShopGoods, so the
                // highlight matches currentPosition 0.
                if (!NoNullUtils.isEmptyOrNull(data)) {
                    TakeoutGoodsCategoryBean categoryBean = data.get(0);
                    if (categoryBean != null) {
                        categoryBean.setCstSelected(true);
                    }
                    showShopGoods(data);
                }
                // The base listener's result is still returned, so it keeps deciding the
                // loading-page state.
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * Builds one edit body for a single sku. A type of 0 or more sends only a sale or display
     * change. A negative type can send image, name and stock changes together, each added only
     * when its argument is set: a non-empty url, a non-empty gsName or a limited of 0 or more. The
     * parameters are final because the response listener reads them later.
     */
    private void submit(final int type, final int value, final String skuId, final String gdCode, String shopCode, final String url, final int limited, final int stock, String gsName) {
        TakeoutEditGoodsBean editGoods = new TakeoutEditGoodsBean();
        editGoods.setShopCode(shopCode);
        List<TakeoutEditGoodsBean.GoodsListBean> goodsList = new ArrayList<>();

        if (type >= 0) {
//售卖
            if (type == 0) {
                goodsList.add(new TakeoutEditGoodsBean.GoodsSaleBean(skuId, value));
            } else {
                //展示
                goodsList.add(new TakeoutEditGoodsBean.GoodsDisplayBean(skuId, value));
            }
        } else {
            //修改图片
            if (!TextUtils.isEmpty(url)) {
                goodsList.add(new TakeoutEditGoodsBean.GoodsImageBean(skuId, url));
            }
            //修改名字
            if (!TextUtils.isEmpty(gsName)) {
                goodsList.add(new TakeoutEditGoodsBean.GoodsNameBean(skuId, gsName));
            }
            //修改限购
            if (limited >= 0) {
                goodsList.add(new TakeoutEditGoodsBean.GoodsStockBean(skuId, limited, stock));
            }
        }

        editGoods.setGoodsList(goodsList);

        // shopCode goes both into the request parameters and into the body set above.
        IonNetInterface.get().doRequest(RequestParemUtils.getTakeoutGoodsStatusEdit(shopCode, editGoods), new BaseDialogRequestLisenter<String>(this, String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.show("修改成功");

                // Mirrors the sent change onto local beans with extra side effects. A sale change
                // also sets display to 1, and a display change also sets saleStatus to 0. For
                // example, submitting type 1 and value 0 calls updateData(0, 0, ...), which hides
                // the goods and also marks it not for sale.
                if (type >= 0) {
//售卖
                    if (type == 0) {
                        updateData(value, 1, skuId, gdCode, null, -1, 0, null);
                    } else {
                        //展示
                        updateData(0, value, skuId, gdCode, null, -1, 0, null);
                    }
                } else {
                    //修改图片
                    if (!TextUtils.isEmpty(url)) {
                        updateData(-1, -1, skuId, gdCode, url, -1, 0, null);
                    }
                    //修改名字
                    if (!TextUtils.isEmpty(gsName)) {
                        updateData(-1, -1, skuId, gdCode, null, -1, 0, gsName);
                        if (nameDialog != null) {
                            nameDialog.dismiss();
                        }
                    }
                    //修改限购
                    if (limited >= 0) {
                        // The stock dialog is closed before the local beans are patched with the
                        // new limit and stock.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        updateData(-1, -1, skuId, gdCode, url, limited, stock, null);
                    }
                }
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                // Any failure shows the server message. Error code -4 also forces display to 0
                // locally and applies any image or name that was sent, while the sale status stays
                // as it was.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    if (resultMessage.getErrorCode() == -4) {
                        updateData(-1, 0, skuId, gdCode, TextUtils.isEmpty(url) ? null : url, -1, 0, TextUtils.isEmpty(gsName) ? null : gsName);
                        if (!TextUtils.isEmpty(gsName)) {
                            if (nameDialog != null) {
                                nameDialog.dismiss();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Negative numbers and empty strings mean leave unchanged. The patch runs first on the right
     * list and then on every category's goods list, and each match also replaces its entry in the
     * flat list. When limited is 0, stock is stored as 9999; otherwise stock is kept as given. For
     * example, limited 0 with stock 5 stores 9999, and limited 3 with stock 5 stores 5.
     */
    private void updateData(int saleStatus, int display, String skuId, String gdCode, String url, int limited, int stock, String gsName) {
        List<TakeoutShopGoodsBean> contentList = contentAdapter.getDatas();

        if (contentList != null) {
            for (TakeoutShopGoodsBean shopGoodsBean : contentList) {
                // Goods are matched by gdCode and only the first match in the right list is
                // handled, because of the break below.
                if (NoNullUtils.isEqule(gdCode, shopGoodsBean.getGdCode())) {

                    // Returning here skips the category pass as well, so the category lists and
                    // the flat list keep their old values for this goods item.
                    if (shopGoodsBean.getSkuList() == null || shopGoodsBean.getSkuList().isEmpty()) {
                        return;
                    }
                    GoodsSkuBean skuBean = shopGoodsBean.getSkuList().get(0);
                    // Only the first sku is compared, and its code is turned into a string to
                    // match skuId.
                    if (NoNullUtils.isEqule(skuId, skuBean.getSkuCode() + "")) {
                        if (display >= 0) {
                            skuBean.setDisplay(display);
                        }
                        if (saleStatus >= 0) {
                            skuBean.setSaleStatus(saleStatus);
                        }
                        if (!TextUtils.isEmpty(url)) {
                            shopGoodsBean.setImageUrl(url);
                        }
                        if (!TextUtils.isEmpty(gsName)) {
                            shopGoodsBean.setGdName(gsName);
                        }
                        if (limited >= 0) {
                            skuBean.setLimited(limited);
                            skuBean.setStock(limited == 0 ? 9999 : stock);
                        }
                    }
                    // The refresh and the flat-list replacement happen even when the first sku's
                    // code did not match skuId.
                    contentAdapter.notifyDataSetChanged();
                    updateAllContentData(shopGoodsBean);

                    break;
                }
            }
        }

        //主界面更新
        List<TakeoutGoodsCategoryBean> cates = mainAdapter.getDatas();

        if (cates != null) {
            for (TakeoutGoodsCategoryBean categoryBean : cates) {

                if (categoryBean != null && !NoNullUtils.isEmptyOrNull(categoryBean.getGoodsList())) {
                    for (TakeoutShopGoodsBean shopGoodsBean : categoryBean.getGoodsList()) {
                        if (NoNullUtils.isEqule(gdCode, shopGoodsBean.getGdCode())) {

                            if (shopGoodsBean.getSkuList() == null || shopGoodsBean.getSkuList().isEmpty()) {
                                // As above, an empty sku list ends the whole method, so later
                                // categories are not visited.
                                return;
                            }
                            GoodsSkuBean skuBean = shopGoodsBean.getSkuList().get(0);
                            if (NoNullUtils.isEqule(skuId, skuBean.getSkuCode() + "")) {
                                if (display >= 0) {
                                    skuBean.setDisplay(display);
                                }
                                if (saleStatus >= 0) {
                                    skuBean.setSaleStatus(saleStatus);
                                }
                                if (!TextUtils.isEmpty(url)) {
                                    shopGoodsBean.setImageUrl(url);
                                }

                                if (!TextUtils.isEmpty(gsName)) {
                                    shopGoodsBean.setGdName(gsName);
                                }
                                if (limited >= 0) {
                                    skuBean.setLimited(limited);
                                    skuBean.setStock(limited == 0 ? 9999 : stock);
                                }
                            }
                            mainAdapter.notifyDataSetChanged();
                            updateAllContentData(shopGoodsBean);

                            // This break leaves only the inner loop, so a goods item with the same
                            // gdCode in several categories is patched in each of them.
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * 编辑页面 点击更新
     *
     * @param shopGoodsBean
     */
    private void updateData(TakeoutShopGoodsBean shopGoodsBean) {
        // Applies an item edited on another screen (request 104) by replacing the sku list of the
        // matching goods in the right list and in every category that holds it. At the end, the
        // passed bean is put into the flat list.
        List<TakeoutShopGoodsBean> contentList = contentAdapter.getDatas();

        if (contentList != null) {
            for (TakeoutShopGoodsBean goods : contentList) {
                if (NoNullUtils.isEqule(shopGoodsBean.getGdCode(), goods.getGdCode())) {

                    if (goods.getSkuList() == null || goods.getSkuList().isEmpty()) {
                        // Returning here also skips the category pass and the flat-list update at
                        // the end.
                        return;
                    }

                    goods.setSkuList(shopGoodsBean.getSkuList());
                    contentAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        //主界面更新
        List<TakeoutGoodsCategoryBean> cates = mainAdapter.getDatas();

        if (cates != null) {
            for (TakeoutGoodsCategoryBean categoryBean : cates) {

                if (categoryBean != null && !NoNullUtils.isEmptyOrNull(categoryBean.getGoodsList())) {
                    for (TakeoutShopGoodsBean goods : categoryBean.getGoodsList()) {
                        if (NoNullUtils.isEqule(shopGoodsBean.getGdCode(), goods.getGdCode())) {

                            if (goods.getSkuList() == null || goods.getSkuList().isEmpty()) {
                                return;
                            }

                            goods.setSkuList(shopGoodsBean.getSkuList());
                            mainAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }

        updateAllContentData(shopGoodsBean);
    }


    /**
     * Swaps the first flat-list entry with the same gdCode for the given bean object; a second
     * entry with that code stays as it was.
     */
    private void updateAllContentData(TakeoutShopGoodsBean shopGoodsBean) {
        if (mAllContentList != null) {
            for (int i = 0; i < mAllContentList.size(); i++) {
                TakeoutShopGoodsBean goods = mAllContentList.get(i);
                if (NoNullUtils.isEqule(shopGoodsBean.getGdCode(), goods.getGdCode())) {
                    mAllContentList.set(i, shopGoodsBean);
                    break;
                }
            }
        }

    }

    /**
     * The dialog is built on first use and reused, so the field that submit dismisses is the same
     * dialog the user saw.
     */
    private ModifyStockNumDialog getDialog() {
        if (dialog == null) {
            dialog = new ModifyStockNumDialog(getActivity());
        }
        return dialog;
    }


    private void showNameDialog(String skuId, String gsCode, String shopCode, String name) {
        // The commit sends only the new name; gsName being non-empty selects the name branch in
        // submit and in its response handling.
        getNameDialog().setData(skuId, gsCode, shopCode, new ModifyGoodsNameDialog.OnCallBackListener() {
            @Override
            public void onCommit(String skuId, String gdCode, String shopCode, String name) {
                submit(-1, -1, skuId, gdCode, shopCode, null, -1, 0, name);
            }
        }).setGoodsName(name).show();
    }

    private ModifyGoodsNameDialog getNameDialog() {
        if (nameDialog == null) {
            nameDialog = new ModifyGoodsNameDialog(getActivity());
        }
        return nameDialog;
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_goods_manage;
    }


    @Override
    public void modifyImageResult(String gdId, String skuId, String gdCode, String url) {
        // gdId is passed in submit's shopCode position, so it becomes the shop code in both the
        // request parameters and the body.
        submit(-1, -1, skuId, gdCode, gdId, url, -1, 0, null);
    }

    @Override
    public void onNewIntent(Bundle bnd) {
        super.onNewIntent(bnd);
        // Forwards the new intent so the image presenter can pick up its own data.
        imagePresenter.onNewIntent(bnd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image presenter sees every result before the request codes below are checked.
        imagePresenter.onActivityResult(requestCode, resultCode, data);
        // Request 104 returns the edited goods bean under "key-bean", which is applied in place
        // without a reload.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                updateData(((TakeoutShopGoodsBean) data.getParcelableExtra("key-bean")));
            }
        }

        // Requests 121 and 123 each trigger a full reload when they finish with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode==121){
            onReloadData();
        }
        if (resultCode == Activity.RESULT_OK && requestCode==123){
            onReloadData();
        }
    }
}
