/*
 * Shows shop insurance order records as a list, with one row layout per order. Each row shows the
 * order code, premium and formatted input time. A tap on the fourth text view opens that order's
 * detail screen. The last row also shows a bottom hint.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopInsuranceOrderBean;

import java.util.List;

public class InsuranceOrderRecordAdapter extends BaseRecyclerViewAdapter<ShopInsuranceOrderBean> {

    public InsuranceOrderRecordAdapter(Context context, List<ShopInsuranceOrderBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<ShopInsuranceOrderBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The item is inflated against the parent so its layout params resolve, but it is not
        // attached; the RecyclerView attaches it itself.
        return new ViewHolder(inflater.inflate(R.layout.item_insurance_order_records, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same layout, so a single view type is returned.
        return 0;
    }

    private class ViewHolder extends BaseRecyclerViewHolder<ShopInsuranceOrderBean> {

        /**
         * Each getter looks its view up by id only when isNeedNew says the cached field must be
         * fetched, then returns the cached field.
         */
        private TextView tvValue1;
        private TextView tvValue2;
        private TextView tvValue3;
        private TextView tvValue4;
        private TextView botttomHintView; //列表最后一项展示的底部提示

        public TextView getTvValue1() {
            if (isNeedNew(tvValue1)) {
                tvValue1 = findViewById(R.id.tv_value1);
            }
            return tvValue1;
        }

        public TextView getTvValue2() {
            if (isNeedNew(tvValue2)) {
                tvValue2 = findViewById(R.id.tv_value2);
            }
            return tvValue2;
        }

        public TextView getTvValue3() {
            if (isNeedNew(tvValue3)) {
                tvValue3 = findViewById(R.id.tv_value3);
            }
            return tvValue3;
        }

        public TextView getTvValue4() {
            if (isNeedNew(tvValue4)) {
                tvValue4 = findViewById(R.id.tv_value4);
            }
            return tvValue4;
        }

        public TextView getBotttomHintView() {
            if (isNeedNew(botttomHintView)) {
                botttomHintView = findViewById(R.id.tv_bottom_hint);
            }
            return botttomHintView;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, ShopInsuranceOrderBean bean) {

            // This is set on every bind, so a recycled row gets no background from an earlier use.
            getItemView().setBackgroundResource(R.color.transparent);
            NoNullUtils.setText(getTvValue3(), TimeUtils.getStrDate(bean.getInputDate(), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND));
            NoNullUtils.setText(getTvValue2(), bean.getPremium());
            NoNullUtils.setText(getTvValue1(), bean.getOrderCode());
            // The cast needs the adapter's context to be an Activity. The order code is read from
            // the bean bound to this row when the click happens.
            NoNullUtils.setOnClickListener(getTvValue4(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toShopInsuranceOrderRecordDetailFragment((Activity) context, bean.getOrderCode());
                }
            });

            // Both branches are needed because holders are recycled: a holder that once showed the
            // hint would keep it on a middle row. For example, with 5 items only position 4 shows
            // the hint.
            if (position == list.size() - 1) {
                getBotttomHintView().setVisibility(View.VISIBLE);
            } else {
                getBotttomHintView().setVisibility(View.GONE);
            }
        }
    }
}
