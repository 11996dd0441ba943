/*
 * Adapter that binds each refund statistics bean to a single row layout showing date, order count
 * and amount. Its holder looks up each TextView lazily on first use and reuses it afterwards.
 */
package cn.com.jalmevan.xiaocan.statistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.RefundStatisticsBean;

import java.util.List;

public class RefundStatisticsAdapter extends BaseRecyclerViewAdapter<RefundStatisticsBean> {
    public RefundStatisticsAdapter(Context context, List<RefundStatisticsBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<RefundStatisticsBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_refund_statistics, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same layout, so a constant type is returned.
        return 0;
    }

    private class ViewHolder extends BaseRecyclerViewHolder<RefundStatisticsBean> {
        private TextView dateTV;
        public TextView getDateTV() {
            // isNeedNew decides whether the cached view must be looked up again; all three getters
            // follow this pattern.
            if (isNeedNew(dateTV)) {
                dateTV = (TextView) findViewById(R.id.tv_date);
            }
            return dateTV;
        }

        private TextView sellCountTV;
        public TextView getSellCountTV() {
            if (isNeedNew(sellCountTV)) {
                sellCountTV = (TextView) findViewById(R.id.tv_sell_count);
            }
            return sellCountTV;
        }

        private TextView amountTV;
        public TextView getAmountTV() {
            if (isNeedNew(amountTV)) {
                amountTV = (TextView) findViewById(R.id.tv_sell_amount);
            }
            return amountTV;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, RefundStatisticsBean refundStatisticsBean) {
            // The date string is reparsed from YEAR_MONTH_DAY_SIMPLE into
            // YEAR_MONTH_DAY_SIMPLE_DOT for display.
            NoNullUtils.setText(getDateTV(), TimeUtils.dateStrtoDateStr(refundStatisticsBean.getDate(), TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_DAY_SIMPLE_DOT));
            NoNullUtils.setText(getSellCountTV(), refundStatisticsBean.getOrderNumber() + "");
            // getAmount must be non-null. stripTrailingZeros followed by toPlainString drops
            // trailing zeros without scientific notation: 12.50 becomes "12.5元", and 100.00, which
            // strips to 1E+2, becomes "100元".
            NoNullUtils.setText(getAmountTV(), refundStatisticsBean.getAmount().stripTrailingZeros().toPlainString() + "元");
        }
    }
}
