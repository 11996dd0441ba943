/*
 * Bottom-sheet dialog for picking an hour and minute on a TimeHourAndMinuteWheel whose minutes are
 * always in 15-minute steps. setCurrentTime presets the wheel. Confirm passes the wheel's value to
 * the listener set by setSelectTimeListener and then closes the dialog, while cancel only closes
 * it.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.jalmevan.xiaocan.R;

public class TimeHourAndMinuteSelectDialog extends Dialog {

    private View rootView;
    private SelectTimeListener listener;
    private TimeHourAndMinuteWheel timeWheelStart;

    public TimeHourAndMinuteSelectDialog(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_time_hour_and_minute, null);
        timeWheelStart = (TimeHourAndMinuteWheel) rootView.findViewById(R.id.timeWheelStart);
        //这里强制写死，不接收传入的参数
        timeWheelStart.setSpecialMinute(true);
        rootView.findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.confirmTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm only closes the dialog. An exception while reading
                // the wheel is logged, and the dialog still closes.
                if (listener != null) {
                    try {
                        String date = timeWheelStart.getDate();
                        String startTime = TimeHourAndMinuteUtils.getTimeJustNumber(date);
                        // The listener gets the value with its colon, such as "09:30".
                        listener.selectTime(timeWheelStart.getDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        });


        Window dialogWindow = getWindow();
        // A window feature has to be requested before content is added, which is why
        // setContentView comes last.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomAnimStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width and content height, pinned to the bottom of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setContentView(rootView);
    }

    public void setSelectTimeListener(SelectTimeListener listener) {
        this.listener = listener;
    }

    public void setCurrentTime(String time) {
        timeWheelStart.setDate(time);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface SelectTimeListener {
        void selectTime(String time);
    }
}
