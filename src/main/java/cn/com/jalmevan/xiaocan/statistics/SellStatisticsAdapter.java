/*
 * Binds each sales statistics record to one row of item_sell_statistics, showing its date, order
 * count and three money amounts. The base adapter owns the list, and this class supplies a single
 * row layout and the per-row binding. Its ViewHolder finds each TextView lazily and keeps it in a
 * field.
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
import cn.com.jalmevan.xiaocan.main.model.SellStatisticsBean;

import java.util.List;

public class SellStatisticsAdapter extends BaseRecyclerViewAdapter<SellStatisticsBean> {

    public SellStatisticsAdapter(Context context, List<SellStatisticsBean> mList) {
        super(context, mList);
    }

    @Override
    protected BaseRecyclerViewHolder<SellStatisticsBean> getViewHolder(Context mContext, ViewGroup parent, int ViewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_sell_statistics, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same view type, so getViewHolder ignores ViewType and always inflates
        // the same layout.
        return 0;
    }

    private class ViewHolder extends BaseRecyclerViewHolder<SellStatisticsBean>{

        private TextView dateTV;
        private TextView sellCountTV;
        private TextView goodsAmountTV;
        private TextView packingAmountTV;
        private TextView amountTV;

        /**
         * Each getter looks up its TextView with findViewById and caches it in a field, repeating
         * the lookup only when isNeedNew says so; the other getters follow the same pattern.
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

        public TextView getPackingAmountTV() {
            if (isNeedNew(packingAmountTV)) {
                packingAmountTV = findViewById(R.id.tv_packing_amount);
            }
            return packingAmountTV;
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
        protected void bindData(int position, @NonNull SellStatisticsBean bean) {
            // The date arrives as a YEAR_MONTH_DAY_SIMPLE string and is reformatted to
            // YEAR_MONTH_DAY_SIMPLE_DOT for display.
            NoNullUtils.setText(getDateTV(), TimeUtils.dateStrtoDateStr(bean.getDate(),TimeUtils.YEAR_MONTH_DAY_SIMPLE,TimeUtils.YEAR_MONTH_DAY_SIMPLE_DOT));
            NoNullUtils.setText(getSellCountTV(), bean.getNumber()+"");
            // Amounts are BigDecimal values shown with trailing zeros removed and a 元 suffix:
            // 12.50 becomes "12.5元" and 100.00 becomes "100元", because toPlainString avoids the
            // 1E+2 form that stripTrailingZeros produces; each amount getter must return non-null
            // or binding throws.
            NoNullUtils.setText(getGoodsAmountTV(), bean.getGoodsCostAmount().stripTrailingZeros().toPlainString()+"元");
            NoNullUtils.setText(getPackingAmountTV(), bean.getPackingCostAmount().stripTrailingZeros().toPlainString()+"元");
            NoNullUtils.setText(getAmountTV(), bean.getCostAmount().stripTrailingZeros().toPlainString()+"元");
        }
    }
}
