/*
 * Binds goods sales rows to item_goods_statistics. Each row shows the date converted between two
 * TimeUtils formats, the goods name, the quantity, and the cost price and amount with trailing
 * zeros dropped and a 元 suffix. There is one view type. The holder looks up each TextView on first
 * use through its getters and keeps it unless isNeedNew asks for a fresh lookup.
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
import cn.com.jalmevan.xiaocan.main.model.GoodsStatisticsBean;

import java.util.List;

public class GoodsStatisticsAdapter extends BaseRecyclerViewAdapter<GoodsStatisticsBean> {


    public GoodsStatisticsAdapter(Context context, List<GoodsStatisticsBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<GoodsStatisticsBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_goods_statistics, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same layout, so the view type is always 0.
        return 0;
    }

    private class ViewHolder extends BaseRecyclerViewHolder<GoodsStatisticsBean>{
        private TextView dateTV;
        private TextView goodsNameTV;
        private TextView priceTV;
        private TextView goodsNumTV;
        private TextView amountTV;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, GoodsStatisticsBean bean) {
            // Converts the date from the YEAR_MONTH_DAY_SIMPLE format to the
            // YEAR_MONTH_DAY_SIMPLE_DOT format.
            NoNullUtils.setText(getDateTV(), TimeUtils.dateStrtoDateStr(bean.getDate(),TimeUtils.YEAR_MONTH_DAY_SIMPLE,TimeUtils.YEAR_MONTH_DAY_SIMPLE_DOT));
            NoNullUtils.setText(getGoodsNameTV(), bean.getGoodsName());
            // stripTrailingZeros followed by toPlainString drops padding without scientific
            // notation: 12.50 shows as 12.5元, and 10.00 as 10元 rather than 1E+1元. Cost price and
            // cost amount are dereferenced directly, so the bean must carry both.
            NoNullUtils.setText(getPriceTV(), bean.getCostPrice().stripTrailingZeros().toPlainString() + "元");
            // Concatenation turns the count into a string before it is passed to setText.
            NoNullUtils.setText(getGoodsNumTV(), bean.getGoodsNum() + "");
            NoNullUtils.setText(getAmountTV(), bean.getCostAmount().stripTrailingZeros().toPlainString() + "元");
        }

        public TextView getDateTV() {
            // The view is found once and reused on later binds unless isNeedNew asks for a fresh
            // lookup; the other getters follow the same pattern.
            if (isNeedNew(dateTV)) {
                dateTV = (TextView) findViewById(R.id.tv_date);
            }
            return dateTV;
        }

        public TextView getGoodsNameTV() {
            if (isNeedNew(goodsNameTV)) {
                goodsNameTV = (TextView) findViewById(R.id.tv_goods_name);
            }
            return goodsNameTV;
        }

        public TextView getPriceTV() {
            if (isNeedNew(priceTV)) {
                priceTV = (TextView) findViewById(R.id.tv_price);
            }
            return priceTV;
        }

        public TextView getGoodsNumTV() {
            if (isNeedNew(goodsNumTV)) {
                goodsNumTV = (TextView) findViewById(R.id.tv_sell_count);
            }
            return goodsNumTV;
        }

        public TextView getAmountTV() {
            if (isNeedNew(amountTV)) {
                amountTV = (TextView) findViewById(R.id.tv_sell_amount);
            }
            return amountTV;
        }
    }
}
