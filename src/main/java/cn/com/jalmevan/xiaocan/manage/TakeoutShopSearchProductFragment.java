/*
 * Searches a takeout shop's goods by keyword and lets the merchant edit the matches in place: sale
 * status, display status, stock, name and image. A search first asks the server for matching goods
 * codes. If a full goods list is already held in rootGoodList, the matches are picked from it;
 * otherwise the full goods are fetched by code. Either way the result lands in resultGoodList and
 * the active adapter. Every edit goes through submit, which sends one edit request and, on
 * success, patches the matching goods in both lists through updateData, while isDataChange decides
 * whether the screen closes with RESULT_OK.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.eventbus.TakeoutGoodsAddOrEditSuccessEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.flowviewgroup.FlowSimpleAdapter;
import cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.TakeoutSavaHistoryUtil;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.GoodsSearhResultBean;
import cn.com.jalmevan.xiaocan.main.model.GoodsSkuBean;
import cn.com.jalmevan.xiaocan.main.model.SearchRootData;
import cn.com.jalmevan.xiaocan.main.model.TakeoutEditGoodsBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.newmerchants.GoodsSaaSManageContentAdapter;
import cn.com.jalmevan.xiaocan.newmerchants.widget.Cst2SearchView;
import cn.com.jalmevan.xiaocan.orders.ModifyGoodsNameDialog;
import cn.com.jalmevan.xiaocan.orders.ModifyStockNumDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ModifyImageContract.IView so the image presenter can report a chosen image back
 * through modifyImageResult. Which of the two adapters is built depends on isSaaSMode, which is
 * fixed in onCreate. Code that reads or refreshes the list goes through getAdapter so it works in
 * either mode.
 */
public class TakeoutShopSearchProductFragment extends BaseFragment implements ModifyImageContract.IView {
    private RecyclerView recyclerView;
    private GoodsManageContentAdapter mAdapter;
    private GoodsSaaSManageContentAdapter mSaasAdapter;
    /**
     * Stays 0, and schoolId stays null, when UserInfoUtils holds no shop bean; both are sent with
     * every search request.
     */
    private int shopId;
    private String schoolId;
    private TakeoutShopBean shopBean;

    /**
     * The shop's full goods list, used as the local source when matching search codes. It is taken
     * once from searchRootData or filled by requestAllGoods, and stays null when the fragment has
     * no arguments.
     */
    private List<TakeoutShopGoodsBean> rootGoodList;

    /**
     * Goods currently shown. getData and getDataByOnline clear and refill the same instance and
     * hand it to the adapter each time; it is null until the first result arrives.
     */
    private List<TakeoutShopGoodsBean> resultGoodList;
    private ModifyImageContract.IPresenter imagePresenter;

    private ImageView imgDelete;

    /**
     * True for SaaS, Earth and SaaS big-B merchants; it decides the adapter type, whether all
     * goods are preloaded, and which request requestAllGoods sends.
     */
    private boolean isSaaSMode = false;
    /**
     * 输入框
     */
    protected Cst2SearchView mSearchView;
    private LinearLayout layoutHistory;//搜索历史
    private TextView noHistoryHint;
    private FlowViewGroup flowViewGroup;
    private FlowSimpleAdapter<String> flowSimpleAdapter;
    private LinearLayout layoutEmpty;
    private TextView emptyTV;

    /**
     * 搜索关键字
     */
    protected String mSearchKey;

    /**
     * Set after any successful edit or after a RESULT_OK from request codes 104 or 112, and read
     * only by finishWithResult.
     */
    private boolean isDataChange = false;

    /**
     * Static hand-off slot: the caller fills it before this fragment is created, and onCreate
     * takes the goods list out of it and clears it, so the list is consumed only once.
     */
    public static SearchRootData searchRootData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(getActivity(), false, true, Color.WHITE);

