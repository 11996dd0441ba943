/*
 * Builds the shop's "create promotion" form: a start and end time plus one to three coupon rows,
 * each with a threshold, an amount, a count, an exclusive switch, a user type and an expiry. Edits
 * in the form all lead to checkParam, which renumbers the rows and turns the commit button on or
 * off. A commit is debounced, then checked in full by showCommitDialog and confirmed, and then
 * createPromotion sends it. A successful request stores the returned promotionId and shows a
 * success overlay. The shared time, user-type and expiry dialogs are created once and reused, so
 * the index or childIndex they write to must be set before each show.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentCustomCreateShopCouponBinding;
import cn.com.jalmevan.xiaocan.main.model.CustomCouponBean;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomCreateShopCouponFragment extends BaseBindingLoadingFragment<FragmentCustomCreateShopCouponBinding> {

    /**
     * These four values are read from the shop bean when the fragment object is constructed and
     * never re-read, so createPromotion sends the shop as it was at construction.
     */
    private int shopId = UserInfoUtils.getShopBean().getId();
    private String shopName = UserInfoUtils.getShopBean().getShopName();
    private String schoolId = UserInfoUtils.getShopBean().getSchoolId();
    private String schoolName = UserInfoUtils.getShopBean().getSchoolName();
    /**
     * This is set only by a successful create request. Once it is non-empty, back press exits
     * without asking, and tvView opens the detail page for it.
     */
    private String promotionId;
    /**
     * Time of the last commit tap, used by the 400 ms debounce in the commit listener.
     */
    private long lastClick;
    /**
     * Tells the shared time dialog which view to fill: 0 writes the start time, anything else
     * writes the end time.
     */
    private int index = 0;
    /**
     * Position in fullReductionLL of the row that the user-type or expiry dialog should write
     * into. It is read when the user picks a value, not when the dialog opens.
     */
    private int childIndex = 0;
    /**
     * These are created lazily on first use and then reused, so their listeners are attached only
     * once.
     */
    TimeSelectDialog timeSelectDialog;
    UserTypeSelectDialog userTypeSelectDialog;
    CustExpiresTimeDialog custExpiresTimeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#ffffff"));
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        topBanner.setBackColor(Color.WHITE);
        setCenter("创建活动");
        topBanner.setCentreTextColor(Color.parseColor("#333333"));
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout frameLayout) {

        // The layout is inflated with attachToRoot false, so it is not added to frameLayout here;
        // its root is returned instead.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_custom_create_shop_coupon, frameLayout, false);

        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        mBinding.startTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before the dialog opens because the listener, created once, picks the target
                // view from index when a time is chosen.
                index = 0;

                String timeStr = mBinding.startTimeTV.getText().toString();

                // The current text is passed so the dialog can preselect it; showSelectDateDialog
                // skips this when the text is empty.
                showSelectDateDialog(timeStr);
            }
        });

        mBinding.endTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                String timeStr = mBinding.endTimeTV.getText().toString();
                showSelectDateDialog(timeStr);
            }
        });

        // Stays disabled until checkParam finds both times set and every row's three text fields
        // filled.
        mBinding.commitTV.setEnabled(false);

        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long time = System.currentTimeMillis();

                // lastClick is updated even on an ignored tap, so steady tapping keeps being
                // ignored. Taps at 0, 300 and 600 ms: the first passes, and the other two are each
                // 300 ms after the one before, so both are dropped.
                if (time - lastClick < 400) {
                    lastClick = time;
                    return;
                }
                lastClick = time;

                showCommitDialog();
            }
        });

        mBinding.tvCouponAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the form at three coupon rows, matching the "/3" counter that checkParam
                // writes.
                if (mBinding.fullReductionLL.getChildCount() >= 3) {
                    toast("已达到最大值~");
                } else {
                    addFullReduction();
                }
            }
        });

        // A fresh inflate has no rows, so the first row is added here; the guard stops a second
        // row being added if this runs again on the same binding.
        if (mBinding.fullReductionLL.getChildCount() == 0) {
            addFullReduction();
        }
        // The overlay stays hidden until the create request ends with success.
        mBinding.layoutSuccess.setVisibility(View.GONE);

        // An empty listener still makes the overlay clickable, so it consumes taps instead of
        // letting them reach the form underneath.
        mBinding.layoutSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mBinding.tvBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAllWithResult(Activity.RESULT_OK);
            }
        });

        mBinding.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The jump's exceptions are only printed, so the delayed finish below runs either
                // way, 400 ms after the tap.
                try {
                    JumpUtils.toCustomCouponDetailFragment(mActivity, promotionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        finishAll();

                    }
                }, 400);

            }
        });

        SpannableString ss = new SpannableString("我已阅读并同意《商家自营销协议》");
        // The span runs from index 7 up to 16, exclusive, in a 16-character string. That is the
        // bracketed agreement title 《商家自营销协议》, brackets included.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getShopSelfCouponProtocol(), "商家自营销协议");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.app_pink));
                ds.setUnderlineText(false);
            }

        }, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.tvRule.setText(ss);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the link would not respond.
        mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());

        // Reloading only switches to the success view; this screen loads no data first.
        onReloadData();
    }


    private void checkParam() {
        // Labels are renumbered on each call because removing a row shifts the positions: after
        // row 1 is removed, the old row 2 becomes "优惠券1".
        if (mBinding.fullReductionLL.getChildCount() > 0) {
            for (int i = 0; i < mBinding.fullReductionLL.getChildCount(); i++) {
                View view = mBinding.fullReductionLL.getChildAt(i);
                TextView tvPosition = view.findViewById(R.id.tv_coupon_position);
                if (tvPosition != null) {
                    tvPosition.setText("优惠券" + (i + 1));
                }
            }
        }

        // With two rows this reads "添加优惠券2/3".
        mBinding.tvCouponAdd.setText("添加优惠券" + mBinding.fullReductionLL.getChildCount() + "/3");

        // Only the three text fields of each row and the two times are checked here. The user
        // type, expiry, values and agreement are checked at commit in showCommitDialog.
        boolean isEmpty = isReduceEmpty();

        if (!isEmpty && !TextUtils.isEmpty(mBinding.startTimeTV.getText()) && !TextUtils.isEmpty(mBinding.endTimeTV.getText())) {
            mBinding.commitTV.setEnabled(true);
        } else {
            mBinding.commitTV.setEnabled(false);
        }


    }

    /**
     * true是未填写完整
     */
    private boolean isReduceEmpty() {
        // Stops at the first row that has an empty threshold, amount or count and returns true.
        // With zero rows the loop does not run, so the result is false.
        for (int i = 0; i < mBinding.fullReductionLL.getChildCount(); i++) {
            View view = mBinding.fullReductionLL.getChildAt(i);
            EditText amountConditionET = view.findViewById(R.id.amountConditionET);
            EditText amountET = view.findViewById(R.id.amountET);
            EditText couponNumET = view.findViewById(R.id.couponNumET);

            if (TextUtils.isEmpty(amountConditionET.getText()) || TextUtils.isEmpty(amountET.getText())
                    || TextUtils.isEmpty(couponNumET.getText())) {
                return true;
            }
        }
        return false;
    }

    private void showSelectDateDialog(String timeStr) {
        // The listener is attached only when the dialog is first built, so it routes each pick
        // through the index field rather than a captured value.
        if (timeSelectDialog == null) {
            timeSelectDialog = new TimeSelectDialog(mActivity);

            timeSelectDialog.setSelectTimeListener(new TimeSelectDialog.SelectTimeListener() {
                @Override
                public void selectTime(String timeStr) {
                    if (index == 0) {
                        mBinding.startTimeTV.setText(timeStr);
                    } else {
                        mBinding.endTimeTV.setText(timeStr);
                    }
                    checkParam();
                }
            });

        }

        // An empty time text leaves the dialog on whatever time it last had.
        if (!NoNullUtils.isEmpty(timeStr)) {
            timeSelectDialog.setCurrentTime(timeStr);
        }

        timeSelectDialog.show();

    }

    /**
     * Follows the same pattern as the time dialog: the listener, built once, finds its row through
     * childIndex, which is set just before each show.
     */
    private void showSelectUserTypeDialog(int i) {
        if (userTypeSelectDialog == null) {
            userTypeSelectDialog = new UserTypeSelectDialog(mActivity);
            userTypeSelectDialog.setSelectListener(new UserTypeSelectDialog.SelectListener() {
                @Override
                public void select(String timeStr) {

                    // The row is looked up by position when the user selects, and checkParam then
                    // refreshes the commit state.
                    View view = mBinding.fullReductionLL.getChildAt(childIndex);
                    TextView userTypeTV = view.findViewById(R.id.userTypeTV);
                    userTypeTV.setText(timeStr);
                    checkParam();
                }
            });
        }
        childIndex = i;

        userTypeSelectDialog.show();
    }

    /**
     * Same scheme as showSelectUserTypeDialog, but it fills the row's expiry text instead.
     */
    private void shoCustExpiresTimeDialog(int i) {
        if (custExpiresTimeDialog == null) {
            custExpiresTimeDialog = new CustExpiresTimeDialog(mActivity);
            custExpiresTimeDialog.setSelectListener(new CustExpiresTimeDialog.SelectListener() {
                @Override
                public void select(String timeStr) {

                    View view = mBinding.fullReductionLL.getChildAt(childIndex);
                    TextView expiryDataTV = view.findViewById(R.id.expiryDataTV);
                    expiryDataTV.setText(timeStr);
                    checkParam();
                }
            });
        }
        childIndex = i;

        custExpiresTimeDialog.show();
    }

    /**
     * One watcher instance is shared by every row's three fields, so any edit in any row re-runs
     * checkParam over the whole form.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            checkParam();
        }
    };

    /**
     * Switch changes also re-run checkParam, although the exclusive switch itself is not part of
     * the button's check.
     */
    private KySwitch.OnSwitchChangedListener onSwitchChangedListener = new KySwitch.OnSwitchChangedListener() {
        @Override
        public void onSwitchChanged(View view, int value) {
            checkParam();
        }
    };

    /**
     * Inflates a row with no parent, wires its listeners to this fragment's shared watcher and
     * dialogs, and appends it to fullReductionLL. It then refreshes the labels and button state.
     */
    private void addFullReduction() {
        final View view = View.inflate(mActivity, R.layout.item_custom_create_coupon, null);

        View optionIV = view.findViewById(R.id.optionIV);
        optionIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one row must remain; removing the last row is refused with a toast.
                if (mBinding.fullReductionLL.getChildCount() > 1) {
                    mBinding.fullReductionLL.removeView(view);
                    checkParam();
                } else {
                    AlyToast.show("最少添加一个优惠券");
                }
            }
        });

        EditText amountConditionET = view.findViewById(R.id.amountConditionET);
        amountConditionET.addTextChangedListener(textWatcher);

        EditText amountET = view.findViewById(R.id.amountET);
        amountET.addTextChangedListener(textWatcher);

        EditText couponNumET = view.findViewById(R.id.couponNumET);
        couponNumET.addTextChangedListener(textWatcher);

        KySwitch exclusiveSwitch = view.findViewById(R.id.exclusiveSwitch);
        exclusiveSwitch.setOnSwitchChangedListener(onSwitchChangedListener);

        View userTypeTV = view.findViewById(R.id.userTypeTV);
        userTypeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time, not when the row is inflated, because
                // removing earlier rows shifts it. A row added third is at index 1 after the first
                // row is removed.
                int index = mBinding.fullReductionLL.indexOfChild(view);
                showSelectUserTypeDialog(index);
            }
        });

        View expiryDataTV = view.findViewById(R.id.expiryDataTV);
        expiryDataTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mBinding.fullReductionLL.indexOfChild(view);
                shoCustExpiresTimeDialog(index);
            }
        });

        mBinding.fullReductionLL.addView(view);

        // Updates the counter, the labels and the commit button for the new row count.
        checkParam();

    }

    /**
     * Builds one bean per row, in on-screen order. Text that does not parse becomes zero, so
     * showCommitDialog rejects it with a row-specific message instead of failing here.
     */
    private List<CustomCouponBean> getReduceList() {
        List<CustomCouponBean> list = new ArrayList<>();
        for (int i = 0; i < mBinding.fullReductionLL.getChildCount(); i++) {
            View view = mBinding.fullReductionLL.getChildAt(i);
            EditText amountConditionET = view.findViewById(R.id.amountConditionET);
            amountConditionET.addTextChangedListener(textWatcher);
            EditText amountET = view.findViewById(R.id.amountET);
            amountET.addTextChangedListener(textWatcher);
            EditText couponNumET = view.findViewById(R.id.couponNumET);
            couponNumET.addTextChangedListener(textWatcher);
            KySwitch exclusiveSwitch = view.findViewById(R.id.exclusiveSwitch);
            exclusiveSwitch.setOnSwitchChangedListener(onSwitchChangedListener);

            EditText amountConditionTV = view.findViewById(R.id.amountConditionET);
            EditText amountNumTV = view.findViewById(R.id.amountET);
            EditText couponNumTV = view.findViewById(R.id.couponNumET);
            TextView expiryDataTV = view.findViewById(R.id.expiryDataTV);
            TextView userTypeTV = view.findViewById(R.id.userTypeTV);
            KySwitch exclusiveSW = view.findViewById(R.id.exclusiveSwitch);
            CustomCouponBean customCouponBean = new CustomCouponBean();
            try {
                // An empty or non-numeric text, such as "" or "abc", makes the BigDecimal
                // constructor throw NumberFormatException, and the threshold becomes 0.
                customCouponBean.setAmountCondition(new BigDecimal(amountConditionTV.getText().toString()));
            } catch (NumberFormatException e) {
                customCouponBean.setAmountCondition(BigDecimal.ZERO);
            }
            try {
                customCouponBean.setAmount(new BigDecimal(amountNumTV.getText().toString()));
            } catch (NumberFormatException e) {
                customCouponBean.setAmount(BigDecimal.ZERO);
            }
            try {
                // Any parse failure gives 0. A value like "100000" parses here and is rejected
                // later by the 1 to 99999 range check.
                customCouponBean.setCouponNum(Integer.parseInt(couponNumTV.getText().toString()));
            } catch (Exception e) {
                customCouponBean.setCouponNum(0);
            }
            // The expiry and user type are mapped from the shown text by CustomCouponBean helpers.
            // Validation rejects a ttl of 0 or less and a forUser below 0.
            customCouponBean.setTtl(CustomCouponBean.getExpiresData(expiryDataTV.getText().toString()));
            customCouponBean.setForUser(CustomCouponBean.getUserType(userTypeTV.getText().toString()));
            // The switch in the ON position is sent as 0, and any other value as 1.
            customCouponBean.setReduce(exclusiveSW.getValue() == KySwitch.ON ? 0 : 1);

            list.add(customCouponBean);
        }
        return list;
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops: both times set,
     * start before end, the rows, then the agreement box. Only then does the confirmation dialog
     * open.
     */
    private void showCommitDialog() {

        if (TextUtils.isEmpty(mBinding.startTimeTV.getText())) {
            toast("开始时间不能为空~");
            return;
        }

        if (TextUtils.isEmpty(mBinding.endTimeTV.getText())) {
            toast("结束时间不能为空");
            return;
        }

        String startTime = mBinding.startTimeTV.getText().toString();
        String endTime = mBinding.endTimeTV.getText().toString();

        try {
            // Both texts are parsed as "yyyy-MM-dd HH:mm". On a ParseException the stack trace is
            // printed and the remaining checks still run.
            Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(startTime);
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(endTime);

            // Equal times are rejected too: a start and end both at 10:00 on the same day fail
            // with ">=".
            if (start.getTime() >= end.getTime()) {
                toast("结束时间不能早于开始时间~");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        List<CustomCouponBean> reduceList = getReduceList();

        // The list is empty only when there are no rows, because the rows' values are not screened
        // here.
        if (reduceList.isEmpty()) {
            toast("优惠券填写不完整");
            return;
        }

        //1 使用门槛，代金券额度，优惠券数量，有效期选择信息，用户类型
        for (int i = 0; i < reduceList.size(); i++) {
            CustomCouponBean couponBean = reduceList.get(i);

            // The rows are checked in order, and the message uses the 1-based row number that
            // checkParam shows.
            if (couponBean.getAmountCondition().compareTo(BigDecimal.ZERO) <= 0) {
                toast("优惠券" + (i + 1) + "的使用门槛不能为小于0");
                return;
            }
            if (couponBean.getAmount().compareTo(BigDecimal.ZERO) <= 0) {
                toast("优惠券" + (i + 1) + "的代金券金额不能为小于0");
                return;
            }

            // The amount may equal the threshold but not exceed it: threshold 20 with amount 20
            // passes, and with 25 it is rejected.
            if (couponBean.getAmount().compareTo(couponBean.getAmountCondition()) > 0) {
                toast("优惠券" + (i + 1) + "的代金券金额不能大于使用门槛");
                return;
            }
            // Accepts counts from 1 to 99999, inclusive.
            if (couponBean.getCouponNum() <= 0 || couponBean.getCouponNum() > 99999) {
                toast("优惠券" + (i + 1) + "的优惠券数量为1~99999之间");
                return;
            }
            if (couponBean.getTtl() <= 0) {
                toast("优惠券" + (i + 1) + "的使用有效期选择有误");
                return;
            }
            if (couponBean.getForUser() < 0) {
                toast("优惠券" + (i + 1) + "的使用用户类型选择有误");
                return;
            }
        }

        // The agreement is checked only after every row passes, so its toast appears last.
        if (!mBinding.agreeCb.isChecked()) {
            toast("您还没有同意《商家自营销协议》");
            return;
        }

        // The request is sent only when the user confirms; cancelling leaves the form as it is.
        DialogUtil.showAppHintDialog(Color.parseColor("#E85A67"), Color.parseColor("#333333"),
                mActivity, "确定", "取消", "是否确认创建活动\n创建后活动不可修改？？", null,
                new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object info) {
                        createPromotion();

                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    private void createPromotion() {
        String startTime = mBinding.startTimeTV.getText().toString();
        String endTime = mBinding.endTimeTV.getText().toString();

        // The rows are read from the views again at confirm time, not reused from the list that
        // showCommitDialog checked.
        request(RequestParemUtils.getCreateCustomCoupon(getReduceList(), startTime, endTime,
                String.valueOf(shopId), shopName, schoolId, schoolName), new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("活动创建中...");
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                // Stored in onSuccess, before onEnd runs, so it is already set when the success
                // overlay appears and tvView reads it.
                promotionId = data;
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage failureMessage) {
                super.onEnd(failureMessage);
                // The wait dialog opened in onStart is closed whether the request succeeded or
                // failed.
                dismissWaitDialog();

                // On success the overlay covers the form; on failure the server message is shown
                // and the form stays editable for another try.
                if (failureMessage.isSuccess()) {
                    mBinding.layoutSuccess.setVisibility(View.VISIBLE);

                } else {
                    toast(failureMessage.getMessage());
                }
            }


        });

    }

    @Override
    public boolean onFragmentBackPressd() {
        exitDialog();
        return true;
    }

    private void exitDialog() {
        // Once a promotion has been created there is nothing to lose, so back exits without
        // asking; before that, the user must confirm leaving the form.
        if (!NoNullUtils.isEmpty(promotionId)) {
            finishAll();
        } else {
            DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "是否放弃编辑？", "", new DialogUtil.OnDialogCallBackListener() {
                @Override
                public void clickSure(Object info) {
                    finishAll();
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    @Override
    public void onReloadData() {
        showSuccessView();
    }


    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }
}
