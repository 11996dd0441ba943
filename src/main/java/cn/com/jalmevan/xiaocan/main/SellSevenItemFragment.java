/*
 * Shows one day's sales card: date, order counts by type, turnover, refunds and income. The bean
 * comes in through newInstance's arguments, is read back in onCreate, and can be replaced by
 * updateArguments. showData fills the views once from initView. Tapping turnover, refund or income
 * opens that day's statistics screen. The help icon shows a dialog of definitions. The all-shops
 * toggle flips a stored setting and posts a SevenDayFreshEvent.
 */
package cn.com.jalmevan.xiaocan.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.eventbus.SevenDayFreshEvent;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.main.model.SellStatisticsSevenBean;

import org.greenrobot.eventbus.EventBus;

public class SellSevenItemFragment extends BaseFragment {

    private TextView dateTV, countTV, deliveryOrderNumTV, pickUpOrderNumTV, forHereOrderNumTV, amountTV, refundAmountTV, incomeAmountTV, incomeTitleTV;
    private TextView isAllShopsCBTV;
    private ImageView helpTV;
    /**
     * Data for this card; it is null if the argument was null, and showData then leaves every view
     * untouched.
     */
    private SellStatisticsSevenBean mShopBean;
    private View rooView;

    public static SellSevenItemFragment newInstance(SellStatisticsSevenBean sellStatisticsBean) {
        Bundle args = new Bundle();
        // Stored as a Serializable under "key-bean" so the bean is restored when the fragment is
        // re-created from its arguments.
        args.putSerializable("key-bean", sellStatisticsBean);
        SellSevenItemFragment fragment = new SellSevenItemFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only for instances built by newInstance; a fragment made any
        // other way fails here.
        mShopBean = (SellStatisticsSevenBean) getArguments().getSerializable("key-bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_seven_days;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rooView = findViewById(R.id.layout_root);
        dateTV = findViewById(R.id.tv_date);
        countTV = findViewById(R.id.tv_count);
        deliveryOrderNumTV = findViewById(R.id.deliveryOrderNumTV);
        pickUpOrderNumTV = findViewById(R.id.pickUpOrderNumTV);
        forHereOrderNumTV = findViewById(R.id.forHereOrderNumTV);
        amountTV = findViewById(R.id.tv_amount);

        helpTV = findViewById(R.id.iv_help);
        refundAmountTV = findViewById(R.id.tv_refund);
        incomeAmountTV = findViewById(R.id.tv_income);
        incomeTitleTV = findViewById(R.id.tv_income_title);
        isAllShopsCBTV = findViewById(R.id.tv_checkbox_all_shops);

        findViewById(R.id.amountLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turnover and refund open the same day screen, passing 0 and 1 respectively;
                // income below uses the form without that number.
                JumpUtils.toHistoryDayStatisticsFragment(mActivity, day(), 0);
            }
        });
        findViewById(R.id.refundLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toHistoryDayStatisticsFragment(mActivity, day(), 1);
            }
        });
        findViewById(R.id.incomeLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toHistoryDayStatisticsFragment(mActivity, day());
            }
        });
        helpTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpDialog();
            }
        });
        isAllShopsCBTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any stored value other than 1 becomes 1, so the toggle always settles on 0 or 1.
                // Only the event is posted here: this card's checkbox icon changes only when
                // showData runs again.
                if (AppSettingUtils.getCalculateAllShops() == 1) {
                    AppSettingUtils.setCalculateAllShops(0);
                } else {
                    AppSettingUtils.setCalculateAllShops(1);
                }
                EventBus.getDefault().post(new SevenDayFreshEvent());
            }
        });


        showData();
    }

    private void showData() {
        if (null != mShopBean) {
            // Today's label takes the date from the device clock with a "-今天" suffix; other days
            // reformat the bean's own date string. Both branches set the same income title.
            if (isToday(mShopBean.getDate())) {
                NoNullUtils.setText(dateTV, TimeUtils.getTodayDate(TimeUtils.MONTH_DAY_CHINESE) + "-今天");
                NoNullUtils.setText(incomeTitleTV, "实收（元）");
            } else {
                NoNullUtils.setText(dateTV, TimeUtils.dateStrtoDateStr(mShopBean.getDate(), TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.MONTH_DAY_CHINESE));
                NoNullUtils.setText(incomeTitleTV, "实收（元）");
            }
            // For example, 12.50 shows as "12.5" and 100.00 as "100"; toPlainString keeps
            // stripTrailingZeros from giving "1E+2". A null amount shows "0".
            NoNullUtils.setText(incomeAmountTV, mShopBean.getIncomeAmount() == null ? "0" : mShopBean.getIncomeAmount().stripTrailingZeros().toPlainString());
            NoNullUtils.setText(countTV, "" + mShopBean.getOrderNum());
            NoNullUtils.setText(amountTV, mShopBean.getCostAmount() == null ? "0" : mShopBean.getCostAmount().stripTrailingZeros().toPlainString());
            NoNullUtils.setText(refundAmountTV, mShopBean.getRefundAmount() != null ? mShopBean.getRefundAmount().stripTrailingZeros().toPlainString() : "0");
            NoNullUtils.setText(deliveryOrderNumTV, String.valueOf(mShopBean.getDeliveryOrderNum()));
            NoNullUtils.setText(pickUpOrderNumTV, String.valueOf(mShopBean.getPickUpOrderNum()));
            NoNullUtils.setText(forHereOrderNumTV, String.valueOf(mShopBean.getEatInOrderNum()));
            // The all-shops checkbox appears only when a current shop exists and its isJump is 1.
            // Its icon reflects the stored setting at the moment showData runs.
            if (null != UserInfoUtils.getShopBean() && UserInfoUtils.getShopBean().getIsJump() == 1) {
                NoNullUtils.setVisible(isAllShopsCBTV, true);
                if (AppSettingUtils.getCalculateAllShops() == 1) {
                    NoNullUtils.setTextViewDrawableLeft(mActivity, isAllShopsCBTV, R.drawable.icon_check_pink_checked);
                } else {
                    NoNullUtils.setTextViewDrawableLeft(mActivity, isAllShopsCBTV, R.drawable.icon_check_pink_unchecked);
                }
            } else {
                NoNullUtils.setVisible(isAllShopsCBTV, false);
            }
        }
    }

    /**
     * A date that fails to parse, or any other exception, counts as not today, so the card falls
     * back to the reformatted date.
     */
    private boolean isToday(String date) {
        try {
            long timeDate = TimeUtils.dateStrtoLong(date, TimeUtils.YEAR_MONTH_DAY_SIMPLE);
            boolean isToday = TimeUtils.isToday(timeDate);
            return isToday;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Updates the field and the arguments bundle so a later re-creation reads the new bean; the
     * views are not redrawn here.
     */
    public void updateArguments(SellStatisticsSevenBean sellStatisticsBean) {
        this.mShopBean = sellStatisticsBean;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putSerializable("key-bean", sellStatisticsBean);
        }
    }

    /**
     * Lists the three figure definitions. Both callbacks are empty, so either button only closes
     * the dialog.
     */
    private void showHelpDialog() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("1.  营业额：售出的商品成本价之和-扣点，不包括退款，包括活动扣减").append("\n");
        stringBuilder.append("2.  实收：营业额-活动补贴-退款扣减=实收金额").append("\n");
        stringBuilder.append("3.  总订单量：外卖订单+自提订单=总订单量");

        DialogUtil.showAppHintDialog(Color.parseColor("#007AFF"),
                Color.parseColor("#037CFE"), mActivity, "知道了", null, "", stringBuilder.toString(), new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void clickSure(Object obj) {

                    }
                });
    }

    /** The card's day as the day screen takes it (yyyyMMdd). */
    private String day() {
        // Needs mShopBean to be non-null and its date to be in the YEAR_MONTH_DAY_SIMPLE pattern.
        return TimeUtils.dateStrtoDateStr(mShopBean.getDate(), TimeUtils.YEAR_MONTH_DAY_SIMPLE, "yyyyMMdd");
    }
}
