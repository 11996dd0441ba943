/*
 * Shows the detail of one custom promotion and lets the user void it. onCreate reads the promotion
 * id from the arguments and builds seven day entries. initSuccessView sets up the weekday grid,
 * the time-slot list and the delete button, then calls requestData; its success callback stores
 * the result in promotionInfoBean and fills the views through bindData. The lists days and
 * timesList belong to this fragment and are handed to the two adapters, so bindData changes them
 * in place and tells the adapters to redraw. deleteData takes the shop id from promotionInfoBean
 * and, on success, closes the screen with RESULT_OK.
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
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentCustomPromotionDetailBinding;
import cn.com.jalmevan.xiaocan.main.model.CustomPromotionInfoBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionCreateWeeksBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutPromotionConfigBean;

import java.util.ArrayList;
import java.util.List;

public class CustomPromotionDetailFragment extends BaseBindingLoadingFragment<FragmentCustomPromotionDetailBinding> {

    /**
     * Promotion id from the key-id argument, sent with both the detail and the delete request; it
     * stays null when no arguments were passed.
     */
    private String promotionId;
    private CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean> weekDayAdapter;
    private CommonAdapter<PromotionCreateWeeksBean.TimesBean> timeAdapter;
    /**
     * Seven entries at indices 0 to 6, each starting at value 0; bindData sets value 1 on the days
     * the promotion runs, and the grid adapter colours those entries differently.
     */
    private List<TakeoutPromotionConfigBean.TitleValueBean> days = new ArrayList<TakeoutPromotionConfigBean.TitleValueBean>();

    /**
     * Last detail result. It is set before bindData runs, because bindData reads it again, and
     * deleteData takes the shop id from it.
     */
    private CustomPromotionInfoBean promotionInfoBean;
    /**
     * Status copied from the last result; bindData uses it to choose which bottom controls to
     * show.
     */
    private int promotionStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bundle is read from the base class; without it promotionId stays null.
        if (bundle != null) {
            promotionId = bundle.getString("key-id");
        }
        // The order of these entries matters: bindData maps week number n from 1 to 6 to index
        // n-1, and maps both 0 and 7 to index 6, the last entry added here.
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
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("活动详情");
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout container) {
        mBinding = DataBindingUtil.inflate(mInflater,
                R.layout.fragment_custom_promotion_detail, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        // Seven columns, so the seven day entries fill a single row.
        mBinding.weekRv.setLayoutManager(new GridLayoutManager(mActivity, 7));
        mBinding.weekRv.setAdapter(weekDayAdapter = new CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean>(
                mActivity, R.layout.item_shop_weekdays_check, days) {
            @Override
            public void convert(ViewHolder holder, TakeoutPromotionConfigBean.TitleValueBean item) {
                holder.setText(R.id.tv_day, item.getTitle());
                // Value 1 marks a day the promotion runs and gets the red outlined style; any
                // other value gets the grey style.
                if (item.getValue() == 1) {
                    holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_btn_red_ff4a61_round_10_hollow01);
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#ff4a61"));

                } else {
                    holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_bg_gray_solid);
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#999999"));
                }
            }
        });

        mBinding.rvTime.setLayoutManager(new LinearLayoutManager(mActivity));
        // timesList is initialised at its declaration at the end of the class, so it already
        // exists when the object is built and is non-null here; bindData later refills this same
        // list.
        mBinding.rvTime.setAdapter(timeAdapter = new CommonAdapter<PromotionCreateWeeksBean.TimesBean>(mActivity,
                R.layout.item_shop_time_check2, timesList) {
            @Override
            public void convert(ViewHolder holder, PromotionCreateWeeksBean.TimesBean item) {
                holder.setText(R.id.tv_start_time, item.getBegin_time());
                holder.setText(R.id.tv_end_time, item.getEnd_time());
            }
        });

        // The click only opens a confirmation dialog; the delete request runs from the dialog's
        // confirm callback.
        mBinding.deleteFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        // The detail is loaded only after both adapters exist, because bindData writes to them.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        requestData();

    }

    private void requestData() {
        request(RequestParemUtils.getCustomPromotionDetail(Constant.currentShopId, promotionId),
                new RequestListner<CustomPromotionInfoBean>(CustomPromotionInfoBean.class) {
                    @Override
                    public boolean onSuccess(CustomPromotionInfoBean result) throws Exception {
                        // This must happen before bindData, which reads promotionInfoBean for the
                        // final status check and the three statistics.
                        promotionInfoBean = result;
                        bindData(result);
                        return super.onSuccess(result);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // This runs on success and on failure alike, so the content view is shown
                        // even when the request failed; a failure also shows the server's message.
                        showSuccessView();
                        if (!resultMessage.isSuccess()) {
                            toast(resultMessage.getMessage());
                        }
                    }
                });
    }

    private void showDeleteDialog() {
        // Confirming calls deleteData; cancelling does nothing.
        DialogUtil.showAppHintDialog(mActivity,
                "废除", "取消", "确认废除吗？", "", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object date) {
                        deleteData();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    private void deleteData() {
        // If the detail never loaded, null is sent as the shop id.
        request(RequestParemUtils.getDeleteCustomPromotion(
                promotionInfoBean != null ? promotionInfoBean.getShopId() : null, promotionId), new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog stays up until onEnd dismisses it, whatever the outcome.
                showWaitDialog("活动废除中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    toast("废除成功~");
                    // On success the screen is closed and reports RESULT_OK; on failure it stays
                    // open and shows the server's message.
                    finishAllWithResult(Activity.RESULT_OK);
                } else {
                    toast(resultMessage.getMessage());
                }
            }
        });
    }


    private void bindData(CustomPromotionInfoBean result) {
        // A null result leaves every view as it was.
        if (result == null) {
            return;
        }
        promotionStatus = result.getStatus();
        mBinding.nameTV.setText(result.getPromotionName());
        mBinding.statusTV.setText(result.getShowStatus());
        mBinding.typeTV.setText(result.getPromotionTypeStr());
        mBinding.beginTimeTV.setText(result.getPromotionBeginTime());
        mBinding.endTimeTV.setText(result.getPromotionEndTime());
        mBinding.createTimeTV.setText(result.getCreateTime());
        // Statuses 7 and 8 show the bottom bar with the delete button, status 9 shows the bar
        // without it, and any other status hides the bar.
        if(promotionStatus==7||promotionStatus==8){
            mBinding.layoutBottom.setVisibility(View.VISIBLE);
            mBinding.deleteFL.setVisibility(View.VISIBLE);
        }else if (promotionStatus == 9) {
            mBinding.layoutBottom.setVisibility(View.VISIBLE);
            mBinding.deleteFL.setVisibility(View.GONE);
        } else {
            mBinding.layoutBottom.setVisibility(View.GONE);
        }
        //判断时间
        if (result.getOpenType() == 2) {
            mBinding.tvAllTime.setVisibility(View.GONE);
            mBinding.layoutWeeksAndTimes.setVisibility(View.VISIBLE);
            // Weeks is a comma-separated list: for example, "1,3,0" sets value 1 on indices 0, 2
            // and 6. Tokens that NumberUtils.isInt rejects, or that fall outside 0 to 7, are
            // skipped.
            if (result.getTimeSetting() != null && !NoNullUtils.isEmpty(result.getTimeSetting().getWeeks())) {
                String weeks[] = result.getTimeSetting().getWeeks().split(",");
                for (int i = 0; i < weeks.length; i++) {
                    if (NumberUtils.isInt(weeks[i])) {
                        int week = Integer.parseInt(weeks[i]);
                        if (week < 0 || week > 7) {
                            continue;
                        }
                        if (week == 0 || week == 7) {
                            days.get(6).setValue(1);
                        } else {
                            days.get(week - 1).setValue(1);
                        }
                    }
                }
                weekDayAdapter.setDatas(days);
            }
            // If there is at least one time slot, the list is replaced and redrawn. If there are
            // none, the all-day label is shown and the whole weekday and time area is hidden, even
            // when weeks were parsed above.
            if(result.getTimeSetting()!=null&&!NoNullUtils.isEmptyOrNull(result.getTimeSetting().getTimes())){
                timesList.clear();
                timesList.addAll(result.getTimeSetting().getTimes());
                timeAdapter.notifyDataSetChanged();
            }else {
                //全日营业
                mBinding.tvAllTime.setVisibility(View.VISIBLE);
                mBinding.layoutWeeksAndTimes.setVisibility(View.GONE);
            }
        }



        // Sets the delete button's final visibility from the stored bean: hidden for status 9 and
        // shown for every other status.
        if (promotionInfoBean.getStatus() == 9) {
            mBinding.deleteFL.setVisibility(View.GONE);
        } else {
            mBinding.deleteFL.setVisibility(View.VISIBLE);
        }

        // The statistics area is shown whenever a non-null result is bound; the two counts become
        // text by appending an empty string.
        mBinding.layoutData.setVisibility(View.VISIBLE);
        NoNullUtils.setText(mBinding.tvPersonCount, promotionInfoBean.getJoinTimes() + "");
        NoNullUtils.setText(mBinding.tvOrderCount, promotionInfoBean.getJoinOrderTimes() + "");
        NoNullUtils.setText(mBinding.tvCost, promotionInfoBean.getMerchantsCost());


    }

    /**
     * Backing list of the time-slot adapter. bindData clears and refills it but never replaces it,
     * so the adapter keeps seeing the same object.
     */
    private List<PromotionCreateWeeksBean.TimesBean> timesList = new ArrayList<>();


}
