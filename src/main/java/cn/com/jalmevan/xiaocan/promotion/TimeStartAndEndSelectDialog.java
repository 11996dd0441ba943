/*
 * A dialog anchored to the bottom of the screen that lets the user pick a start time and an end
 * time on two TimeHourAndMinuteWheel views. When the user confirms, it reduces both wheel values
 * to digit-only strings with TimeHourAndMinuteUtils.getTimeJustNumber and compares them. The raw
 * getDate strings reach the SelectTimeListener only when the start sorts before the end; otherwise
 * a toast is shown. setCurrentTime preloads both wheels, and the dialog closes after both cancel
 * and confirm.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;

public class TimeStartAndEndSelectDialog extends Dialog {
    private View rootView;
    private TimeHourAndMinuteWheel timeWheelStart;
    private TimeHourAndMinuteWheel timeWheelEnd;
    private SelectTimeListener listener;

    public TimeStartAndEndSelectDialog(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.dialog_time_start_and_end_select, null);
        timeWheelStart = (TimeHourAndMinuteWheel) rootView.findViewById(R.id.timeWheelStart);
        timeWheelEnd = (TimeHourAndMinuteWheel) rootView.findViewById(R.id.timeWheelEnd);
        TextView cancelTV = (TextView) rootView.findViewById(R.id.cancelTV);
        TextView confirmTV = (TextView) rootView.findViewById(R.id.confirmTV);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    try {
                        String timeJustNumberStar = TimeHourAndMinuteUtils.getTimeJustNumber(timeWheelStart.getDate());
                        String timeJustNumberEnd = TimeHourAndMinuteUtils.getTimeJustNumber(timeWheelEnd.getDate());
                        // This is a lexical String.compareTo, so equal start and end values are
                        // rejected as well as reversed ones.
                        if (timeJustNumberStar.compareTo(timeJustNumberEnd) < 0) {
                            listener.selectTime(timeWheelStart.getDate(), timeWheelEnd.getDate());
                        } else {
                            AlyToast.show("结束时间必须大于起始时间");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This runs on every confirm path, including after the toast, so a rejected range
                // means the dialog must be shown again.
                dismiss();
            }
        });
        Window window = getWindow();
        // Android requires requestFeature before content is added, so this must stay ahead of
        // setContentView at the end of the constructor.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Full width plus the zeroed decor padding makes the sheet span the whole screen edge to
        // edge.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(rootView);
    }

    public void setSelectTimeListener(SelectTimeListener listener) {
        this.listener = listener;
    }

    /**
     * Both strings go to the wheels' setDate unchanged, so they must be in whatever format that
     * method parses.
     */
    public void setCurrentTime(String startTimeStr, String endTimeStr) {
        timeWheelStart.setDate(startTimeStr);
        timeWheelEnd.setDate(endTimeStr);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Receives the wheels' getDate strings, not the digit-only forms used for the ordering check.
     */
    public interface SelectTimeListener {
        void selectTime(String startTimeStr, String endTimeStr);
    }
}
