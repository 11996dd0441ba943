/*
 * Shows a promotion's detail for one shop and lets the shop join it. The shop and promotion ids
 * come from the bundle, and onReloadData fetches the detail, which bindData writes into the
 * layout. When the confirm status is 1, a join button leads to a confirmation dialog and then a
 * join request. Success of the join request, or of the cancel request behind showCancelDialog,
 * sets a flag. finishThis returns that flag to the caller when the screen closes by back press or
 * by the toolbar arrow.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.main.model.PromotionDetailBean;

public class PromotionDetailFragment extends BaseLodingFragment {

    /**
     * These ids identify the shop and promotion in the detail, join and cancel requests.
     */
    private int shopId;
    private int promotionId;
    private int tabId;

    private LinearLayout bottomLayout;
    CstDialog mHintDialog;
    /**
     * This becomes true after a join or cancel request succeeds, so the caller can tell whether
     * the promotion's state changed.
     */
    private boolean joinChangeResult = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            shopId = bundle.getInt("key-id");
            promotionId = bundle.getInt("key-int");
            tabId = bundle.getInt("key-list-tab");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.arrow_white_left, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishThis();
                }
            });
            topBanner.setCentre(null, "活动详情", null);
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The success layout is shown before loading, so the views that bindData looks up already
        // exist.
        showSuccessView();
        onReloadData();
    }

    @Override
    public void onReloadData() {
        //拉取活动详情信息
        request(RequestParemUtils.getPromotionDetail(shopId, promotionId), new RequestListner<PromotionDetailBean>("", PromotionDetailBean.class) {
            @Override
            public boolean onSuccess(PromotionDetailBean data) throws Exception {
                bindData(data);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage ret) {
                super.onEnd(ret);
                if (!ret.isSuccess()) {
                    AlyToast.show(ret.getMessage());
                }
            }
        });
    }

    /**
     * getPromotionInfo is read throughout, so the detail must carry it.
     */
    private void bindData(PromotionDetailBean bean) {
        ((TextView) findViewById(R.id.promotionNameTV)).setText(bean.getPromotionInfo().getPromotionName());
        TextView statusTV = (TextView) findViewById(R.id.statusTV);
        statusTV.setText(bean.getPromotionInfo().getStatusText());
        statusTV.setTextColor(bean.getPromotionInfo().getStatusColor());
        ((TextView) findViewById(R.id.typeTV)).setText(bean.getPromotionInfo().getTypeText());
        ((TextView) findViewById(R.id.introductionTV)).setText(bean.getPromotionInfo().getIntro());

        TextView beginTimeTV = (TextView) findViewById(R.id.beginTimeTV);
        TextView beginTimeTitle = (TextView) findViewById(R.id.beginTimeTitle);
        TextView endTimeTV = (TextView) findViewById(R.id.endTimeTV);
        TextView endTimeTitle = (TextView) findViewById(R.id.endTimeTitle);
        LinearLayout packageDetail = findViewById(R.id.package_detail);
        TextView tv_package_coupon_price = findViewById(R.id.tv_package_coupon_price);
        TextView tv_package_amount_for_merchants = findViewById(R.id.tv_package_amount_for_merchants);
        TextView tv_package_rule = findViewById(R.id.package_rule);
        // Type 8 uses a different layout: start and end share one line, the second row shows the
        // coupon use end time instead, and the package panel with amounts and share rule is shown.
        if (bean.getPromotionInfo().getType() == 8) {
            beginTimeTitle.setText("活动时间");
            endTimeTitle.setText("券使用时间");
            beginTimeTV.setText(bean.getPromotionInfo().getBeginTime() + " - " + bean.getPromotionInfo().getEndTime());
            endTimeTV.setText(bean.getPromotionInfo().getCouponUseEndTime());
            packageDetail.setVisibility(View.VISIBLE);
            tv_package_coupon_price.setText(bean.getPromotionInfo().getCouponPackageAmount());
            tv_package_amount_for_merchants.setText(bean.getPromotionInfo().getRatioMerchants());

            String shareRuleStr = bean.getPromotionInfo().getShareRule();
            // 高亮“与”和“活动同享”之间的文字
            if (shareRuleStr != null) {
                int start = shareRuleStr.indexOf("与");
                int end = shareRuleStr.indexOf("活动同享");
                // indexOf finds first occurrences. The span runs from just after "与" up to the
                // start of "活动同享". For example, with "与" at index 2 and "活动同享" at index 6,
                // characters 3 to 5 are coloured.
                if (start >= 0 && end >= 1) {
                    SpannableString spannableString = new SpannableString(shareRuleStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA84A")),
                            start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_package_rule.setText(spannableString);

                } else {
                    tv_package_rule.setText(shareRuleStr);
                }
            } else {
                // A missing rule clears the text, so a reused view shows nothing stale.
                tv_package_rule.setText("");
            }

        } else {
            beginTimeTitle.setText("开始时间");
            endTimeTitle.setText("结束时间");
            beginTimeTV.setText(bean.getPromotionInfo().getBeginTime());
            endTimeTV.setText(bean.getPromotionInfo().getEndTime());
            // Other types hide the package panel, so its fields are never filled for them.
            packageDetail.setVisibility(View.GONE);
        }

        LinearLayout revokeLL = (LinearLayout) findViewById(R.id.revokeLL);
        // The revocation row appears only when the server sends non-empty revocation text.
        if (TextUtils.isEmpty(bean.getPromotionInfo().getRevocation())) {
            revokeLL.setVisibility(View.GONE);
        } else {
            revokeLL.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.revokeTV)).setText(bean.getPromotionInfo().getRevocation());
        }

        GoodsTableView goodsTableView = (GoodsTableView) findViewById(R.id.goodsTableView);
        // The goods table is hidden for both a null and an empty list; otherwise it receives the
        // list.
        if (bean.getGoodsList() == null || bean.getGoodsList().isEmpty()) {
            goodsTableView.setVisibility(View.GONE);
        } else {
            goodsTableView.setVisibility(View.VISIBLE);
            goodsTableView.setData(bean.getGoodsList());
        }

        LinearLayout dataLayout = findViewById(R.id.layout_data);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        // Status 1 shows only the join bar and hides the statistics. Any other status hides the
        // bar and shows join counts and merchant cost.
        if (bean.getPromotionInfo().getShopConfirmStatus() == 1) {
            //展示bottom相关view，隐藏数据相关view
            bottomLayout.setVisibility(View.VISIBLE);
            Button btJoin = (Button) findViewById(R.id.joinB);
            Button cancelJoin = (Button) findViewById(R.id.joinNo);
            cancelJoin.setVisibility(View.GONE);
            btJoin.setVisibility(View.VISIBLE);

            btJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //参与
                    showHintDialog();
                }
            });

            dataLayout.setVisibility(View.GONE);

        } else {
            bottomLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            // The integer counts are concatenated with "" to turn them into text.
            NoNullUtils.setText(((TextView) findViewById(R.id.tv_person_count)), "" + bean.getPromotionInfo().getJoinTimes());
            NoNullUtils.setText(((TextView) findViewById(R.id.tv_order_count)), "" + bean.getPromotionInfo().getJoinOrderTimes());
            NoNullUtils.setText(((TextView) findViewById(R.id.tv_cost)), bean.getPromotionInfo().getMerchantsCost());
        }
    }

    private void showHintDialog() {
        // One dialog instance is reused; its text and listener are reapplied on every call.
        if (mHintDialog == null) {
            mHintDialog = new CstDialog(getActivity());
        }
        mHintDialog.setTitleImitateIos("请再次确认是否参加该活动？", "");
        mHintDialog.setSure("确定");
        mHintDialog.setCanceledOnTouchOutside(true);
        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // The request is asynchronous, so the dialog closes right away and the result
                // arrives later through the listener.
                joinPromotion();
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
            }
        });
        mHintDialog.show();
    }

    private void joinPromotion() {

        request(RequestParemUtils.getJoinPromotion(shopId + "", promotionId), new RequestListner<String>("", String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                toast("您已成功参加该活动");
                // Hiding the bottom bar removes the join button, so the same promotion cannot be
                // joined twice from this screen.
                joinChangeResult = true;
                bottomLayout.setVisibility(View.GONE);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage ret) {
                super.onEnd(ret);
                if (!ret.isSuccess()) {
                    AlyToast.show(ret.getMessage());
                }
            }
        });
    }

    private void showCancelDialog() {

        // requestCancelJoin runs from the listener's cancel callback; clickSure does nothing.
        DialogUtil.showAppHintDialog(Color.parseColor("#4A4A4A"), Color.parseColor("#787878"), mActivity, "不，手滑了", "是的，不参加", "确定取消参加该活动吗？", null, new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object obj) {
            }

            @Override
            public void cancel() {

                requestCancelJoin();

            }
        });
    }


    private void requestCancelJoin() {
        request(RequestParemUtils.getCancelPromotion(shopId + "", promotionId), new BaseDialogRequestLisenter<String>(this, String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.show("提交成功");
                joinChangeResult = true;
                // Like joining, a successful cancel marks the state as changed and hides the
                // bottom bar.
                bottomLayout.setVisibility(View.GONE);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage ret) {
                super.onEnd(ret);
                if (!ret.isSuccess()) {
                    AlyToast.show(ret.getMessage());
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back press also goes through finishThis, so the join flag reaches the caller on that
        // path too.
        super.onBackPressed();
        finishThis();
    }

    private void finishThis() {
        // The flag travels under "key-boolean"; the caller must read that key to learn whether
        // anything changed.
        Bundle resultBundle = new Bundle();
        resultBundle.putBoolean("key-boolean", joinChangeResult);
        finishAllWithResult(resultBundle);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_promotion_detail;
    }
}
