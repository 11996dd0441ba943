/*
 * Tab fragment for pending orders. It places a PenddingOrderRootFragment in the homeFL container,
 * titles the tool bar, and applies the pink status bar style on creation and whenever the tab
 * resumes. A date picker can narrow the orders to one chosen day by passing the same yyyyMMdd
 * string as both start and end to the child fragment. The recent/date text pair is restyled to
 * match radioType. Rapid taps on the title toggle a stored setting through AppSettingUtils.
 */
package cn.com.jalmevan.xiaocan.main;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.orders.PenddingOrderRootFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HomeReadyTabFragment extends BaseTabFragment {

    /**
     * Created on first use and reused afterwards.
     */
    DatePickerDialog datePickerDialog;

    /**
     * Kept so that a picked date can be forwarded to it; stays null until initView runs.
     */
    PenddingOrderRootFragment homeFragment;
    private int radioType = 0;// 0 最近，1选择日期


    private TextView mChooseDateRB;
    private TextView mChooseRecentRB;

    private String today;//当前日期
    private String yesterday;//昨天日期
    private String searchDate;//用户选择的日期
    private String searchEndDate;// 查询的结束时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, false, Color.parseColor("#FF4A61"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // today and yesterday are refreshed on every resume so they follow the clock. yesterday
        // subtracts 86,400,000 ms, a value that fits in an int.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        today = format.format(date);
        date.setTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        yesterday = format.format(date);
    }

    /**
     * Highlights the option matching radioType with pink text and a checked background, and paints
     * the other white on a default background. Switching back to recent also resets the date label
     * to its default text.
     */
    private void setTopRadio() {
        if (radioType == 1) {
            mChooseDateRB.setTextColor(getResources().getColor(R.color.app_pink));
            mChooseDateRB.setBackgroundResource(R.drawable.shape_btn_right_checked);
            mChooseRecentRB.setTextColor(Color.WHITE);
            mChooseRecentRB.setBackgroundResource(R.drawable.shape_btn_left_default);
        } else {
            mChooseRecentRB.setTextColor(getResources().getColor(R.color.app_pink));
            mChooseRecentRB.setBackgroundResource(R.drawable.shape_btn_left_checked);
            mChooseDateRB.setBackgroundResource(R.drawable.shape_btn_right_default);
            mChooseDateRB.setTextColor(Color.WHITE);
            mChooseDateRB.setText("选择日期 ▼");
        }
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("待处理");
        // The same handler is set on the title text and on its container, so a tap on either one
        // counts.
        if (topBanner != null && topBanner.getCentre() != null) {
            topBanner.getCentreText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    luckyEGG();
                }
            });

            topBanner.getCentre().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    luckyEGG();
                }
            });
        }
    }

    /**
     * Time of the previous title tap, and the run of quick taps counted since then; both are used
     * by luckyEGG.
     */
    private long clickTime = 0;
    private int biubiubiu = 0;

    // 快速连续点击标题切换预订单显示开关
    private void luckyEGG() {
        // A tap within 500 ms of the previous one extends the run, and any slower tap restarts it
        // at 0. Because the first tap always restarts the run, the toggle needs ten taps each
        // under 500 ms apart: the second through tenth taps raise the count to 9.
        long curTime = System.currentTimeMillis();
        if (curTime - clickTime < 500) {
            biubiubiu++;
        } else {
            biubiubiu = 0;
        }
        clickTime = curTime;
        if (biubiubiu == 9) {
            // The message is chosen from the value before the toggle. The count is then cleared,
            // so another ten taps are needed to toggle back.
            boolean getisLuckyEgg = AppSettingUtils.getisLuckyEgg();
            AppSettingUtils.setHasLuckyEgg(!getisLuckyEgg);
            Toast.makeText(mActivity.getApplicationContext(), getisLuckyEgg ? "重启就可以恢复原样，不再显示预订单了哦。" : "恭喜您，重启APP就可以看到预订单拉！！", Toast.LENGTH_LONG).show();
            biubiubiu = 0;
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The child is stored in homeFragment as it is placed, so date changes reach the instance
        // being shown.
        replace(R.id.homeFL, homeFragment = new PenddingOrderRootFragment());
    }

    private void showSelectDateDialog() {
        // The picker is seeded from searchDate when it parses, or from today otherwise; a parse
        // failure leaves the calendar at the current time. Because the dialog is kept, this
        // seeding only happens when it is first created.
        if (datePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            Date date;
            try {
                if (!TextUtils.isEmpty(searchDate)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    date = sdf.parse(searchDate);
                } else
                    date = new Date();
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // monthOfYear is zero-based, hence the + 1. This label is overwritten below
                    // with the MM-dd form.
                    mChooseDateRB.setText(monthOfYear + 1 + "-" + dayOfMonth + " ▼");
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd");
                    searchDate = sdf.format(calendar.getTime());
                    mChooseDateRB.setText(sdf1.format(calendar.getTime()) + " ▼");
                    // Start and end are the same day, so the query covers only the picked date.
                    searchEndDate = searchDate;
                    radioType = 1;
                    setTopRadio();
                    if (homeFragment != null)
                        homeFragment.setSearchDate(searchDate, searchEndDate);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        // The latest selectable day is one week ahead. 604,800,000 ms still fits in an int, so the
        // multiplication does not overflow. The limit is reapplied on every show because it moves
        // with the clock.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 7);
        datePickerDialog.show();
    }

    @Override
    protected void onChangeResume() {
        if (mActivity != null) {
            BarUtils.setStyle(mActivity, false, false, Color.parseColor("#FF4A61"));
        }

    }

    @Override
    protected void onChangePause() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    protected boolean isVisibleDivider() {
        return false;
    }
}
