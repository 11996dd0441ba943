/*
 * Shows a wallet bill summary page with today's income, total income, this month's withdrawals and
 * total withdrawals, all filled from one request. initView binds the four text views and sets the
 * scroll area's background to grey. onReloadData calls requestBillCount. Its success handler
 * writes the bean's preformatted strings into the views, and its onEnd calls onLoadFinish whether
 * or not the request succeeded.
 */
package cn.com.jalmevan.wallet;

import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.model.wallet.WalletBillCount;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalsatra.R;

/**
 * 账单统计
 */

public class WalletBillCountFragment extends BasePullAnyViewFragment {
    private TextView tvTodayIncome;
    private TextView tvAllIncome;

    private TextView tvMonthWithdraw;
    private TextView tvAllWithdraw;

    @Override
    protected int getLayoutById() {
        return R.layout.wallet_fragment_bill_count;
    }

    @Override
    protected void initView() {
        tvTodayIncome = findViewById(R.id.tv_today_income);
        tvAllIncome =findViewById(R.id.tv_all_income);

        tvMonthWithdraw = findViewById(R.id.tv_month_withdraw);
        tvAllWithdraw = findViewById(R.id.tv_all_withdraw);

        // scrollView is inherited from BasePullAnyViewFragment and is not assigned here, so it
        // must already be set when initView runs.
        scrollView.setBackgroundColor(getResources().getColor(R.color.app_main_gray));
    }

    @Override
    public void initToolBar() {
        if(topBanner!=null){
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "账单统计", null);
        }
    }

    @Override
    public void onReloadData() {
        requestBillCount();
    }

    private void requestBillCount() {
        request(WalletParemUtils.getWalletBillCount(), new TagRequestListner<WalletBillCount>(WalletBillCount.class) {
            @Override
            public boolean onSuccess(WalletBillCount bean) throws Exception {
                // The four text views are used without a null check, so this relies on initView
                // having bound them before any reload.
                tvTodayIncome.setText(bean.getTodayIncomeStr());
                tvAllIncome.setText(bean.getTotalIncomeStr());

                tvMonthWithdraw.setText(bean.getMonthWithdrawStr());
                tvAllWithdraw.setText(bean.getTotalWithdrawSTr());
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // onLoadFinish is called here rather than in onSuccess so that the loading state
                // also ends on a failed request.
                onLoadFinish();
            }
        });
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }
    @Override
    protected String getPageName() {
        return "钱包-账单统计";
    }
}
