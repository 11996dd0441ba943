/*
 * Bottom-anchored dialog that reuses a day-picker layout with the day column hidden, so the user
 * picks only a year and a month. setCurrentTime takes a "yyyy-MM" string and pads it to the
 * wheel's "yyyy-MM-dd" form. Confirm converts the wheel's date back to "yyyy-MM" and passes it to
 * the listener, if one is set. Both buttons dismiss the dialog.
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
import android.widget.TextView;

import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.xiaocan.R;

public class MonthSelectDialog extends Dialog {

    private DayWheel timeWheel;
    private View rootView;
    private SelectTimeListener listener;

    public MonthSelectDialog(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.dialog_day_select, null);
        timeWheel = rootView.findViewById(R.id.timeWheel);
        TextView cancelTV = rootView.findViewById(R.id.cancelTV);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Hiding the day column leaves only year and month to choose; the wheel still reports a
        // full date.
        timeWheel.getDayWheel().setVisibility(View.GONE);

        TextView confirmTV = rootView.findViewById(R.id.confirmTV);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The wheel returns "yyyy-MM-dd", which is reformatted so callers receive the
                    // same "yyyy-MM" shape that setCurrentTime accepts.
                    listener.selectTime(TimeUtils.dateStrtoDateStr(timeWheel.getDate(), "yyyy-MM-dd", "yyyy-MM"));
                }
                dismiss();
            }
        });

        Window w = getWindow();
        // Window features must be requested before setContentView at the end of the constructor,
        // or Android throws.
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.BottomAnimStyle);
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        // Full width with wrapped height, together with bottom gravity and no decor padding, makes
        // the dialog sit as a sheet along the screen's bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        setContentView(rootView);
    }

    public void setSelectTimeListener(SelectTimeListener listener) {
        this.listener = listener;
    }

    public void setCurrentTime(String currentTimeStr) {
        // Day one is appended only so the string matches the wheel's full-date format; the day
        // column stays hidden.
        timeWheel.setDate(currentTimeStr + "-01");
    }

    @Override
    public void show() {
        super.show();
    }

    public interface SelectTimeListener {
        void selectTime(String time);
    }

}
