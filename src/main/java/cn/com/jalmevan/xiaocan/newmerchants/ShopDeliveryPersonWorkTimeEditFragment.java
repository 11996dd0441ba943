/*
 * Shows one delivery person's recorded work hours for a calendar month and lets the shop add,
 * change or delete the hours of a single day. On creation it takes the person's id from the
 * arguments, then fills the current month's first and last day into startDate and endDate and
 * loads that month's statistics. The statistics fill the monthly totals and the calendar. Tapping
 * a day opens ShopDeliveryWorkTimeDialogFragment, whose save or delete callbacks send an edit or
 * delete request and then reload the same range. Tapping the month header opens a month picker,
 * which moves the range to the picked month and reloads.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopBindBankAccountBinding;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopDeliveryPersonWorkTimeEditBinding;
import cn.com.jalmevan.xiaocan.evaluate.KeyboardUtils;
import cn.com.jalmevan.xiaocan.main.model.ShopDeliveryFeeBean;
import cn.com.jalmevan.xiaocan.newmerchants.widget.NewCalendarView;
import cn.com.jalmevan.xiaocan.promotion.MonthSelectDialog;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * @description: 设置配送员工时
 */

public class ShopDeliveryPersonWorkTimeEditFragment extends BaseBindingLoadingFragment<FragmentShopBindBankAccountBinding> {

    /**
     * Set in getSuccessLayoutByView; every view update below reads it, so it must exist before
     * setData runs.
     */
    FragmentShopDeliveryPersonWorkTimeEditBinding mBinding;
    /**
     * Read from the "key-long" argument and stays 0 when there are no arguments; sent as a string
     * for edit and delete and as a long for statistics.
     */
    private long deliveryId;
    /**
     * The yyyy-MM-dd range of the shown month, shared by the statistics request and the calendar;
     * initSuccessView and setDateAndReload overwrite it before any request.
     */
    private String startDate = "2023-03-01", endDate = "2023-03-31";
    /**
     * Last statistics result; tapping a day reads its original hourly fee when that day has no fee
     * of its own.
     */
    private ShopDeliveryFeeBean mShopDeliveryFeeBean;
    /**
     * Editor dialog opened most recently; the edit and delete success callbacks close this
     * instance.
     */
    private ShopDeliveryWorkTimeDialogFragment dialogFragment;
    /**
     * Built on first use by showSelectDateDialog and reused after that.
     */
    MonthSelectDialog timeSelectDialog;


