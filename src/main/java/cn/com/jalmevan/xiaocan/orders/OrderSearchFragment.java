/*
 * Builds an order search form with a status picker, an order-type picker, a date picker, order
 * code and mobile fields, and a submit button that hands all five values to
 * JumpUtils.toOrderSearchResultFragment. The status choices come from UserInfoUtils, which
 * requestOrderStatus fills from the network when the fragment is created. The order-type choices
 * are the fixed PickType list built in initView. Each picker writes its choice into a field
 * (status, pick, date) that submit reads later. Both popups dim the activity window through
 * showAsDropDown.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.popupwindow.CstPopupwindow;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.OrderStatusBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class OrderSearchFragment extends BaseFragment {
    private DatePickerDialog datePickerDialog;
    private TextView mOrderStatusTV;
    private TextView mOrderDateTV;
    private EditText mOrderCodeET;
    private EditText mOrderMobileET;
    private TextView dateTV;
    private TextView mSubmitTV;
    private TextView pickSwitchTV;
    /**
     * Search date sent on submit. It starts as today's date from TimeUtils in initView and is
     * replaced with a yyyyMMdd string when the user picks a date.
     */
    private String date;
    private List<OrderStatusBean> orderStatusList;
    private CstPopupwindow statusPpWindow;
    private List<PickType> pickTypes;
    private CstPopupwindow pickPpWindow;
    /**
     * Selected order status code. It stays 0 until a status row is tapped, and the status popup
     * ticks the row whose getStatus() equals it.
     */
    private int status = 0;
    /**
     * Selected order type. The starting value -1 matches the "全部订单" entry, so that row is ticked
     * the first time the popup opens.
     */
    private int pick = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetching in onCreate stores the status list in UserInfoUtils, where showTopPopupWindow
        // reads it. If the status switch is tapped before the reply arrives, the popup shows
        // whatever UserInfoUtils held before.
        requestOrderStatus();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("订单查询");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mOrderStatusTV = findViewById(R.id.tv_status_switch);
        mOrderDateTV = findViewById(R.id.tv_date);

        mOrderCodeET = findViewById(R.id.et_order_code);
        mOrderMobileET = findViewById(R.id.et_order_mobile);

        dateTV = findViewById(R.id.tv_date_switch);

        dateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDateDialog();
            }
        });

        pickSwitchTV = findViewById(R.id.tv_pick_switch);

        pickSwitchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickPopupWindow();
            }
        });

        mSubmitTV = findViewById(R.id.tv_submit);

        mOrderStatusTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopPopupWindow();
            }


        });

        NoNullUtils.setOnClickListener(mSubmitTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two text fields are read at tap time, while status, pick and date hold the
                // last picks. Pickers the user never touched send their defaults: 0, -1 and today.
                JumpUtils.toOrderSearchResultFragment(mActivity, status, pick, mOrderMobileET.getText().toString(), mOrderCodeET.getText().toString(), date);

            }
        });

        Calendar instance = new GregorianCalendar();

        // Calendar.MONTH is zero-based, so one is added; month index 0 and day 9 give the label
        // "1.9".
        dateTV.setText((instance.get(Calendar.MONTH) + 1) + "." + instance.get(Calendar.DAY_OF_MONTH));

        date = TimeUtils.getStrDate(System.currentTimeMillis(), TimeUtils.YEAR_MONTH_DAY_SIMPLE);

        pickTypes = new ArrayList<>();

        // Each entry pairs the code stored in pick with its label, and the order of adds is the
        // order of rows in the popup.
        pickTypes.add(new PickType(-1, "全部订单"));
        pickTypes.add(new PickType(0, "外送订单"));
        pickTypes.add(new PickType(1, "自提订单"));
        pickTypes.add(new PickType(3, "堂食订单"));
    }


    private void showTopPopupWindow() {
        // The list is re-read on every open, so a list saved by requestOrderStatus after an
        // earlier open is picked up.
        orderStatusList = UserInfoUtils.getOrderStatusList();

        //加载弹出框的布局
        View popupView = LayoutInflater.from(mActivity).inflate(R.layout.view_order_status_popup, null);

        RecyclerView rv = popupView.findViewById(R.id.rv);

        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(new CommonAdapter<OrderStatusBean>(mActivity, R.layout.item_order_status_popup, orderStatusList) {
            @Override
            public void convert(ViewHolder holder, final OrderStatusBean orderStatusBean) {
                TextView statusItemTV = holder.getView(R.id.statusItemTV);

                statusItemTV.setText(orderStatusBean.getStatusDescription());

                // Only the row matching the current status gets the tick, and other rows have
                // their drawable removed, because RecyclerView rows are reused views that may
                // still carry an earlier tick.
                if (status == orderStatusBean.getStatus()) {
                    NoNullUtils.setTextViewDrawableRight(mActivity, statusItemTV, R.drawable.icon_green_true);
                } else {
                    NoNullUtils.removeTextViewDrawable(statusItemTV);
                }

                setOnClickListener(statusItemTV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (statusPpWindow != null) {
                            statusPpWindow.dismiss();

                            // The choice is stored after the dismiss, and the switch label and its
                            // down arrow are reset to show the chosen status.
                            status = orderStatusBean.getStatus();
                            mOrderStatusTV.setText(orderStatusBean.getStatusDescription());
                            NoNullUtils.setTextViewDrawableRight(mActivity, mOrderStatusTV, R.drawable.icon_arrow_down);

                        }


                    }
                });
            }
        });
        //第一个参数是View；第二个参数是弹出框的宽，第三个是它的高
        statusPpWindow = new CstPopupwindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置透明背景
        statusPpWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Dims the activity window to 0.5 before showing. The dismiss listener below then passes
        // 1f to backgroundAlpha.
        showAsDropDown(statusPpWindow, mOrderStatusTV);
        statusPpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                statusPpWindow.backgroundAlpha(1f);
            }
        });

    }

    private void showPickPopupWindow() {
        //加载弹出框的布局
        View popupView = LayoutInflater.from(mActivity).inflate(R.layout.view_order_status_popup, null);

        RecyclerView rv = popupView.findViewById(R.id.rv);

        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Uses the same row layout and tick logic as the status popup, but the rows come from the
        // fixed pickTypes list and are compared on isPickUp.
        rv.setAdapter(new CommonAdapter<PickType>(mActivity, R.layout.item_order_status_popup, pickTypes) {
            @Override
            public void convert(ViewHolder holder, final PickType pickType) {
                TextView statusItemTV = holder.getView(R.id.statusItemTV);

                statusItemTV.setText(pickType.pickUpString);

                if (pick == pickType.isPickUp) {
                    NoNullUtils.setTextViewDrawableRight(mActivity, statusItemTV, R.drawable.icon_green_true);
                } else {
                    NoNullUtils.removeTextViewDrawable(statusItemTV);
                }

                setOnClickListener(statusItemTV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pickPpWindow != null) {
                            pickPpWindow.dismiss();

                            pick = pickType.isPickUp;
                            pickSwitchTV.setText(pickType.pickUpString);
                            NoNullUtils.setTextViewDrawableRight(mActivity, pickSwitchTV, R.drawable.icon_arrow_down);

                        }


                    }
                });
            }
        });
        //第一个参数是View；第二个参数是弹出框的宽，第三个是它的高
        pickPpWindow = new CstPopupwindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置透明背景
        pickPpWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        showAsDropDown(pickPpWindow, pickSwitchTV);
        pickPpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                pickPpWindow.backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window to 0.5, then shows the popup under the anchor.
     * It does not reset the alpha itself, so both callers pair it with a dismiss listener.
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;

        mActivity.getWindow().setAttributes(lp);

        popupWindow.showAsDropDown(anchor);
    }

    private void showSelectDateDialog() {
        // The dialog is built once and the same instance is reused on later opens. Its starting
        // date is the current date at the moment it is first built.
        if (datePickerDialog == null) {
            Calendar calendar = new GregorianCalendar();
            datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    // month is zero-based: index 2 and day 5 give the label "3.5" and a yyyyMMdd
                    // string ending in 0305.
                    dateTV.setText(((month + 1) + "." + dayOfMonth));

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

                    Calendar date1 = Calendar.getInstance();

                    // Only year, month and day are set, so the time of day stays at now; the
                    // yyyyMMdd pattern drops it.
                    date1.set(year, month, dayOfMonth);

                    date = sdf.format(date1.getTime());
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        // The maximum date is reapplied on every open, so the latest selectable day is the current
        // day even if the dialog was built on an earlier day.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

    private void requestOrderStatus() {

        RequestParem requestParem = RequestParemUtils.getOrderStatus();
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<OrderStatusBean>(OrderStatusBean.class) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public boolean onSuccess(List<OrderStatusBean> data) throws Exception {
                // A null reply leaves the list stored earlier in place.
                if (data != null) {
                    UserInfoUtils.setOrderStatusList(data);
                }

                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                // A failure is shown only as a toast, and the stored status list is left
                // unchanged.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }


        });
    }

    /**
     * Pairs an order-type code with its display label for the pick popup.
     */
    class PickType {
        int isPickUp;
        String pickUpString;

        public PickType(int isPickUp, String pickUpString) {
            this.isPickUp = isPickUp;
            this.pickUpString = pickUpString;
        }
    }

}
