/*
 * Lets the user search the branches of one bank, named by the "key-id" argument, and hands the
 * chosen branch back to the caller. A term typed into the CstSearchView is cut to at most 20
 * characters and kept in searchKey. It is then sent with bankId through
 * RequestParemUtils.getWalletBankBranchSearchList, and onReloadData resends the same pair. Each
 * reply refills the shared list that backs the adapter, or empties it and shows the no-data text.
 * Nothing is requested until a search is submitted or a reload runs.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.evaluate.KeyboardUtils;
import cn.com.jalmevan.xiaocan.main.model.WalletBankBranchBean;
import cn.com.jalmevan.xiaocan.newmerchants.widget.CstSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡对应对应的开户行
 */

public class WalletSelectBankBranchSearchFragment extends BaseLodingFragment {

    private RecyclerView recyclerView;
    /**
     * The adapter is given this same object at construction and in every setDatas call, so both
     * read one list that each reply refills in place.
     */
    private List<WalletBankBranchBean> list = new ArrayList<>();

    private WalletAccountBankBranchAdapter adapter;
    private CstSearchView searchView;
    /**
     * The current search term, at most 20 characters long; it is null before the first search and
     * after the field is cleared, and is sent as is.
     */
    private String searchKey;
    private TextView noDataTV;
    /**
     * The bank whose branches are searched; it stays null when the fragment has no arguments, and
     * null is then sent with every request.
     */
    private String bankId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            bankId = getArguments().getString("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        setCenter("选择银行卡开户行信息");
        topBanner.setCentreTextColor(Color.BLACK);
        topBanner.setBackColor(Color.WHITE);
        removeDivider();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.rv_select_type);
        searchView = (CstSearchView) findViewById(R.id.cst_search_view);
        noDataTV = (TextView) findViewById(R.id.tv_no_data);

        searchView.setHint("");
        searchView.getSerchBtn().setText("搜索");
        searchView.setLayoutBackground(R.drawable.flow_block_gray_f8f8f8);
        searchView.setBackgroundResource(R.color.white);

        searchView.setSearchBtn(true);
        searchView.setISearchListener(new CstSearchView.ISearchListener() {
            @Override
            public void onSearch(String key) {
                // The keyboard is closed before the input is checked, so it also goes away when
                // the empty-input toast is shown.
                KeyboardUtils.closeSoftKeyboard(mActivity);
                if (!TextUtils.isEmpty(key)) {
                    // Long input is cut rather than rejected: a 25-character entry sends only its
                    // first 20 characters.
                    if (key.length() > 20) {
                        searchKey = key.substring(0, 20);
                    } else {
                        searchKey = key;
                    }
                    requestBankSearchLsit();
                } else {
                    AlyToast.show("请输入搜索内容~");
                }
            }

            @Override
            public void onClear() {
                // Clearing only forgets the term; the rows from the last search stay on screen,
                // and a later reload sends a null key.
                searchKey = null;
            }

            @Override
            public void onCancle() {

            }
        });

        adapter = new WalletAccountBankBranchAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), LinearLayoutManager.VERTICAL,
                1, getActivity().getResources().getColor(R.color.app_bg)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<WalletBankBranchBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, WalletBankBranchBean walletBankBranchBean, int position) {
                // A null bean is ignored, so the fragment stays open.
                if (walletBankBranchBean != null) {
                    Bundle bundle = new Bundle();
                    // The caller reads the chosen branch back under "key-bean", the same key
                    // WalletSelectBankFragment uses for a bank.
                    bundle.putParcelable("key-bean", walletBankBranchBean);
                    finishFragmentWithResult(bundle);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, WalletBankBranchBean walletBankBranchBean, int position) {
                return false;
            }
        });
    }

    @Override
    public void onReloadData() {
        // Repeats the last search with the stored bankId and searchKey, either of which may be
        // null.
        requestBankSearchLsit();
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    private void requestBankSearchLsit() {
        request(RequestParemUtils.getWalletBankBranchSearchList(bankId, searchKey), new BaseFragment.LdingDialogRequestListner<WalletBankBranchBean>(WalletBankBranchBean.class) {
            @Override
            public boolean onSuccess(List<WalletBankBranchBean> walletBankBranchBeans) throws Exception {
                // A non-empty reply replaces the old rows with clear and then addAll on the same
                // list object. A null or empty reply empties the list and shows the no-data text
                // without calling showNoDataView, so the layout with the search bar stays up.
                if (walletBankBranchBeans != null && !walletBankBranchBeans.isEmpty()) {
                    list.clear();
                    list.addAll(walletBankBranchBeans);

                    if (!list.isEmpty()) {
                        if (adapter != null) {
                            adapter.setDatas(list);
                        }
                        noDataTV.setVisibility(View.GONE);
                    } else {
                        noDataTV.setVisibility(View.VISIBLE);
                    }
                    showSuccessView();
                } else {
                    list.clear();
                    if (adapter != null) {
                        adapter.setDatas(list);
                    }
                    noDataTV.setVisibility(View.VISIBLE);
                }
                showSuccessView();
                return super.onSuccess(walletBankBranchBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the server message is toasted and the success layout is kept instead
                // of an error view, so the search bar and any earlier rows remain usable.
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                    showSuccessView();
                }
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        // This layout must provide rv_select_type, cst_search_view and tv_no_data, which
        // initSuccessView looks up.
        return R.layout.wallet_fragment_bank_search_list;
    }
}