    @Override
    public void initToolBar() {
        setCenter("记录工时");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
        if (getArguments() != null) {
            deliveryId = getArguments().getLong("key-long");
        }
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout parent) {

        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_delivery_person_work_time_edit, parent, false);
        return mBinding.getRoot();
    }


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The month header opens the month picker, a day tap opens the editor, and the next-month
        // callback does nothing.
        mBinding.calendarView.setListener(new NewCalendarView.NewCalendarListener() {
            @Override
            public void onMonthClick(String month) {
                // Seeds the picker with the shown month, cutting a yyyy-MM-dd start date down to
                // yyyy-MM.
                showSelectDateDialog(TimeUtils.dateStrtoDateStr(startDate, "yyyy-MM-dd", "yyyy-MM"));
            }

            @Override
            public void onItemClick(Date date, BigDecimal deliveryFee, BigDecimal time, String note) {
                // A day with no saved fee passes null, so the dialog gets the original hourly fee
                // from the last statistics instead; that needs a loaded result first.
                dialogFragment = ShopDeliveryWorkTimeDialogFragment.newInstance(date, deliveryFee == null ? mShopDeliveryFeeBean.getOriginHourFee() : deliveryFee, time, note, new ShopDeliveryWorkTimeDialogFragment.OnBtnClickListener() {
                    @Override
                    public void onSaveClick(Date modifyDate, String workingHours, String deliveryFee, String note) {
                        // Saving forwards the dialog's text values with the day formatted by
                        // YEAR_MONTH_FORMAT_TYPE1.
                        requestShopDeliveryPersonEdit(deliveryId + "", workingHours, TimeUtils.getStrDate(modifyDate, TimeUtils.YEAR_MONTH_FORMAT_TYPE1), deliveryFee, note);
                    }

                    @Override
                    public void onDelClick(Date modifyDate) {
                        // Deleting uses the same date format as saving, so both address the same
                        // day.
                        getShopDeliveryWorkTimeDel(deliveryId + "", TimeUtils.getStrDate(modifyDate, TimeUtils.YEAR_MONTH_FORMAT_TYPE1));
                    }
                });
                dialogFragment.show(getFragmentManager(), "inputDialog");
            }

            @Override
            public void onNextMonth(int value) {
            }
        });

        //默认为当月的1号到月末
        Calendar calendar = Calendar.getInstance();
        // Moves the calendar to day 1 of the current month before reading the start date.
        calendar.set(Calendar.DAY_OF_MONTH, 1);     //1号
        calendar.set(Calendar.DAY_OF_MONTH, 1);     //1号
        startDate = TimeUtils.getStrDate(calendar.getTime(), "yyyy-MM-dd");
        // getActualMaximum gives the month's length, so the end is the 30th in April and the 28th
        // in a non-leap February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));      //月末
        endDate = TimeUtils.getStrDate(calendar.getTime(), "yyyy-MM-dd");
        // First load for the default month.
        getDeliveryStastics();
    }

    /**
     * Fetches totals and per-day records for startDate to endDate for this person in the signed-in
     * shop.
     */
    private void getDeliveryStastics() {
        RequestParem requestParem = RequestParemUtils.getShopDeliveryFeeStatistics(startDate, endDate, deliveryId, UserInfoUtils.getShopBean().getId().intValue());

        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<ShopDeliveryFeeBean>(ShopDeliveryFeeBean.class) {
            @Override
            public boolean onSuccess(ShopDeliveryFeeBean shopDeliveryFeeBean) throws Exception {
                // Fills the screen before handing the result to the base listener.
                setData(shopDeliveryFeeBean);
                return super.onSuccess(shopDeliveryFeeBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the server's message is shown as a toast.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        // Reloads with whatever range startDate and endDate hold at the moment.
        getDeliveryStastics();
    }

    /**
     * Stores the result and shows monthly hours and fee; the calendar is reset to startDate even
     * when the result is null, but per-day data is shown only for a non-null result.
     */
    private void setData(ShopDeliveryFeeBean shopDeliveryFeeBean) {
        mShopDeliveryFeeBean = shopDeliveryFeeBean;
        if (mShopDeliveryFeeBean != null) {
            mBinding.tvMonthHour.setText(mShopDeliveryFeeBean.getTotalWorkingHours() + "小时");
            mBinding.tvMonthAmount.setText("￥" + mShopDeliveryFeeBean.getTotalHourFee() + "元");
        }
        mBinding.calendarView.setCalendar(startDate);
        if (shopDeliveryFeeBean != null) {
            mBinding.calendarView.showListData(shopDeliveryFeeBean.getCalculateList());
        }
    }

    /**
     * Sends the shop id, person id, hours, fee, day and note to the edit endpoint in that order.
     */
    private void requestShopDeliveryPersonEdit(String deliveryId, String workingHours, String modifyDate, String deliveryFee, String comment) {
        RequestParem requestParem = RequestParemUtils.getShopDeliveryWorkTimeEdit(UserInfoUtils.getShopBean().getId() + "", deliveryId, workingHours, deliveryFee, modifyDate, comment);

        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                // Closes the keyboard opened from the dialog's note field before the dialog goes
                // away.
                KeyboardUtils.closeSoftKeyboard(dialogFragment.getNoteET());
                dialogFragment.dismissAllowingStateLoss();
                // Reloads the month so totals and calendar include the saved day.
                getDeliveryStastics();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private void getShopDeliveryWorkTimeDel(String deliveryId, String modifyDate) {
        // Delete request for one person's hours on one day in this shop.
        RequestParem requestParem = RequestParemUtils.getShopDeliveryWorkTimeDel(UserInfoUtils.getShopBean().getId() + "", deliveryId, modifyDate);

        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                // Closes any keyboard in the activity, then closes the dialog and reloads like a
                // save does.
                SoftInputUtils.closedSoftInput(mActivity);
                dialogFragment.dismissAllowingStateLoss();
                getDeliveryStastics();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }

    private void showSelectDateDialog(String currentYearMonth) {
        // The starting month is set only when the dialog is first built; later openings keep the
        // picker's own state.
        if (timeSelectDialog == null) {
            timeSelectDialog = new MonthSelectDialog(mActivity);
            timeSelectDialog.setCurrentTime(currentYearMonth);
            timeSelectDialog.setSelectTimeListener(new MonthSelectDialog.SelectTimeListener() {
                @Override
                public void selectTime(String time) {
                    setDateAndReload(time);
                }
            });
        }
        timeSelectDialog.show();
    }

    /**
     * Turns a picked yyyy-MM month into a full month range and reloads; for a picked April the
     * range is the 1st to the 30th.
     */
    public void setDateAndReload(String date) {
        // Adds "-01" so the string parses as the first day of that month.
        Date time = TimeUtils.string2Date(date + "-01", "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        startDate = TimeUtils.getStrDate(calendar.getTime(), "yyyy-MM-dd");
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));      //月末
        endDate = TimeUtils.getStrDate(calendar.getTime(), "yyyy-MM-dd");
        // Loads the statistics for the new range.
        onReloadData();
    }
}
