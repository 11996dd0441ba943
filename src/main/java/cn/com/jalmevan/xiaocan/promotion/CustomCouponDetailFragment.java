/*
 * Promotion detail screen for an in-store coupon campaign. It loads the detail for the promotion
 * id passed in the fragment's arguments, fills name, status, dates and a per-coupon stats list,
 * and shows an abolish button unless the status says otherwise. Abolishing asks for confirmation,
 * sends a delete request and, on success, closes the screen with RESULT_OK so the caller can
 * refresh. Loading starts from initSuccessView, and a reload repeats the same request.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.main.model.CustomCouponDetailBean;

public class CustomCouponDetailFragment extends BaseLodingFragment {
    private String promotionId;
    private CustomCouponDetailBean customCouponDetailBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (bundle != null) {
            // Without a bundle promotionId stays null, and that null is sent in both the detail
            // and delete requests.
            promotionId = bundle.getString("key-id");
        }

    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAll is the handler for the back arrow.
                finishAll();
            }
        });
        setCenter("活动详情");
    }


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_custom_coupon_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        onReloadData();
    }


    @Override
    public void onReloadData() {
        requestData();
    }

    private void requestData() {
        request(RequestParemUtils.getCustomCouponDetail(Constant.currentShopId, promotionId), new RequestListner<CustomCouponDetailBean>(CustomCouponDetailBean.class) {

            @Override
            public boolean onSuccess(CustomCouponDetailBean customPromotionInfoBean) throws Exception {
                // Views are filled before the bean is cached, and the base onSuccess result is
                // returned unchanged.
                bindData(customPromotionInfoBean);
                customCouponDetailBean = customPromotionInfoBean;
                return super.onSuccess(customPromotionInfoBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The success layout is shown whatever the outcome; on failure the server message
                // is toasted over whatever the views already hold.
                showSuccessView();
                if (!e.isSuccess()) {
                    toast(e.getMessage());
                }
            }
        });
    }

    private void showDeleteDialog() {
        DialogUtil.showAppHintDialog(mActivity, "废除", "取消", "确认废除吗？", "", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object o) {
                deleteData();
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void deleteData() {
        request(RequestParemUtils.getDeleteCustomPromotion(Constant.currentShopId, promotionId), new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog opened here is closed in onEnd, which runs on success and on
                // failure.
                showWaitDialog("活动废除中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();

                if (e.isSuccess()) {
                    toast("废除成功~");
                    // RESULT_OK is returned only after a successful delete; a failure keeps the
                    // screen open and toasts the message.
                    finishAllWithResult(Activity.RESULT_OK);
                } else {
                    toast(e.getMessage());
                }
            }
        });
    }

    private void bindData(CustomCouponDetailBean bean) {
        // A missing bean or info object leaves every view as the layout defined it, including the
        // abolish button and the list.
        if (bean == null || bean.getInfo() == null) return;
        TextView tv_name = (TextView) findViewById(R.id.nameTV);
        TextView tv_state = (TextView) findViewById(R.id.statusTV);
        TextView tv_type = (TextView) findViewById(R.id.typeTV);
        TextView tv_start_time = (TextView) findViewById(R.id.beginTimeTV);
        TextView tv_end_time = (TextView) findViewById(R.id.endTimeTV);
        TextView tv_create_time = (TextView) findViewById(R.id.createTimeTV);
        tv_name.setText(bean.getInfo().getPromotionName());
        tv_state.setText(bean.getInfo().getShowStatus());
        // The type label is fixed text, not taken from the bean.
        tv_type.setText("店内领券");
        tv_start_time.setText(bean.getInfo().getBeginTime());
        tv_end_time.setText(bean.getInfo().getEndTime());
        tv_create_time.setText(bean.getInfo().getCreatedAt());

        FrameLayout deleteFL = (FrameLayout) findViewById(R.id.deleteFL);

        // Status 9 hides the abolish entry; any other status shows it.
        if (bean.getInfo().getStatus() == 9) {
            deleteFL.setVisibility(View.GONE);
        } else {
            deleteFL.setVisibility(View.VISIBLE);
        }

        // Each bind sets a new listener and adapter, so a reload replaces the old ones and does
        // not stack them.
        deleteFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        RecyclerView couponRV = (RecyclerView) findViewById(R.id.rv_coupon);
        couponRV.setLayoutManager(new LinearLayoutManager(mActivity));
        couponRV.setAdapter(new CommonAdapter<CustomCouponDetailBean.CouponBean>(mActivity, R.layout.item_custom_coupon, bean.getCouponHasAmount()) {
            @Override
            public void convert(ViewHolder holder, CustomCouponDetailBean.CouponBean o) {
                holder.setText(R.id.tv_name, o.getCouponName());
                // Each count is turned into its decimal string by concatenation before being set
                // as text.
                holder.setText(R.id.tv_stock, o.getLeftNum() + "");
                holder.setText(R.id.tv_get_num, o.getSendNum() + "");
                holder.setText(R.id.tv_used_num, o.getUsedNum() + "");
                holder.setText(R.id.tv_cost, o.getPromotionCost() + "");
            }
        });

    }


}
