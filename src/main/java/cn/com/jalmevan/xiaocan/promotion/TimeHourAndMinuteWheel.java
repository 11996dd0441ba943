/*
 * Two side-by-side cyclic wheels: hours 00 to 24, and minutes either 00 to 59 or 00, 15, 30 and 45
 * in special-minute mode. Items carry the 时 and 分 suffixes; getDate strips them to build a string
 * such as "09:30", and setDate turns parsed numbers into item indexes. Changing either wheel while
 * hour 24 is selected resets the minute wheel to 00. A delayed rebuild 500 ms after construction
 * reapplies both adapters and keeps the selection.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.jalmevan.widget.datewheel.AbOnWheelChangedListener;
import cn.com.jalmevan.widget.datewheel.AbWheelAdapter;
import cn.com.jalmevan.widget.datewheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeHourAndMinuteWheel extends LinearLayout {

    private WheelView hoursWheel,minuteWheel;//时，分

    /**
     * When true, the minute wheel has four items, so a minute maps to index minute / 15.
     */
    private boolean isSpecialMinute = false;

    public TimeHourAndMinuteWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TimeHourAndMinuteWheel(Context context){
        this(context,null);
    }

    public TimeHourAndMinuteWheel(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    private void init(Context context){
        setOrientation(LinearLayout.HORIZONTAL);
        hoursWheel = new WheelView(context);
        minuteWheel = new WheelView(context);

        addView(hoursWheel,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f));
        addView(minuteWheel,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f));
        initWheelDatePicker();
        // The wheels are rebuilt after 500 ms, so a setSpecialMinute call made after construction
        // takes effect. The time selected before the rebuild, including any earlier setDate, is
        // kept.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int hour = hoursWheel.getCurrentItem();
                // The minute is read from the item label rather than the index, so in special mode
                // the "30分" item gives 30, and 30 / 15 selects index 2 again.
                int minute = Integer.parseInt(getValue(minuteWheel).replace("分",""));
                initWheelDatePicker();
                hoursWheel.setCurrentItem(hour);
                minuteWheel.setCurrentItem(isSpecialMinute ? minute / 15 : minute);
            }
        },500);
    }

    public void setSpecialMinute(boolean isSpecialMinute){
        this.isSpecialMinute = isSpecialMinute;
        // The minute items follow the mode at once, so a setDate made before the delayed rebuild
        // selects the same item that the rebuild keeps.
        minuteWheel.setAdapter(new TimeWheelAdapter(initMinute()));
    }

    private void initWheelDatePicker(){
        hoursWheel.setValueTextSize(20);
        hoursWheel.setAdapter(new TimeWheelAdapter(initHours()));
        hoursWheel.setCyclic(true);
        hoursWheel.setCurrentItem(0);

        minuteWheel.setValueTextSize(20);
        minuteWheel.setAdapter(new TimeWheelAdapter(initMinute()));
        minuteWheel.setCyclic(true);
        minuteWheel.setCurrentItem(0);

        AbOnWheelChangedListener hoursListener  = new AbOnWheelChangedListener()  {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is an item index, and index 24 is the "24时" item.
                if (newValue==24){
                    minuteWheel.setCurrentItem(0);
                }
            }
        };

        AbOnWheelChangedListener minuteListener  = new AbOnWheelChangedListener()  {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A minute change while 24 is selected snaps back to 00, so 24:00 is the latest
                // time that can be picked.
                if (hoursWheel.getCurrentItem()==24){
                    minuteWheel.setCurrentItem(0);
                }
            }
        };

        hoursWheel.addChangingListener(hoursListener);
        minuteWheel.addChangingListener(minuteListener);
    }

    public void notifyChange() {
        hoursWheel.invalidate();
        minuteWheel.invalidate();
    }

    private List<String> initHours(){
        List<String> list = new ArrayList<>();
        // 25 items whose indexes equal their hour numbers, which setDate relies on.
        for (int i=0;i<=24;i++){
            if (i<10){
                list.add("0"+i+"时");
            }else {
                list.add(i+"时");
            }
        }
        return list;
    }

    private List<String> initMinute(){
        List<String> list = new ArrayList<>();
        if (isSpecialMinute){
            // k takes the values 0, 15, 30 and 45, giving "00分", "15分", "30分" and "45分".
            for (int i=0;i<4;i++){
                int k = i*15;
                if (k<10){
                    list.add("0"+k+"分");
                }else {
                    list.add(k+"分");
                }
            }
        }else {
            for (int i=0;i<60;i++){
                if (i<10){
                    list.add("0"+i+"分");
                }else {
                    list.add(i+"分");
                }
            }
        }
        return list;
    }

    public String getDate(){
        StringBuilder builder = new StringBuilder();
        // The items "09时" and "30分" give "09:30".
        builder.append(getValue(hoursWheel).replace("时","")).append(":");
        builder.append(getValue(minuteWheel).replace("分",""));
        return builder.toString();
    }


    /**
     * Wheel positions are set from parsed numbers used as item indexes. In special-minute mode a
     * minute of 30 selects the 30分 item (index 2).
     */
    public void setDate(String time) {
        try {
            int hour = TimeHourAndMinuteUtils.getTimeHour(time);
            int minute = TimeHourAndMinuteUtils.getTimeMinute(time);
            hoursWheel.setCurrentItem(hour);
            // A minute that is not a multiple of 15 rounds down: 40 / 15 = 2 selects "30分". Any
            // exception here is swallowed.
            minuteWheel.setCurrentItem(isSpecialMinute ? minute / 15 : minute);
        }catch (Exception e){}
    }

    /**
     * Returns "" when the wheel or its adapter is missing, otherwise the label of the current
     * item.
     */
    private String getValue(WheelView w){
        if(w==null)return "";
        AbWheelAdapter adapter = w.getAdapter();
        if(adapter==null){
            return "";
        }
        return adapter.getItem(w.getCurrentItem());
    }

}
