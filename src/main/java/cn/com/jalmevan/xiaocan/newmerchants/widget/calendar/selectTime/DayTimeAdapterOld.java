/*
 * Renders day cells and turns taps into a start/stop range kept in MonthTimeAdapter's static
 * startDay and stopDay, which every instance of this adapter shares. A tap notifies the optional
 * OnTimeClickListener, advances the range, then posts an UpdataCalendar event on the default
 * EventBus. Binding compares each cell's year, month, day and month position with the two shared
 * entries to choose the start, stop, both, in-range or plain look. The cell's type then sets
 * enablement, grey background and text colours. The click code treats a start year of 0 as no
 * start and a stop year of -1 as no stop.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget.calendar.selectTime;

import android.content.Context;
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

public class DayTimeAdapterOld extends RecyclerView.Adapter<DayTimeViewHolder>
{
    /**
     * Callback fired with the tapped cell's entity before the shared range is updated, so a
     * listener that reads startDay or stopDay still sees the previous selection.
     */
    public interface OnTimeClickListener
    {
        void onTimeClick(DayTimeEntity dayTimeEntity);
    }

    private Context context;
    /**
     * Cells of one grid, held by reference to the caller's list; entries with day 0 are blank
     * filler cells that show no number and cannot be tapped.
     */
    private ArrayList<DayTimeEntity> days;
    /**
     * Public as well as settable through setOnTimeClickListener; it may stay null, in which case
     * taps only update the range.
     */
    public OnTimeClickListener onTimeClickListener;

    public DayTimeAdapterOld(ArrayList<DayTimeEntity> dayTimeEntities, Context context)
    {
        this.days = dayTimeEntities;
        this.context = context;
    }

    @Override
    public DayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated against the parent with attachToRoot false because RecyclerView attaches the
        // view itself; the layout must contain the ids DayTimeViewHolder looks up.
        View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_selectday, parent, false);
        return new DayTimeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DayTimeViewHolder holder, final int position)
    {
        // Captured as final so the click listener below acts on the entity bound now; position is
        // captured too and stored as the start or stop day position.
        final DayTimeEntity dayTimeEntity = days.get(position);
        if (dayTimeEntity.getDay() != 0)
        {
            holder.select_txt_day.setText(dayTimeEntity.getDay() + "");
            // Only type 0 days are enabled; a disabled view does not fire its click listener, so
            // days of other types never change the range.
            if (dayTimeEntity.getType() == 0)
            {
                holder.select_ly_day.setEnabled(true);
            } else
            {
                holder.select_ly_day.setEnabled(false);
            }

        } else
        {
            // Filler cells get empty text and are disabled, clearing whatever a recycled holder
            // showed before.
            holder.select_txt_day.setText("");
            holder.select_ly_day.setEnabled(false);
        }

        // A new listener is set on every bind so a recycled holder never keeps the entity or
        // position of the cell it showed earlier.
        holder.select_ly_day.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onTimeClickListener != null)
                {
                    onTimeClickListener.onTimeClick(dayTimeEntity);
                }

                // No start yet: the tapped day becomes the start and stopDay is left untouched.
                if (MonthTimeAdapter.startDay.getYear() == 0)
                {
                    MonthTimeAdapter.startDay.setDay(dayTimeEntity.getDay());
                    MonthTimeAdapter.startDay.setMonth(dayTimeEntity.getMonth());
                    MonthTimeAdapter.startDay.setYear(dayTimeEntity.getYear());
                    MonthTimeAdapter.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                    MonthTimeAdapter.startDay.setDayPosition(position);
                } else if (MonthTimeAdapter.startDay.getYear() > 0 && MonthTimeAdapter.stopDay.getYear() == -1)
                {
                    // Start set and stop unset: the tap becomes the stop when it is on or after
                    // the start by year, then month, then day; otherwise it replaces the start and
                    // stop is reset to -1. With a start at month 5 day 10 in the same year, a tap
                    // on month 5 day 8 fails the day test and becomes the new start, while month 5
                    // day 12 becomes the stop.
                    if (dayTimeEntity.getYear() > MonthTimeAdapter.startDay.getYear())
                    {
                        MonthTimeAdapter.stopDay.setDay(dayTimeEntity.getDay());
                        MonthTimeAdapter.stopDay.setMonth(dayTimeEntity.getMonth());
                        MonthTimeAdapter.stopDay.setYear(dayTimeEntity.getYear());
                        MonthTimeAdapter.stopDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                        MonthTimeAdapter.stopDay.setDayPosition(position);
                    } else if (dayTimeEntity.getYear() == MonthTimeAdapter.startDay.getYear())
                    {
                        if (dayTimeEntity.getMonth() > MonthTimeAdapter.startDay.getMonth())
                        {
                            MonthTimeAdapter.stopDay.setDay(dayTimeEntity.getDay());
                            MonthTimeAdapter.stopDay.setMonth(dayTimeEntity.getMonth());
                            MonthTimeAdapter.stopDay.setYear(dayTimeEntity.getYear());
                            MonthTimeAdapter.stopDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                            MonthTimeAdapter.stopDay.setDayPosition(position);

                        } else if (dayTimeEntity.getMonth() == MonthTimeAdapter.startDay.getMonth())
                        {
                            // Equal days pass, so tapping the start again makes start and stop the
                            // same day, which binding draws with bg_time_startstop.
                            if (dayTimeEntity.getDay() >= MonthTimeAdapter.startDay.getDay())
                            {
                                MonthTimeAdapter.stopDay.setDay(dayTimeEntity.getDay());
                                MonthTimeAdapter.stopDay.setMonth(dayTimeEntity.getMonth());
                                MonthTimeAdapter.stopDay.setYear(dayTimeEntity.getYear());
                                MonthTimeAdapter.stopDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                                MonthTimeAdapter.stopDay.setDayPosition(position);

                            } else
                            {
                                // A tap earlier in the start's month moves the start here and
                                // wipes the pending stop, so the next tap is again read as a stop
                                // candidate.
                                MonthTimeAdapter.startDay.setDay(dayTimeEntity.getDay());
                                MonthTimeAdapter.startDay.setMonth(dayTimeEntity.getMonth());
                                MonthTimeAdapter.startDay.setYear(dayTimeEntity.getYear());
                                MonthTimeAdapter.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                                MonthTimeAdapter.startDay.setDayPosition(position);

                                // Every stop field, month and day positions included, goes back to
                                // -1, so binding's month-position range test fails for any cell at
                                // month position 0 or above.
                                MonthTimeAdapter.stopDay.setDay(-1);
                                MonthTimeAdapter.stopDay.setMonth(-1);
                                MonthTimeAdapter.stopDay.setYear(-1);
                                MonthTimeAdapter.stopDay.setMonthPosition(-1);
                                MonthTimeAdapter.stopDay.setDayPosition(-1);
                            }
                        } else
                        {
                            // An earlier month in the same year restarts the selection from the
                            // tapped day.
                            MonthTimeAdapter.startDay.setDay(dayTimeEntity.getDay());
                            MonthTimeAdapter.startDay.setMonth(dayTimeEntity.getMonth());
                            MonthTimeAdapter.startDay.setYear(dayTimeEntity.getYear());
                            MonthTimeAdapter.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                            MonthTimeAdapter.startDay.setDayPosition(position);

                            MonthTimeAdapter.stopDay.setDay(-1);
                            MonthTimeAdapter.stopDay.setMonth(-1);
                            MonthTimeAdapter.stopDay.setYear(-1);
                            MonthTimeAdapter.stopDay.setMonthPosition(-1);
                            MonthTimeAdapter.stopDay.setDayPosition(-1);
                        }

                    } else
                    {
                        // An earlier year than the start also restarts the selection from the
                        // tapped day.
                        MonthTimeAdapter.startDay.setDay(dayTimeEntity.getDay());
                        MonthTimeAdapter.startDay.setMonth(dayTimeEntity.getMonth());
                        MonthTimeAdapter.startDay.setYear(dayTimeEntity.getYear());
                        MonthTimeAdapter.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                        MonthTimeAdapter.startDay.setDayPosition(position);

                        MonthTimeAdapter.stopDay.setDay(-1);
                        MonthTimeAdapter.stopDay.setMonth(-1);
                        MonthTimeAdapter.stopDay.setYear(-1);
                        MonthTimeAdapter.stopDay.setMonthPosition(-1);
                        MonthTimeAdapter.stopDay.setDayPosition(-1);
                    }

                } else if (MonthTimeAdapter.startDay.getYear() > 0 && MonthTimeAdapter.startDay.getYear() > 1)
                {
                    // Reached when the start year is above 1 and the branch above was skipped
                    // because a stop year other than -1 is set, that is a full range exists: the
                    // tap starts a new range from this day and clears stop.
                    MonthTimeAdapter.startDay.setDay(dayTimeEntity.getDay());
                    MonthTimeAdapter.startDay.setMonth(dayTimeEntity.getMonth());
                    MonthTimeAdapter.startDay.setYear(dayTimeEntity.getYear());
                    MonthTimeAdapter.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                    MonthTimeAdapter.startDay.setDayPosition(position);

                    MonthTimeAdapter.stopDay.setDay(-1);
                    MonthTimeAdapter.stopDay.setMonth(-1);
                    MonthTimeAdapter.stopDay.setYear(-1);
                    MonthTimeAdapter.stopDay.setMonthPosition(-1);
                    MonthTimeAdapter.stopDay.setDayPosition(-1);
                }
                //刷新日历
                EventBus.getDefault().post(new UpdataCalendar());
            }
        });

        // The case where start and stop are both this day is tested first, since the separate
        // start test below would also match it and give it only the start look.
        if (MonthTimeAdapter.startDay.getYear() == dayTimeEntity.getYear() &&
                MonthTimeAdapter.startDay.getMonth() == dayTimeEntity.getMonth()
                &&
                MonthTimeAdapter.startDay.getDay() == dayTimeEntity.getDay() &&
                MonthTimeAdapter.stopDay.getYear() == dayTimeEntity.getYear() &&
                MonthTimeAdapter.stopDay.getMonth() == dayTimeEntity.getMonth()
                &&
                MonthTimeAdapter.stopDay.getDay() == dayTimeEntity.getDay())
        {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_startstop);
            // Start, stop and combined cells all get white day text; a later type 2 check can
            // still grey it.
            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.white));
        } else if (MonthTimeAdapter.startDay.getYear() == dayTimeEntity.getYear() && MonthTimeAdapter.startDay.getMonth() == dayTimeEntity.getMonth()
                &&
                MonthTimeAdapter.startDay.getDay() == dayTimeEntity.getDay())
        {
            // Start only: bg_time_start is used, and the stop look follows in the next branch.
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_start);
            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.white));

        } else if (MonthTimeAdapter.stopDay.getYear() == dayTimeEntity.getYear() && MonthTimeAdapter.stopDay.getMonth() == dayTimeEntity.getMonth()
                &&
                MonthTimeAdapter.stopDay.getDay() == dayTimeEntity.getDay())
        {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.white));
        } else
        {
            // Range test by month position: with stop cleared to -1, only cells at month position
            // -1 or lower pass, so a range without a stop highlights nothing besides its start
            // cell.
            if (dayTimeEntity.getMonthPosition() >= MonthTimeAdapter.startDay.getMonthPosition() && dayTimeEntity.getMonthPosition() <= MonthTimeAdapter.stopDay.getMonthPosition())
            {
                //大于起始月小于结束月
                if (dayTimeEntity.getMonthPosition() == MonthTimeAdapter.startDay.getMonthPosition() && dayTimeEntity.getMonthPosition() == MonthTimeAdapter.stopDay.getMonthPosition())
                {
                    //在同一个月
                    if ((dayTimeEntity.getDay() > MonthTimeAdapter.startDay.getDay() && dayTimeEntity.getDay() < MonthTimeAdapter.stopDay.getDay()))
                    {
                        //在中间
                        holder.select_ly_day.setBackgroundResource(R.color.pink_ff4a61_per20);
                        holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.white));
                    } else
                    {
                        // Within a single month only days strictly between start and stop are
                        // tinted; filler cells with day 0 and days outside the span fall here and
                        // get the plain look.
                        holder.select_ly_day.setBackgroundResource(R.color.white);
                        // Positions whose remainder after dividing by 7 is 0 or 6 get color_ff4a61
                        // text, the rest gray_333333; position 13 leaves 6 and so takes the red
                        // tone.
                        int j = position % 7;
                        if (j == 0 || j == 6)
                        {
                            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
                        } else
                        {
                            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.gray_333333));
                        }

                        // A non-zero type replaces the white background just set with the grey
                        // rounded shape.
                        if (dayTimeEntity.getType() != 0)
                        {
                            holder.select_ly_day.setBackgroundResource(R.drawable.shape_bg_gray_f5f5f5_r12_padding7);
                        } else
                        {
                            holder.select_ly_day.setBackgroundResource(R.color.white);
                        }
                    }
                } else if (MonthTimeAdapter.startDay.getMonthPosition() != MonthTimeAdapter.stopDay.getMonthPosition())
                {


                    // Range over several months: in the start month only days after the start day
                    // are tinted, in the stop month only days before the stop day, and every cell
                    // of a month strictly between them, filler cells included, is tinted by the
                    // last branch.
                    if (dayTimeEntity.getMonthPosition() == MonthTimeAdapter.startDay.getMonthPosition() &&
                            (dayTimeEntity.getDay() > MonthTimeAdapter.startDay.getDay()))
                    {
                        //开始月
                        holder.select_ly_day.setBackgroundResource(R.color.pink_ff4a61_per20);
                        holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.white));
                    } else if (dayTimeEntity.getMonthPosition() == MonthTimeAdapter.stopDay.getMonthPosition()
                            &&
                            (dayTimeEntity.getDay() < MonthTimeAdapter.stopDay.getDay()))
                    {
                        //结束月
                        if (dayTimeEntity.getDay() <= 0)
                        {
                            // Filler cells with day 0 also pass the before-stop-day test, so they
                            // are turned back to the plain look here rather than tinted.
                            holder.select_ly_day.setBackgroundResource(R.color.white);
                            int j = position % 7;
                            if (j == 0 || j == 6)
                            {
                                holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
                            } else
                            {
                                holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.gray_333333));
                            }
                            if (dayTimeEntity.getType() != 0)
                            {
                                holder.select_ly_day.setBackgroundResource(R.drawable.shape_bg_gray_f5f5f5_r12_padding7);
                            } else
                            {
                                holder.select_ly_day.setBackgroundResource(R.color.white);
                            }
                        } else
                        {
                            holder.select_ly_day.setBackgroundResource(R.color.pink_ff4a61_per20);
                            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    } else if (dayTimeEntity.getMonthPosition() == MonthTimeAdapter.startDay.getMonthPosition()
                            || dayTimeEntity.getMonthPosition() == MonthTimeAdapter.stopDay.getMonthPosition())
                    {
                        // Days of the start or stop month that lie outside the span, before the
                        // start or after the stop, keep the plain look.
                        holder.select_ly_day.setBackgroundResource(R.color.white);
                        int j = position % 7;
                        if (j == 0 || j == 6)
                        {
                            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
                        } else
                        {
                            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.gray_333333));
                        }

                        if (dayTimeEntity.getType() != 0)
                        {
                            holder.select_ly_day.setBackgroundResource(R.drawable.shape_bg_gray_f5f5f5_r12_padding7);
                        } else
                        {
                            holder.select_ly_day.setBackgroundResource(R.color.white);
                        }
                    } else
                    {
                        holder.select_ly_day.setBackgroundResource(R.color.pink_ff4a61_per20);
                        holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
            } else
            {
                // Outside the month-position range every cell gets the plain look: text colour by
                // column remainder and white or grey background by type.
                int j1 = position % 7;
                if (j1 == 0 || j1 == 6)
                {
                    holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
                } else
                {
                    holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.gray_333333));
                }

                if (dayTimeEntity.getType() != 0)
                {
                    holder.select_ly_day.setBackgroundResource(R.drawable.shape_bg_gray_f5f5f5_r12_padding7);
                } else
                {
                    holder.select_ly_day.setBackgroundResource(R.color.white);
                }
            }

        }

        // Any bottom text is shown; otherwise the hint is blanked so a recycled holder doesn't
        // keep an earlier cell's hint.
        if (!NoNullUtils.isEmpty(dayTimeEntity.getBottomText()))
        {
            holder.select_txt_day_hint.setText(dayTimeEntity.getBottomText());
        } else
        {
            holder.select_txt_day_hint.setText("");
        }

        //设置文字颜色
        if (dayTimeEntity.getType() == 1)
        {
            // Type 1 shows its hint in color_ff4a61 and leaves the day colour as set above.
            holder.select_txt_day_hint.setTextColor(context.getResources().getColor(R.color.color_ff4a61));
        } else if (dayTimeEntity.getType() == 2)
        {
            // Type 2 greys both the hint and the day number, and since this runs last it overrides
            // the white text given to start, stop and in-range cells.
            holder.select_txt_day_hint.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else
        {
            // Every other type, 0 included, sets only the hint to gray_333333; the day colour
            // chosen above stays.
            holder.select_txt_day_hint.setTextColor(context.getResources().getColor(R.color.gray_333333));
        }


    }


    @Override
    public int getItemCount()
    {
        // A null list yields zero items instead of failing.
        return days != null ? days.size() : 0;
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks while taps still update the
     * range.
     */
    public void setOnTimeClickListener(OnTimeClickListener onTimeClickListener)
    {
        this.onTimeClickListener = onTimeClickListener;
    }
}
