/*
 * Shows bill payout records in rows of a single view type. Each BillViewHolder looks up its three
 * TextViews lazily and fills them with the bill code, the payment date, and the amount with a "+"
 * in front.
 */
package cn.com.jalmevan.xiaocan.earth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.earth.model.EarthBillRecordBean;

import java.util.List;

public class EarthBillListAdapter extends BaseRecyclerViewAdapter<EarthBillRecordBean> {

    public EarthBillListAdapter(Context context, List<EarthBillRecordBean> list) {
        super(context, list);
    }

    @Override
    protected BillViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attach is false, so the row is not added to
        // the parent here.
        return new BillViewHolder(this.inflater.inflate(R.layout.item_earth_bill_record, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        // Every position uses the same view type, 0.
        return 0;
    }

    public class BillViewHolder
            extends BaseRecyclerViewHolder<EarthBillRecordBean> {
        TextView tvAmount;
        TextView tvOrderTime;
        TextView tvTitle;

        public BillViewHolder(View itemView) {
            super(itemView);
            // Sets the row's background to white when the holder is created, not on each bind.
            itemView.setBackgroundResource(R.color.white);
        }

        public TextView getTvTitle() {
            // The view is looked up by ID only when isNeedNew reports the cached field needs it;
            // later binds reuse the stored reference.
            if (isNeedNew(this.tvTitle)) {
                this.tvTitle = (TextView) findViewById(R.id.tv_title);
            }
            return this.tvTitle;
        }

        public TextView getTvAmount() {
            if (isNeedNew(this.tvAmount)) {
                this.tvAmount = (TextView) findViewById(R.id.tv_amount);
            }
            return this.tvAmount;
        }

        public TextView getTvOrderTime() {
            if (isNeedNew(this.tvOrderTime)) {
                this.tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);
            }
            return this.tvOrderTime;
        }

        @Override
        protected void bindData(int position, EarthBillRecordBean data) {

            // Values are joined with string concatenation, so a null field shows as "null". For
            // example, a bill amount of 12.5 is shown as "+12.5".
            getTvTitle().setText("账单编号：" + data.getScheduleBillCode());
            getTvOrderTime().setText("打款日期："+data.getActualPayDate());
            getTvAmount().setText("+" + data.getBillAmount());
        }
    }
}
