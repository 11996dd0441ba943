/*
 * Shows the wallet's status and balance line above a pull-to-refresh list of the user's bound
 * accounts. WalletMainHelper fetches the wallet part and reports back through the IWalletMainView
 * callbacks. requestMyAccount loads the account list through the base class's loading-aware
 * request listener, and getNoDataFragment supplies MineAccountNoDataFragment as the empty-state
 * page. Swiping and returning fragment results reload only the account list; the wallet part
 * reloads only through startRefresh.
 */
package cn.com.jalmevan.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.wallet.UserAccountBindInfoGetBean;
import cn.com.jalmevan.model.wallet.UserWalletGetBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalsatra.R;

import java.util.ArrayList;
import java.util.List;

public class MineAccountFragment extends BaseLodingFragment implements IWalletMainView {
    private RecyclerView recyclerView;
    private MineAccountAdapter mineAccountAdapter;
    private CstSwipeRefreshLayout swipeRefreshLayout;
    private TextView walletState, walletBalance;
    private WalletMainHelper<MineAccountFragment> walletMainHelper;
    /**
     * Given to the adapter at construction; requestMyAccount refills this same list object in
     * place, so notifyDataSetChanged shows the new rows.
     */
    private List<UserAccountBindInfoGetBean> userAccounts = new ArrayList<>();

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finishFragment();
                        }
                    });
            topBanner.setCentre(null, "俺的帐号", null);
        }
    }


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.wallet_fragment_mine_account;
    }


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        swipeRefreshLayout = findViewById(R.id.pull_resylerview_srf);
        recyclerView = findViewById(R.id.pull_recylerview);
        walletState = findViewById(R.id.wallet_state);
        walletBalance = findViewById(R.id.wallet_balance);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mineAccountAdapter = new MineAccountAdapter(mActivity, userAccounts);
        recyclerView.setAdapter(mineAccountAdapter);
        // Swiping reloads only the account list, and the spinner is switched off in that request's
        // onEnd.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });
        // 钱包状态与余额（钱包token已取得）；它先取消本页的请求，所以在账号列表之前
        walletMainHelper = new WalletMainHelper<>(this);
        walletMainHelper.requestAll();
        onReloadData();
    }

    @Override
    public void updateState(int code, String msg) {
        walletState.setText(msg);
    }

    @Override
    public void bindWalletView(UserWalletGetBean userWalletGetBean) {
        // Expects a non-null bean; both amounts are concatenated exactly as the getters return
        // them, with no formatting here.
        walletBalance.setText("可提现 ￥" + userWalletGetBean.getWalletMoney() + "    未入账 ￥" + userWalletGetBean.getWeiRuzhangString());
    }

    @Override
    public void startRefresh() {
        // Requests wallet status and balance again and does not touch the account list.
        walletMainHelper.requestAll();
    }

    @Override
    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onReloadData() {
        requestMyAccount();
    }

    private void requestMyAccount() {
        request(WalletParemUtils.getWalletMyAccount(), new BaseFragment.LodingRequestListner<UserAccountBindInfoGetBean>(UserAccountBindInfoGetBean.class) {
            @Override
            public boolean onSuccess(List<UserAccountBindInfoGetBean> l) throws Exception {
                // Clearing first makes a reload replace the rows instead of appending duplicates.
                userAccounts.clear();
                userAccounts.addAll(l);
                mineAccountAdapter.notifyDataSetChanged();
                // Hands off to the base listener last, after the list and adapter are updated, and
                // returns its result.
                return super.onSuccess(l);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected Fragment getNoDataFragment() {
        return Fragment.instantiate(mActivity, MineAccountNoDataFragment.class.getName());
    }

    @Override
    public void onFragmentResult(int requestCode, Bundle data) {
        // Reloads the account list whenever a result comes back from a fragment opened from here.
        super.onFragmentResult(requestCode, data);
        requestMyAccount();
    }
}
