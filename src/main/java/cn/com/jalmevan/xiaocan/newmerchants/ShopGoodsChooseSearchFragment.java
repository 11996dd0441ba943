/*
 * Lets a merchant search the current shop's goods by keyword and pick SKUs, then hands the picked
 * map back to the caller. A search runs in two requests: requestSearch sends the keyword and
 * gathers goods codes, requestSearchByCode loads the full goods for those codes, and
 * getDataByOnline puts them in the list and toggles the empty view. Picks live in goodsMap, which
 * arrives under the "key-source" argument, is passed to GoodsSkuChooseAdapter and is returned
 * under the same key by the save button. Past keywords from TakeoutSavaHistoryUtil show as
 * tappable tags until a search swaps them for the result list.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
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
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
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
import cn.com.jalmevan.xiaocan.main.model.ChooseSkuBean;
import cn.com.jalmevan.xiaocan.main.model.GoodsSearhResultBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.manage.GoodsSkuChooseAdapter;
import cn.com.jalmevan.xiaocan.manage.ModifyImageContract;
import cn.com.jalmevan.xiaocan.newmerchants.widget.Cst2SearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopGoodsChooseSearchFragment extends BaseFragment {

    protected Cst2SearchView mSearchView;
    protected String mSearchKey;
    private LinearLayout layoutHistory;
    private FlowViewGroup flowViewGroup;
    private ImageView imgDelete;
    private FlowSimpleAdapter<String> flowSimpleAdapter;
    private TextView noHistoryHint;
    private RecyclerView recyclerView;
    private TextView mSaveTV;
    private LinearLayout mSaveLayout;

    /**
     * Both come from the shop bean in onCreate and go into every request; without a bean, shopId
     * stays 0 and schoolId null.
     */
    private int shopId;
    private String schoolId;
    /**
     * Starts false and is read only by finishWithResult, where it picks between returning
     * RESULT_OK and closing with no result.
     */
    private boolean isDataChange = false;
    /**
     * Created on first use and then cleared and refilled, so the adapter always receives this same
     * list object.
     */
    private List<TakeoutShopGoodsBean> resultGoodList;

    private LinearLayout layoutEmpty;
    private TextView emptyTV;
    private GoodsSkuChooseAdapter mAdapter;
    private ModifyImageContract.IPresenter imagePresenter;
    /**
     * Only the starting, empty list given to the adapter; later results go in through setDatas
     * with resultGoodList.
     */
    private List<TakeoutShopGoodsBean> tagGoodsList = new ArrayList<>();
    /**
     * 选中商品集合
     */
    private HashMap<String, ChooseSkuBean> goodsMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这里不使用主题中的配置就在代码中实现
        BarUtils.setStyle(getActivity(), false, true, -1);
        if (getArguments() != null) {
            // The cast is unchecked; the key matches the extra written by the save button, so the
            // map makes a round trip.
            goodsMap = (HashMap<String, ChooseSkuBean>) getArguments().getSerializable("key-source");
        }
        // getSerializable gives null when the key is missing, and without arguments nothing is
        // read at all, so this keeps goodsMap non-null for the adapter.
        if (goodsMap == null) {
            goodsMap = new HashMap<>();
        }
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        if (shopBean != null) {
            shopId = shopBean.getId();
            schoolId = shopBean.getSchoolId();
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgDelete = (ImageView) findViewById(R.id.imgDelete);
        mSearchView = (Cst2SearchView) findViewById(R.id.searchView);
        mSaveTV = (TextView) findViewById(R.id.saveTV);
        mSaveLayout = (LinearLayout) findViewById(R.id.layout_save);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is cleared and then read back, so the tags and the no-history hint
                // follow whatever the util now stores.
                TakeoutSavaHistoryUtil.clearSearchJobHistory(mActivity);
                List<String> strings = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);
                if (NoNullUtils.isEmptyOrNull(strings)) {
                    noHistoryHint.setVisibility(View.VISIBLE);
                } else {
                    noHistoryHint.setVisibility(View.GONE);
                }
                flowSimpleAdapter.setDatas(strings);
                flowViewGroup.updateUI();
            }
        });
        mSearchView.setClearButtonImage(R.drawable.takeout_icon_search_delete);
        mSearchView.setLayoutBackground(R.drawable.common_shape_bg_gray_radius_100);
        mSearchView.setISearchListener(new Cst2SearchView.ISearchListener() {
            @Override
            public void onClear() {
                // Clearing drops the key and shows the history again; the no-history hint is
                // hidden here whether or not history is empty.
                mSearchKey = "";
                layoutHistory.setVisibility(View.VISIBLE);
                flowViewGroup.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.GONE);
                noHistoryHint.setVisibility(View.GONE);
                SoftInputUtils.openSoftInput(mActivity);
            }

            @Override
            public void onSearch(String str) {
                SoftInputUtils.closedSoftInput(mActivity);
                // Empty text only shows a toast; any other text searches, saves the key to history
                // and closes the keyboard.
                if (!TextUtils.isEmpty(str)) {
                    mSearchKey = str;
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
            public void inTimeSearch(String text) {
                // Searches as the user types, without saving history or touching the keyboard;
                // empty text is skipped, so the last results stay shown.
                if (!TextUtils.isEmpty(text)) {
                    mSearchKey = text;
                    search(false, false, true);
                }
            }
        });
        mSearchView.setHint("请输入商品名");
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter and the save button hold the same goodsMap object.
        mAdapter = new GoodsSkuChooseAdapter(mActivity, tagGoodsList, goodsMap);
        recyclerView.setAdapter(mAdapter);
        layoutHistory = (LinearLayout) findViewById(R.id.layoutHistory);
        flowViewGroup = (FlowViewGroup) findViewById(R.id.searchTag);
        noHistoryHint = (TextView) findViewById(R.id.tv_no_data);

        // The adapter is stored as it is set, so the delete handler and search() can refresh the
        // tags later.
        flowViewGroup.setAdapter(flowSimpleAdapter = new FlowSimpleAdapter<String>(
                TakeoutSavaHistoryUtil.getSearchHistory(mActivity), mActivity,
                R.layout.takeout_search_tag) {

            @Override
            public void onBindView(ViewGroup parent, View itemView,
                                   final String data, int pos) {
                final TextView tag = (TextView) itemView
                        .findViewById(R.id.tvTag);
                tag.setText(data);

                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearchKey = tag.getText().toString();
                        mSearchView.setText(mSearchKey);
                        // Passes isRequest false, so search() saves history and swaps views
                        // without calling requestSearch.
                        search(true, true, false);
                    }
                });
            }
        });

        // Waits 500 ms before focusing the edit text and opening the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchView.getEditText().requestFocus();
                SoftInputUtils.openSoftInput(mActivity);
            }
        }, 500);

        emptyTV = (TextView) findViewById(R.id.emptyTV);
        layoutEmpty = (LinearLayout) findViewById(R.id.layoutEmpty);

        mSaveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // HashMap is Serializable, so the map goes in as a serializable extra under the
                // key onCreate reads.
                intent.putExtra("key-source", goodsMap);
                finishAllWithResult(Activity.RESULT_OK, intent);
            }
        });
    }

    @Override
    public void initToolBar() {
        //移除不需要的
        removeTopbanner();
        removeDivider();
    }

    /**
     * The flags choose the steps in this order: send the request, close the keyboard, save the key
     * and refresh the tags, then always hide the history and show the list.
     */
    protected void search(boolean save, boolean isCloseSoftkeybord, boolean isRequest) {
        if (isRequest) {
            requestSearch();
        }
        if (isCloseSoftkeybord) {
            SoftInputUtils.closedSoftInput(mActivity);
        }

        if (save) {
            TakeoutSavaHistoryUtil.saveTakeoutSearchHistory(mActivity,
                    mSearchKey);
            // History is read back after saving, so the tags show the stored list, not just the
            // new key.
            List<String> strings = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);
            flowSimpleAdapter.setDatas(strings);
            flowViewGroup.updateUI();
        }
        layoutHistory.setVisibility(View.GONE);
        flowViewGroup.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void requestSearch() {
        // shopId becomes a string by concatenation, so a missing shop gives "0".
        RequestParem requestParem = RequestParemUtils.getTakeoutShopGoodsSearch(mSearchKey, shopId + "", schoolId);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<GoodsSearhResultBean>(getRequestTag(), GoodsSearhResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    // Error -10005 is handled as no results: getDataByOnline(null) shows the empty
                    // layout. Other errors only toast and leave the current list alone.
                    if (e.getErrorCode()==-10005){
                        getDataByOnline(null);
                    }else {
                        toast(e.getMessage());
                    }
                }
            }

            @Override
            public boolean onSuccess(GoodsSearhResultBean goodsSearhResultBean) throws Exception {
                // If the response has, say, three goods, their three codes go to
                // requestSearchByCode; a null or empty list shows the empty layout instead.
                if (!NoNullUtils.isEmptyOrNull(goodsSearhResultBean.getGoodsResponses())) {
                    List<String> codes = new ArrayList<>();
                    for (GoodsSearhResultBean.Goods goods : goodsSearhResultBean.getGoodsResponses()) {
                        codes.add(goods.getGdCode());
                    }
                    requestSearchByCode(codes);
                } else {
                    getDataByOnline(null);
                }
                return super.onSuccess(goodsSearhResultBean);
            }
        });
    }

    public void requestSearchByCode(List<String> codes) {
        RequestParem requestParem = RequestParemUtils.getTakeoutShopGoodsSearchByCode(codes, shopId + "", schoolId);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<TakeoutShopGoodsBean>(getRequestTag(), TakeoutShopGoodsBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    // In this second step, -10005 empties the list and the message is still
                    // toasted, unlike in requestSearch.
                    if (e.getErrorCode()==-10005){
                        getDataByOnline(null);
                    }
                    toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<TakeoutShopGoodsBean> takeoutShopGoodsBeans) throws Exception {
                // The full goods returned for the codes replace whatever the list showed.
                getDataByOnline(takeoutShopGoodsBeans);
                return super.onSuccess(takeoutShopGoodsBeans);
            }
        });
    }

    /**
     * The parameter hides the field of the same name; null or empty input clears the results and
     * shows the empty layout.
     */
    private void getDataByOnline(List<TakeoutShopGoodsBean> tagGoodsList) {
        if (resultGoodList == null) {
            resultGoodList = new ArrayList<TakeoutShopGoodsBean>();
        }

        resultGoodList.clear();

        if (!NoNullUtils.isEmptyOrNull(tagGoodsList)) {
            resultGoodList.addAll(tagGoodsList);
        }

        mAdapter.setDatas(resultGoodList);

        // Either branch hides the no-history hint; only the empty branch hides the list and shows
        // layoutEmpty.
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

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected int getLayoutId() {
        // Layout that holds the search view, history tags, result list, empty layout and save bar.
        return R.layout.takeout_shop_choose_product_search;
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Back press closes the same way as cancel and returns true once finishing has begun.
        finishWithResult();
        return true;
    }

    /**
     * Back and cancel end here; unlike the save button, no goodsMap is attached, so even RESULT_OK
     * carries an empty intent.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (isDataChange) {
            //修改了内容
            finishAllWithResult(Activity.RESULT_OK, intent);
        } else {
            finishAll();
        }
    }
}
