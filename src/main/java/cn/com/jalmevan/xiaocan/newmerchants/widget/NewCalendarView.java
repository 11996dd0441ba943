/*
 * Shows one month as a Monday-first grid of dates with a header, previous and next arrows, and a
 * per-day label taken from records supplied by the caller. The calendar field holds the month on
 * display; the arrows and setCalendar change it, rebuild the grid with a new CalendarAdapter and
 * report the month's offset from the current month. Records passed to showListData are stored in
 * mapList under "yyyy-MM-dd" keys, and both the adapter's labels and the click handler look days
 * up there. Tapping a day of the shown month that is not after now reports that day and its record
 * fields, unless the record's calculate type is 0, in which case a toast appears instead.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopDeliveryFeeBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCalendarView extends LinearLayout {
    private ImageView lastTv;

    private ImageView nextTv;

    private TextView dateTv;

    private GridView calendarGv;

    /**
     * Holds the month on display. Calendar.add on MONTH clamps the day, so moving on from day 31
     * lands on the last day of a shorter month.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Replaced on every renderCalendar call and null until the first render.
     */
    CalendarAdapter calendarAdapter;
    public NewCalendarListener listener;

    public NewCalendarView(Context context) {
        // This constructor does not call initControl, so the child views and the adapter stay null
        // when it is used.
        super(context);
    }

    public NewCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context);
    }

    public NewCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initControl(context);
    }

    private void initControl(Context context) {
        // Monday as first day changes the week count used by getActualMaximum(WEEK_OF_MONTH) in
        // renderCalendar.
        this.calendar.setFirstDayOfWeek(Calendar.MONDAY);
        bindControl(context);
        bindControlEvent();
    }

    private void bindControlEvent() {
        // The first render has to run here, after bindControl, because it writes into the inflated
        // views.
        renderCalendar();

        nextTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.add(Calendar.MONTH, 1);
                renderCalendar();
                if (listener != null) {
                    listener.onNextMonth(monthOffset());
                }
            }
        });
        lastTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.add(Calendar.MONTH, -1);
                renderCalendar();
                if (listener != null) {
                    // The previous arrow reports through onNextMonth too, with the offset going
                    // negative for months before the current one.
                    listener.onNextMonth(monthOffset());
                }
            }
        });

        dateTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The header text is converted from the "yyyy年MM月" pattern to "yyyy-MM" before
                    // it is passed on.
                    listener.onMonthClick(TimeUtils.dateStrtoDateStr(dateTv.getText().toString(), "yyyy年MM月", "yyyy-MM"));
                }
            }
        });
    }

    /**
     * The months from this month to the one shown, counting whole months with the year: going from
     * December to the next January gives +1.
     */
    private int monthOffset() {
        // Both months are zero-based, as Calendar.MONTH and Date.getMonth are. Showing month 1 of
        // next year while the current month is 11 gives 1*12 + 1 - 11 = 2.
        return (calendar.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR)) * 12 + getMonth() - new Date().getMonth();
    }

    private int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 渲染日历
     */
    private void renderCalendar() {
        // Rebuilds the header and the whole grid; it also reinstalls the item click handler on
        // each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        dateTv.setText(sdf.format(calendar.getTime()));
        ArrayList<Date> cells = new ArrayList<>();
        Calendar calendarcopy = (Calendar)calendar.clone();
        calendarcopy.setFirstDayOfWeek(Calendar.MONDAY);
        calendarcopy.set(Calendar.DATE, 1);
        // DAY_OF_WEEK is 1 for Sunday and 2 for Monday, so this moves to the Monday of the week
        // holding the 1st. A Wednesday 1st (4) moves back 2 days into the previous month, and a
        // Monday 1st (2) stays put.
        calendarcopy.add(Calendar.DATE, -(calendarcopy.get(Calendar.DAY_OF_WEEK) - 2));
        int days = calendarcopy.get(Calendar.DAY_OF_MONTH);
        // 计算每月的第一天对应的星期，以及可能包含的前一个月的日期
        if (calendarcopy.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
            // A Sunday 1st gives -(1 - 2) = +1 and lands on Monday the 2nd, still inside the
            // month. Stepping back a week lets the grid include that Sunday.
            if (days > 1) {
                calendarcopy.add(Calendar.DATE, -1 * 7);
            }
        }

        // 计算总的数量
        int totalCells = this.calendar.getActualMaximum(Calendar.WEEK_OF_MONTH) * 7;
        // Consecutive days are filled from the start Monday; a month that spans 5 weeks gets 35
        // cells.
        while (cells.size() < totalCells) {
            cells.add(calendarcopy.getTime());
            calendarcopy.add(Calendar.DATE, 1);
        }
        calendarAdapter = new CalendarAdapter(getContext(), cells);
        calendarGv.setAdapter(calendarAdapter);
        calendarGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    Date date = (Date) parent.getItemAtPosition(position);
                    String showDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    // Days from neighbouring months and days after the current moment are ignored.
                    if (date.getMonth() != getMonth() ) {
                        return;
                    } else if (date.after(new Date())){
                        return;
                    } else {
                        if (mapList.containsKey(showDate)) {
                            ShopDeliveryFeeBean.DeliveryCalculateBean datebean = mapList.get(showDate);
                            if (datebean != null) {
                                // A record with calculate type 0 only shows a toast and returns
                                // before selectDate; a missing or null record still reports the
                                // day, with null fee, count and comment.
                                if (datebean.getCalculateType() == 0) {
                                    AlyToast.show("按单配送不支持编辑工时哦");
                                    return;
                                } else {
                                    listener.onItemClick(date, datebean.getDeliveryFee(), datebean.getCount(), datebean.getComment());
                                }
                            } else {
                                listener.onItemClick(date, null, null, null);
                            }
                        } else {
                            listener.onItemClick(date, null, null, null);
                        }
                        calendarAdapter.selectDate(date);
                    }
                }
            }
        });
    }

    public void setListener(NewCalendarListener listener) {
        this.listener = listener;
    }

    public interface NewCalendarListener {
        void onNextMonth(int monthoffer);

        void onMonthClick(String month);

        /**
         * deliveryFee, count and comment are all null when the tapped day has no record.
         */
        void onItemClick(Date date, BigDecimal deliveryFee, BigDecimal count, String comment);
    }

    /**
     * 绑定控件
     *
     * @param context
     */
    private void bindControl(Context context) {
        // Inflating with this as the root attaches the layout, so findViewById finds the children
        // directly.
        LayoutInflater.from(context).inflate(R.layout.calendar_layout, this);
        lastTv = findViewById(R.id.lastTv);
        nextTv = findViewById(R.id.nextTv);
        dateTv = findViewById(R.id.dateTv);
        calendarGv = findViewById(R.id.calendarGv);
    }

    private class CalendarAdapter extends ArrayAdapter<Date> {

        LayoutInflater layoutInflater;
        Date selDate = null;

        public CalendarAdapter(Context context, ArrayList<Date> days) {
            super(context, R.layout.item_calendar_layout, days);
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            Date date = getItem(position);
            Boolean isInMonth = false;
            // Rows are reused; the ViewHolder stored in the tag avoids repeated lookups when a
            // view is recycled.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_calendar_layout, parent, false);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.itemTv = view.findViewById(R.id.itemTv);
                viewHolder.itemState = view.findViewById(R.id.itemState);
                viewHolder.layView = view.findViewById(R.id.lay);
                view.setTag(viewHolder);
            }
            final ViewHolder viewHolder = (ViewHolder) view.getTag();
            int day = date.getDate();
            viewHolder.itemTv.setText(String.valueOf(day));
            Date nowDate = new Date();
            Boolean isNow = false;
            if (date.getMonth() == getMonth()) {
                isInMonth = true;
                if (nowDate.equals(date)) {
                    isNow = true;
                }
            }
            // Days of the shown month get black text and a visible cell background; days of other
            // months get grey text and a hidden one.
            if (isInMonth) {
                viewHolder.itemTv.setTextColor(Color.parseColor("#000000"));
                viewHolder.layView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemTv.setTextColor(Color.parseColor("#999999"));
                viewHolder.layView.setVisibility(View.INVISIBLE);
            }
            // 当天日期高亮显示
            if (nowDate.getDate() == date.getDate() && nowDate.getMonth() == date.getMonth() && nowDate.getYear() == date.getYear()) {
                viewHolder.itemTv.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.layView.setBackgroundResource(R.drawable.shape_btn_red_60ff4a61_round_2_solid);
                viewHolder.itemState.setTextColor(Color.parseColor("#ffffff"));
            } else {
                viewHolder.layView.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.itemState.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            }
            if (isNow) {
                viewHolder.itemTv.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.layView.setBackgroundResource(R.drawable.shape_btn_red_ff4a61_round_2_solid);
                viewHolder.itemState.setTextColor(Color.parseColor("#ffffff"));
            }
            String showDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
            if (mapList.containsKey(showDate)) {
                ShopDeliveryFeeBean.DeliveryCalculateBean datebean = mapList.get(showDate);
                if (datebean != null && datebean.getCalculateType() == 1) {
                    // Only calculate type 1 shows hours, with trailing zeros stripped: a count of
                    // 2.50 shows "+2.5h" and 8.00 shows "+8h".
                    viewHolder.itemState.setText("+" + datebean.getCount().stripTrailingZeros().toPlainString() + "h");
                    if (!isNow) {
                        viewHolder.itemState.setTextColor(getContext().getResources().getColor(R.color.red_ff4a61));
                    }
                } else {
                    viewHolder.itemState.setText("未记录");
                }
            } else {
                viewHolder.itemState.setText("未记录");
            }
            // This runs last, so future days and days outside the month always show an empty
            // label, whatever a record says.
            if (date.after(nowDate) || !isInMonth) {
                viewHolder.itemState.setText("");
            }
            return view;
        }

        class ViewHolder {
            TextView itemTv;
            TextView itemState;
            View layView;
        }

        public void selectDate(Date date) {
            selDate = date;
            this.notifyDataSetChanged();
        }

    }

    ;

    /**
     * Records keyed by each bean's getDate() string; lookups use "yyyy-MM-dd", so only keys in
     * that form ever match.
     */
    Map<String, ShopDeliveryFeeBean.DeliveryCalculateBean> mapList = new HashMap<>();

    public void showListData(List<ShopDeliveryFeeBean.DeliveryCalculateBean> caldata) {
        // The old records are dropped first; if two beans share a date, the later one wins.
        mapList.clear();
        for (ShopDeliveryFeeBean.DeliveryCalculateBean bean : caldata) {
            mapList.put(bean.getDate(), bean);
        }
        // The grid must already have been rendered, since calendarAdapter is used here, and the
        // list must not be null.
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * 选中第X个月
     *
     * @param date
     */
    public void setCalendar(String date) {
        // The string is parsed as "yyyy-MM-dd"; the grid then shows that date's month and its
        // offset is reported.
        Date date1 = TimeUtils.string2Date(date, "yyyy-MM-dd");
        calendar.setTime(date1);
        renderCalendar();
        if (listener != null) {
            listener.onNextMonth(monthOffset());
        }
    }

    public ShopDeliveryFeeBean.DeliveryCalculateBean getPostionBean(Date date) {
        String showDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // Returns null when the day has no record.
        ShopDeliveryFeeBean.DeliveryCalculateBean datebean = mapList.get(showDate);
        return datebean;

    }

    public void setSelect() {
        calendarAdapter.selectDate(new Date());
    }
}
