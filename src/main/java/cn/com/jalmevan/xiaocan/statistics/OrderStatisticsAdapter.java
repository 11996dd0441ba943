/*
 * Adapter for the order statistics list. It binds each OrderStatisticsBean to an
 * item_order_statistics row showing creation time, delivery-type text, settle amount and status.
 * Every row uses the single view type 0, and each holder looks up its four TextViews lazily and
 * keeps them.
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
import cn.com.jalmevan.xiaocan.main.model.OrderStatisticsBean;

import java.util.List;

public class OrderStatisticsAdapter extends BaseRecyclerViewAdapter<OrderStatisticsBean> {

    public OrderStatisticsAdapter(Context context, List<OrderStatisticsBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<OrderStatisticsBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_order_statistics, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    private class ViewHolder extends BaseRecyclerViewHolder<OrderStatisticsBean> {

        private TextView dateTV;
        private TextView priceTV;
        private TextView deliverTypeTV;
        private TextView statusTV;

        /**
         * Each getter looks its view up again only when isNeedNew says the kept reference needs
         * renewing; otherwise it returns the kept one.
         */
        public TextView getDateTV() {
            if (isNeedNew(dateTV)) {
                dateTV = (TextView) findViewById(R.id.tv_date);
            }
            return dateTV;
        }

        public TextView getPriceTV() {
            if (isNeedNew(priceTV)) {
                priceTV = (TextView) findViewById(R.id.tv_price);
            }
            return priceTV;
        }

        public TextView getDeliverTypeTV() {
            if (isNeedNew(deliverTypeTV)) {
                deliverTypeTV = (TextView) findViewById(R.id.tv_deliver_type);
            }
            return deliverTypeTV;
        }

        public TextView getStatusTV() {
            if (isNeedNew(statusTV)) {
                statusTV = (TextView) findViewById(R.id.tv_order_status);
            }
            return statusTV;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, OrderStatisticsBean orderStatisticsBean) {
            // createTime is formatted with TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND. All four
            // values go through NoNullUtils.setText rather than calling TextView.setText directly.
            NoNullUtils.setText(getDateTV(), TimeUtils.getStrDate(orderStatisticsBean.getCreateTime(), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND));
            NoNullUtils.setText(getDeliverTypeTV(), orderStatisticsBean.getIsPickUpStr());
            // The settle amount string has the yuan sign 元 appended.
            NoNullUtils.setText(getPriceTV(), orderStatisticsBean.getSettleAmountStr() + "元");
            NoNullUtils.setText(getStatusTV(), orderStatisticsBean.getStatusStr());
        }
    }
}
