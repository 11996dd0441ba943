/*
 * Shows a full-width bottom dialog that holds a DayWheel date picker with cancel and confirm
 * actions. The caller can preset the wheel through setCurrentTime and gets the picked yyyy-MM-dd
 * string through a SelectTimeListener registered with setSelectTimeListener. Confirm passes the
 * date on only when it is today or later and otherwise shows a toast. The dialog closes either
 * way.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DaySelectDialog extends Dialog {

    private View rootView;
    private DayWheel timeWheel;
    /**
     * Null until setSelectTimeListener is called. With no listener, confirm skips the date check
     * and only dismisses.
     */
    private SelectTimeListener listener;

    public DaySelectDialog(Context context) {
        super(context);
        this.rootView = LayoutInflater.from(context).inflate(R.layout.dialog_day_select, null);
        timeWheel = (DayWheel) rootView.findViewById(R.id.timeWheel);
        TextView textView = (TextView) rootView.findViewById(R.id.cancelTV);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirmTV = (TextView) rootView.findViewById(R.id.confirmTV);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    try {
                        // Both values go through the same yyyy-MM-dd pattern, so they are compared
                        // by calendar day. Picking today passes because both parse to the same
                        // midnight. DateFormat.parse reads only the leading part it matches, so
                        // any text after the day in the current-time string is ignored.
                        Date formatDate = new SimpleDateFormat("yyyy-MM-dd").parse(timeWheel.getDate());
                        Date nowDate = new SimpleDateFormat("yyyy-MM-dd").parse(TimeUtils.getRealtime(Long.valueOf(System.currentTimeMillis())));
                        if (formatDate.getTime() >= nowDate.getTime()) {
                            listener.selectTime(timeWheel.getDate());
                        } else {
                            AlyToast.show("不能早于当前时间~");

                        }
                    } catch (ParseException e) {
                        // A parse failure only prints the stack trace. The listener is not called
                        // and the dialog still closes below.
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        });

        Window window = getWindow();
        // requestFeature must run before setContentView at the end of the constructor, or Android
        // throws because content was already added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimStyle);
        // Clearing the decor padding together with the MATCH_PARENT width lets the white sheet
        // span the screen edge to edge at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        setContentView(rootView);
    }

    public interface SelectTimeListener {
        void selectTime(String time);
    }


    public void setSelectTimeListener(SelectTimeListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards to DayWheel.setDate, which accepts either a plain date or a date with hour and
     * minute.
     */
    public void setCurrentTime(String currentTimeStr) {
        timeWheel.setDate(currentTimeStr);
    }

    @Override
    public void show() {
        super.show();
    }
}
