/*
 * Centered dialog for one day's work record with fields for hours and minutes, hourly fee and a
 * note. Starting values come through the argument bundle from newInstance; the listener is set
 * directly on the instance. A given total hours value makes the dialog an edit: it splits that
 * value into hours and minutes, and its delete button calls onDelClick. With no hours value the
 * delete button reads "取消" and only closes the dialog. Save checks the fields, turns hours and
 * minutes into a decimal hour count and passes it with the fee and trimmed note to onSaveClick.
 * The hour and minute fields are filled from TimeHourAndMinuteSelectDialog.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.promotion.TimeHourAndMinuteSelectDialog;

import java.math.BigDecimal;
import java.util.Date;

public class ShopDeliveryWorkTimeDialogFragment extends DialogFragment {

    private EditText noteET, feeET;
    private OnBtnClickListener onBtnClickListener;
    /**
     * Stays true unless a total hours value was given; decides whether delete closes the dialog or
     * calls onDelClick.
     */
    private boolean isNewAdd = true;

    private Date date;
    private BigDecimal fee;  //配送费用
    private BigDecimal time; // 配送总时长
    private String comment;  // 编辑内容

    /**
     * Hold the whole-hour and minute parts shown to the user; save reads them back as numbers.
     */
    TextView hourTV, minuteTV;

    /**
     * The listener goes straight into a field rather than into the bundle, so the caller must pass
     * it here.
     */
    public static ShopDeliveryWorkTimeDialogFragment newInstance(Date date, BigDecimal deliveryFee, BigDecimal time, String note, OnBtnClickListener onBtnClickListener) {

        ShopDeliveryWorkTimeDialogFragment fragment = new ShopDeliveryWorkTimeDialogFragment();
        fragment.setOnBtnClickListener(onBtnClickListener);
        Bundle bundle = new Bundle();
        // Bundle keys are used as they stand; onCreate must read the same keys with the same
        // types.
        bundle.putSerializable("key-bean", date);
        bundle.putSerializable("key-string", deliveryFee);
        bundle.putSerializable("key-source", time);
        bundle.putString("key-content", note);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            date = (Date) arguments.getSerializable("key-bean");
            fee = (BigDecimal) arguments.getSerializable("key-string");
            time = (BigDecimal) arguments.getSerializable("key-source");
            comment = arguments.getString("key-content");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width follows the content and the background is transparent, so only the layout's own
        // card shows.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;   //设置弹窗的宽度
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().setGravity(Gravity.CENTER);   //设置对话框位置
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is shown to drop its title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);              //去掉标题栏显示
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.jalmevan_dialog_shop_delivery_wrok_time, container, false);

        TextView tvDate = view.findViewById(R.id.tv_date);
        hourTV = view.findViewById(R.id.tv_hour);
        minuteTV = view.findViewById(R.id.tv_minute);
        LinearLayout layoutTime = view.findViewById(R.id.layout_time);
        noteET = view.findViewById(R.id.et_note);
        feeET = view.findViewById(R.id.et_fee);
        TextView tvDel = view.findViewById(R.id.tv_del);
        TextView tvSave = view.findViewById(R.id.tv_save);

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    // A new record has nothing to delete, so the button only closes the dialog.
                    if (isNewAdd) {
                        dismissAllowingStateLoss();
                    } else {
                        onBtnClickListener.onDelClick(date);
                    }
                }

            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fee is checked first; an empty fee stops the save before the hours are read.
                if (NoNullUtils.isEmpty(feeET.getText().toString())) {
                    AlyToast.show("工时单价不能为空哦");
                    return;
                }
                if (NoNullUtils.isEmpty(hourTV.getText().toString()) || NoNullUtils.isEmpty(minuteTV.getText().toString())) {
                    AlyToast.show("工时不能为空哦");
                } else {
                    try {
                        BigDecimal hourBD = new BigDecimal(hourTV.getText().toString());
                        BigDecimal minuteBD = new BigDecimal(minuteTV.getText().toString());
                        // Minutes become a fraction of an hour, e.g. 2 hours 30 minutes gives 2 +
                        // 30/60 = 2.5.
                        BigDecimal totalHourBD = hourBD.add(minuteBD.divide(new BigDecimal(60)));


                        if (onBtnClickListener != null) {
                            // stripTrailingZeros with toPlainString sends "2.5" for 2.50 and "3"
                            // for 3.0, without exponent notation.
                            onBtnClickListener.onSaveClick(date, totalHourBD.stripTrailingZeros().toPlainString(), feeET.getText().toString(), noteET.getText().toString().trim());
                        }
                    } catch (Exception e) {
                        AlyToast.show("请正确填写工时哦");
                    }

                }

            }
        });

        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker with the values now shown.
                showSelectTimeDialog(hourTV.getText().toString(), minuteTV.getText().toString().trim());
            }
        });

        tvDate.setText(TimeUtils.getStrDate(date, TimeUtils.MONTH_DAY_CHINESE) + " " + TimeUtils.getWeekChinese(date));
        if (fee != null) {
            feeET.setText(fee.stripTrailingZeros().toPlainString());
        }
        // Splits decimal hours into whole hours and minutes: 1.75 becomes hour 1 and minute (0.75
        // × 60) = 45; float rounding can lower the minute by one when the fraction has no exact
        // float value.
        if (time != null) {
            Float hourF = time.floatValue();
            hourTV.setText(hourF.intValue() + "");
            Float minuteF = (hourF - hourF.intValue()) * 60;

            minuteTV.setText(minuteF.intValue() + "");
            isNewAdd = false;
        }
        if (comment != null) {
            noteET.setText(comment);
        }

        // Run after the value checks above, so the label reflects the final isNewAdd.
        if (isNewAdd) {
            tvDel.setText("取消");
        }
        return view;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onSaveClick(Date modifyDate, String workingHours, String deliveryFee, String note);

        void onDelClick(Date modifyDate);
    }

    TimeHourAndMinuteSelectDialog timeHourAndMinuteSelectDialog;

    /**
     * Builds the picker once and updates the hour and minute fields when a time is picked.
     */
    private void showSelectTimeDialog(String currentTime, String currentMinute) {
        if (timeHourAndMinuteSelectDialog == null) {
            timeHourAndMinuteSelectDialog = new TimeHourAndMinuteSelectDialog(getContext());
            timeHourAndMinuteSelectDialog.setSelectTimeListener(new TimeHourAndMinuteSelectDialog.SelectTimeListener() {
                @Override
                public void selectTime(String time) {
                    // Expects "hour:minute"; a result with fewer than two parts leaves both fields
                    // unchanged.
                    String[] s = time.split(":");
                    if (s.length >= 2) {
                        hourTV.setText(s[0]);
                        minuteTV.setText(s[1]);
                    }
                }
            });
        }
        // Each opening resets the picker to the fields' current values.
        timeHourAndMinuteSelectDialog.setCurrentTime(currentTime + ":" + currentMinute);
        timeHourAndMinuteSelectDialog.show();
    }

    /**
     * Lets the host close the keyboard that is tied to the note field.
     */
    public EditText getNoteET() {
        return noteET;
    }
}
