/*
 * Loads the full list of banks and returns the bank the user taps. initSuccessView ties the
 * adapter to the shared list and then calls requestBankLsit, which sends
 * RequestParemUtils.getWalletBankList; onReloadData sends the same request again. A non-empty
 * reply is added to the list and shows the success view, while a null or empty reply shows the
 * no-data view. A failed request shows a warning toast and the error view.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import cn.com.jalmevan.xiaocan.main.model.WalletBankBean;

import java.util.ArrayList;
import java.util.List;

public class WalletSelectBankFragment extends BaseLodingFragment {

    private RecyclerView recyclerView;
    /**
     * The adapter gets this list at construction and again in setDatas. Replies are appended with
     * addAll, not swapped in, so earlier rows are kept.
     */
    private List<WalletBankBean> list = new ArrayList<>();

    private WalletAccountBankAdapter adapter;

    @Override
    public void initToolBar() {
        super.initToolBar();

        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        topBanner.setCentreTextColor(Color.BLACK);
        topBanner.setBackColor(Color.WHITE);
        setCenter("选择开户行");
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.rv_select_type);

        // The adapter must exist before requestBankLsit runs, because onSuccess only pushes data
        // into it when it is not null.
        adapter = new WalletAccountBankAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), LinearLayoutManager.VERTICAL,
                1, getActivity().getResources().getColor(R.color.app_bg)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<WalletBankBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, WalletBankBean walletBankBean, int position) {
                // A null bean is ignored, so the fragment stays open.
                if (walletBankBean != null) {
                    Bundle bundle = new Bundle();
                    // The caller reads the chosen bank back under "key-bean".
                    bundle.putParcelable("key-bean", walletBankBean);
                    finishFragmentWithResult(bundle);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, WalletBankBean walletBankBean, int position) {
                return false;
            }
        });

        // The request starts only after the adapter and click listener are in place.
        requestBankLsit();
    }

    @Override
    public void onReloadData() {
        // Sends the same request again; its rows are added after any already in the list.
        requestBankLsit();
    }

    private void requestBankLsit() {
        request(RequestParemUtils.getWalletBankList(), new BaseFragment.LdingDialogRequestListner<WalletBankBean>(WalletBankBean.class) {
            @Override
            public boolean onSuccess(List<WalletBankBean> walletBankBeans) throws Exception {
                // The reply only decides between the success view and the no-data view. A null or
                // empty list never reaches addAll.
                if (walletBankBeans != null && !walletBankBeans.isEmpty()) {
                    list.addAll(walletBankBeans);

                    if (!list.isEmpty()) {
                        if (adapter != null) {
                            adapter.setDatas(list);
                        }
                        showSuccessView();
                    } else {
                        showNoDataView();
                    }
                } else {
                    showNoDataView();
                }
                return super.onSuccess(walletBankBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Unlike the branch search, a failure switches to the error view, from which
                // onReloadData can retry.
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                    showErrorView();
                }
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        // This layout must provide rv_select_type, the only view looked up here.
        return R.layout.wallet_fragment_account_type_select_list;
    }
}
