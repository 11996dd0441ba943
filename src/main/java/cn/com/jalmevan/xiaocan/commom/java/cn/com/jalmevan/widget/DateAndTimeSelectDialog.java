/*
 * Builds a full-width white dialog at the screen bottom from its layout. It holds a date picker
 * and a 24-hour time picker, which is shown or gone by isShowTime. setData stores the id and a
 * start time and moves the pickers to it. Confirm dismisses the dialog and passes the id with
 * getSelectedTime; cancel dismisses it and passes the stored start time. The picker values are
 * laid over the stored time, so any field the pickers don't show keeps the start time's value.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.com.jalmevan.xiaocan.R;

import java.util.Calendar;

/**
 * Bottom dialog that picks a date, and a time of day too when built with isShowTime. One dialog
 * can serve several fields: setData gives the title, an id the caller chooses (e.g. 0 for a start
 * date, 1 for an end date) and the time to open on; the listener gets the same id back with the
 * picked time in milliseconds (with no time shown, at the opening time's clock time).
 * The hour and minute calls are the ones API 21 has.
 */
@SuppressWarnings("deprecation")
public class DateAndTimeSelectDialog extends Dialog {
    private final boolean isShowTime;
    private final OnTimeSelectListener listener;
    private final TextView titleTV;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    /**
     * Chosen by the caller in setData and handed back unchanged to either listener call.
     */
    private int id;
    /**
     * The time the dialog opened on. It is above 0 after setData and is the base that
     * getSelectedTime builds on.
     */
    private long timeInMillis;

    public interface OnTimeSelectListener {
        void OnSeclected(int id, long timeInMillis);

        /**
         * Gets the time the dialog opened on, unchanged.
         */
        void OnCance(int id, long timeInMillis);
    }

    public DateAndTimeSelectDialog(Context context, boolean isShowTime, OnTimeSelectListener listener) {
        super(context);
        this.isShowTime = isShowTime;
        this.listener = listener;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_date_and_time_select, null);
        titleTV = (TextView) rootView.findViewById(R.id.tv_title);
        datePicker = (DatePicker) rootView.findViewById(R.id.date_picker);
        timePicker = (TimePicker) rootView.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        // GONE takes the picker out of the layout, so the dialog shrinks to the date alone.
        timePicker.setVisibility(isShowTime ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener may be null; then both buttons only close the dialog.
                if (DateAndTimeSelectDialog.this.listener != null) {
                    DateAndTimeSelectDialog.this.listener.OnCance(id, timeInMillis);
                }
            }
        });
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (DateAndTimeSelectDialog.this.listener != null) {
                    DateAndTimeSelectDialog.this.listener.OnSeclected(id, getSelectedTime());
                }
            }
        });

        Window dialogWindow = getWindow();
        // Must precede setContentView.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Removes the decor's default padding so the MATCH_PARENT width reaches both screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setContentView(rootView);
    }

    /**
     * Call before show(). A time of 0 or less opens on now.
     */
    public void setData(String title, int id, long timeInMillis) {
        this.id = id;
        // For example, 0 and -1 both open on the current moment. The replaced value is also what
        // OnCance receives.
        this.timeInMillis = timeInMillis > 0 ? timeInMillis : System.currentTimeMillis();
        titleTV.setText(title);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.timeInMillis);
        // Calendar months start at 0, the same as updateDate expects, so the month passes through
        // unchanged.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (isShowTime) {
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }
    }

    private long getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // Only the year, month and day change. With no time shown, the hour, minute, second and
        // millisecond of timeInMillis remain. For example, opening at 09:30:15 and picking another
        // day gives that day at 09:30:15.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (isShowTime) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            // Zeroing seconds and milliseconds makes two picks of the same minute give the same
            // value.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar.getTimeInMillis();
    }
}
