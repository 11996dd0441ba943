/*
 * Shows purchase records as rows in a list, and every row uses the same layout. The adapter
 * inflates item_earth_purchase_record into a BillViewHolder. bindData then fills that holder from
 * one EarthPurchaseRecordBean: goods name, goods string, order id and formatted creation time. The
 * holder looks up each child view on first use through its getter methods and keeps it in a field,
 * so bindData reaches views only through those getters.
 */
package cn.com.jalmevan.xiaocan.earth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.earth.model.EarthPurchaseRecordBean;

import java.util.List;

public class EarthPurchaseRecordListAdapter extends BaseRecyclerViewAdapter<EarthPurchaseRecordBean> {

    public EarthPurchaseRecordListAdapter(Context context, List<EarthPurchaseRecordBean> list) {
        super(context, list);
    }

    @Override
    protected BillViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BillViewHolder(inflater.inflate(R.layout.item_earth_purchase_record, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    public class BillViewHolder extends BaseRecyclerViewHolder<EarthPurchaseRecordBean> {
        public BillViewHolder(View itemView) {
            // Each row gets a white background when the holder is created, not on each bind.
            super(itemView);         itemView.setBackgroundResource(R.color.white);
        }
        View topDivider;
        public View getTopDivider() {
            // findViewById runs only when isNeedNew reports the cached field needs it; otherwise
            // the view found earlier is returned.
            if(isNeedNew(topDivider)) {
                topDivider=findViewById(R.id.top_divider);
            }
            return topDivider;
        }

        TextView tvTitle;
        public TextView getTvTitle() {
            if(isNeedNew(tvTitle)) {
                tvTitle=(TextView)findViewById(R.id.tv_title);
            }
            return tvTitle;
        }
        TextView tvOrderId;
        public TextView getTvOrderId() {
            if(isNeedNew(tvOrderId)) {
                tvOrderId=(TextView)findViewById(R.id.tvOrderId);
            }
            return tvOrderId;
        }
        TextView tvOrderTime;
        public TextView getTvOrderTime() {
            if(isNeedNew(tvOrderTime)) {
                tvOrderTime=(TextView)findViewById(R.id.tvOrderTime);
            }
            return tvOrderTime;
        }
        TextView tvSubTitle;
        public TextView getTvSubTitle() {
            if(isNeedNew(tvSubTitle)) {
                tvSubTitle=(TextView)findViewById(R.id.tv_sub_title);
            }
            return tvSubTitle;
        }

        @Override
        protected void bindData(int position, EarthPurchaseRecordBean data) {
            // Only the row at position 0 shows the top divider; position 3, for example, hides it.
            // Both branches set visibility so a holder reused for another position does not keep
            // its previous row's state.
            if(position==0){
                getTopDivider().setVisibility(View.VISIBLE);
            }else{
                getTopDivider().setVisibility(View.GONE);
            }
            // Prefixes the order-number label to originOrderId; a null id is concatenated as the
            // text "null".
            getTvOrderId().setText("订单号："+data.getOriginOrderId());
            // createTime is a primitive long, so a record without it is formatted from 0 using the
            // YEAR_MONTH_DATA_HOUR_MIN pattern.
            getTvOrderTime().setText(TimeUtils.getStrDate(data.getCreateTime(),TimeUtils.YEAR_MONTH_DATA_HOUR_MIN));
            getTvTitle().setText(data.getGoodsName());
            getTvSubTitle().setText(data.getGoodsStr());
        }
    }
}
