/*
 * Binds CustomPromotionInfoBean items to rows of item_custom_promotion_list, filling in the name,
 * status, type, begin, end and create time. The isDraft flag given to the constructor decides
 * where the type text comes from.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.CustomPromotionInfoBean;

import java.util.List;

public class CustomPromotionListAdapter extends BaseRecyclerViewAdapter<CustomPromotionInfoBean> {

    /**
     * Fixed for the adapter's lifetime. When true, the type label is derived from the promotion
     * type code; otherwise it is taken from the bean's own type string.
     */
    private boolean isDraft = false;

    public CustomPromotionListAdapter(Context mContext, List<CustomPromotionInfoBean> list,boolean isDraft) {
        super(mContext, list);
        this.isDraft = isDraft;
    }

    @Override
    protected BaseRecyclerViewHolder<CustomPromotionInfoBean> getViewHolder(Context context, ViewGroup viewGroup, int itemType) {
        return new ViewHolder(context, viewGroup);
    }

    @Override
    protected int getViewType(int position) {
        // Every row has view type 0, so getViewHolder always builds the same kind of holder.
        return 0;
    }

    class ViewHolder extends BaseRecyclerViewHolder<CustomPromotionInfoBean> {
        public ViewHolder(Context context, ViewGroup viewGroup) {
            super(LayoutInflater.from(context).inflate(R.layout.item_custom_promotion_list, viewGroup, false));
        }

        @Override
        protected void bindData(int position, final CustomPromotionInfoBean promotionInfoBean) {
            // The background is reset on every bind, so recycled rows all look the same.
            itemView.setBackgroundColor(Color.parseColor("#f6f6f6"));

            TextView nameTV = (TextView) findViewById(R.id.nameTV);
            nameTV.setText(promotionInfoBean.getPromotionName());

            TextView statusTV = (TextView) findViewById(R.id.statusTV);
            statusTV.setText(promotionInfoBean.getShowStatus());


            TextView typeTV = (TextView) findViewById(R.id.typeTV);
            if (isDraft){
                // Type 12 gets one fixed label and every other type gets the second, so in draft
                // mode only two labels can appear.
                if (promotionInfoBean.getPromotionType() == 12){
                    typeTV.setText("拼团活动");
                }else {
                    typeTV.setText("限时促销");
                }
            }else {
                typeTV.setText(promotionInfoBean.getPromotionTypeStr());
            }


            TextView beginTimeTV = (TextView) findViewById(R.id.beginTimeTV);
            beginTimeTV.setText(promotionInfoBean.getPromotionBeginTime());

            TextView endTimeTV = (TextView) findViewById(R.id.endTimeTV);
            endTimeTV.setText(promotionInfoBean.getPromotionEndTime());

            TextView createTimeTV = (TextView) findViewById(R.id.createTimeTV);
            createTimeTV.setText(promotionInfoBean.getCreateTime());

        }
    }
}
