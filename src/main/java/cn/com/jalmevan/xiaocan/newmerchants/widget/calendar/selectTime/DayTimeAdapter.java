/*
 * Binds a list of DayTimeEntity cells to day views in a RecyclerView and styles each cell against
 * a selected start and stop day held in the static MonthTimeAdapter.startDay and
 * MonthTimeAdapter.stopDay fields. onBindViewHolder first sets the day text and enabled state. It
 * then picks a styling branch by comparing the cell's year, month, day and monthPosition with
 * those two shared days, fills the top and bottom hint texts, and finally lets the cell type
 * override colors. A tap calls the optional OnTimeClickListener and then posts an UpdataCalendar
 * event on the default EventBus.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.selectTime;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.MonthTimeAdapter;
import cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.entity.DayTimeEntity;
import cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.entity.UpdataCalendar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DayTimeAdapter extends  RecyclerView.Adapter<DayTimeViewHolder> {
    /**
     * The caller's list is kept by reference, so outside changes to it show up in the next bind
     * and item count.
     */
    private ArrayList<DayTimeEntity> days;
    private Context context;
    /**
     * Public, and also settable through setOnTimeClickListener; a null value just skips the
     * callback on tap.
     */
    public OnTimeClickListener onTimeClickListener;
    public interface OnTimeClickListener {
        void onTimeClick(DayTimeEntity dayTimeEntity);
    }
    public DayTimeAdapter(ArrayList<DayTimeEntity> days, Context context) {
        this.days = days;
        this.context = context;
    }

    @Override
    public DayTimeViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but attachToRoot false takes layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_selectday, viewGroup, false);
        DayTimeViewHolder holder = new DayTimeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder( DayTimeViewHolder holder, int i) {
        int position = i;
        final DayTimeEntity dayTimeEntity = days.get(position);
        // A day of 0 marks a blank cell: it shows no number and is disabled whatever its type.
        // Type 0 is the only type left enabled. Android does not deliver taps to a disabled view's
        // click listener, so taps on other cells do not reach the handler below.
        if (dayTimeEntity.getDay() != 0) {
            holder.select_txt_day.setText(dayTimeEntity.getDay()+"");
            if (dayTimeEntity.getType()==0){
                holder.select_ly_day.setEnabled(true);
            }else {
                holder.select_ly_day.setEnabled(false);
            }
        }else{
            holder.select_txt_day.setText("");
            holder.select_ly_day.setEnabled(false);
        }
        // A new listener is attached on each bind so it captures this position's entity. The
        // callback runs before UpdataCalendar is posted, and the event is posted even when no
        // listener is set.
        holder.select_ly_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTimeClickListener!=null){
                    onTimeClickListener.onTimeClick(dayTimeEntity);;
                }
                EventBus.getDefault().post(new UpdataCalendar());
            }
        });
        // startDay and stopDay are read without a null check, so both must be set before any cell
        // is bound. The first three branches match on exact year, month and day. A cell equal to
        // both days gets the combined background, and a cell equal to only one gets that day's own
        // background. All three draw white day and bottom text, with a white top badge in ff4a61.
        if (MonthTimeAdapter.startDay.getYear() == dayTimeEntity.getYear() && MonthTimeAdapter.startDay.getMonth() == dayTimeEntity.getMonth() && MonthTimeAdapter.startDay.getDay() == dayTimeEntity.getDay()
                && MonthTimeAdapter.stopDay.getYear() == dayTimeEntity.getYear() && MonthTimeAdapter.stopDay.getMonth() == dayTimeEntity.getMonth() && MonthTimeAdapter.stopDay.getDay() == dayTimeEntity.getDay()) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_startstop);
            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.white));
            holder.select_txt_day_top_hint.setBackgroundResource(R.drawable.shape_bg_white_radius_q23);
            holder.select_txt_day_top_hint.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
            holder.select_txt_day_hint.setTextColor(context.getResources().getColor(R.color.white));
        } else if (MonthTimeAdapter.startDay.getYear() == dayTimeEntity.getYear() && MonthTimeAdapter.startDay.getMonth() == dayTimeEntity.getMonth() && MonthTimeAdapter.startDay.getDay() == dayTimeEntity.getDay()) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_start);
            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.white));
            holder.select_txt_day_top_hint.setBackgroundResource(R.drawable.shape_bg_white_radius_q23);
            holder.select_txt_day_top_hint.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
            holder.select_txt_day_hint.setTextColor(context.getResources().getColor(R.color.white));
        } else if (MonthTimeAdapter.stopDay.getYear() == dayTimeEntity.getYear() && MonthTimeAdapter.stopDay.getMonth() == dayTimeEntity.getMonth() && MonthTimeAdapter.stopDay.getDay() == dayTimeEntity.getDay()) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.white));
            holder.select_txt_day_top_hint.setBackgroundResource(R.drawable.shape_bg_white_radius_q23);
            holder.select_txt_day_top_hint.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
            holder.select_txt_day_hint.setTextColor(context.getResources().getColor(R.color.white));
        } else if (dayTimeEntity.getMonthPosition() >= MonthTimeAdapter.startDay.getMonthPosition() && dayTimeEntity.getMonthPosition() <= MonthTimeAdapter.stopDay.getMonthPosition()) {
            holder.select_txt_day_top_hint.setBackgroundResource(R.drawable.shape_btn_red_checked_r100);
            holder.select_txt_day_top_hint.setTextColor(Color.WHITE);
            holder.select_txt_day_hint.setTextColor(context.getResources().getColor(R.color.gray_333333));
            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.gray_333333));
            if (dayTimeEntity.getMonthPosition() == MonthTimeAdapter.startDay.getMonthPosition() && dayTimeEntity.getMonthPosition() == MonthTimeAdapter.stopDay.getMonthPosition()) {
                if (dayTimeEntity.getDay() > MonthTimeAdapter.startDay.getDay() && dayTimeEntity.getDay() < MonthTimeAdapter.stopDay.getDay()) {
                    holder.select_ly_day.setBackgroundResource(R.color.pink_ff4a61_per20);
                } else {
                    holder.select_ly_day.setBackgroundResource(R.color.white);
                    // Positions whose remainder by 7 is 0 or 6, such as 0, 6, 7 and 13, get ff4a61
                    // day text; with seven cells per row, these are the first and last columns.
                    if (position % 7 == 0 || position % 7 == 6) {
                        holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
                    } else {
                        holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.gray_333333));
                    }
                    // Any nonzero type replaces the white background set just above with the grey
                    // rounded shape.
                    if (dayTimeEntity.getType() != 0) {
                        holder.select_ly_day.setBackgroundResource(R.drawable.shape_bg_gray_f5f5f5_r12_padding7);
                    } else {
                        holder.select_ly_day.setBackgroundResource(R.color.white);
                    }
                }
            } else if (MonthTimeAdapter.startDay.getMonthPosition() != MonthTimeAdapter.stopDay.getMonthPosition()) {
                // When start and stop have different monthPosition values, a start-month cell is
                // tinted only after the start day. Blank cells there have day 0, which is never
                // above the start day, so they fall through to the plain branch further down.
                if (dayTimeEntity.getMonthPosition() == MonthTimeAdapter.startDay.getMonthPosition() && dayTimeEntity.getDay() > MonthTimeAdapter.startDay.getDay()) {
                    holder.select_ly_day.setBackgroundResource(R.color.pink_ff4a61_per20);
                    holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_333333));
                } else if (dayTimeEntity.getMonthPosition() == MonthTimeAdapter.stopDay.getMonthPosition() && dayTimeEntity.getDay() < MonthTimeAdapter.stopDay.getDay()) {
                    // Blank cells in the stop month have day 0, which is below any stop day, so
                    // this check keeps them untinted. For stop day 3, days 1 and 2 are tinted
                    // while the day-0 padding stays white.
                    if (dayTimeEntity.getDay() > 0) {
                        holder.select_ly_day.setBackgroundResource(R.color.pink_ff4a61_per20);
                        holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_333333));
                    } else {
                        holder.select_ly_day.setBackgroundResource(R.color.white);
                        if (position % 7 == 0 || position % 7 == 6) {
                            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
                        } else {
                            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.gray_333333));
                        }
                        if (dayTimeEntity.getType() != 0) {
                            holder.select_ly_day.setBackgroundResource(R.drawable.shape_bg_gray_f5f5f5_r12_padding7);
                        } else {
                            holder.select_ly_day.setBackgroundResource(R.color.white);
                        }
                    }
                } else if (dayTimeEntity.getMonthPosition() == MonthTimeAdapter.startDay.getMonthPosition() || dayTimeEntity.getMonthPosition() == MonthTimeAdapter.stopDay.getMonthPosition()) {
                    // Start-month days before the start day, stop-month days after the stop day,
                    // and start-month blanks get the same plain styling as cells outside the
                    // range.
                    holder.select_ly_day.setBackgroundResource(R.color.white);
                    if (position % 7 == 0 || position % 7 == 6) {
                        holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
                    } else {
                        holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.gray_333333));
                    }
                    if (dayTimeEntity.getType() != 0) {
                        holder.select_ly_day.setBackgroundResource(R.drawable.shape_bg_gray_f5f5f5_r12_padding7);
                    } else {
                        holder.select_ly_day.setBackgroundResource(R.color.white);
                    }
                } else {
                    // Cells whose monthPosition lies strictly between start and stop are tinted
                    // with no check of day, so day-0 cells there are tinted as well.
                    holder.select_ly_day.setBackgroundResource(R.color.pink_ff4a61_per20);
                    holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_333333));
                }
            }
        } else {
            // Outside the range, the top badge is red with white text, and weekend columns and
            // nonzero types are styled as in the plain branches above.
            holder.select_txt_day_top_hint.setBackgroundResource(R.drawable.shape_btn_red_checked_r100);
            holder.select_txt_day_top_hint.setTextColor(Color.WHITE);
            if (position % 7 == 0||position % 7 == 6) {
                holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
            } else {
                holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.gray_333333));
            }
            if (dayTimeEntity.getType() != 0) {
                holder.select_ly_day.setBackgroundResource(R.drawable.shape_bg_gray_f5f5f5_r12_padding7);
            } else {
                holder.select_ly_day.setBackgroundResource(R.color.white);
            }
        }
        // Both hint texts are written on every bind, with an empty string as the fallback, so a
        // recycled holder never shows another day's hint. An empty top hint is also set to GONE,
        // which removes its space from the layout.
        if(!NoNullUtils.isEmpty(dayTimeEntity.getBottomText())){
            holder.select_txt_day_hint.setText(dayTimeEntity.getBottomText());
        }else{
            holder.select_txt_day_hint.setText("");
        }
        if(!NoNullUtils.isEmpty(dayTimeEntity.getTopText())){
            holder.select_txt_day_top_hint.setText(dayTimeEntity.getTopText());
            holder.select_txt_day_top_hint.setVisibility(View.VISIBLE);
        }else{
            holder.select_txt_day_top_hint.setText("");
            holder.select_txt_day_top_hint.setVisibility(View.GONE);
        }
        //设置获取推荐提示字样颜色
        if(dayTimeEntity.getType()==1){
            // These type-based colors run after all range styling, so they win. A type 2 cell
            // shows 999999 day and hint text even when it is the selected start or stop day, and
            // type 1 changes only the bottom hint color. Other types keep the colors set above.
            holder.select_txt_day_hint.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
        }else if(dayTimeEntity.getType()==2){
            holder.select_txt_day_hint.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of an exception.
        return days!=null?days.size():0;
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnTimeClickListener(OnTimeClickListener onTimeClickListener) {
        this.onTimeClickListener = onTimeClickListener;
    }
}
