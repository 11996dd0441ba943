/*
 * Binds wallet bill entries to rows showing subject, order id, creation time and amount change.
 * Each holder caches its views lazily through the isNeedNew check.
 */
package cn.com.jalmevan.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.wallet.WalletBillDetail;
import cn.com.jalsatra.R;

import java.util.List;

public class WalletBillAdapter extends OldBaseRecyclerViewAdapter<WalletBillAdapter.BillViewHolder, WalletBillDetail> {

    private LayoutInflater mInflater;

    public WalletBillAdapter(Context mContext, List<WalletBillDetail> list) {
        super(mContext, list);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    protected BillViewHolder getViewHolder(Context mContext, ViewGroup parent, int viewType) {
        return new BillViewHolder(mInflater.inflate(R.layout.wallet_item_bill_detail, parent, false));
    }


    @Override
    protected void setItem(BillViewHolder holder, int position, WalletBillDetail walletBillDetail) {
        // Binds the item the base adapter passes in; a null holder or item leaves the row as it
        // was.
        if (holder != null && walletBillDetail != null) {
            holder.bindData(walletBillDetail);
        }
    }

    class BillViewHolder extends OldBaseRecyclerViewHolder<WalletBillDetail> {
        TextView tvIncomeTitle;
        TextView tvOrderId;
        TextView tvOrderTime;
        TextView tvAmountChange;

        public BillViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each getter looks up its view only when isNeedNew reports that the cached reference
         * needs refreshing, then reuses it for later binds.
         */
        public TextView getTvIncomeTitle() {
            if (isNeedNew(tvIncomeTitle)) {
                tvIncomeTitle = (TextView) findViewById(R.id.tvIncomeTitle);
            }
            return tvIncomeTitle;
        }

        public TextView getTvOrderId() {
            if (isNeedNew(tvOrderId)) {
                tvOrderId = (TextView) findViewById(R.id.tvOrderId);
            }
            return tvOrderId;
        }

        public TextView getTvOrderTime() {
            if (isNeedNew(tvOrderTime)) {
                tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);
            }
            return tvOrderTime;
        }

        public TextView getTvAmountChange() {
            if (isNeedNew(tvAmountChange)) {
                tvAmountChange = (TextView) findViewById(R.id.tvAmountChange);
            }
            return tvAmountChange;
        }

        /**
         * Every field is written on each bind, so no text from a previously bound entry survives
         * recycling.
         */
        public void bindData(WalletBillDetail bean) {
            getTvIncomeTitle().setText(bean.getSubject());
            getTvOrderId().setText(bean.getOrderId());
            getTvOrderTime().setText(bean.getCreateTimeStr());
            getTvAmountChange().setText(bean.getAmountChange());
            // Selected only when getFlow() is exactly 1. Any other value clears the state, so a
            // recycled row does not keep the previous entry's selection.
            getTvAmountChange().setSelected(bean.getFlow()==1);
        }
    }
}
