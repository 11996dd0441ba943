/*
 * Shows the details of one custom promotion, identified by an id from the fragment arguments, and
 * lets the user delete it or open the create screen from it. Once the views exist, initSuccessView
 * builds three lists: text rows, selected weekdays and time ranges. It then calls onReloadData,
 * which fetches the detail for the current shop and passes it to bindData. bindData fills the
 * shared list fields in place and uses status values 7, 8 and 9 to decide which bottom actions and
 * statistics appear. Deleting asks for confirmation, sends a delete request and closes with
 * RESULT_OK on success.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentPintuanDetailBinding;
import cn.com.jalmevan.xiaocan.main.model.CustomPromotionInfoBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionCreateWeeksBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutPromotionConfigBean;
import cn.com.jalmevan.xiaocan.main.model.TitleValueStringBean;

import java.util.ArrayList;
import java.util.List;

public class CustomPintuanDetailFragment extends BaseBindingLoadingFragment<FragmentPintuanDetailBinding> {

    /**
     * Read from the "key-id" argument; stays null when no arguments exist, and is sent as-is to
     * the detail, delete and create-screen calls.
     */
    private String promotionId;
    private CommonAdapter<TitleValueStringBean> infoAdapter;
    /**
     * Last successful detail response; the edit button does nothing until this is set.
     */
    private CustomPromotionInfoBean customCouponDetailBean;

    private CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean> weekDayAdapter;
    /**
     * Fixed table of seven day entries, Monday at index 0 through Sunday at index 6; value 1 marks
     * a day as selected.
     */
    private List<TakeoutPromotionConfigBean.TitleValueBean> days = new ArrayList<>();
    private CommonAdapter<PromotionCreateWeeksBean.TimesBean> timeAdapter;
    private List<TitleValueStringBean> infos = new ArrayList<>();
    /**
     * Only the selected entries of days, rebuilt on each bind and handed to the weekday adapter.
     */
    private List<TakeoutPromotionConfigBean.TitleValueBean> newDays = new ArrayList<>();
    private List<PromotionCreateWeeksBean.TimesBean> timesList = new ArrayList<>();
    /**
     * Status from the last response; it is 0 before any load, which matches no edit branch and
     * hides the bottom bar.
     */
    private int promotionStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base class; without it promotionId remains null.
        if (bundle != null) {
            promotionId = bundle.getString("key-id");
        }

        // The insertion order matters: bindData maps week number n to index n-1 and Sunday to
        // index 6.
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周一", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周二", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周三", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周四", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周五", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周六", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周日", 0));
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The back arrow closes through finishAll and returns no result, unlike a successful
        // delete.
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("活动详情");
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout flContainer) {
        // mBinding is assigned here and must exist before initSuccessView and bindData touch any
        // view.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_pintuan_detail, flContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.rvDetailInfo.setLayoutManager(new LinearLayoutManager(mActivity));
        // infos is passed by reference, so bindData can clear and refill it and the adapter shows
        // the new rows.
        mBinding.rvDetailInfo.setAdapter(infoAdapter = new CommonAdapter<TitleValueStringBean>(mActivity, R.layout.item_shop_title_value, infos) {
            @Override
            public void convert(ViewHolder holder, TitleValueStringBean valueBean) {
                holder.setText(R.id.tv_title, valueBean.getTitle());
                holder.setText(R.id.tv_value, valueBean.getValue());
            }
        });

        // Seven columns so a full week fits on one row.
        mBinding.weekRv.setLayoutManager(new GridLayoutManager(mActivity, 7));
        mBinding.weekRv.setAdapter(weekDayAdapter = new CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean>(mActivity, R.layout.item_shop_weekdays_check, days) {
            @Override
            public void convert(ViewHolder holder, TakeoutPromotionConfigBean.TitleValueBean s) {
                holder.setText(R.id.tv_day, s.getTitle());
                // Selected days get a red outline and red text, others gray; once bindData has
                // filtered to newDays, every shown day is red.
                if (s.getValue() == 1) {
                    holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_btn_red_ff4a61_round_10_hollow01);
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#ff4a61"));
                } else {
                    holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_bg_gray_solid);
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#999999"));
                }
            }
        });

        mBinding.rvTime.setLayoutManager(new LinearLayoutManager(mActivity));
        // timesList is shared with this adapter; bindData refills it and then calls
        // notifyDataSetChanged.
        mBinding.rvTime.setAdapter(timeAdapter = new CommonAdapter<PromotionCreateWeeksBean.TimesBean>(mActivity, R.layout.item_shop_time_check2, timesList) {
            @Override
            public void convert(ViewHolder holder, PromotionCreateWeeksBean.TimesBean valueBean) {
                holder.setText(R.id.tv_start_time, valueBean.getBegin_time());
                holder.setText(R.id.tv_end_time, valueBean.getEnd_time());
            }
        });

        mBinding.deleteFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        mBinding.editTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 7 (labelled edit in bindData) opens the create screen with mode 2, and
                // status 8 or 9 (labelled copy) opens it with mode 1. Any other status, or a
                // detail not yet loaded, makes the click a no-op.
                if (promotionStatus == 7) {
                    if (customCouponDetailBean != null) {
                        JumpUtils.toCustomCreatePintuanFragment(
                                mActivity, promotionId,
                                2);
                    }
                } else if(promotionStatus == 8
                || promotionStatus == 9){
                    if (customCouponDetailBean != null) {
                        JumpUtils.toCustomCreatePintuanFragment(
                                mActivity, promotionId,
                                1);
                    }
                }
            }
        });
        // The first load starts only after all three adapters exist, because bindData calls them
        // directly.
        onReloadData();
    }


    @Override
    public void onReloadData() {
        requestData();
    }

    private void requestData() {
        // The detail is requested for Constant.currentShopId and promotionId; a null id is not
        // checked here.
        request(RequestParemUtils.getCustomPromotionDetail(Constant.currentShopId, promotionId), new RequestListner<CustomPromotionInfoBean>(CustomPromotionInfoBean.class) {
            @Override
            public boolean onSuccess(CustomPromotionInfoBean customCouponDetailBean) throws Exception {
                // The response is stored before binding so that the edit button's null check
                // passes once data has arrived.
                CustomPintuanDetailFragment.this.customCouponDetailBean = customCouponDetailBean;
                bindData(customCouponDetailBean);
                return super.onSuccess(customCouponDetailBean);
            }


            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The success view is shown whether or not the request succeeded; on failure the
                // server message is toasted over it.
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    toast(resultMessage.getMessage());
                }
            }
        });
    }

    private void showDeleteDialog() {
        // Only confirming triggers the delete request; cancelling just closes the dialog.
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
                // The wait dialog stays up from the start of the request until onEnd dismisses it,
                // on success or failure.
                showWaitDialog("活动废除中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    toast("废除成功~");
                    // RESULT_OK tells the caller that the promotion was removed, and all screens
                    // are then finished.
                    finishAllWithResult(Activity.RESULT_OK);
                } else {
                    toast(resultMessage.getMessage());
                }
            }
        });
    }


    private void bindData(CustomPromotionInfoBean detailBean) {
        // A null body leaves every view and field as it was.
        if (detailBean == null) {
            return;
        }
        promotionStatus = detailBean.getStatus();
        mBinding.nameTV.setText(detailBean.getPromotionName());
        mBinding.statusTV.setText(detailBean.getShowStatus());
        // The shared list is cleared and refilled in place; a null text list leaves the info
        // section empty.
        infos.clear();
        if (detailBean.getPromotionTxt() != null) {
            infos.addAll(detailBean.getPromotionTxt());
        }
        infoAdapter.setDatas(infos);

        // Bottom actions depend on the promotion status
        if (promotionStatus == 7) {
            mBinding.layoutBottom.setVisibility(View.VISIBLE);
            mBinding.editTV.setText("编辑活动");
            mBinding.editTV.setVisibility(View.VISIBLE);
            mBinding.deleteFL.setVisibility(View.VISIBLE);
        } else if (promotionStatus == 8) {
            mBinding.layoutBottom.setVisibility(View.VISIBLE);
            mBinding.editTV.setText("复制活动");
            mBinding.editTV.setVisibility(View.VISIBLE);
            mBinding.deleteFL.setVisibility(View.VISIBLE);
        } else if (promotionStatus == 9){
            mBinding.layoutBottom.setVisibility(View.VISIBLE);
            mBinding.editTV.setText("复制活动");
            mBinding.editTV.setVisibility(View.VISIBLE);
            mBinding.deleteFL.setVisibility(View.GONE);
        } else {
            mBinding.layoutBottom.setVisibility(View.GONE);
        }

        //设置时间段
        if (detailBean.getOpenType() == 2) {
            mBinding.tvAllTime.setVisibility(View.GONE);
            mBinding.layoutWeeksAndTimes.setVisibility(View.VISIBLE);
            if (detailBean.getTimeSetting() != null && !NoNullUtils.isEmpty(detailBean.getTimeSetting().getWeeks())) {
                // weeks is a comma list of day numbers, and non-integers or values outside 0..7
                // are skipped. Both 0 and 7 mean Sunday (index 6), and 1..6 map to index day-1.
                // For example, "1,3,7" marks Monday, Wednesday and Sunday.
                String[] weeks = detailBean.getTimeSetting().getWeeks().split(",");
                for (String week : weeks) {
                    if (NumberUtils.isInt(week)) {
                        int day = Integer.parseInt(week);
                        if (day >= 0 && day <= 7) {
                            if (day == 0 || day == 7) {
                                days.get(6).setValue(1);
                            } else {
                                days.get(day - 1).setValue(1);
                            }
                        }
                    }
                }

                // Rebuilding from days keeps Monday-to-Sunday order whatever order the server
                // used, so "7,1" shows Monday then Sunday.
                newDays.clear();
                for (TakeoutPromotionConfigBean.TitleValueBean titleValueBean : days) {
                    if (titleValueBean.getValue() == 1) {
                        newDays.add(titleValueBean);
                    }
                }
                // The adapter switches to newDays, so days stays the complete seven-entry table
                // used for mapping.
                weekDayAdapter.setDatas(newDays);
            }
            // Without time ranges the screen falls back to the all-time text and hides the weekday
            // layout, even if weekdays were parsed above.
            if (detailBean.getTimeSetting() != null && !NoNullUtils.isEmptyOrNull(detailBean.getTimeSetting().getTimes())) {
                timesList.clear();
                timesList.addAll(detailBean.getTimeSetting().getTimes());
                timeAdapter.notifyDataSetChanged();
            } else {
                mBinding.tvAllTime.setVisibility(View.VISIBLE);
                mBinding.layoutWeeksAndTimes.setVisibility(View.GONE);
            }
        }

        // Statistics appear only for statuses 8 and 9. If the statistics object is missing, the
        // block is shown with the layout's default text.
        if (promotionStatus == 9 || promotionStatus == 8) {
            mBinding.layoutPintuanStastic.setVisibility(View.VISIBLE);
            if (detailBean.getPromotionStatistics() != null) {
                CustomPromotionInfoBean.PromtionStasticsBean promotionStatistics = detailBean.getPromotionStatistics();
                // Each value becomes text through string concatenation before NoNullUtils.setText
                // writes it.
                NoNullUtils.setText(mBinding.totalNumber, "" + promotionStatistics.getTotalNumber());
                NoNullUtils.setText(mBinding.totalAmount, "" + promotionStatistics.getTotalAmount());
                NoNullUtils.setText(mBinding.totalDiscountAmount, "" + promotionStatistics.getTotalDiscountAmount());
                NoNullUtils.setText(mBinding.processingNumber, "" + promotionStatistics.getProcessingNumber());
                NoNullUtils.setText(mBinding.processingAmount, "" + promotionStatistics.getProcessingAmount());
                NoNullUtils.setText(mBinding.processingDiscountAmount, "" + promotionStatistics.getProcessingDiscountAmount());
                NoNullUtils.setText(mBinding.successNumber, "" + promotionStatistics.getSuccessNumber());
                NoNullUtils.setText(mBinding.successAmount, "" + promotionStatistics.getSuccessAmount());
                NoNullUtils.setText(mBinding.successDiscountAmount, "" + promotionStatistics.getSuccessDiscountAmount());
                NoNullUtils.setText(mBinding.failNumber, "" + promotionStatistics.getFailNumber());
                NoNullUtils.setText(mBinding.failAmount, "" + promotionStatistics.getFailAmount());
                NoNullUtils.setText(mBinding.failDiscountAmount, "" + promotionStatistics.getFailDiscountAmount());
                NoNullUtils.setText(mBinding.refundNumber, "" + promotionStatistics.getRefundNumber());
                NoNullUtils.setText(mBinding.refundAmount, "" + promotionStatistics.getRefundAmount());
                NoNullUtils.setText(mBinding.refundDiscountAmount, "" + promotionStatistics.getRefundDiscountAmount());
                NoNullUtils.setText(mBinding.successRate, "" + promotionStatistics.getSuccessRate());
                NoNullUtils.setText(mBinding.perGroupNumber, "" + promotionStatistics.getPerGroupNumber());
                NoNullUtils.setText(mBinding.perOrderAmount, "" + promotionStatistics.getPerOrderAmount());
            }
        } else {
            mBinding.layoutPintuanStastic.setVisibility(View.GONE);
        }
    }
}
