/*
 * Shows a bottom sheet wheel picker for choosing one entry from a list of ShopOpentimeBean values
 * built by addHours or addMins. The chosen index and bean are reported through OnPickTimeListener.
 * Callers first fill deliverWays with addHours or addMins, then pass getDatas() to initPicker so
 * the wheel labels line up index for index with deliverWays. To receive the initial report,
 * register the listener before calling initPicker. The wheel's selection callback updates
 * chooseIndex, which the confirm button uses to look up the bean, and confirm is disabled while
 * the wheel scrolls.
 */
package cn.com.jalmevan.xiaocan.manage.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.jalmevan.widget.wheel.WheelStraightPicker;
import cn.com.jalmevan.widget.wheel.core.AbstractWheelPicker;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopOpentimeBean;

import java.util.ArrayList;
import java.util.List;

public class NewPickTimeDialog extends Dialog {
    protected Context context;
    private View view;
    private FrameLayout container;
    private WheelStraightPicker picker;
    private int textSize, itemSpace;
    private OnPickTimeListener onPickTimeListener;
    private List<ShopOpentimeBean> deliverWays;
    /**
     * Index into deliverWays of the wheel's current selection. initPicker resets it to 0, and only
     * the wheel's selection callback updates it.
     */
    private int chooseIndex = 0;
    private TextView comfirm, cancle;

    /**
     * onCreateView runs here before textSize, itemSpace and deliverWays are assigned. It needs
     * only onClickListener, which is a field initializer and so is already set once the super
     * constructor returns.
     */
    public NewPickTimeDialog(Context context) {
        super(context, R.style.PICKER_DIALOG_THEME);
        this.context = context;
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        super.setContentView(onCreateView(context));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PICKER_DIALOG_ANIMATIONS);
        window.getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;

        // initPicker reads these sizes when it first creates the wheel.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.text_20);
        itemSpace = context.getResources().getDimensionPixelSize(R.dimen.margin15);
        deliverWays = new ArrayList<>();
    }

    /**
     * Inflates the layout once and keeps references to the wheel container and both buttons. The
     * two buttons share onClickListener, which dispatches on view id.
     */
    protected View onCreateView(Context context) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cst_time_pick_dialog, null);
            container = (FrameLayout) view.findViewById(R.id.container);
            cancle = (TextView) view.findViewById(R.id.tv_cancle);
            comfirm = (TextView) view.findViewById(R.id.tv_confirm);
            cancle.setOnClickListener(onClickListener);
            comfirm.setOnClickListener(onClickListener);
        }
        return view;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancle:
                    dismiss();
                    break;
                // Looks up the bean by chooseIndex, so deliverWays must hold at least chooseIndex
                // + 1 entries. With the hours list, choosing the row at index 13 yields the bean
                // whose open time is "13:".
                case R.id.tv_confirm:
                    if (onPickTimeListener != null) {
                        onPickTimeListener.onConfirm(chooseIndex, deliverWays.get(chooseIndex));
                    }
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Creates the wheel only on the first call and afterwards reuses it, replacing its data each
     * time. chooseIndex is reset to 0 on every call, but setItemIndex is applied only when the
     * wheel is created.
     */
    public void initPicker(List<String> dialogDatas) {
        chooseIndex = 0;
        if (picker == null) {
            picker = new WheelStraightPicker(context);
            picker.setTextSize(textSize);
            picker.setItemSpace(itemSpace);
            picker.setCurrentTextColor(0xFF4A4A4A);
            picker.setTextColor(0xFF9B9B9B);
            picker.setItemIndex(chooseIndex);
            container.addView(picker);
            picker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {

                @Override
                public void onWheelScrollStateChanged(int state) {
                    // Any non-zero scroll state disables confirm, so a tap cannot read chooseIndex
                    // while the wheel is still settling on a new row. State 0 re-enables it.
                    if (state != 0) {
                        comfirm.setEnabled(false);
                    } else {
                        comfirm.setEnabled(true);
                    }
                }

                @Override
                public void onWheelSelected(int index, String item) {
                    chooseIndex = index;
                }
            });
        }
        picker.setData(dialogDatas);
        // Reports the first bean immediately as if it were confirmed, so the listener receives a
        // value before the user touches the wheel. This reads deliverWays rather than dialogDatas,
        // so both lists need at least one entry.
        if (dialogDatas != null && !dialogDatas.isEmpty() && onPickTimeListener != null) {
            onPickTimeListener.onConfirm(0, deliverWays.get(0));
        }
    }

    public void setOnPickTimeListener(OnPickTimeListener onPickTimeListener) {
        this.onPickTimeListener = onPickTimeListener;
    }

    /**
     * Builds the wheel labels from deliverWays in the same order, which keeps each label position
     * equal to its bean index.
     */
    public List<String> getDatas() {
        List<String> datas = new ArrayList<>();
        for (ShopOpentimeBean bean : deliverWays) {
            datas.add(bean.getOpenTimeText());
        }
        return datas;
    }

    /**
     * Appends six minute entries: i = 0 gives open time "00" and text "00分", up to i = 5, which
     * gives "50". Entries are appended rather than replaced, so repeated calls, or mixing with
     * addHours, make the list longer.
     */
    public void addMins() {
        for (int i = 0; i < 6; i++) {
            ShopOpentimeBean bean = new ShopOpentimeBean();
            bean.setOpenTime(i + "0");
            bean.setOpenTimeText(i + "0分");
            deliverWays.add(bean);
        }
    }

    /**
     * Appends 24 hour entries. Hours below 10 get a leading zero in the open time (5 becomes
     * "05:"), while 10 to 23 do not (13 becomes "13:"). The text joins a time-of-day prefix,
     * chosen by hour range, with the hour number, so 13 becomes "中午13点".
     */
    public void addHours() {
        for (int i = 0; i < 24; i++) {
            ShopOpentimeBean bean = new ShopOpentimeBean();
            switch (i) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    bean.setOpenTime("0" + i + ":");
                    bean.setOpenTimeText("凌晨" + i + "点");
                    break;
                case 5:
                case 6:
                case 7:
                    bean.setOpenTime("0" + i + ":");
                    bean.setOpenTimeText("早上" + i + "点");
                    break;
                case 8:
                case 9:
                    bean.setOpenTime("0" + i + ":");
                    bean.setOpenTimeText("上午" + i + "点");
                    break;
                case 10:
                case 11:
                    bean.setOpenTime(i + ":");
                    bean.setOpenTimeText("上午" + i + "点");
                    break;
                case 12:
                case 13:
                case 14:
                    bean.setOpenTime(i + ":");
                    bean.setOpenTimeText("中午" + i + "点");
                    break;
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                    bean.setOpenTime(i + ":");
                    bean.setOpenTimeText("下午" + i + "点");
                    break;
                case 20:
                case 21:
                case 22:
                case 23:
                    bean.setOpenTime(i + ":");
                    bean.setOpenTimeText("晚上" + i + "点");
                    break;
            }
            deliverWays.add(bean);
        }
    }

    /**
     * Declared generic, but this dialog always passes a ShopOpentimeBean as bean.
     */
    public interface OnPickTimeListener<T> {
        void onConfirm(int index, T bean);
    }
}
