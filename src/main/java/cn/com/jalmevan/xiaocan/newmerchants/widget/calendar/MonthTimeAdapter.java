/*
 * Shows one row per month, each with a nested DayTimeAdapter over that month's days, and turns a
 * day tap into a range held in the static startDay and stopDay. Tapping the current start clears
 * both and posts UpdataCalendar. Tapping another day makes it the start. The code then walks
 * forward up to duringDays days, stopping before the first date with a non-zero status in
 * stringIntegerHashMap. That end date is looked up across all months and copied into stopDay.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.newmerchants.ShopBenefitDateSelectDialogFragment;
import cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.entity.DayTimeEntity;
import cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.entity.MonthTimeEntity;
import cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.entity.UpdataCalendar;
import cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.selectTime.DayTimeAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class MonthTimeAdapter extends RecyclerView.Adapter<MonthTimeViewHolder> {
    //选择的开始时间
    public static DayTimeEntity startDay;
    //选择的结束时间
    public static DayTimeEntity stopDay;
    private Context context;
    private ArrayList<MonthTimeEntity> datas;

    public MonthTimeAdapter(ArrayList<MonthTimeEntity> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public MonthTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_timeplan, parent, false);
        MonthTimeViewHolder viewHolder = new MonthTimeViewHolder(view, context);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(MonthTimeViewHolder holder, final int position) {
        final MonthTimeEntity entity = datas.get(position);
        holder.plan_time_txt_month.setText(entity.getYear() + "年" + entity.getMonth() + "月");
        // A new DayTimeAdapter is built on every bind, so its listener always closes over this
        // row's entity and holder.
        final DayTimeAdapter adapter = new DayTimeAdapter(entity.getDayList(), context);
        adapter.setOnTimeClickListener(new DayTimeAdapter.OnTimeClickListener() {
            @Override
            public void onTimeClick(DayTimeEntity dayTimeEntity) {
                //清空初始化
                if (dayTimeEntity.equals(startDay)) {
                    // Both statics are replaced with new objects rather than mutated, so an
                    // earlier reference to the old objects keeps the old values.
                    startDay = new DayTimeEntity(0, 0, 0, 0);
                    stopDay = new DayTimeEntity(-1, -1, -1, -1);
                    holder.plan_time_recycler_content.setAdapter(adapter);
                    EventBus.getDefault().post(new UpdataCalendar());
                } else {
                    // startDay is mutated in place, so it must already hold an object before the
                    // first tap. Its dayPosition, like stopDay's below, stores the month row's
                    // index.
                    startDay.setDay(dayTimeEntity.getDay());
                    startDay.setMonth(dayTimeEntity.getMonth());
                    startDay.setYear(dayTimeEntity.getYear());
                    startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                    startDay.setDayPosition(position);


                    //计算结束日期
                    boolean isCanSelect = false;
                    // getInstance keeps the current time of day, and only the date fields are set.
                    // MONTH is zero-based, hence the -1 here and the +1 below.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, dayTimeEntity.getYear());//年月日
                    cal.set(Calendar.MONTH, dayTimeEntity.getMonth() - 1);
                    cal.set(Calendar.DAY_OF_MONTH, dayTimeEntity.getDay());
                    // Example with duringDays 3 from the 10th: the 10th and 11th pass, then i == 2
                    // on the 12th breaks, so the end is the 12th. If the 11th is blocked instead,
                    // cal steps back to the 10th. If the tapped day itself is blocked, the end is
                    // the day before it. With duringDays of 0 or less the end is the tapped day.
                    for (int i = 0; i < ShopBenefitDateSelectDialogFragment.duringDays; i++) {
                        // Map keys must use this same format for a lookup to match. A null map
                        // blocks nothing.
                        String dateStr = TimeUtils.getStrDate(cal.getTime(), TimeUtils.YEAR_MONTH_FORMAT_TYPE1);
                        if (ShopBenefitDateSelectDialogFragment.stringIntegerHashMap != null && ShopBenefitDateSelectDialogFragment.stringIntegerHashMap.containsKey(dateStr)) {
                            if (ShopBenefitDateSelectDialogFragment.stringIntegerHashMap.get(dateStr).getStatus() != 0) {
                                cal.add(Calendar.DATE, -1);
                                break;
                            }
                        }
                        // Breaking here keeps cal on the last allowed day instead of one past it.
                        if (i == ShopBenefitDateSelectDialogFragment.duringDays - 1) {
                            break;
                        }

                        // Calendar.add rolls over the end of a month or year, so a range can reach
                        // the next month's row.
                        cal.add(Calendar.DATE, 1);


                    }
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH) + 1;
                    int day = cal.get(Calendar.DATE);

                    // Months with a null day list are skipped. isCanSelect ends both loops at the
                    // first match.
                    for (MonthTimeEntity e : datas) {
                        if (isCanSelect) {
                            break;
                        }
                        if (e.getDayList() == null) {
                            continue;
                        }
                        //查找结束日期
                        for (DayTimeEntity d : e.getDayList()) {
                            if (isCanSelect) {
                                break;
                            }
                            if (d.getYear() == year && month == d.getMonth() && day == d.getDay()) {
                                stopDay.setDay(d.getDay());
                                stopDay.setMonth(d.getMonth());
                                stopDay.setYear(d.getYear());
                                stopDay.setMonthPosition(d.getMonthPosition());
                                stopDay.setDayPosition(datas.indexOf(e));
                                isCanSelect = true;
                            }
                        }

                    }
                    // When the end date is in no month's list, stopDay becomes a new copy of
                    // startDay, giving a one-day range.
                    if (!isCanSelect) {
                        stopDay = new DayTimeEntity(startDay.getDay(), startDay.getMonth(), startDay.getYear(), startDay.getMonthPosition());
                        stopDay.setDayPosition(startDay.getDayPosition());
                    }
                }
            }
        });
        holder.plan_time_recycler_content.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }
}
