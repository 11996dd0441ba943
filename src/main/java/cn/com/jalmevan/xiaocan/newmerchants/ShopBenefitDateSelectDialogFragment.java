/*
 * Bottom-sheet dialog that shows an 18-month calendar and reports a chosen start and end date.
 * newInstance packs the time map, default price and day count into arguments. onCreate copies them
 * into static fields and registers with EventBus. initData builds one MonthTimeEntity per month,
 * starting with the current one, with blank lead cells and day cells tagged through
 * setTypeAndBottomText, and resets MonthTimeAdapter's static startDay and stopDay. UpdataCalendar
 * events refresh the grid and the two labels, and confirm sends both date strings to a listener
 * and dismisses.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitTimeMap;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitTimeValueBean;
import cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.MonthTimeAdapter;
import cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.entity.DayTimeEntity;
import cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.entity.MonthTimeEntity;
import cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.entity.UpdataCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopBenefitDateSelectDialogFragment extends DialogFragment {

    private TextView confirmTV;
    private TextView startTimeTV;
    private TextView endTimeTV;

    private RecyclerView recycler;

    private MonthTimeAdapter adapter;
    private ArrayList<MonthTimeEntity> datas;

    private String startTime;
    private String endTime;
    /**
     * These three statics are shared by every instance and every class that reads them, and each
     * onCreate overwrites them.
     */
    public static ShopBenefitTimeMap stringIntegerHashMap;
    public static String defaultPrice;
    /**
     * Used when no positive day count arrives; onCreate writes the argument here and resets it to
     * 7 if it is 0 or less.
     */
    public static int duringDays = 7;

    /*
    shopBenefitTimeMap 月历选中状态
    price 日期默认价格
    */
    public static ShopBenefitDateSelectDialogFragment newInstance(ShopBenefitTimeMap shopBenefitTimeMap, String price, int days, OnConfirmClickListener onConfirmClickListener) {
        // The listener goes into an instance field, not the Bundle, so a dialog the system
        // recreates has none; confirm then falls back to the parent fragment or the activity.
        ShopBenefitDateSelectDialogFragment jalmevanPlanTimePopupDialogFragment = new ShopBenefitDateSelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean", shopBenefitTimeMap);
        bundle.putString("key-string", price);
        bundle.putInt("key-int", days);

        jalmevanPlanTimePopupDialogFragment.setArguments(bundle);
        jalmevanPlanTimePopupDialogFragment.setOnConfrimClickListener(onConfirmClickListener);
        return jalmevanPlanTimePopupDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A null map becomes an empty one because initData writes a cutoff entry into it.
        stringIntegerHashMap = (ShopBenefitTimeMap) bundle.getSerializable("key-bean");
        if (stringIntegerHashMap == null) {
            stringIntegerHashMap = new ShopBenefitTimeMap();
        }
        defaultPrice = bundle.getString("key-string");
        duringDays = bundle.getInt("key-int");
        if (duringDays <= 0) {
            duringDays = 7;
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Window setup happens in onStart because the dialog's window exists by then: full width,
        // transparent background, bottom gravity and a slide animation style.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is removed before the content view is inflated and attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.jalmevan_dialog_benefit_select_date, container, false);

        confirmTV = view.findViewById(R.id.tv_confirm);
        startTimeTV = view.findViewById(R.id.tv_start_time);
        endTimeTV = view.findViewById(R.id.tv_end_time);

        recycler = view.findViewById(R.id.plan_time_calender);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initData seeds startDay with day 0 and stopDay with day -1, so a day of 0 or
                // less on either means that end has not been picked.
                if (MonthTimeAdapter.startDay.getDay() <= 0 || MonthTimeAdapter.stopDay.getDay() <= 0) {
                    AlyToast.show("请选择时间");
                    return;
                }
                // Looks for a listener in this order: the one passed to newInstance, then the
                // parent fragment, then the activity.
                OnConfirmClickListener listener = onConfirmClickListener;
                if (listener == null && getParentFragment() instanceof OnConfirmClickListener) {
                    listener = (OnConfirmClickListener) getParentFragment();
                } else if (listener == null && getActivity() instanceof OnConfirmClickListener) {
                    listener = (OnConfirmClickListener) getActivity();
                }
                if (listener != null) {
                    listener.onConfirmClick(MonthTimeAdapter.startDay.getDateStr(), MonthTimeAdapter.stopDay.getDateStr());
                }
                // Closes whether or not a listener could be found.
                dismissAllowingStateLoss();
            }
        });
        initData();

        return view;
    }

    private void initData() {
        // Sentinel days 0 and -1 stand for "no start" and "no end"; the labels in
        // onEventMainThread test for exactly these values.
        MonthTimeAdapter.startDay = new DayTimeEntity(0, 0, 0, 0);
        MonthTimeAdapter.stopDay = new DayTimeEntity(-1, -1, -1, -1);
        datas = new ArrayList<>();
        // Month offsets 0 to 17 from the current month; from a current March, offset 17 is August
        // of the next year.
        for (int currentMonth = 0; currentMonth < 18; currentMonth++) {
            //月份
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, currentMonth);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            MonthTimeEntity monthTimeEntity = new MonthTimeEntity(year, month);
            datas.add(monthTimeEntity);
            // After the last month, the first day of the following month is keyed into the map
            // with type 3 and a "日历截止日" label; the day is set to 1 before adding a month so a date
            // such as the 31st does not get clamped.
            if (currentMonth == 17) {
                cal.set(Calendar.DATE, 1);
                cal.add(Calendar.MONTH, 1);
                Date moveStopDate = cal.getTime();
                stringIntegerHashMap.put(TimeUtils.getStrDate(moveStopDate, TimeUtils.YEAR_MONTH_FORMAT_TYPE1),
                        new ShopBenefitTimeValueBean(3, "0", "日历截止日"));
            }

            //设置星期
            ArrayList<DayTimeEntity> listDayTime = new ArrayList<>();
            Calendar monthCal = Calendar.getInstance();
            monthCal.set(Calendar.YEAR, monthTimeEntity.getYear());
            monthCal.set(Calendar.MONTH, monthTimeEntity.getMonth() - 1);
            monthCal.set(Calendar.DAY_OF_MONTH, 1);
            // DAY_OF_WEEK is 1 for Sunday, so dayOfWeek - 1 blank cells with day 0 pad a
            // Sunday-first grid; a month starting on Wednesday (4) gets 3 blanks.
            int dayOfWeek = monthCal.get(Calendar.DAY_OF_WEEK);
            for (int i = 0; i < dayOfWeek - 1; i++) {
                listDayTime.add(new DayTimeEntity(0, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), currentMonth));
            }

            // From the 1st, adding a month and subtracting a day lands on the month's last day;
            // February 1 becomes March 1, then February 28 or 29.
            monthCal.add(Calendar.MONTH, 1);
            monthCal.add(Calendar.DAY_OF_MONTH, -1);
            int maxDayOfMonth = monthCal.get(Calendar.DAY_OF_MONTH);
            for (int i = 1; i <= maxDayOfMonth; i++) {
                DayTimeEntity dayTimeEntity = new DayTimeEntity(i, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), currentMonth);
                // Only real days get a type and bottom text from the map and default price; blank
                // cells keep day 0.
                dayTimeEntity.setTypeAndBottomText(stringIntegerHashMap, defaultPrice);
                listDayTime.add(dayTimeEntity);
            }
            monthTimeEntity.setDayList(listDayTime);
        }
        // A new adapter is built each time the view is created, on the freshly filled month list.
        adapter = new MonthTimeAdapter(datas, getContext());
        recycler.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataCalendar updataCalendar) {
        adapter.notifyDataSetChanged();
        if (MonthTimeAdapter.startDay.getDay() == 0) {
            startTimeTV.setText("开始时间");
        } else {
            startTimeTV.setText(MonthTimeAdapter.startDay.getMonth() + "月" + MonthTimeAdapter.startDay.getDay() + "日");
        }
        // The end label tests for -1, matching stopDay's sentinel, while the start label tests for
        // 0.
        if (MonthTimeAdapter.stopDay.getDay() == -1) {
            endTimeTV.setText("结束时间");
        } else {
            endTimeTV.setText(MonthTimeAdapter.stopDay.getMonth() + "月" + MonthTimeAdapter.stopDay.getDay() + "日");
        }
    }

    /**
     * Set only by setOnConfrimClickListener from newInstance, so it is null in a recreated dialog.
     */
    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfrimClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String startDate, String endDate);
    }
}
