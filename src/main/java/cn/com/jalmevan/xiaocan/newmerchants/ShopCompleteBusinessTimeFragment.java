/*
 * Lets a merchant edit weekly business hours as a list of business-day groups, each with seven day
 * toggles and up to three time slots. Each group view in allDayRootLayout is paired by index with
 * an entry in dayBeanList; addNewDay appends both and a group's delete handler removes both. Every
 * edit ends in updateUIAndData, which repaints the groups and rebuilds the openInfoBeans snapshot.
 * The overlap check and the submit path read only that snapshot. Groups are prefilled from the
 * saved shop settings; submit validates, asks for confirmation, sends the request, posts an event
 * and closes.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.eventbus.TaskBusinessTimeSuccessEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompleteBusinessTimeBinding;
import cn.com.jalmevan.xiaocan.main.model.ShopBusinessDayBean;
import cn.com.jalmevan.xiaocan.main.model.ShopBusinessOpenInfoBean;
import cn.com.jalmevan.xiaocan.promotion.TimeStartAndEndSelectDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCompleteBusinessTimeFragment extends BaseBindingLoadingFragment<FragmentShopCompleteBusinessTimeBinding> {

    /**
     * Assigned in getSuccessLayoutByView; every view lookup below depends on it being set first.
     */
    FragmentShopCompleteBusinessTimeBinding mBinding;

    /**
     * One ShopBusinessDayBean per group view, kept at the same index as its view in
     * allDayRootLayout. The add and delete paths in addNewDay keep the two in step, because
     * selectDay and updateUIAndData read this list with view indexes.
     */
    private List<ShopBusinessDayBean> dayBeanList = new ArrayList<>();

    /**
     * Time of the last commit tap, used only by the debounce in the commit click handler.
     */
    private long lastClick;

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateUIAndData();
        }
    };
    private KySwitch.OnSwitchChangedListener onSwitchChangedListener = new KySwitch.OnSwitchChangedListener() {
        @Override
        public void onSwitchChanged(View view, int status) {
            updateUIAndData();
        }
    };
    /**
     * Snapshot rebuilt on every updateUIAndData call, with one bean per group in display order. It
     * is null until the first rebuild.
     */
    private ArrayList<ShopBusinessOpenInfoBean> openInfoBeans;

    /**
     * The toolbar back icon calls finishAll directly, while the system back key goes through the
     * exit confirmation in onFragmentBackPressd.
     */
    @Override
    public void initToolBar() {
        setCenter("设置营业时间");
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
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout parentV) {
        // attachToRoot is false because the root is returned to the caller instead of being added
        // to parentV here.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_complete_business_time,
                parentV, false);

        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within 400ms
                long nowClick = System.currentTimeMillis();
                // A rejected tap still moves lastClick forward, so steady tapping keeps being
                // ignored. With taps at 0, 300 and 600 ms, the one at 0 opens the dialog. The tap
                // at 300 is dropped and sets lastClick to 300, and the tap at 600 is dropped too,
                // since 600 - 300 is under 400.
                if (nowClick - lastClick < 400) {
                    lastClick = nowClick;
                    return;
                }
                lastClick = nowClick;
                showCommitDialog();
            }
        });

        mBinding.tvDayAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seven is the upper bound on groups, one per weekday. updateUIAndData hides the
                // add button at the same count.
                if (mBinding.allDayRootLayout.getChildCount() >= 7) {
                    toast("已达到最大值~");
                } else {
                    addNewDay();
                    updateUIAndData();
                }
            }
        });

        // Saved settings are restored only when the shop's open rules equal 1 and week settings
        // exist. Each week setting with a non-empty weeks string becomes one group.
        if (UserInfoUtils.getShopBean().getOpenRules() == 1 && !NoNullUtils.isEmptyOrNull(UserInfoUtils.getShopBean().getWeeksNo())) {
            List<TakeoutShopBean.WeeksOpenSetting> dayList = UserInfoUtils.getShopBean().getWeeksNo();
            for (int i = 0; i < dayList.size(); i++) {
                TakeoutShopBean.WeeksOpenSetting weekbean = dayList.get(i);
                if (weekbean != null && !NoNullUtils.isEmpty(weekbean.getWeeks())) {
                    View dayRootView = addNewDay();
                    // weeks is a comma-separated list of 1-based day numbers. For example "3,1"
                    // parses and sorts to [1, 3] and toggles day indexes 0 and 2. Empty pieces are
                    // skipped; a non-numeric piece makes parseInt throw.
                    String[] weeksList = weekbean.getWeeks().split(",");

                    List<Integer> sortList = new ArrayList<>();
                    for (int j = 0; j < weeksList.length; j++) {
                        if (!NoNullUtils.isEmpty(weeksList[j])) {
                            sortList.add(Integer.parseInt(weeksList[j]));
                        }
                    }
                    Collections.sort(sortList);
                    for (int j = 0; j < sortList.size(); j++) {
                        int temp = sortList.get(j) - 1;
                        if (temp >= 0 && temp <= 7) {
                            // selectDay toggles the day and does not set it outright. It refuses,
                            // with a toast, a day already checked in an earlier group.
                            selectDay(mBinding.allDayRootLayout.indexOfChild(dayRootView), temp);
                        }
                    }


                    int dayIndex = mBinding.allDayRootLayout.indexOfChild(dayRootView);
                    if (weekbean != null && !NoNullUtils.isEmptyOrNull(weekbean.getShopOpenSetting())) {
                        LinearLayout timeLL = dayRootView.findViewById(R.id.llayout_business_time);
                        for (int k = 0; k < weekbean.getShopOpenSetting().size(); k++) {
                            TakeoutShopBean.OpenSettingBean bean = weekbean.getShopOpenSetting().get(k);
                            if (bean != null) {
                                // addTimeView appends an empty slot row, and setSelectTime writes
                                // "begin-end" into it. setSelectTime also runs updateUIAndData, so
                                // the snapshot is rebuilt once per restored slot.
                                View newView = addTimeView(timeLL, mBinding.allDayRootLayout.indexOfChild(dayRootView));
                                setSelectTime(dayIndex, timeLL.indexOfChild(newView), bean.getBeginTime(), bean.getEndTime());
                            }
                        }
                    }
                }
            }
            // Runs a final repaint so the snapshot and the summary text reflect everything
            // restored.
            updateUIAndData();
        } else {
            // With nothing to restore, the screen starts with one empty group. That group has no
            // slots until the add-slot button is used.
            if (mBinding.allDayRootLayout.getChildCount() == 0) {
                addNewDay();
            }
        }
        onReloadData();
    }

    /**
     * Walks every group, repaints its day toggles, label, slot delete icons and add-slot button,
     * and collects the checked days and filled slots into a fresh list. The list then replaces the
     * openInfoBeans field. Each group keeps its own entry even when empty, so snapshot indexes
     * match group view indexes.
     */
    private void updateUIAndData() {
        ArrayList<ShopBusinessOpenInfoBean> openInfoBeans = new ArrayList<>();
        if (mBinding.allDayRootLayout.getChildCount() > 0) {
            for (int i = 0; i < mBinding.allDayRootLayout.getChildCount(); i++) {
                ShopBusinessOpenInfoBean openInfoBean = new ShopBusinessOpenInfoBean();
                View rootDayView = mBinding.allDayRootLayout.getChildAt(i);
                TextView tvCouponPosition = rootDayView.findViewById(R.id.tv_coupon_position);
                if (tvCouponPosition != null) {
                    // Labels come from the current position, so deleting group 2 of 3 renames the
                    // old group 3 to group 2.
                    tvCouponPosition.setText("营业日" + (i + 1));
                }

                LinearLayout daysLL = rootDayView.findViewById(R.id.llayout_days);

                for (int j = 0; j < daysLL.getChildCount(); j++) {
                    // dayBeanList.get(i) assumes the list and the views are still aligned by
                    // index; the null checks do not cover an index past the end.
                    if (dayBeanList != null && dayBeanList.get(i) != null && dayBeanList.get(i).getDayBeanList() != null && dayBeanList.get(i).getDayBeanList().get(j) != null) {
                        TextView dayTV = (TextView) daysLL.getChildAt(j);
                        if (dayBeanList.get(i).getDayBeanList().get(j).isChecked()) {
                            dayTV.setTextColor(getResources().getColor(R.color.red_ff4a61));
                            dayTV.setBackgroundResource(R.drawable.shape_bg_red_19ff4a61_solid_r5);
                            NoNullUtils.setTextViewDrawableBottom(getBaseActivity(), dayTV, R.drawable.ic_day_gou_select);
                            // Stored as the 1-based day number, so the third toggle becomes "3".
                            // This matches the minus-one applied when saved settings are parsed.
                            openInfoBean.getWeekIds().add((j + 1) + "");
                        } else {
                            dayTV.setTextColor(getResources().getColor(R.color.color_999999));
                            dayTV.setBackgroundResource(R.drawable.shape_bg_gray_f6f6f6_solid_r5);
                            NoNullUtils.setTextViewDrawableBottom(getBaseActivity(), dayTV, R.drawable.ic_day_gou_default);
                        }
                    }
                }

                LinearLayout timeLayout = rootDayView.findViewById(R.id.llayout_business_time);
                TextView addTimeTV = rootDayView.findViewById(R.id.tv_add_business_time);
                // With a single slot its delete icon is made invisible, so a group's only slot
                // cannot be removed. INVISIBLE keeps the icon's space in the row. With two or
                // three slots, every icon is shown.
                if (timeLayout.getChildCount() == 1) {
                    timeLayout.getChildAt(0).findViewById(R.id.optionIV).setVisibility(View.INVISIBLE);
                    TextView timeTV = timeLayout.getChildAt(0).findViewById(R.id.tv_time_content);
                    if (!timeTV.getText().toString().isEmpty()) {
                        // Slots whose text is still empty, because no time was picked yet, are
                        // left out of the snapshot.
                        openInfoBean.getShopOpenSetting().add(new ShopBusinessOpenInfoBean.OpenSettingBean(timeTV.getText().toString()));
                    }
                    addTimeTV.setVisibility(View.VISIBLE);
                } else if (timeLayout.getChildCount() > 0) {
                    for (int k = 0; k < timeLayout.getChildCount(); k++) {
                        timeLayout.getChildAt(k).findViewById(R.id.optionIV).setVisibility(View.VISIBLE);
                        TextView timeTV = timeLayout.getChildAt(k).findViewById(R.id.tv_time_content);
                        if (!timeTV.getText().toString().isEmpty()) {
                            openInfoBean.getShopOpenSetting().add(new ShopBusinessOpenInfoBean.OpenSettingBean(timeTV.getText().toString()));
                        }
                    }
                }

                // Three slots is the per-group limit, the same limit the add-slot click handler
                // enforces with a toast.
                if (timeLayout.getChildCount() >= 3) {
                    addTimeTV.setVisibility(View.GONE);
                } else {
                    addTimeTV.setVisibility(View.VISIBLE);
                }

                // Collections.sort relies on OpenSettingBean's own ordering, so each group's slots
                // are kept in that class's order.
                Collections.sort(openInfoBean.getShopOpenSetting());
                openInfoBeans.add(openInfoBean);
            }

            if (mBinding.allDayRootLayout.getChildCount() >= 7) {
                mBinding.tvDayAdd.setVisibility(View.GONE);
            } else {
                mBinding.tvDayAdd.setVisibility(View.VISIBLE);
            }
        }
        this.openInfoBeans = openInfoBeans;
        // The summary line is built from the whole snapshot and is hidden when the helper returns
        // an empty string.
        String timeStringDisplay = ShopBusinessOpenInfoBean.getDisplayBusinessTime(openInfoBeans);
        if (NoNullUtils.isEmpty(timeStringDisplay)) {
            mBinding.tvOpenTimeDisplay.setVisibility(View.GONE);
        } else {
            mBinding.tvOpenTimeDisplay.setText(timeStringDisplay);
            mBinding.tvOpenTimeDisplay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds one group view and wires its delete button, seven day toggles and add-slot button. It
     * then appends the view and a new ShopBusinessDayBean together, keeping the index pairing. It
     * returns the view so the caller can add slots to it.
     */
    private View addNewDay() {
        View view = View.inflate(mActivity, R.layout.item_shop_business_day_add, null);
        view.findViewById(R.id.optionIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one group must remain. The bean is removed before the view because its
                // index comes from the view's current position; after removeView, indexOfChild
                // would return -1.
                if (mBinding.allDayRootLayout.getChildCount() > 1) {
                    dayBeanList.remove(mBinding.allDayRootLayout.indexOfChild(view));
                    mBinding.allDayRootLayout.removeView(view);
                    updateUIAndData();
                } else {
                    AlyToast.show("最少添加一个营业日");
                }
            }
        });


        LinearLayout daysLL = view.findViewById(R.id.llayout_days);

        for (int i = 0; i < daysLL.getChildCount(); i++) {
            final int finalI = i;
            daysLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group index is looked up at click time and not captured, because
                    // deleting an earlier group shifts this group's position.
                    selectDay(mBinding.allDayRootLayout.indexOfChild(view), finalI);
                    updateUIAndData();
                }
            });
        }

        LinearLayout timeLayout = view.findViewById(R.id.llayout_business_time);

        TextView tv_add_business_time = view.findViewById(R.id.tv_add_business_time);
        tv_add_business_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeLayout.getChildCount() >= 3) {
                    toast("最多添加三个营业时段哦~");
                } else {
                    addTimeView(timeLayout, mBinding.allDayRootLayout.indexOfChild(view));
                    updateUIAndData();
                }
            }
        });

        mBinding.allDayRootLayout.addView(view);
        dayBeanList.add(new ShopBusinessDayBean());
        return view;
    }

    /**
     * Toggles day dayPosition2 in group dayPosition. Unchecking is always allowed. Checking is
     * refused when any group already has that day. A group index past the end of dayBeanList is
     * ignored. Only the model changes, so callers run updateUIAndData afterwards to repaint.
     */
    public void selectDay(int dayPosition, int dayPosition2) {
        if (dayBeanList == null || dayPosition >= dayBeanList.size()) {
            return;
        }
        ShopBusinessDayBean.DayBean dayBean = dayBeanList.get(dayPosition).getDayBeanList().get(dayPosition2);
        if (!dayBean.isChecked() && isDayHasChecked(dayPosition2)) {
            AlyToast.show("该日期已在其他营业日选中哦");
            return;
        }
        dayBeanList.get(dayPosition).getDayBeanList()
                .get(dayPosition2).setChecked(!dayBean.isChecked());
    }

    /**
     * Returns true on the first group that has the day checked, and false when none has it.
     */
    private boolean isDayHasChecked(int dayPositon) {
        if (dayBeanList != null) {
            boolean isSelected = false;
            for (int j = 0; j < dayBeanList.size(); j++) {
                isSelected = dayBeanList.get(j).getDayBeanList().get(dayPositon).isChecked();
                if (isSelected) {
                    return isSelected;
                }
            }
            return isSelected;
        }
        return false;
    }

    /**
     * Appends one slot row to the given group's slot layout. dayPosition only serves as a
     * fallback; the click handler looks up the real group position itself.
     */
    private View addTimeView(final ViewGroup timeLayout, final int dayPosition) {
        View view = View.inflate(mActivity, R.layout.item_shop_business_time_add, null);
        view.findViewById(R.id.optionIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No count check is needed here, because updateUIAndData hides this icon when the
                // row is the group's only slot.
                timeLayout.removeView(view);
                updateUIAndData();
            }
        });
        TextView timeContentTV = view.findViewById(R.id.tv_time_content);
        timeContentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index is looked up at click time, since earlier rows may have been deleted.
                int currentDay = dayPosition;
                // Matches groups by the identity of their slot layout, so the position is correct
                // even after groups above were deleted.
                for (int i = 0; i < mBinding.allDayRootLayout.getChildCount(); i++) {
                    if (mBinding.allDayRootLayout.getChildAt(i).findViewById(R.id.llayout_business_time) == timeLayout) {
                        currentDay = i;
                    }
                }
                // The slot index is also read at click time, since removing a sibling slot shifts
                // it.
                showSelectTimeDialog(currentDay, timeLayout.indexOfChild(view), timeContentTV.getText().toString());
            }
        });
        timeLayout.addView(view);
        return view;
    }

    /**
     * Checks the picked range against the slots already in this group's snapshot. It toasts and
     * rejects on the first non-empty message from isBetweenTime. The slot being edited is skipped
     * by comparing its old text: "09:00-12:00" splits at the first '-' into "09:00" and "12:00".
     * Without that skip, an edit would collide with itself.
     */
    private boolean isCanSelectThisTime(int dayPositon, int timePositon, String timeStartContent, String timeEndContent, String timeOlUnformat) {
        if (openInfoBeans != null && dayPositon < openInfoBeans.size()) {
            ShopBusinessOpenInfoBean openInfoBean = openInfoBeans.get(dayPositon);
            if (!NoNullUtils.isEmptyOrNull(openInfoBean.getShopOpenSetting())) {
                for (int i = 0; i < openInfoBean.getShopOpenSetting().size(); i++) {
                    ShopBusinessOpenInfoBean.OpenSettingBean item = openInfoBean.getShopOpenSetting().get(i);
                    if (timeOlUnformat != null && timeOlUnformat.contains("-")) {
                        String oltimeStart = timeOlUnformat.substring(0, timeOlUnformat.indexOf("-"));
                        String oltimeEnd = timeOlUnformat.substring(timeOlUnformat.indexOf("-") + 1);
                        if (NoNullUtils.isEqule(oltimeStart, item.getBeginTime()) && NoNullUtils.isEqule(oltimeEnd, item.getEndTime())) {
                            continue;
                        }
                    }
                    if (item != null) {
                        String result = item.isBetweenTime(timeStartContent, timeEndContent);
                        if (!NoNullUtils.isEmpty(result)) {
                            AlyToast.show(result);
                            return false;
                        }
                    }

                }
            }
        }
        return true;
    }

    private void showCommitDialog() {
        // Only the first group's days and slots are checked here. Later groups that lack either
        // are dropped later by requestCommitTime without a message.
        if (NoNullUtils.isEmptyOrNull(openInfoBeans)) {
            AlyToast.show("您还没有添加营业时间哦");
            return;
        }
        if (NoNullUtils.isEmptyOrNull(openInfoBeans.get(0).getWeekIds())) {
            AlyToast.show("您还没有添加营业日哦");
            return;
        }

        if (NoNullUtils.isEmptyOrNull(openInfoBeans.get(0).getShopOpenSetting())) {
            AlyToast.show("您还没有添加营业时段哦");
            return;
        }

        // fullRequestBean runs on every snapshot entry before the confirmation dialog is shown, so
        // requestCommitTime sends beans already processed by it.
        for (int i = 0; i < openInfoBeans.size(); i++) {
            openInfoBeans.get(i).fullRequestBean();
        }

        DialogUtil.showAppHintDialog(Color.parseColor("#E85A67"), Color.parseColor("#333333"), mActivity,
                "确定", "取消",
                "是否确认提交营业时间", null, new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object var) {
                        requestCommitTime();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    /**
     * Old text of the slot being edited. The listener passes it to isCanSelectThisTime so that
     * slot is excluded from the overlap check.
     */
    private String dialogTimeContent;

    /**
     * The dialog and its listener are created once and reused. The listener reads these fields, so
     * it acts on the slot most recently opened, not on the slot present when the listener was
     * created.
     */
    private int dialogDayPosition = 0;

    private int dialogTimePosition = 0;

    TimeStartAndEndSelectDialog timeStartAndEndSelectDialog;

    private void showSelectTimeDialog(int dayPosition, int timePosition, String timeOldContent) {
        dialogDayPosition = dayPosition;
        dialogTimePosition = timePosition;
        dialogTimeContent = timeOldContent;

        // The dialog is created lazily on the first slot tap and kept for later taps.
        if (timeStartAndEndSelectDialog == null) {
            timeStartAndEndSelectDialog = new TimeStartAndEndSelectDialog(mActivity);
            timeStartAndEndSelectDialog.setSelectTimeListener(new TimeStartAndEndSelectDialog.SelectTimeListener() {
                @Override
                public void selectTime(String start, String end) {
                    if (isCanSelectThisTime(dialogDayPosition, dialogTimePosition, start, end, dialogTimeContent)) {
                        setSelectTime(dialogDayPosition, dialogTimePosition, start, end);
                    }
                }
            });
        }
        // The pickers start at the slot's current start and end, split at the first '-'. An empty
        // slot starts at 00:00 to 00:00.
        if (timeOldContent != null && timeOldContent.contains("-")) {
            timeStartAndEndSelectDialog.setCurrentTime(timeOldContent.substring(0, timeOldContent.indexOf("-")), timeOldContent.substring((timeOldContent.indexOf("-") + 1)));
        } else {
            timeStartAndEndSelectDialog.setCurrentTime("00:00", "00:00");
        }
        timeStartAndEndSelectDialog.show();
    }

    /**
     * Both indexes must point at existing views, because getChildAt returns null otherwise. The
     * text written here is the "start-end" form that updateUIAndData parses into the snapshot.
     */
    private void setSelectTime(int dayPosition, int timePosition, String start, String end) {
        View dayView = mBinding.allDayRootLayout.getChildAt(dayPosition);
        LinearLayout timeLayout = dayView.findViewById(R.id.llayout_business_time);
        TextView timeTV = (TextView) (timeLayout.getChildAt(timePosition).findViewById(R.id.tv_time_content));
        timeTV.setText(start + "-" + end);
        updateUIAndData();
    }

    private void requestCommitTime() {
        // Only groups with at least one checked day and one slot are sent. A group with days but
        // no slots is silently left out.
        ArrayList<ShopBusinessOpenInfoBean> requestOpenInfoBeans = new ArrayList<>();

        for (ShopBusinessOpenInfoBean businessOpenInfoBean : openInfoBeans) {
            if (businessOpenInfoBean != null && !NoNullUtils.isEmptyOrNull(businessOpenInfoBean.getShopOpenSetting()) &&
                    !NoNullUtils.isEmptyOrNull(businessOpenInfoBean.getWeekIds())) {
                requestOpenInfoBeans.add(businessOpenInfoBean);
            }
        }

        RequestParem requestParem = RequestParemUtils.getShopTaskCompleteBusinessTime(requestOpenInfoBeans);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String body) throws Exception {
                // On success a TaskBusinessTimeSuccessEvent is posted for EventBus subscribers
                // before the screen closes.
                AlyToast.show("提交成功");
                EventBus.getDefault().post(new TaskBusinessTimeSuccessEvent());
                finishAll();
                return super.onSuccess(body);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // onEnd shows the server's message when the request did not succeed.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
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

        DialogUtil.showAppHintDialog(mActivity, "确定", "取消",
                "是否放弃编辑？",
                "", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object var) {
                        finishAll();
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    @Override
    public void onReloadData() {
        showSuccessView();
    }

}
