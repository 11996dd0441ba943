/*
 * Binds each Saas sales statistics record to one row of item_sell_statistics_saas, showing its
 * date, order count and four money amounts: goods, delivery fee, extra amount and the
 * platform-undertaken amount. It has the same structure as SellStatisticsAdapter, with a single
 * view type and a ViewHolder whose TextViews are looked up lazily and cached in fields.
 */
package cn.com.jalmevan.xiaocan.statistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.SellStatisticsSaasBean;

import java.util.List;

public class SellStatisticsSaasAdapter extends BaseRecyclerViewAdapter<SellStatisticsSaasBean> {

    public SellStatisticsSaasAdapter(Context context, List<SellStatisticsSaasBean> mList) {
        super(context, mList);
    }

    @Override
    protected BaseRecyclerViewHolder<SellStatisticsSaasBean> getViewHolder(Context mContext, ViewGroup parent, int ViewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_sell_statistics_saas, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        // All rows share one view type, so getViewHolder always inflates the same layout.
        return 0;
    }

    private class ViewHolder extends BaseRecyclerViewHolder<SellStatisticsSaasBean>{

        private TextView dateTV;
        private TextView sellCountTV;
        private TextView goodsAmountTV;
        private TextView deliveryAmountTV;
        private TextView otherAmountTV;
        private TextView amountTV;

        /**
         * Each getter runs findViewById only when isNeedNew approves for the cached field and
         * otherwise returns the stored view; the five getters below repeat this pattern.
         */
        public TextView getDateTV() {
            if (isNeedNew(dateTV)) {
                dateTV = findViewById(R.id.tv_date);
            }
            return dateTV;
        }

        public TextView getSellCountTV() {
            if (isNeedNew(sellCountTV)) {
                sellCountTV = findViewById(R.id.tv_sell_count);
            }
            return sellCountTV;
        }

        public TextView getGoodsAmountTV() {
            if (isNeedNew(goodsAmountTV)) {
                goodsAmountTV = findViewById(R.id.tv_goods_amount);
            }
            return goodsAmountTV;
        }

        public TextView getDeliveryAmountTV() {
            if (isNeedNew(deliveryAmountTV)) {
                deliveryAmountTV = findViewById(R.id.tv_delivery_amount);
            }
            return deliveryAmountTV;
        }

        public TextView getOtherAmountTV() {
            if (isNeedNew(otherAmountTV)) {
                otherAmountTV = findViewById(R.id.tv_other_amount);
            }
            return otherAmountTV;
        }

        public TextView getAmountTV() {
            if (isNeedNew(amountTV)) {
                amountTV = findViewById(R.id.tv_sell_amount);
            }
            return amountTV;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, @NonNull SellStatisticsSaasBean bean) {
            // Reformats the YEAR_MONTH_DAY_SIMPLE date string into YEAR_MONTH_DAY_SIMPLE_DOT.
            NoNullUtils.setText(getDateTV(), TimeUtils.dateStrtoDateStr(bean.getDate(),TimeUtils.YEAR_MONTH_DAY_SIMPLE,TimeUtils.YEAR_MONTH_DAY_SIMPLE_DOT));
            NoNullUtils.setText(getSellCountTV(), bean.getNumber()+"");
            // Each amount is a BigDecimal printed without trailing zeros plus 元, so 8.00 becomes
            // "8元" and 3.50 becomes "3.5元"; toPlainString keeps a value like 100 from showing as
            // 1E+2.
            NoNullUtils.setText(getGoodsAmountTV(), bean.getGoodsCostAmount().stripTrailingZeros().toPlainString()+"元");
            NoNullUtils.setText(getDeliveryAmountTV(), bean.getDeliveryFee().stripTrailingZeros().toPlainString()+"元");
            NoNullUtils.setText(getOtherAmountTV(), bean.getExtraAmount().stripTrailingZeros().toPlainString()+"元");
            // The view found by tv_sell_amount is filled from getPlatformUndertakeAmount; a null
            // from any of these four amount getters would throw during binding.
            NoNullUtils.setText(getAmountTV(), bean.getPlatformUndertakeAmount().stripTrailingZeros().toPlainString()+"元");
        }
    }
}
