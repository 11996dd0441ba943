/*
 * Shows the detail screen of one custom discount promotion. It loads the promotion by id and fills
 * in its name, status, time settings and goods, then offers an edit, copy or void action depending
 * on the status. onCreate reads the id and seeds seven weekday entries. initSuccessView wires
 * three list adapters and the click handlers, then starts the detail request, whose success path
 * stores the bean and calls bindData. bindData sets promotionStatus and discountType, which the
 * edit button and the goods rows read later, so both rely on a successful load. Voiding goes
 * through a confirm dialog and then a delete request, and the screen closes with RESULT_OK when
 * that succeeds.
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
import cn.com.jalmevan.xiaocan.databinding.FragmentSpecialDiscountDetailBinding;
import cn.com.jalmevan.xiaocan.main.model.CustomCouponDetailBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionCreateWeeksBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutPromotionConfigBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CustomSpecialDiscountDetailFragment extends BaseBindingLoadingFragment<FragmentSpecialDiscountDetailBinding> {

    /**
     * Read from the bundle's "key-id" entry; it is sent with both the detail and delete requests
     * and with the edit/copy jump.
     */
    private String promotionId;
    private int promotionStatus;//活动状态
    private CustomCouponDetailBean customCouponDetailBean;
    /**
     * Seven entries, index 0 = Monday through index 6 = Sunday; a value of 1 marks a day on which
     * the promotion is active.
     */
    private List<TakeoutPromotionConfigBean.TitleValueBean> days = new ArrayList<>();
    /**
     * Holds only the days marked 1, in Monday-first order; bindData hands it to weekDayAdapter in
     * place of the full list.
     */
    private List<TakeoutPromotionConfigBean.TitleValueBean> newDays = new ArrayList<>();
    /**
     * Backing list of timeAdapter, so bindData refills it in place and then notifies the adapter.
     */
    private List<PromotionCreateWeeksBean.TimesBean> timesList = new ArrayList<>();
    private CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean> weekDayAdapter;
    private CommonAdapter<PromotionCreateWeeksBean.TimesBean> timeAdapter;
    private CommonAdapter<CustomCouponDetailBean.SkuBean> goodsAdapter;
    private int discountType;//折扣类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            promotionId = bundle.getString("key-id");
        }
        // The order matters: bindData maps week number n in 1..6 to index n-1, and maps 0 and 7 to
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
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_special_discount_detail, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        // Seven columns let every weekday fit on one row; the adapter starts on the full days list
        // until bindData swaps in newDays.
        mBinding.weekRv.setLayoutManager(new GridLayoutManager(mActivity, 7));
        mBinding.weekRv.setAdapter(weekDayAdapter = new CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean>(mActivity, R.layout.item_shop_weekdays_check, days) {
            @Override
            public void convert(ViewHolder holder, TakeoutPromotionConfigBean.TitleValueBean valueBean) {
                holder.setText(R.id.tv_day, valueBean.getTitle());
                // Entries marked 1 get the red outline; any other value, such as the initial 0,
                // gets the gray style.
                if (valueBean.getValue() == 1) {
                    holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_btn_red_ff4a61_round_10_hollow01);
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#ff4a61"));
                } else {
                    holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_bg_gray_solid);
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#999999"));
                }
            }
        });

        mBinding.rvTime.setLayoutManager(new LinearLayoutManager(mActivity));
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
        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with an empty list; rows appear only once bindData passes in the goods list.
        mBinding.rvGoods.setAdapter(goodsAdapter = new CommonAdapter<CustomCouponDetailBean.SkuBean>(mActivity, R.layout.item_custom_sku, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, CustomCouponDetailBean.SkuBean goodsItem) {
                holder.getItemView().setBackgroundResource(R.color.transparent);
                holder.setText(R.id.tv_name, goodsItem.getGoodsName());
                // discountType is read when each row is drawn, and bindData sets it before handing
                // over the goods, so type 1 shows the discount as a price such as "￥12" while
                // other types show a percentage with a fold label, e.g. "85" becomes "85%(8.5折)".
                if (discountType == 1) {
                    holder.setText(R.id.tv_activityPrice, "￥" + goodsItem.getDiscount());
                } else {
                    holder.setText(R.id.tv_activityPrice, goodsItem.getDiscount() + "%" + getValueStr(goodsItem.getDiscount()));
                }
                holder.setText(R.id.tv_sell_count, goodsItem.getTotalSales() + "");
                // A stock of 9999 or more is shown as unlimited (不限) instead of the number.
                holder.setText(R.id.tv_left_stock, goodsItem.getLeftStock() >= 9999 ? "不限" : (goodsItem.getLeftStock() + ""));
            }
        });

        mBinding.editTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 7 opens the create screen in mode 2 (edit), statuses 8 and 9 open it in
                // mode 1 (copy), and any other status does nothing; before the detail loads the
                // bean is null, so a tap is ignored.
                if (promotionStatus == 7) {
                    if (customCouponDetailBean != null && customCouponDetailBean.getInfo() != null) {
                        JumpUtils.toCustomCreateSpecialDiscountFragment(mActivity, promotionId, 2);
                    }
                } else if (promotionStatus == 8 || promotionStatus == 9) {//复制活动
                    if (customCouponDetailBean != null && customCouponDetailBean.getInfo() != null) {
                        JumpUtils.toCustomCreateSpecialDiscountFragment(mActivity, promotionId, 1);
                    }
                }
            }
        });

        onReloadData();
    }

    @Override
    public void onReloadData() {
        requestData();
    }

    private void requestData() {

        // The shop id is read from Constant at request time, together with the id taken from the
        // bundle.
        request(RequestParemUtils.getCustomCouponDetail(Constant.currentShopId, promotionId), new RequestListner<CustomCouponDetailBean>(CustomCouponDetailBean.class) {
            @Override
            public boolean onSuccess(CustomCouponDetailBean s) throws Exception {
                // The bean is kept so that the edit handler can check that a detail has loaded
                // before jumping.
                customCouponDetailBean = s;

                bindData(s);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The success layout is shown whether or not the request worked, so a failure
                // still reveals the screen, with the server message shown as a toast.
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    toast(resultMessage.getMessage());
                }
            }
        });
    }

    private void showDeleteDialog() {
        // Only the confirm button (废除) leads to deleteData; cancel does nothing and the promotion
        // stays.
        DialogUtil.showAppHintDialog(mActivity, "废除", "取消", "确认废除吗？", "", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void clickSure(Object o) {
                //点击了确认
                deleteData();
            }
        });
    }

    private void deleteData() {

        request(RequestParemUtils.getDeleteCustomPromotion(Constant.currentShopId, promotionId), new RequestListner<String>(String.class) {

            @Override
            public void onStart() {
                // A wait dialog covers the request from onStart until onEnd dismisses it, on both
                // success and failure.
                super.onStart();
                showWaitDialog("活动废除中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    toast("废除成功~");
                    // Closing with RESULT_OK tells the host that the promotion was voided so it
                    // can refresh.
                    finishAllWithResult(Activity.RESULT_OK);
                } else {
                    toast(resultMessage.getMessage());
                }
            }
        });

    }

    private void bindData(CustomCouponDetailBean customCouponDetailBean) {
        // Without a bean or info the method returns before touching any view, leaving status and
        // discountType at their previous values.
        if (customCouponDetailBean == null || customCouponDetailBean.getInfo() == null) {
            return;
        }
        promotionStatus = customCouponDetailBean.getInfo().getStatus();
        discountType = customCouponDetailBean.getInfo().getType();

        mBinding.nameTV.setText(customCouponDetailBean.getInfo().getPromotionName());
        mBinding.statusTV.setText(customCouponDetailBean.getInfo().getShowStatus());
        mBinding.typeTV.setText(customCouponDetailBean.getInfo().getPromotionTypeStr());
        mBinding.beginTimeTV.setText(customCouponDetailBean.getInfo().getBeginTime());
        mBinding.endTimeTV.setText(customCouponDetailBean.getInfo().getEndTime());

        mBinding.createTimeTV.setText(customCouponDetailBean.getInfo().getCreatedAt());
        // Status 7 gets edit plus void, 8 gets copy plus void, 9 gets copy only, and every other
        // status hides the whole bottom bar.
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
        } else if (promotionStatus == 9) {
            mBinding.layoutBottom.setVisibility(View.VISIBLE);
            mBinding.editTV.setText("复制活动");
            mBinding.editTV.setVisibility(View.VISIBLE);
            mBinding.deleteFL.setVisibility(View.GONE);
        } else {
            mBinding.layoutBottom.setVisibility(View.GONE);
        }
        // Only open type 2 switches to the weeks-and-times layout; for other types the visibility
        // of these two views stays as the layout defines it.
        if (customCouponDetailBean.getInfo().getOpenType() == 2) {
            mBinding.tvAllTime.setVisibility(View.GONE);
            mBinding.layoutWeeksAndTimes.setVisibility(View.VISIBLE);
            //周
            if (customCouponDetailBean.getInfo().getTimeSetting() != null && !NoNullUtils.isEmpty(customCouponDetailBean.getInfo().getTimeSetting().getWeeks())) {
                // The weeks string is comma separated, e.g. "1,3,0" marks Monday, Wednesday and
                // Sunday; tokens that are not integers or fall outside 0..7 are skipped, and a
                // repeated day just sets 1 again.
                String[] ids = customCouponDetailBean.getInfo().getTimeSetting().getWeeks().split(",");
                for (String id : ids) {
                    if (NumberUtils.isInt(id)) {
                        int intValue = Integer.parseInt(id);
                        if (intValue >= 0 && intValue <= 7) {
                            if (intValue == 0 || intValue == 7) {
                                // Both 0 and 7 stand for Sunday, the last slot.
                                days.get(6).setValue(1);
                            } else {
                                days.get(intValue - 1).setValue(1);
                            }
                        }
                    }
                }

                // newDays is rebuilt from days, so the chips follow Monday-first order whatever
                // order the weeks string used.
                newDays.clear();
                for (TakeoutPromotionConfigBean.TitleValueBean bean : days) {
                    if (bean.getValue() == 1) {
                        newDays.add(bean);
                    }
                }
                weekDayAdapter.setDatas(newDays);
            }
            // A non-empty time list fills the time rows; a missing or empty one switches back to
            // the all-time label and hides the weeks too, even if days were marked.
            if (customCouponDetailBean.getInfo().getTimeSetting()!=null&&!NoNullUtils.isEmptyOrNull(customCouponDetailBean.getInfo().getTimeSetting().getTimes())) {
                timesList.clear();
                timesList.addAll(customCouponDetailBean.getInfo().getTimeSetting().getTimes());
                timeAdapter.notifyDataSetChanged();
            }else{
                mBinding.tvAllTime.setVisibility(View.VISIBLE);
                mBinding.layoutWeeksAndTimes.setVisibility(View.GONE);
            }
        }
        // The goods are bound for every open type, after discountType has been set above.
        goodsAdapter.setDatas(customCouponDetailBean.getGoods_list());
    }

    /**
     * Converts a percentage to its fold (折) value by dividing by 10, rounding half-up to 2
     * decimals and stripping zeros, e.g. "85" gives "(8.5折)", "95.55" gives "(9.56折)" and "100"
     * gives "(10折)". Values above 100 return an empty string, and text that BigDecimal cannot
     * parse, including null, throws into the catch and also returns an empty string.
     */
    private String getValueStr(String percentage) {
        try {
            BigDecimal b = new BigDecimal(percentage);
            if (b.compareTo(new BigDecimal(100)) > 0) {
                return "";
            }

            return "(" + b.divide(new BigDecimal(10), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "折)";

        } catch (Exception e) {
        }
        return "";

    }
}
