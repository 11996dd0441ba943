/*
 * Shows the progress timeline of one takeout refund. The refund id comes in through the fragment
 * arguments, and once the content layout is ready the views are looked up and a detail request is
 * sent. Each returned message entry becomes one list row through an inline adapter that toggles
 * the optional texts, highlights selected steps and hides the connector line under the last row.
 * Reloads re-run the same request, and when a request ends the content view is shown and any
 * failure message is toasted.
 */
package cn.com.jalmevan.xiaocan.refund;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.TakeoutRefundDetailBean;

import java.util.List;

public class TakeoutRefundStatusFragment extends BaseLodingFragment {
    private ListViewForScrollView listview;
    private TextView tvShopName;
    private TextView tvOrderId;
    private TextView tvRefundAmount;
    private TextView tvRealRefundAmount;
    /**
     * Refund id, read once in onCreate from the "key-id" argument. It stays null when the fragment
     * has no arguments and is then passed as is into the request parameters.
     */
    private String mCompaintId;
    private TextView tvRealProduct;
    private TextView tvProduct;
    private LinearLayout refundLayout;


    @Override
    public void initToolBar() {
        setCenter("退款进度");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCompaintId = getArguments().getString("key-id");
        }
    }

    @Override
    public void onReloadData() {
        // Retry path from the loading base. It relies on initSuccessView having already looked up
        // listview, because loadStatus writes the adapter into it.
        loadStatus();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        tvShopName = (TextView) findViewById(R.id.tvShopName);
        tvOrderId = (TextView) findViewById(R.id.tvOrderId);
        tvRefundAmount = (TextView) findViewById(R.id.tvRefundAmount);
        tvRealRefundAmount = (TextView) findViewById(R.id.tvRealRefundAmount);
        tvRealProduct = (TextView) findViewById(R.id.tvRealProduct);
        tvProduct = (TextView) findViewById(R.id.tvProduct);
        listview = (ListViewForScrollView) findViewById(R.id.listview);
        refundLayout = (LinearLayout) findViewById(R.id.refundLayout);

        // The first load starts only after every lookup above, because the success callback writes
        // to listview.
        loadStatus();
    }

    private void loadStatus() {
        RequestParem itemType = RequestParemUtils.getTakeOutRefundDetail(mCompaintId);
        IonNetInterface.get().doRequest(itemType, new RequestListner<TakeoutRefundDetailBean.MessageListEntity>(TakeoutRefundDetailBean.MessageListEntity.class) {
            @Override
            public boolean onSuccess(List<TakeoutRefundDetailBean.MessageListEntity> list) throws Exception {
                // Each load sets a new adapter, so a reload shows only the latest list instead of
                // adding to the old one.
                listview.setAdapter(new CommonAdapter<TakeoutRefundDetailBean.MessageListEntity>(mActivity, list, R.layout.takeout_item_complain_status) {
                    @Override
                    public void convert(ViewHolder holder, TakeoutRefundDetailBean.MessageListEntity messagebean, int position) {
                        // Rows are recycled, so convert sets the background and both value and
                        // visibility of each optional text on every bind. Otherwise a row would
                        // keep state from the entry it showed before.
                        holder.getConvertView().setBackgroundColor(Color.WHITE);
                        if (!NoNullUtils.isEmpty(messagebean.getTitle())) {
                            holder.setText(R.id.tvTitle, messagebean.getTitle());
                            holder.setVisible(R.id.tvTitle, true);
                        } else {
                            holder.setVisible(R.id.tvTitle, false);
                        }

                        if (!NoNullUtils.isEmpty(messagebean.getMessage())) {
                            holder.setText(R.id.tvMessage, messagebean.getMessage());
                            holder.setVisible(R.id.tvMessage, true);
                        } else {
                            holder.setVisible(R.id.tvMessage, false);
                        }

                        // Only a selected value of exactly 1 gets the highlight title color and
                        // the red marker. A value of 0, or any other number, uses the default
                        // color and marker.
                        if (messagebean.getSelected() == 1) {
                            holder.setTextColor(R.id.tvTitle, Color.parseColor("#F2596C"));
                            holder.setImageResource(R.id.iv_item_state, R.drawable.rectangle_red);
                        } else {
                            holder.setTextColor(R.id.tvTitle, Color.parseColor("#333333"));
                            holder.setImageResource(R.id.iv_item_state, R.drawable.rectangle_default);
                        }

                        if (!TextUtils.isEmpty(messagebean.getRefundGoodsStr())) {
                            holder.setText(R.id.tvGoods, messagebean.getRefundGoodsStr());
                            holder.setVisible(R.id.tvGoods, true);
                        } else {
                            holder.setVisible(R.id.tvGoods, false);
                        }
                        holder.setText(R.id.tvDate, messagebean.getHandleDate());
                        // Hides the connector line below the last entry only. With three entries,
                        // position 2 equals size 3 minus 1, so positions 0 and 1 keep the line
                        // visible.
                        holder.getView(R.id.line_down).setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
                    }
                });
                return super.onSuccess(list);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The content view is shown on success and on failure. A failed load therefore
                // leaves the content layout visible with the previous list, if any, plus the toast
                // below.
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.takeout_refund_detail_fragment;
    }
}