        if (getArguments() != null) {
            // Only read when arguments are present; nulling it right after reading means a later
            // fragment of this type starts without this list.
            if (searchRootData != null) {
                rootGoodList = searchRootData.getGoodsList();
                searchRootData = null;
            }

            // Guarantees a non-null list whenever arguments exist, since getData iterates it and
            // requestAllGoods clears and fills it.
            if (rootGoodList == null) {
                rootGoodList = new ArrayList<>();
            }
        }

        shopBean = UserInfoUtils.getShopBean();
        if (shopBean != null) {
            shopId = shopBean.getId();
            schoolId = shopBean.getSchoolId();
            if (shopBean != null && (shopBean.isSaasMerchant() || shopBean.isEarthMerchant() || shopBean.isSaasBigBMerchant())) {
                isSaaSMode = true;
            }
        } else {
            // A blank bean keeps later calls such as shopBean.isEarthMerchant() in initView off
            // null, while shopId and schoolId keep their default values.
            shopBean = new TakeoutShopBean();
        }

        // onNewIntent and onActivityResult forward to this presenter, and it answers through
        // modifyImageResult.
        imagePresenter = new ModifyImagePresenter(mActivity, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgDelete = (ImageView) findViewById(R.id.imgDelete);
        mSearchView = (Cst2SearchView) findViewById(R.id.searchView);

        // Wipes the stored history and then re-reads it instead of clearing the tags directly, so
        // the shown tags and the no-history hint follow whatever the store now holds.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutSavaHistoryUtil.clearSearchJobHistory(mActivity);
                List<String> list = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);
                if (NoNullUtils.isEmptyOrNull(list)) {
                    noHistoryHint.setVisibility(View.VISIBLE);
                } else {
                    noHistoryHint.setVisibility(View.GONE);
                }
                flowSimpleAdapter.setDatas(list);
                flowViewGroup.updateUI();
            }
        });
        mSearchView.setClearButtonImage(R.drawable.takeout_icon_search_delete);
        mSearchView.setLayoutBackground(R.drawable.common_shape_bg_gray_radius_100);
        mSearchView.setISearchListener(new Cst2SearchView.ISearchListener() {

            @Override
            public void onClear() {
                mSearchKey = "";
                layoutHistory.setVisibility(View.VISIBLE);
                flowViewGroup.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.GONE);
                noHistoryHint.setVisibility(View.GONE);
                SoftInputUtils.openSoftInput(mActivity);
            }

            @Override
            public void onSearch(String value) {
                SoftInputUtils.closedSoftInput(mActivity);
                if (!TextUtils.isEmpty(value)) {
                    mSearchKey = value;
                    search(true, true, true);
                } else {
                    AlyToast.show("请输入搜索内容~");
                }
            }

            @Override
            public void onCancle() {
                SoftInputUtils.closedSoftInput(mActivity);
                finishWithResult();
            }
        });
        mSearchView.setSearchCallBack(new Cst2SearchView.SearchCallBack() {

            @Override
            public void inTimeSearch(String edtInput) {
                if (!TextUtils.isEmpty(edtInput)) {
                    mSearchKey = edtInput;
                    search(false, false, true);
                }
            }
        });


        mSearchView.setHint("请输入商品名");

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Both adapters are built on resultGoodList, which is still null at this point unless a
        // result already arrived; results are pushed in later through setDatas on the same list
        // instance.
        if (isSaaSMode) {
            mSaasAdapter = new GoodsSaaSManageContentAdapter(getActivity(), resultGoodList, shopId, shopBean.isEarthMerchant(), false);
            mSaasAdapter.setModifyImagePresenter(imagePresenter);
            recyclerView.setAdapter(mSaasAdapter);
            mSaasAdapter.setOnStatusClickListener(new GoodsSaaSManageContentAdapter.OnStatusClickListener() {
                @Override
                public void change(int type, int value, String skuId, String gdCode, String shopCode) {
                    // type and value come straight from the adapter: submit treats type 0 as a
                    // sale-status change and any other non-negative type as a display change, and
                    // the alimit of -1 keeps stock out of the request.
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

                @Override
                public void onSelect(boolean isSlect, int positon) {

                }
            });
        } else {
            mAdapter = new GoodsManageContentAdapter(getActivity(), resultGoodList, shopId, true);
            mAdapter.setModifyImagePresenter(imagePresenter);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnStatusClickListener(new GoodsManageContentAdapter.OnStatusClickListener() {
                @Override
                public void change(int type, int value, String skuId, String gdCode, String shopCode) {
                    // Same routing as the SaaS adapter, so both list types share submit,
                    // showDialog and showNameDialog.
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
        }
        layoutHistory = (LinearLayout) findViewById(R.id.layoutHistory);
        flowViewGroup = (FlowViewGroup) findViewById(R.id.searchTag);
        noHistoryHint = (TextView) findViewById(R.id.tv_no_data);
        // The local adapter is attached to the view first and then stored in the field, which the
        // clear-history button and search use later to refresh the tags.
        FlowSimpleAdapter<String> flowSimpleAdapter = new FlowSimpleAdapter<String>(
                TakeoutSavaHistoryUtil.getSearchHistory(mActivity),
                mActivity, R.layout.takeout_search_tag) {
            @Override
            public void onBindView(ViewGroup parent, View itemView, final String data, int pos) {
                final TextView tag = (TextView) itemView.findViewById(R.id.tvTag);
                tag.setText(data);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyword is read back from the tag text and put into the search box.
                        // The search saves it to history again and closes the keyboard, but sends
                        // no request from here because needSearchDataInNetWork is false.
                        mSearchKey = tag.getText().toString();
                        mSearchView.setText(mSearchKey);
                        search(true, true, false);
                    }
                });
            }
        };
        flowViewGroup.setAdapter(flowSimpleAdapter);
        this.flowSimpleAdapter = flowSimpleAdapter;

        // Runs 500 ms after initView, on the looper of the thread that built this Handler, to
        // focus the input box and open the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchView.getEditText().requestFocus();
                SoftInputUtils.openSoftInput(mActivity);
            }
        }, 500);
        emptyTV = (TextView) findViewById(R.id.emptyTV);
        layoutEmpty = (LinearLayout) findViewById(R.id.layoutEmpty);

        // Only SaaS mode preloads every goods item, so later searches can be answered from
        // rootGoodList in getData.
        if (isSaaSMode) {
            requestAllGoods();
        }

    }


    @Override
    public void initToolBar() {
        removeTopbanner();
        removeDivider();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_shop_search_product_fragment;
    }

    /**
     * @param needSearchDataInNetWork 是否从网络请求搜索结果
     */
    protected void search(boolean isAddSearch, boolean isCloseSoftkeybord, boolean
            needSearchDataInNetWork) {
        // The request answers asynchronously, while the steps below switch to the result list at
        // once, so the list view shows whatever results it held until the answer arrives.
        if (needSearchDataInNetWork) {
            requestSearch();
        }

        if (isCloseSoftkeybord) {
            SoftInputUtils.closedSoftInput(mActivity);
        }


        // History is re-read after saving so the tags show exactly what the store now holds.
        if (isAddSearch) {
            TakeoutSavaHistoryUtil.saveTakeoutSearchHistory(mActivity, mSearchKey);
            List<String> list = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);
            flowSimpleAdapter.setDatas(list);
            flowViewGroup.updateUI();
        }
        layoutHistory.setVisibility(View.GONE);
        flowViewGroup.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The keyword is handed to the active adapter on every search, even when no request is
        // sent.
        if (isSaaSMode) {
            mSaasAdapter.setKeyword(mSearchKey);
        } else {
            mAdapter.setKeyword(mSearchKey);
        }
    }

    public void requestSearch() {
        // First step of a search: the server returns light matches that carry goods codes. With a
        // non-empty rootGoodList the full goods are picked locally by getData. Otherwise any codes
        // are sent to requestSearchByCode, and with no matches the empty state is shown.
        RequestParem sparem = RequestParemUtils.getTakeoutShopGoodsSearch(
                mSearchKey, shopId + "", schoolId);
        NetInterfaceFactory.getNetInterface().doRequest(sparem, new RequestListner<GoodsSearhResultBean>(getRequestTag(), GoodsSearhResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    // Error code -10005 is shown as an empty result rather than as a message;
                    // every other failure only shows its message and keeps the current list.
                    if (e.getErrorCode() == -10005) {
                        getDataByOnline(null);
                    } else {
                        toast(e.getMessage());
                    }
                }
            }

            @Override
            public boolean onSuccess(GoodsSearhResultBean goodsSearhResultBean) throws Exception {
                if (!NoNullUtils.isEmptyOrNull(rootGoodList)) {
                    getData(goodsSearhResultBean.getGoodsResponses());
                } else if (!NoNullUtils.isEmptyOrNull(goodsSearhResultBean.getGoodsResponses())) {
                    List<String> codeList = new ArrayList<>();
                    for (GoodsSearhResultBean.Goods g : goodsSearhResultBean.getGoodsResponses()) {
                        codeList.add(g.getGdCode());
                    }
                    requestSearchByCode(codeList);
                } else {
                    getDataByOnline(null);
                }
                return super.onSuccess(goodsSearhResultBean);
            }
        });
    }


    /**
     * 根据商品编码 请求商品
     */
    public void requestSearchByCode(List<String> codeList) {
        // Sends all matched codes in one request and shows whatever goods come back, replacing the
        // current results.
        RequestParem sparem = RequestParemUtils.getTakeoutShopGoodsSearchByCode(codeList, shopId + "", schoolId);
        NetInterfaceFactory.getNetInterface().doRequest(sparem, new RequestListner<TakeoutShopGoodsBean>(getRequestTag(), TakeoutShopGoodsBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    // Unlike requestSearch, -10005 here both switches to the empty state and still
                    // shows the message; other errors only show the message.
                    if (e.getErrorCode() == -10005) {
                        getDataByOnline(null);
                    }
                    toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<TakeoutShopGoodsBean> shopGoodsBeans) throws Exception {
                getDataByOnline(shopGoodsBeans);
                return super.onSuccess(shopGoodsBeans);
            }
        });
    }


    /**
     * 获取外卖商品详情
     */
    public void requestGoodsItemDetail(String code) {
        // Reloads one goods item by code after it was added or edited elsewhere, then swaps the
        // fresh bean into both lists.
        RequestParem sparem = RequestParemUtils.getTakeoutGoodsItemDetail(shopId + "", code);
        NetInterfaceFactory.getNetInterface().doRequest(sparem, new RequestListner<TakeoutShopGoodsBean>(getRequestTag(), TakeoutShopGoodsBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(TakeoutShopGoodsBean goodsBean) throws Exception {
                // Every entry with the same code is replaced by the one fresh bean, which takes
                // the cstType of the entry it replaces, so afterwards both lists can hold the same
                // object.
                if (!NoNullUtils.isEmptyOrNull(rootGoodList) && goodsBean != null) {
                    for (int i = 0; i < rootGoodList.size(); i++) {
                        TakeoutShopGoodsBean out = rootGoodList.get(i);
                        if (NoNullUtils.isEqule(out.getGdCode(), goodsBean.getGdCode())) {
                            goodsBean.setCstType(out.getCstType());
                            rootGoodList.set(i, goodsBean);
                        }
                    }
                }

                if (!NoNullUtils.isEmptyOrNull(resultGoodList) && goodsBean != null) {
                    for (int i = 0; i < resultGoodList.size(); i++) {
                        TakeoutShopGoodsBean out = resultGoodList.get(i);
                        if (NoNullUtils.isEqule(out.getGdCode(), goodsBean.getGdCode())) {
                            goodsBean.setCstType(out.getCstType());
                            resultGoodList.set(i, goodsBean);
                        }
                    }
                }
                // Hands resultGoodList to the adapter again so replaced entries are redrawn; this
                // runs even when nothing matched.
                getAdapter().setDatas(resultGoodList);
                return super.onSuccess(goodsBean);
            }
        });
    }


    /**
     * 获取数据
     */
    private void getData(List<GoodsSearhResultBean.Goods> searhResultBeans) {
        // Builds the result from rootGoodList, which requestSearch only lets this run on when it
        // is non-empty. The outer loop follows the server's match order and the inner loop adds
        // every root entry with that code. For example, matches A, B against a root list B, C, A
        // give A, B, and a code present twice in the root list is added twice.
        if (resultGoodList == null) {
            resultGoodList = new ArrayList<>();
        }
        resultGoodList.clear();

        if (!NoNullUtils.isEmptyOrNull(searhResultBeans)) {
            for (int i = 0; i < searhResultBeans.size(); i++) {
                GoodsSearhResultBean.Goods out = searhResultBeans.get(i);
                // Matches without a code are skipped because there is nothing to compare.
                if (out == null || out.getGdCode() == null) {
                    continue;
                }
                for (int j = 0; j < rootGoodList.size(); j++) {
                    TakeoutShopGoodsBean tsg = rootGoodList.get(j);
                    if (tsg != null && NoNullUtils.isEqule(tsg.getGdCode(), out.getGdCode())) {
                        resultGoodList.add(tsg);
                    }
                }
            }
        }

        getAdapter().setDatas(resultGoodList);

        // The empty state replaces the list when nothing matched; the no-history hint is hidden
        // either way.
        if (NoNullUtils.isEmptyOrNull(resultGoodList)) {
            layoutEmpty.setVisibility(View.VISIBLE);
            noHistoryHint.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            noHistoryHint.setVisibility(View.GONE);
        }
    }

    /**
     * 直接请求搜索结果
     */
    private void getDataByOnline(List<TakeoutShopGoodsBean> searhResultBeans) {
        // Shows the given goods as they are. Null or an empty list leaves resultGoodList empty and
        // shows the empty state, which is how the error paths use it when they pass null.
        if (resultGoodList == null) {
            resultGoodList = new ArrayList<>();
        }
        resultGoodList.clear();

        if (!NoNullUtils.isEmptyOrNull(searhResultBeans)) {
            resultGoodList.addAll(searhResultBeans);
        }

        getAdapter().setDatas(resultGoodList);

        if (NoNullUtils.isEmptyOrNull(resultGoodList)) {
            layoutEmpty.setVisibility(View.VISIBLE);
            noHistoryHint.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            noHistoryHint.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the adapter chosen by isSaaSMode; both are used as CommonAdapter, so callers read
     * and refresh data without checking the mode.
     */
    public CommonAdapter getAdapter() {
        if (isSaaSMode) {
            return mSaasAdapter;
        }
        return mAdapter;
    }


    /**
     * Created once by getDialog and reused; submit dismisses it only after a stock change
     * succeeds, so a failed change leaves it open.
     */
    ModifyStockNumDialog dialog;

    private void showDialog(String skuid, String gdCode, String shopCode, int alimit, int stock) {
        // Commit sends a stock-only edit: type -1 skips the status part, and alimit with stock
        // becomes a GoodsStockBean.
        getDialog()
                .setData(skuid, gdCode, shopCode, alimit, stock, new ModifyStockNumDialog.OnCallBackListener() {
                    @Override
                    public void onCommit(String skuId, String gdCode, String shopCode, int alimit, int stock) {
                        submit(-1, -1, skuId, gdCode, shopCode, null, alimit, stock, null);
                    }
                }).show();
    }

    /**
     * Builds one edit request for a single SKU and applies the same change locally once the server
     * accepts it. A non-negative type edits status only, and a negative type edits whichever of
     * imgUrl, goodsName and stock is given, where alimit below 0 means no stock change. For
     * example, type 0 with data 1 sends GoodsSaleBean(skuId, 1) and on success sets that SKU's
     * sale status to 1 and display to 1.
     */
    private void submit(final int type, final int data, final String skuId, final String gdCode, String shopCode, final String imgUrl, final int alimit, final int stock, final String goodsName) {
        TakeoutEditGoodsBean bean = new TakeoutEditGoodsBean();
        bean.setShopCode(shopCode);
        List<TakeoutEditGoodsBean.GoodsListBean> goodsList = new ArrayList<>();
        if (type >= 0) {//上下架编辑
            if (type == 0) {
                goodsList.add(new TakeoutEditGoodsBean.GoodsSaleBean(skuId, data));//上下架
            } else {
                goodsList.add(new TakeoutEditGoodsBean.GoodsDisplayBean(skuId, data));//显示状态
            }
        } else {//图片、名称、库存修改
            // Several parts may share one request, but each caller here passes only one of image,
            // name or stock.
            if (!TextUtils.isEmpty(imgUrl)) {
                goodsList.add(new TakeoutEditGoodsBean.GoodsImageBean(skuId, imgUrl));
            }
            if (!TextUtils.isEmpty(goodsName)) {
                goodsList.add(new TakeoutEditGoodsBean.GoodsNameBean(skuId, goodsName));
            }

            if (alimit >= 0) {
                goodsList.add(new TakeoutEditGoodsBean.GoodsStockBean(skuId, alimit, stock));
            }
        }
        bean.setGoodsList(goodsList);
        IonNetInterface.get().doRequest(RequestParemUtils.getTakeoutGoodsStatusEdit(shopCode, bean), new BaseDialogRequestLisenter<String>(this, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("修改成功");
                isDataChange = true;
                // A status change also writes the other status field locally: a sale change sets
                // display to 1, and a display change sets sale status to 0.
                if (type >= 0) {//上下架编辑
                    if (type == 0) {
                        updateData(data, 1, skuId, gdCode, null, -1, 0, null);//上下架
                    } else {
                        updateData(0, data, skuId, gdCode, null, -1, 0, null);//显示状态
                    }
                } else {//图片、名称、库存修改
                    if (!TextUtils.isEmpty(imgUrl)) {
                        updateData(-1, -1, skuId, gdCode, imgUrl, -1, 0, null);
                    }

                    if (!TextUtils.isEmpty(goodsName)) {
                        updateData(-1, -1, skuId, gdCode, null, -1, 0, goodsName);
                        if (nameDialog != null) {
                            nameDialog.dismiss();
                        }
                    }

                    // The stock dialog is closed before the local stock update.
                    if (alimit >= 0) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        updateData(-1, -1, skuId, gdCode, imgUrl, alimit, stock, null);
                    }
                }


                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                    // On error code -4 the local copy still changes: display is set to 0, any
                    // image or name is applied, and the name dialog closes. Sale status and stock
                    // stay as they were, and the stock dialog stays open.
                    if (e.getErrorCode() == -4) {
                        updateData(-1, 0, skuId, gdCode, TextUtils.isEmpty(imgUrl) ? null : imgUrl, -1, 0, TextUtils.isEmpty(goodsName) ? null : goodsName);
                        if (!TextUtils.isEmpty(goodsName)) {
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
     * Patches the goods with the matching gdCode in the shown list, then in rootGoodList, so a
     * later local search sees the change. Only the first SKU is compared with skuId. A negative
     * state, display or alimit, or an empty imgUrl or goodsName, leaves that field alone.
     */
    private void updateData(int state, int display, String skuId, String gdCode, String imgUrl, int alimit, int stock, String goodsName) {
        List<TakeoutShopGoodsBean> list = getAdapter().getDatas();
        if (list != null) {
            for (TakeoutShopGoodsBean g : list) {
                if (NoNullUtils.isEqule(gdCode, g.getGdCode())) {
                    // A matching item with no SKUs returns from the whole method, so rootGoodList
                    // is not visited either.
                    if (g.getSkuList() == null || g.getSkuList().isEmpty()) {
                        return;
                    }
                    GoodsSkuBean skuBean = g.getSkuList().get(0);
                    if (NoNullUtils.isEqule(skuId, String.valueOf(skuBean.getSkuCode()))) {
                        if (display >= 0) {
                            skuBean.setDisplay(display);
                        }
                        if (state >= 0) {
                            skuBean.setSaleStatus(state);
                        }
                        if (!TextUtils.isEmpty(imgUrl)) {
                            g.setImageUrl(imgUrl);
                        }
                        if (!TextUtils.isEmpty(goodsName)) {
                            g.setGdName(goodsName);
                        }

                        if (alimit >= 0) {
                            skuBean.setLimited(alimit);
                            // An alimit of 0 stores 9999 as stock regardless of the stock
                            // argument: alimit 0 and stock 5 give 9999, while alimit 1 and stock 5
                            // give 5.
                            skuBean.setStock(alimit == 0 ? 9999 : stock);
                        }
                    }
                    // The adapter is redrawn once a code matches, even when skuId did not match
                    // the first SKU.
                    getAdapter().notifyDataSetChanged();
                    break;
                }
            }
        }

        // The root list is matched the same way; it is not what the adapter draws, so nothing is
        // redrawn here.
        if (!NoNullUtils.isEmptyOrNull(rootGoodList)) {
            for (TakeoutShopGoodsBean g : rootGoodList) {
                if (NoNullUtils.isEqule(gdCode, g.getGdCode())) {
                    if (g.getSkuList() == null || g.getSkuList().isEmpty()) {
                        return;
                    }
                    GoodsSkuBean skuBean = g.getSkuList().get(0);
                    if (NoNullUtils.isEqule(skuId, String.valueOf(skuBean.getSkuCode()))) {
                        if (display >= 0) {
                            skuBean.setDisplay(display);
                        }
                        if (state >= 0) {
                            skuBean.setSaleStatus(state);
                        }
                        if (!TextUtils.isEmpty(imgUrl)) {
                            g.setImageUrl(imgUrl);
                        }

                        if (alimit >= 0) {
                            skuBean.setLimited(alimit);
                            skuBean.setStock(alimit == 0 ? 9999 : stock);
                        }
                    }
                    break;
                }
            }

        }
    }

    /**
     * 更新数据
     */
    private void updateData(TakeoutShopGoodsBean bean) {
        // Replaces the SKU list of the first shown item with the same code by the one in bean,
        // then redraws. An item whose current SKU list is empty is left as it is, and rootGoodList
        // is not changed.
        List<TakeoutShopGoodsBean> list = getAdapter().getDatas();
        if (list != null) {
            //替换匹配商品的sku列表
            for (TakeoutShopGoodsBean b : list) {
                if (NoNullUtils.isEqule(bean.getGdCode(), b.getGdCode())) {

                    if (b.getSkuList() == null || b.getSkuList().isEmpty()) {
                        return;
                    }
                    b.setSkuList(bean.getSkuList());
                    getAdapter().notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private ModifyStockNumDialog getDialog() {
        if (dialog == null) {
            dialog = new ModifyStockNumDialog(getActivity());
        }
        return dialog;
    }

    /**
     * 显示更换名称对话框
     */
    private void showNameDialog(String skuId, String gdCode, String shopCode, String goodsName) {
        // Opens with the current name filled in; commit sends a name-only edit through submit,
        // which closes this dialog.
        getNameDialog().setData(skuId, gdCode, shopCode, new ModifyGoodsNameDialog.OnCallBackListener() {
            @Override
            public void onCommit(String skuId, String gdCode, String shopCode, String goodsName) {
                submit(-1, -1, skuId, gdCode, shopCode, null, -1, 0, goodsName);
            }
        }).setGoodsName(goodsName).show();
    }

    /**
     * Created once by getNameDialog and reused; submit closes it after a name change succeeds or
     * fails with code -4.
     */
    ModifyGoodsNameDialog nameDialog;

    private ModifyGoodsNameDialog getNameDialog() {
        if (nameDialog == null) {
            nameDialog = new ModifyGoodsNameDialog(getActivity());
        }
        return nameDialog;
    }


    @Override
    public void modifyImageResult(String shopCode, String skuId, String gdCode, String url) {
        submit(-1, -1, skuId, gdCode, shopCode, url, -1, 0, null);
    }


    @Override
    public void onNewIntent(Bundle intent) {
        // Passed on so the image presenter sees the new intent as well.
        super.onNewIntent(intent);
        imagePresenter.onNewIntent(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsChange(TakeoutGoodsAddOrEditSuccessEvent event) {
        getAdapter().notifyDataSetChanged();
        if (event.getGdCode() != null) {
            requestGoodsItemDetail(event.getGdCode());
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image presenter sees every result first, whatever the request code.
        imagePresenter.onActivityResult(requestCode, resultCode, data);
        // Request code 104 with RESULT_OK: the goods returned under the key key-bean replaces the
        // SKU list of the shown item. The change flag is set even when no data came back.
        if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    TakeoutShopGoodsBean bean = data.getParcelableExtra("key-bean");
                    updateData(bean);
                }
                isDataChange = true;
            }
        }

        // Request code 112 with RESULT_OK only marks that data changed.
        if (resultCode == Activity.RESULT_OK && requestCode == 112) {
            isDataChange = true;
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        finishWithResult();
        return true;
    }

    private void finishWithResult() {
        // The intent carries no extras; only RESULT_OK versus a plain finishAll tells the caller
        // whether anything changed.
        Intent data = new Intent();
        if (isDataChange) {
            finishAllWithResult(Activity.RESULT_OK, data);
        } else {
            finishAll();
        }
    }


    /**
     * 商品列表
     */
    private void requestAllGoods() {
        // Loads every category of the shop and flattens their goods into rootGoodList, so later
        // searches can be answered locally by getData. The SaaS request passes an extra 0 and
        // clears the list first; the other branch appends without clearing.
        if (isSaaSMode) {
            request(RequestParemUtils.getTakeoutGoodsData(shopId + "", 0), new RequestListner<TakeoutGoodsCategoryBean>(TakeoutGoodsCategoryBean.class) {
                @Override
                public boolean onSuccess(List<TakeoutGoodsCategoryBean> list) throws Exception {
                    // rootGoodList must already exist here, and onCreate creates it only when the
                    // fragment has arguments.
                    rootGoodList.clear();
                    for (TakeoutGoodsCategoryBean c : list) {
                        if (c != null && c.getGoodsList() != null) {
                            rootGoodList.addAll(c.getGoodsList());
                        }
                    }
                    return super.onSuccess(list);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    // Errors other than -10005 are shown; -10005 passes silently and rootGoodList
                    // keeps what it held.
                    if (!e.isSuccess() && e.getErrorCode() != -10005) {
                        AlyToast.show(e.getMessage());
                    }
                }
            });
        } else {
            request(RequestParemUtils.getTakeoutGoodsData(shopId + ""), new RequestListner<TakeoutGoodsCategoryBean>(TakeoutGoodsCategoryBean.class) {
                @Override
                public boolean onSuccess(List<TakeoutGoodsCategoryBean> list) throws Exception {
                    if (!NoNullUtils.isEmptyOrNull(list)) {
                        for (TakeoutGoodsCategoryBean c : list) {
                            if (c != null && c.getGoodsList() != null) {
                                rootGoodList.addAll(c.getGoodsList());
                            }
                        }
                    }
                    return super.onSuccess(list);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                }
            });
        }
    }

}
