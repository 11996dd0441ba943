/*
 * Binds each promotion item into a recycler row showing its name, status text and colour, type,
 * intro and two time rows. The base adapter creates a ViewHolder for each row and calls bindData
 * on it, and every row shares one view type. The shopId and tabId given at construction are passed
 * on when the detail button opens the promotion detail screen. The cancel button hands the bound
 * item to the optional OnClickCallBack, which can be set at construction or later through
 * setCallBack.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.PromotionInfoBean;

import java.util.List;

public class PromotionListAdapter extends BaseRecyclerViewAdapter<PromotionInfoBean> {

    /**
     * May be null, in which case cancel clicks do nothing. It is read when the click happens, so a
     * callback set later through setCallBack also reaches rows that were already bound.
     */
    private OnClickCallBack mcallBack;
    private int shopId;
    private int tabId;

    /**
     * Same as the full constructor with no callback; one can be added afterwards with setCallBack.
     */
    public PromotionListAdapter(Context context, List<PromotionInfoBean> datas, int shopId, int tabId) {
        this(context, datas, shopId, tabId, null);
    }

    public PromotionListAdapter(Context context, List<PromotionInfoBean> datas, int shopId, int tabId, OnClickCallBack callBack) {
        super(context, datas);
        this.shopId = shopId;
        this.tabId = tabId;
        this.mcallBack = callBack;
    }

    @Override
    protected BaseRecyclerViewHolder<PromotionInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(context, parent);
    }

    @Override
    protected int getViewType(int position) {
        // Always 0, so every row uses the single layout created in getViewHolder.
        return 0;
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.mcallBack = callBack;
    }

    class ViewHolder extends BaseRecyclerViewHolder<PromotionInfoBean> {

        public ViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_promotion_list, parent, false));
        }

        @Override
        protected void bindData(int i, final PromotionInfoBean promotionInfoBean) {
            TextView nameTV = (TextView) findViewById(R.id.nameTV);
            nameTV.setText(promotionInfoBean.getPromotionName());
            TextView statusTV = (TextView) findViewById(R.id.statusTV);
            statusTV.setText(promotionInfoBean.getStatusText());
            statusTV.setTextColor(promotionInfoBean.getStatusColor());
            TextView typeTV = (TextView) findViewById(R.id.typeTV);
            typeTV.setText(promotionInfoBean.getTypeText());
            TextView introductionTV = (TextView) findViewById(R.id.introductionTV);
            introductionTV.setText(promotionInfoBean.getIntro());
            TextView showDetailB = (TextView) findViewById(R.id.showDetailB);
            TextView cancelB = (TextView) findViewById(R.id.btn_cancel_join);
            TextView beginTimeTV = (TextView) findViewById(R.id.beginTimeTV);
            TextView beginTimeTitle = (TextView) findViewById(R.id.beginTimeTitle);
            TextView endTimeTV = (TextView) findViewById(R.id.endTimeTV);
            TextView endTimeTitle = (TextView) findViewById(R.id.endTimeTitle);

            // Type 8 relabels the two time rows. The first row shows begin and end joined, for
            // example "A - B", and the second shows the coupon use end time. Other types show the
            // begin and end times in separate rows.
            if (promotionInfoBean.getType() == 8) {
                beginTimeTitle.setText("活动时间");
                endTimeTitle.setText("券使用时间");
                beginTimeTV.setText(promotionInfoBean.getBeginTime() + " - " + promotionInfoBean.getEndTime());
                endTimeTV.setText(promotionInfoBean.getCouponUseEndTime());
            } else {
                beginTimeTitle.setText("开始时间");
                endTimeTitle.setText("结束时间");
                beginTimeTV.setText(promotionInfoBean.getBeginTime());
                endTimeTV.setText(promotionInfoBean.getEndTime());
            }
            // Visibility is set in both branches because a recycled row may still carry the
            // previous item's state.
            if (promotionInfoBean.isCanCancel()) {
                NoNullUtils.setVisible(cancelB, true);
            } else {
                NoNullUtils.setVisible(cancelB, false);
            }
            cancelB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mcallBack != null) {
                        mcallBack.onCancelClick(promotionInfoBean);
                    }
                }
            });
            showDetailB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast expects the context to be an Activity. The shop and tab ids come
                    // from the adapter, and the id comes from the bound item.
                    JumpUtils.toPromotionDetailFragment((Activity) context, shopId, promotionInfoBean.getId(), tabId);
                }
            });
        }

    }

    /**
     * Implemented by the hosting screen to react to a row's cancel button, receiving that row's
     * item.
     */
    public interface OnClickCallBack {

        void onCancelClick(PromotionInfoBean bean);

    }

}
