/*
 * Collects the settings for a shop's spend-and-save promotion and submits them to create it. The
 * user picks start and end times and chooses either every day or specific weekdays. Specific
 * weekdays can run all day or in up to three time slots. The user also fills in up to four
 * threshold and discount rows and ticks the agreement box. initSuccessView wires every widget,
 * then setFirstData checks the default radio buttons so their listeners set the initial
 * visibility. showCommitDialog validates the form and, after confirmation, createPromotion sends
 * the request; the days and timesList fields are shared by the adapters, the dialogs and that
 * request.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentCustomCreatePromotionBinding;
import cn.com.jalmevan.xiaocan.main.model.CustomPromotionReduceBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionCreateWeeksBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutPromotionConfigBean;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomCreatePromotionFragment extends BaseBindingLoadingFragment<FragmentCustomCreatePromotionBinding> {

    /**
     * Filled from the logged-in shop in onCreate; it stays 0 if there is no shop bean, and
     * createPromotion passes it as a string.
     */
    private int shopId;
    private String shopName;
    /**
     * Set only by the create request's success callback; the view button passes it to the detail
     * screen, so it is null until a creation has succeeded.
     */
    private String promotionId;
    private String schoolId;
    private String schoolName;
    /**
     * Seven weekday entries, Monday to Sunday, each with value 0 (not chosen) or 1 (chosen); the
     * grid adapter reads and toggles these same objects and createPromotion passes the whole list.
     */
    private List<TakeoutPromotionConfigBean.TitleValueBean> days = new ArrayList<>();
    /**
     * Time slots for specific weekdays, changed in place by setSelectTime and by each row's delete
     * button; the add button refuses new slots once it holds three.
     */
    private List<PromotionCreateWeeksBean.TimesBean> timesList = new ArrayList<>();
    /**
     * Tells the shared date dialog's callback which field to fill: 0 for start, 1 for end. Each
     * time TextView sets it just before opening the dialog.
     */
    private int index = 0;
    private int childIndex = 0;
    /**
     * Time of the last commit tap in milliseconds, used to ignore taps that come less than 400 ms
     * after the previous one.
     */
    private long lastClick;
    private CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean> weekDayAdapter;
    private CommonAdapter<PromotionCreateWeeksBean.TimesBean> timeAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#ff4a61"));
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        if (shopBean != null) {
            shopId = shopBean.getId();
            shopName = shopBean.getShopName();
            schoolId = shopBean.getSchoolId();
            schoolName = shopBean.getSchoolName();
        }
        // Every day starts unselected, so on a specific-days submission at least one must be
        // tapped first or validation stops.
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
        setCenter("添加满减活动");
        setRight("说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintDialog();
            }
        });
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_custom_create_promotion,
                container, false);
        return mBinding.getRoot();
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    public void onReloadData() {
        showSuccessView();
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        mBinding.startTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date dialog's listener is built once and reads index only when a time is
                // chosen, so index must be set before the dialog opens.
                index = 0;
                showSelectDateDialog(mBinding.startTimeTV.getText().toString());
            }
        });
        mBinding.endTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                showSelectDateDialog(mBinding.endTimeTV.getText().toString());
            }
        });
        mBinding.rgWeeks.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The check reads the button state rather than checkedId. When every day is
                // chosen, the weekday grid and the whole time section are hidden, and
                // createPromotion then passes no week data.
                if (mBinding.rbWeekEveryday.isChecked()) {
                    mBinding.weekRv.setVisibility(View.GONE);
                    mBinding.layoutTimeRoot.setVisibility(View.GONE);
                } else {
                    mBinding.weekRv.setVisibility(View.VISIBLE);
                    mBinding.layoutTimeRoot.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All day hides the slot list and the add button; the slots stay in timesList, but
                // createPromotion replaces them with one 00:00 to 24:00 slot.
                if (mBinding.rbTimeAlltime.isChecked()) {
                    mBinding.rvTime.setVisibility(View.GONE);
                    mBinding.tvAddBusinessTime.setVisibility(View.GONE);
                }else {
                    mBinding.rvTime.setVisibility(View.VISIBLE);
                    mBinding.tvAddBusinessTime.setVisibility(View.VISIBLE);
                }
            }
        });

        // The first threshold row is built here with the add icon and gets no remove action, so
        // the layout keeps at least this row.
        View inflate = View.inflate(mActivity, R.layout.item_custom_create_promotion, null);
        ImageView optionIV = inflate.findViewById(R.id.optionIV);
        optionIV.setImageResource(R.drawable.app_icon_red_add);
        optionIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count includes the fixed first row, so at most four rows exist: the fixed
                // one plus three added ones.
                if (mBinding.fullReductionLL.getChildCount() >= 4) {
                    toast("已达到满减梯度最大值~");
                } else {
                    addFullReduction();
                }
            }
        });
        mBinding.fullReductionLL.addView(inflate);
        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // A rejected tap also moves lastClick forward, so a steady run of taps 300 ms
                // apart opens the dialog only for the first tap and ignores all the rest.
                if (currentTimeMillis - lastClick < 400L) {
                    lastClick = currentTimeMillis;
                    return;
                }
                lastClick = currentTimeMillis;
                showCommitDialog();
            }
        });
        // Seven columns so all seven days fit on one row.
        mBinding.weekRv.setLayoutManager(new GridLayoutManager(mActivity, 7));
        mBinding.weekRv.setAdapter(weekDayAdapter = new CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean>(mActivity, R
                .layout.item_shop_weekdays_check, days) {
            @Override
            public void convert(ViewHolder holder, TakeoutPromotionConfigBean.TitleValueBean s) {
                holder.setText(R.id.tv_day, s.getTitle());
                // Value 1 draws the red outlined style; any other value draws the gray style.
                if (s.getValue() == 1) {
                    holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_btn_red_ff4a61_round_10_hollow01);
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#ff4a61"));
                }else {
                    holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_bg_gray_solid);
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#999999"));
                }
            }
        });
        weekDayAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutPromotionConfigBean.TitleValueBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutPromotionConfigBean.TitleValueBean
                    titleValueBean, int position) {
                // Flips between 0 and 1 on the shared object and redraws only that cell.
                titleValueBean.setValue(titleValueBean.getValue() == 1 ? 0 : 1);
                weekDayAdapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutPromotionConfigBean.TitleValueBean
                    titleValueBean, int position) {
                return false;
            }
        });
        mBinding.rvTime.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvTime.setAdapter(timeAdapter = new CommonAdapter<PromotionCreateWeeksBean.TimesBean>(mActivity, R
                .layout.item_shop_time_check, timesList) {
            @Override
            public void convert(ViewHolder holder, PromotionCreateWeeksBean.TimesBean valueBean) {
                holder.setText(R.id.tv_start_time, valueBean.getBegin_time());
                holder.setText(R.id.tv_end_time, valueBean.getEnd_time());
                // The listener is set again on every bind and reads the holder's position at click
                // time, so it removes the row currently shown there; the whole list is then
                // redrawn.
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timesList.remove(holder.getAbsoluteAdapterPosition());
                        timeAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        timeAdapter.setOnItemClickListener(new OnItemClickListener<PromotionCreateWeeksBean.TimesBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, PromotionCreateWeeksBean.TimesBean timesBean, int
                    position) {
                // Passes the slot as "begin-end". showSelectTimeDialog splits this back apart, and
                // isCanSelectThisTime uses it to skip this same slot when checking conflicts.
                showSelectTimeDialog(position,(timesBean.getBegin_time() + "-" + timesBean.getEnd_time()));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, PromotionCreateWeeksBean.TimesBean timesBean,
                                           int position) {
                return false;
            }
        });
        mBinding.tvAddBusinessTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked before the dialog opens; with three slots the toast appears
                // and no dialog is shown.
                if (!NoNullUtils.isEmptyOrNull(timesList) && timesList.size() >= 3) {
                    AlyToast.show("最多只能添加三个时段");
                } else {
                    showSelectTimeDialog(-1,null);
                }
            }
        });

        // The success overlay starts hidden. Its empty click listener makes it consume taps, so
        // once it is shown the form underneath cannot be used.
        mBinding.layoutSuccess.setVisibility(View.GONE);
        mBinding.layoutSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBinding.tvBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the value of Activity.RESULT_OK.
                finishAllWithResult(-1);
            }
        });
        mBinding.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A navigation error is only printed; the delayed finish below is still
                    // scheduled either way.
                    JumpUtils.toCustomPromotionDetailFragment(mActivity,promotionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Closing waits 400 ms after the detail screen is started.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishAll();
                    }
                },400L);
            }
        });
        //准备使用的富文本
        SpannableString spanSignType = new SpannableString("我已阅读并同意《商家自营销协议》");
        //设置部分文字点击事件
        ClickableSpan clickableSpanSubject = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getShopSelfCouponProtocol(), "商家自营销协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.app_pink));
                ds.setUnderlineText(false);
            }
        };
        // Indices 7 to 16 cover the bracketed agreement title, from the opening book-title mark
        // through the closing one, which is the last character of the 16-character string.
        spanSignType.setSpan(clickableSpanSubject, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvRule.setText(spanSignType);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps.
        mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());

        // onReloadData shows the success view. setFirstData then checks the default buttons, which
        // fires the radio listeners above and hides the weekday and slot sections.
        onReloadData();
        setFirstData();
    }

    /**
     * Created on first use and reused afterwards; its listener is attached only once.
     */
    TimeSelectDialog  timeSelectDialog;
    private void showSelectDateDialog(String currentTime) {
        if (timeSelectDialog == null) {
            timeSelectDialog = new TimeSelectDialog(mActivity);
            timeSelectDialog.setSelectTimeListener(new TimeSelectDialog.SelectTimeListener() {
                @Override
                public void selectTime(String time) {
                    if (index == 0) {
                        mBinding.startTimeTV.setText(time);
                    } else {
                        mBinding.endTimeTV.setText(time);
                    }
                }
            });
        }
        // An empty field leaves the dialog at whatever time it last held.
        if (!NoNullUtils.isEmpty(currentTime)) {
            timeSelectDialog.setCurrentTime(currentTime);
        }
        timeSelectDialog.show();
    }

    private void showHintDialog() {
        StringBuilder content = new StringBuilder();
        // Help text listing the activity rules and a sample set of tiers, shown in a one-button
        // dialog whose callbacks do nothing.
        content.append("同类活动只能创建一个\n")
                .append("(不包含已结束)\n")
                .append("结算价=活动成本价*(1-佣金率)\n")
                .append("活动成本价=原成本价-满减金额*(单个成本价/订单成本总价)\n")
                .append("填写案例：满20减10，满30减20，满40减30，满50减40");

        DialogUtil.showAppHintDialog(mActivity, "确定", "", content.toString(), "", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object obj) {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The order is both
     * times set, start before end, then weekdays and slots when specific days apply. Filled and
     * numeric threshold rows and the agreement box come last, and only then is the confirmation
     * dialog shown.
     */
    private void showCommitDialog() {
        if (TextUtils.isEmpty(mBinding.startTimeTV.getText())) {
            toast("开始时间不能为空~");
            return;
        }
        if (TextUtils.isEmpty(mBinding.endTimeTV.getText())) {
            toast("结束时间不能为空");
            return;
        }
        String startTime = mBinding.startTimeTV.getText().toString();
        String endTime = mBinding.endTimeTV.getText().toString();
        try {
            // Both fields are parsed with the pattern "yyyy-MM-dd HH:mm"; equal times are rejected
            // as well as an end before the start.
            Date s = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(startTime);
            Date e = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(endTime);
            if (s.getTime() >= e.getTime()) {
                toast("结束时间不能早于开始时间~");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Weekday and slot rules apply only when specific days is chosen, and slots are required
        // only when specific times is also chosen.
        if (mBinding.rbWeekSomeday.isChecked()) {
            int check = 0;
            for (TakeoutPromotionConfigBean.TitleValueBean day : days) {
                if (day.getValue() == 1) {
                    check++;
                }
            }
            if (check <= 0) {
                toast("请添加指定周期");
                return;
            }
            if (mBinding.rbTimeSometime.isChecked()) {
                if (NoNullUtils.isEmptyOrNull(timesList)) {
                    toast("请添加至少一个时段");
                    return;
                }

                if (timesList.size() > 3) {
                    AlyToast.show("最多只能添加三个时段");
                    return;
                }
            }

        }
        // Any row with either box blank fails here, so a partly filled extra row blocks submission
        // rather than being dropped.
        if (isReduceEmpty()) {
            toast("满减梯度不能为空~");
            return;
        }
        // Rows are read in view order; a non-numeric entry is rejected with a message.
        List<CustomPromotionReduceBean> reduceList;
        try {
            reduceList = getReduceList();
        } catch (NumberFormatException e) {
            toast("请输入正确的满减金额~");
            return;
        }
        if (reduceList.isEmpty()) {
            toast("满减梯度不能为空~");
            return;
        }
        if (!mBinding.agreeCb.isChecked()) {
            toast("您还没有同意《商家自营销协议》");
            return;
        }


        // createPromotion runs only from the confirm button; cancel does nothing.
        DialogUtil.showAppHintDialog(Color.parseColor("#E85A67"), Color.parseColor("#333333"), mActivity, "确定", "取消", "是否确认创建活动", null, new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object obj) {
                createPromotion();
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Called after the listeners are attached so their visibility rules take effect for the
     * default selections.
     */
    public void setFirstData() {
        mBinding.rbWeekEveryday.setChecked(true);
        mBinding.rbTimeAlltime.setChecked(true);
    }

    /**
     * Returns true at the first row whose threshold or discount box is empty; a layout with no
     * rows returns false.
     */
    private boolean isReduceEmpty() {
        boolean isEmpty = false;
        for (int i = 0; i < mBinding.fullReductionLL.getChildCount(); i++) {
            View itemView = mBinding.fullReductionLL.getChildAt(i);
            EditText fullET = itemView.findViewById(R.id.fullET);
            EditText reductionET = itemView.findViewById(R.id.reductionET);
            if (TextUtils.isEmpty(fullET.getText()) || TextUtils.isEmpty(reductionET.getText())) {
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * Rows added here keep the layout's default icon; tapping it removes only that row.
     */
    private void addFullReduction() {
        View inflate = View.inflate(mActivity, R.layout.item_custom_create_promotion, null);
        ImageView optionIV = inflate.findViewById(R.id.optionIV);
        optionIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.fullReductionLL.removeView(inflate);
            }
        });
        mBinding.fullReductionLL.addView(inflate);
    }

    /**
     * Builds one bean per row with both boxes filled, in view order, parsing the text with new
     * BigDecimal. Rows "20"/"10" and "30"/"20" give two beans with meet prices 20 and 30. Rows
     * with a blank box are skipped, and a non-numeric entry throws NumberFormatException to the
     * caller.
     */
    private List<CustomPromotionReduceBean> getReduceList() {
        List<CustomPromotionReduceBean> array = new ArrayList<>();
        for (int i = 0; i < mBinding.fullReductionLL.getChildCount(); i++) {
            View itemView = mBinding.fullReductionLL.getChildAt(i);
            EditText fullET = itemView.findViewById(R.id.fullET);
            EditText reductionET = itemView.findViewById(R.id.reductionET);
            if (!TextUtils.isEmpty(fullET.getText()) && !TextUtils.isEmpty(reductionET.getText())) {
                CustomPromotionReduceBean bean = new CustomPromotionReduceBean();
                bean.setMeetPrice(new BigDecimal(fullET.getText().toString()));
                bean.setCutPrice(new BigDecimal(reductionET.getText().toString()));
                array.add(bean);
            }
        }
        return array;
    }

    /**
     * Reads the form again at send time instead of reusing values from validation, and rebuilds
     * the threshold list the same way.
     */
    private void createPromotion() {
        String startTime = mBinding.startTimeTV.getText().toString();
        String endTime = mBinding.endTimeTV.getText().toString();
        PromotionCreateWeeksBean bean = new PromotionCreateWeeksBean();
        // For specific days the bean carries all seven day flags and either the chosen slots or
        // one whole-day slot. For every day, null is passed instead of the bean and the type code
        // is 1 instead of 2.
        if (!mBinding.rbWeekEveryday.isChecked()) {
            bean.setWeeks(days);
            if (mBinding.rbTimeSometime.isChecked()) {
                bean.setTimes(timesList);
            } else {
                List<PromotionCreateWeeksBean.TimesBean> times = new ArrayList<>();
                times.add(new PromotionCreateWeeksBean.TimesBean("00:00", "24:00"));
                bean.setTimes(times);
            }
        }
        request(RequestParemUtils.getCreateCustomPromotion(getReduceList(), startTime, endTime,
                String.valueOf(shopId),mBinding.etPromotionName.getText().toString().trim(),
                mBinding.rbWeekEveryday.isChecked() ? 1 : 2, mBinding.rbWeekEveryday.isChecked() ? null : bean),
                new RequestListner<String>(String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("活动创建中...");
                    }

                    @Override
                    public boolean onSuccess(String promotionId) throws Exception {
                        CustomCreatePromotionFragment.this.promotionId = promotionId;
                        toast("提交成功");
                        mBinding.layoutSuccess.setVisibility(View.VISIBLE);
                        return super.onSuccess(promotionId);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        dismissWaitDialog();
                        // A failed result shows the server's message; the wait dialog is closed in
                        // both cases.
                        if (!resultMessage.isSuccess()) {
                            toast(resultMessage.getMessage());
                        }
                    }
                });
    }

    /**
     * The time-range dialog and its listener are created once. The listener therefore reads the
     * target position and old text from the two fields below, which each call to
     * showSelectTimeDialog overwrites first.
     */
    TimeStartAndEndSelectDialog timeStartAndEndSelectDialog;
    private int dialogTimePosition;
    private String dialogTimeContent;

    /**
     * position is the slot index to edit, or -1 to add a new slot; currentTime is "begin-end" or
     * null.
     */
    private void showSelectTimeDialog(int position, String currentTime) {
        dialogTimePosition = position;
        dialogTimeContent = currentTime;
        if (timeStartAndEndSelectDialog == null) {
            timeStartAndEndSelectDialog = new TimeStartAndEndSelectDialog(mActivity);
            timeStartAndEndSelectDialog.setSelectTimeListener(new TimeStartAndEndSelectDialog.SelectTimeListener() {
                @Override
                public void selectTime(String startTime, String endTime) {
                    if (isCanSelectThisTime(startTime,endTime,dialogTimeContent)) {
                        setSelectTime(dialogTimePosition, startTime, endTime);
                    }
                }
            });
        }
        // Splits at the first hyphen, so "08:00-10:00" gives "08:00" and "10:00"; text without a
        // hyphen opens the dialog at 00:00 to 00:00.
        if (currentTime != null && currentTime.contains("-")) {
            timeStartAndEndSelectDialog.setCurrentTime(currentTime.substring(0, currentTime.indexOf("-")), currentTime.substring(currentTime.indexOf("-") + 1));
        } else {
            timeStartAndEndSelectDialog.setCurrentTime("00:00", "00:00");
        }
        timeStartAndEndSelectDialog.show();
    }

    /**
     * -1 appends a new slot. Any other value overwrites that slot's times in place on the bean
     * held in timesList, and the list is redrawn either way.
     */
    private void setSelectTime(int dialogTimePosition, String startTime, String endTime) {
        if (dialogTimePosition == -1) {
            timesList.add(new PromotionCreateWeeksBean.TimesBean(startTime, endTime));
        } else {
            PromotionCreateWeeksBean.TimesBean timesBean = timesList.get(dialogTimePosition);
            timesBean.setBegin_time(startTime);
            timesBean.setEnd_time(endTime);
        }
        timeAdapter.notifyDataSetChanged();
    }

    /**
     * Accepts a range only when no existing slot reports a conflict. Each slot's isBetweenTime
     * returns a message string, and a non-empty one is shown as a toast and rejects the range; an
     * empty list accepts anything.
     */
    private boolean isCanSelectThisTime(String startTime, String endTime,String oldContent) {
        if (!NoNullUtils.isEmptyOrNull(timesList)) {
            for (int i = 0; i < timesList.size(); i++) {
                PromotionCreateWeeksBean.TimesBean bean = timesList.get(i);
                // While editing, the slot whose times equal the old "begin-end" text is skipped,
                // so a slot is not compared with itself.
                if (oldContent != null && oldContent.contains("-")) {
                    String oldStartTime = oldContent.substring(0, oldContent.indexOf("-"));
                    String oldEndTime = oldContent.substring(oldContent.indexOf("-") + 1);
                    if (NoNullUtils.isEqule(oldStartTime, bean.getBegin_time()) && NoNullUtils.isEqule(oldEndTime, bean.getEnd_time())) {
                        continue;
                    }
                }
                if (bean != null) {
                    String result = bean.isBetweenTime(startTime, endTime);
                    if (!NoNullUtils.isEmpty(result)) {
                        AlyToast.show(result);
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public boolean onFragmentBackPressd() {
        finishAll();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishThis();
    }

    private void finishThis(){
        finishAll();
    }



}
