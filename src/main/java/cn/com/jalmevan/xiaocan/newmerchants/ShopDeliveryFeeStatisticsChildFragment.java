/*
 * Shows delivery-fee statistics for one delivery person over one date range. The range is either a
 * preset (yesterday, or the last 7 or 30 days, each ending yesterday) or a custom start and end
 * picked in a dialog. onCreate reads the type and id from the arguments and precomputes the date
 * strings. initSuccessView then fixes startDate and endDate and wires the pickers and the
 * drill-down rows. onReloadData sends the request, and setData writes its result into the bound
 * views. The request, the picker dialog and the bill-list jumps all read startDate and endDate, so
 * each sees the latest range.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.DateAndTimeSelectDialog;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopDeliveryFeeStatisticsChildBinding;
import cn.com.jalmevan.xiaocan.main.model.ShopDeliveryFeeBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopDeliveryFeeStatisticsChildFragment extends BaseBindingLoadingFragment<FragmentShopDeliveryFeeStatisticsChildBinding> {

    // 0: yesterday, 1: last 7 days, 2: last 30 days, 3: custom range
    private int type;
    private long deliveryId;
    private ShopDeliveryFeeBean mShopDeliveryFeeBean;
    private DateAndTimeSelectDialog timeSelectDialog;
    /**
     * The current range as date strings. initSuccessView sets them and setTime changes them; the
     * request and both bill-list jumps read them.
     */
    private String startDate;
    private String endDate;
    private String yesterdayDate;
    private String sevenDaysAgoDate;
    private String thirtyDaysAgoDate;
    private String today;
    FragmentShopDeliveryFeeStatisticsChildBinding mBinding;

    /**
     * Stores the range type and delivery id under the keys that onCreate reads back. onCreate
     * expects arguments to be present, so create the fragment through this method.
     */
    public static ShopDeliveryFeeStatisticsChildFragment getInstance(int type, long id) {
        ShopDeliveryFeeStatisticsChildFragment fragment = new ShopDeliveryFeeStatisticsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        bundle.putLong("key-long", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.app_pink));
        Bundle arguments = getArguments();
        type = arguments.getInt("key-int", 0);
        deliveryId = arguments.getLong("key-long", 0);
        Date date = new Date();
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        today = dft.format(date);
        // Each earlier date is the current time minus whole days in milliseconds, formatted with
        // the same pattern as today; yesterday subtracts 86,400,000 ms.
        date.setTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        yesterdayDate = dft.format(date);
        date.setTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 7);
        sevenDaysAgoDate = dft.format(date);
        // Thirty days is 2,592,000,000 ms, which is above Integer.MAX_VALUE (2,147,483,647), so
        // this product must be computed as a long. Seven days is 604,800,000 ms and still fits in
        // an int.
        date.setTime(System.currentTimeMillis() - 24L * 60 * 60 * 1000 * 30);
        thirtyDaysAgoDate = dft.format(date);

    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout flSuccess) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_delivery_fee_statistics_child, flSuccess, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Preset ranges end yesterday and appear as one label joined by 至. Any other type,
        // including 3, starts with today as both ends in the two picker fields.
        if (type == 0) {
            mBinding.tvDateDisplay.setText(yesterdayDate);
            startDate = endDate = yesterdayDate;
        } else if (type == 1) {
            mBinding.tvDateDisplay.setText(sevenDaysAgoDate + "至" + yesterdayDate);
            startDate = sevenDaysAgoDate;
            endDate = yesterdayDate;
        } else if (type == 2) {
            mBinding.tvDateDisplay.setText(thirtyDaysAgoDate + "至" + yesterdayDate);
            startDate = thirtyDaysAgoDate;
            endDate = yesterdayDate;
        }else {
            startDate = endDate = today;
            mBinding.tvStartDate.setText(startDate);
            mBinding.tvEndDate.setText(endDate);
        }
        // Only the custom type shows the start/end pickers; the presets show the fixed label
        // instead.
        if (type == 3) {
            mBinding.layoutStartAndEndDate.setVisibility(View.VISIBLE);
            mBinding.tvDateDisplay.setVisibility(View.GONE);
        } else {
            mBinding.layoutStartAndEndDate.setVisibility(View.GONE);
            mBinding.tvDateDisplay.setVisibility(View.VISIBLE);
        }
        // One dialog serves both pickers. The id passed to setData (0 for start, 1 for end) comes
        // back in OnSeclected and tells setTime which end to change.
        timeSelectDialog = new DateAndTimeSelectDialog(mActivity, false, new DateAndTimeSelectDialog.OnTimeSelectListener() {
            @Override
            public void OnSeclected(int id, long time) {
                setTime(id, time);
            }

            @Override
            public void OnCance(int id, long time) {

            }
        });
        mBinding.tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelectDialog.setData("选择开始时间", 0, TimeUtils.dateStrtoLong(startDate, TimeUtils.YEAR_MONTH_FORMAT_TYPE1));
                timeSelectDialog.show();
            }
        });
        mBinding.tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelectDialog.setData("选择结束时间", 1, TimeUtils.dateStrtoLong(endDate, TimeUtils.YEAR_MONTH_FORMAT_TYPE1));
                timeSelectDialog.show();
            }
        });
        mBinding.layoutOrderFeeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Opens the per-order bill list (kind 0) for the range that is current when the row is
        // clicked; the time-fee row below uses kind 1.
        mBinding.layoutOrderFeeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopDeliveryFeeBillListFragment(mActivity,deliveryId,0,startDate,endDate);
            }
        });
        mBinding.layoutTimeFeeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopDeliveryFeeBillListFragment(mActivity,deliveryId,1,startDate,endDate);
            }
        });
        // The custom page sits first in the pager and gets no page-selected callback when first
        // shown, so it loads itself here. Preset pages load when they are selected.
        if (type == 3) {
            onReloadData();
        }
    }

    /**
     * A new start date is applied and reloaded at once. A new end date is applied only if check
     * accepts it; otherwise the previous end stays and no request is sent.
     */
    private void setTime(int id, long time) {
        if (id == 0) {
            startDate = TimeUtils.getStrDate(time, TimeUtils.YEAR_MONTH_FORMAT_TYPE1);
            mBinding.tvStartDate.setText(startDate);
            onReloadData();
        } else if (id == 1) {
            String selectedEndDate = TimeUtils.getStrDate(time, TimeUtils.YEAR_MONTH_FORMAT_TYPE1);
            if (check(selectedEndDate)) {
                endDate = selectedEndDate;
                mBinding.tvEndDate.setText(endDate);
                onReloadData();
            }
        }
    }

    /**
     * Parses both dates to milliseconds and rejects only a start later than the end, showing a
     * warning toast. Equal dates pass, so a single-day range is allowed.
     */
    private boolean check(String selectedEndDate) {
        long startDateMs = TimeUtils.dateStrtoLong(startDate, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
        long endDateMs = TimeUtils.dateStrtoLong(selectedEndDate, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
        if (startDateMs > endDateMs) {
            AlyToast.showWarningToast("开始时间不能大于结束时间哦");
            return false;
        }
        return true;
    }

    @Override
    public void onReloadData() {
        showSuccessView();
        requestFeeInfo();
    }

    private void requestFeeInfo() {

        // The request carries the current range, the delivery id and the logged-in shop's id as an
        // int.
        RequestParem shopDeliveryFeeStatistics = RequestParemUtils.getShopDeliveryFeeStatistics(startDate, endDate, deliveryId, UserInfoUtils.getShopBean().getId().intValue());
        IonNetInterface.get().doRequest(shopDeliveryFeeStatistics, new BaseFragment.LodingRequestListner<ShopDeliveryFeeBean>(ShopDeliveryFeeBean.class) {

            @Override
            public boolean onSuccess(ShopDeliveryFeeBean shopDeliveryFeeBean) throws Exception {
                setData(shopDeliveryFeeBean);
                return super.onSuccess(shopDeliveryFeeBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure, the server's message is shown as a toast after the base listener has
                // handled the end of the request.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private void setData(ShopDeliveryFeeBean shopDeliveryFeeBean) {
        mShopDeliveryFeeBean = shopDeliveryFeeBean;
        // A null bean leaves the previous figures on screen.
        if (shopDeliveryFeeBean != null) {
            mBinding.tvOrderCount.setText(mShopDeliveryFeeBean.getDeliveryCount() + "单");
            mBinding.tvOrderAmount.setText("￥" + mShopDeliveryFeeBean.getTotalDeliveryNumFee() + "元");
            mBinding.tvTimeDuration.setText(mShopDeliveryFeeBean.getTotalWorkingHours() + "小时");
            mBinding.tvTimeAmount.setText("￥" + mShopDeliveryFeeBean.getTotalHourFee() + "元");

            // The total is prefixed with ￥, and only that first character (span 0 to 1) is drawn
            // at half size. A total of 12.5 shows as a small ￥ followed by 12.5.
            SpannableString ss = new SpannableString("￥" + shopDeliveryFeeBean.getTotalDeliveryFee());
            ss.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.tvTotalAmount.setText(ss);

        }
    }

    @Override
    public void initToolBar() {

    }
}
