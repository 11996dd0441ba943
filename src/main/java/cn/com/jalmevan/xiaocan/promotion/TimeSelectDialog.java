/*
 * Bottom-sheet dialog around a TimeWheel for picking a date and time. On confirm, the wheel's
 * value is parsed with the "yyyy-MM-dd HH:mm" pattern and passed to the listener only if it is
 * later than now; otherwise a toast is shown. The dialog closes on confirm in every case,
 * including a parse failure, and cancel just closes it. setCurrentTime forwards to the wheel's
 * setDate.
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

import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @desc: 时间 滚轮选择dialog
 */
public class TimeSelectDialog extends Dialog {

    private View rootView;
    private SelectTimeListener listener;
    private TimeWheel timeWheel;

    public TimeSelectDialog(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_time_select, null);
        timeWheel = (TimeWheel) rootView.findViewById(R.id.timeWheel);
        rootView.findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.confirmTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    try {
                        // The wheel's getDate must match this pattern; parsing uses the default
                        // locale and time zone.
                        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date dateselect = df.parse(timeWheel.getDate());
                        long timeselect=dateselect.getTime();//另外一种返回时间戳的方法 直接返回long型
                        Date date=new Date();
                        long timecurrent=date.getTime();
                        // The check is strict, and the parsed time has zero seconds, so choosing
                        // the current minute at 10:05:30 gives 10:05:00, which is rejected.
                        if (timeselect>timecurrent) {
                            listener.selectTime(timeWheel.getDate());
                        }else {
                            // The dialog still closes after this toast, so the user must open it
                            // again to choose another time.
                            AlyToast.show("不能早于当前时间~");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        });


        Window dialogWindow = getWindow();
        // A window feature has to be requested before content is added, which is why
        // setContentView is called last.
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
        timeWheel.setDate(time);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface SelectTimeListener {
        void selectTime(String time);
    }
}
