/*
 * Builds and submits a promotion form for the current shop: name, start and end time, optional
 * weekday and time-slot limits, platform, participant and deadline choices, and up to ten tiers
 * that each pair a number with a discount. On start the fragment requests the promotion config,
 * and that request's end handler either resets the form for a new promotion or loads an existing
 * or copied one into the form through setData. The days list, timesList, the three choice fields
 * (which use -1 for "not chosen") and the tier rows inside fullReductionLL hold the form state.
 * getRequestBean reads that state for both saving a draft and the validated create path
 * (showCommitDialog, a confirm dialog, then createOrEditPromotion). Saving or creating replaces
 * promotionId with the id the server returns.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentCustomCreatePintuanBinding;
import cn.com.jalmevan.xiaocan.main.model.ChooseSlotBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionCreateRequestBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionCreateResultBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionCreateWeeksBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionDraftDetailBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutPromotionConfigBean;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The form lives in a loading-state base fragment; every method below reads the binding created in
 * getSuccessLayoutByView.
 */
public class CustomCreatePintuanFragment extends BaseBindingLoadingFragment<FragmentCustomCreatePintuanBinding> {


    /**
     * These four fields are copied from the stored shop bean in onCreate and keep their defaults
     * when there is none.
     */
    private int shopId;
    private String shopName;
    private String schoolId;
    private String schoolName;
    /**
     * Created on first use and reused for every choice mode; its listener gets the mode back, so
     * one instance serves all of them.
     */
    CustomTitleValueDialog customTitleValueDialog;
    private CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean> weekDayAdapter;

    /**
     * Seven entries, Monday at index 0 through Sunday at index 6; value 1 means the day is chosen.
     * The week adapter binds this same list, so a tap changes it directly, and setData relies on
     * this index order.
     */
    private List<TakeoutPromotionConfigBean.TitleValueBean> days = new ArrayList<>();
    /**
     * Custom time slots shown in rvTime. The add button stops at three, and showCommitDialog
     * checks the count again.
     */
    private List<PromotionCreateWeeksBean.TimesBean> timesList = new ArrayList<>();
    private CommonAdapter<PromotionCreateWeeksBean.TimesBean> timeAdapter;
    TimeStartAndEndSelectDialog timeStartAndEndSelectDialog;
    TimeSelectDialog timeSelectDialog;
    /**
     * Filled by the rules request; it stays null until that request succeeds, and choice modes 1
     * to 3 show nothing while it is null.
     */
    private TakeoutPromotionConfigBean configBean;

    /**
     * -1 means "not chosen". showCommitDialog refuses to submit while any of these is -1, and
     * getRequestBean leaves the field out of the request.
     */
    private int platformConfig = -1;
    private int personConfig = -1;
    private int validTime = -1;
    /**
     * Yes/no choices with values 1 and 0, used by choice mode 0 and by any unknown mode.
     */
    private List<TakeoutPromotionConfigBean.TitleValueBean> booleanList = new ArrayList<>();
    /**
     * Read from the "key-int" argument, default 0. Value 1 makes the id a copy source; value 2
     * relabels the commit button and hides the save button.
     */
    private int editType;
    /**
     * Time of the last commit tap, used by the 400 ms tap filter in initSuccessView.
     */
    private long lastClick;
    /**
     * Starts as the argument id unless copying. It is then replaced by the id returned from saving
     * or creating; when non-null it is sent as the edit target and makes exitDialog ask for
     * confirmation.
     */
    private String promotionId;
    private String copyPromotionId;
    /**
     * finishThis reads this to choose between finishing with RESULT_OK and a plain finish.
     */
    private boolean isDataChange = false;
    /**
     * 0 sends the shared date dialog's result to the start field, 1 to the end field; each click
     * listener sets it before showing the dialog.
     */
    private int index = 0;
    private int childIndex = 0;
    /**
     * -1 means add a new slot, otherwise the timesList position being edited. It and
     * dialogTimeContent are fields because the time dialog's listener is registered once and must
     * read the current request.
     */
    private int dialogTimePosition = 0;
    private String dialogTimeContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar style is set here, before the view exists.
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#ff4a61"));
        if (getArguments() != null) {
            // With no arguments editType stays 0 and both ids stay null, which makes requestRules
            // open an empty new form.
            editType = getArguments().getInt("key-int", 0);
            if (editType == 1) {
                copyPromotionId = getArguments().getString("key-id", null);
            } else {
                promotionId = getArguments().getString("key-id", null);
            }
        }
        // When no shop bean is stored the four shop fields keep their default values.
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        if (shopBean != null) {
            shopId = shopBean.getId();
            shopName = shopBean.getShopName();
            schoolId = shopBean.getSchoolId();
            schoolName = shopBean.getSchoolName();
        }

        booleanList.add(new TakeoutPromotionConfigBean.TitleValueBean("是", 1));
        booleanList.add(new TakeoutPromotionConfigBean.TitleValueBean("否", 0));

        // Every day starts unselected; setData and taps on the grid set entries to 1.
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周一", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周二", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周三", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周四", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周五", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周六", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周日", 0));
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setCenter("创建活动");
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout container) {
        // attachToRoot is false and the root is returned; mBinding is assigned here, and every
        // listener and loader in this class dereferences it.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_custom_create_pintuan, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.startTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is set before the dialog opens because the dialog's single listener reads
                // it when a time is picked.
                index = 0;
                showSelectDateDialog(mBinding.startTimeTV.getText().toString());
            }
        });

        mBinding.endTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                showSelectDateDialog(mBinding.endTimeTV.getText().toString());
            }
        });

        mBinding.rgWeeks.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The everyday option hides the weekday grid and the whole time section. days and
                // timesList keep their values while hidden, but getRequestBean only sends them
                // when the some-days option is checked.
                if (mBinding.rbWeekEveryday.isChecked()) {
                    mBinding.weekRv.setVisibility(View.GONE);
                    mBinding.layoutTimeRoot.setVisibility(View.GONE);
                } else {
                    mBinding.weekRv.setVisibility(View.VISIBLE);
                    mBinding.layoutTimeRoot.setVisibility(View.VISIBLE);
                }
            }
        });

        mBinding.rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The all-time option hides the slot list and its add button; timesList is kept
                // but not sent.
                if (mBinding.rbTimeAlltime.isChecked()) {
                    mBinding.rvTime.setVisibility(View.GONE);
                    mBinding.tvAddBusinessTime.setVisibility(View.GONE);
                } else {
                    mBinding.rvTime.setVisibility(View.VISIBLE);
                    mBinding.tvAddBusinessTime.setVisibility(View.VISIBLE);
                }
            }
        });

        mBinding.tvPlatformChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modes 1, 2 and 3 pick platform, participant group and deadline; each writes its
                // own field in the dialog listener.
                showCustomTitleValueDialog(1);
            }
        });

        mBinding.tvUserType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTitleValueDialog(2);
            }
        });
        mBinding.tvArriveTimeLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help dialog opens only after the config has loaded and it has non-empty help
                // text; otherwise the tap does nothing.
                if (configBean != null && !NoNullUtils.isEmpty(configBean.getValidTimeHelp())) {
                    showHelpDialog(configBean.getValidTimeHelp());
                }
            }
        });
        mBinding.tvValidTimeLimitChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTitleValueDialog(3);
            }
        });

        // Starts with one blank tier row. The container is empty at this point, so this row gets
        // the add icon; setData later rebuilds the rows.
        addFullReduction(null);
        mBinding.saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving a draft skips all checks in showCommitDialog, so partial forms can be
                // stored.
                savePromotionDraft();
            }
        });

        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 400 ms after the previous tap are dropped, and the dropped tap
                // still moves lastClick. Example: taps at 0, 300 and 650 ms open the dialog only
                // on the first tap, because 300 and 350 ms gaps are both under 400.
                long currentTime = System.currentTimeMillis();
                long time = currentTime - lastClick;
                if (time < 400) {
                    lastClick = currentTime;
                    return;
                }
                lastClick = currentTime;
                showCommitDialog();
            }
        });

        // Mode 2 turns the commit button into a plain save and hides the separate draft button.
        if (editType == 2) {
            mBinding.commitTV.setText("保存");
            mBinding.saveTV.setVisibility(View.GONE);
        } else {
            mBinding.commitTV.setText("确认创建");
            mBinding.saveTV.setVisibility(View.VISIBLE);
        }

        // Seven columns, so the seven entries of days fill a single row.
        mBinding.weekRv.setLayoutManager(new GridLayoutManager(mActivity, 7));
        mBinding.weekRv.setAdapter(weekDayAdapter = new CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean>(mActivity, R.layout.item_shop_weekdays_check, days) {
            @Override
            public void convert(ViewHolder holder, TakeoutPromotionConfigBean.TitleValueBean titleValueBean) {
                holder.setText(R.id.tv_day, titleValueBean.getTitle());
                // A chosen day (value 1) gets the highlighted background and text colour; every
                // other value gets the grey style.
                if (titleValueBean.getValue() == 1) {
                    holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_btn_red_ff4a61_round_10_hollow01);
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#ff4a61"));
                } else {
                    holder.setBackgroundRes(R.id.tv_day, R.drawable.shape_bg_gray_solid);
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#999999"));
                }
            }
        });
        weekDayAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutPromotionConfigBean.TitleValueBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutPromotionConfigBean.TitleValueBean titleValueBean, int position) {
                // Flips the bean's value between 0 and 1 in days itself, then rebinds only that
                // cell.
                titleValueBean.setValue(titleValueBean.getValue() == 1 ? 0 : 1);
                weekDayAdapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutPromotionConfigBean.TitleValueBean titleValueBean, int position) {
                return false;
            }
        });

        mBinding.rvTime.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvTime.setAdapter(timeAdapter = new CommonAdapter<PromotionCreateWeeksBean.TimesBean>(mActivity, R.layout.item_shop_time_check, timesList) {
            @Override
            public void convert(final ViewHolder holder, PromotionCreateWeeksBean.TimesBean timesBean) {
                holder.setText(R.id.tv_start_time, timesBean.getBegin_time());
                holder.setText(R.id.tv_end_time, timesBean.getEnd_time());
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder when the icon is clicked, not when
                        // the row was bound, so the right slot is removed even after earlier rows
                        // were deleted.
                        timesList.remove(holder.getAbsoluteAdapterPosition());
                        timeAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        timeAdapter.setOnItemClickListener(new OnItemClickListener<PromotionCreateWeeksBean.TimesBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, PromotionCreateWeeksBean.TimesBean timesBean, int position) {
                // Passes the slot as "begin-end"; showSelectTimeDialog splits it at the first '-',
                // and the overlap check uses it to skip this same slot.
                showSelectTimeDialog(position, timesBean.getBegin_time() + "-" + timesBean.getEnd_time());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, PromotionCreateWeeksBean.TimesBean timesBean, int position) {
                return false;
            }
        });
        mBinding.tvAddBusinessTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position -1 means append. The add button works while there are fewer than three
                // slots and otherwise shows a toast.
                if (NoNullUtils.isEmptyOrNull(timesList) || timesList.size() < 3) {
                    showSelectTimeDialog(-1, null);
                } else {
                    AlyToast.show("最多只能添加三个时段");
                }
            }
        });

        // The success overlay stays hidden until a create succeeds. Its empty click listener makes
        // it take taps, so views under it don't react while it is shown.
        mBinding.layoutSuccess.setVisibility(View.GONE);
        mBinding.layoutSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mBinding.tvBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the value of Activity.RESULT_OK.
                finishAllWithResult(-1);
            }
        });
        mBinding.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the detail page for the id stored by createOrEditPromotion and logs
                    // any exception. The finish is posted 400 ms later, so the new page opens
                    // before this one closes.
                    JumpUtils.toCustomPintuanDetailFragment(mActivity, promotionId);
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

        // The span below covers indices 7 to 16, from the opening bracket to the end of this
        // 16-character text; the indices must change if the text changes.
        String cententP = "我已阅读并同意《商家自营销协议》";
        SpannableString builder = new SpannableString(cententP);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getShopSelfCouponProtocol(), "商家自营销协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Colours the link with the app colour and removes the default underline.
                ds.setColor(getResources().getColor(R.color.app_pink));
                ds.setUnderlineText(false);
            }
        }, 7, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvRule.setText(builder);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
        mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());

        // Runs last because the load chain (setConfig, then setData) writes into the views and
        // adapters wired above.
        onReloadData();
    }

    /**
     * The dialog is built once, and its listener reads index at pick time, so the start and end
     * fields share it.
     */
    private void showSelectDateDialog(String currentTime) {
        if (timeSelectDialog == null) {
            timeSelectDialog = new TimeSelectDialog(mActivity);
            timeSelectDialog.setSelectTimeListener(new TimeSelectDialog.SelectTimeListener() {
                @Override
                public void selectTime(String content) {
                    if (index == 0) {
                        mBinding.startTimeTV.setText(content);
                    } else {
                        mBinding.endTimeTV.setText(content);
                    }
                }
            });
        }
        // The dialog is preset only when the field already has text; an empty field leaves the
        // dialog at whatever it showed before.
        if (!NoNullUtils.isEmpty(currentTime)) {
            timeSelectDialog.setCurrentTime(currentTime);
        }
        timeSelectDialog.show();
    }

    /**
     * Selected values are narrowed with (int) into the matching field, and the title goes into
     * that field's TextView; modes other than 1 to 3 change no field.
     */
    private void showCustomTitleValueDialog(int mode) {
        if (customTitleValueDialog == null) {
            customTitleValueDialog = new CustomTitleValueDialog(mActivity);
            customTitleValueDialog.setSelectListener(new CustomTitleValueDialog.SelectListener() {
                @Override
                public void select(int mode, TakeoutPromotionConfigBean.TitleValueBean s) {
                    if (mode == 1) {
                        platformConfig = (int) s.getValue();
                        mBinding.tvPlatformChoose.setText(s.getTitle());
                    } else if (mode == 2) {
                        personConfig = (int) s.getValue();
                        mBinding.tvUserType.setText(s.getTitle());
                    } else if (mode == 3) {
                        validTime = (int) s.getValue();
                        mBinding.tvValidTimeLimitChoose.setText(s.getTitle());
                    }
                }
            });
        }
        // Modes 1 to 3 list config data and return silently while the config is missing; the
        // dialog is still created first.
        if (mode >= 1 && mode <= 3 && configBean == null) {
            return;
        }
        // Mode 0 and any mode outside 1 to 3 show the yes/no list.
        if (mode == 0) {
            customTitleValueDialog.showWithMode(mode, "请选择是否享受优惠", booleanList);
        } else if (mode == 1) {
            customTitleValueDialog.showWithMode(mode, "请选择活动覆盖平台范围", configBean.getTerminalList());
        } else if (mode == 2) {
            customTitleValueDialog.showWithMode(mode, "请选择参与人群", configBean.getPartnerList());
        } else if (mode == 3) {
            customTitleValueDialog.showWithMode(mode, "请选择拼团截止时间", configBean.getValidTime());
        } else {
            customTitleValueDialog.showWithMode(mode, "请选择", booleanList);
        }
    }

    /**
     * Adds one tier row to fullReductionLL, filled from slotBean when given. The first row (added
     * to an empty container) gets the add icon; later rows get the remove icon. The icon's action
     * is decided at click time by the row's index, so only the row at index 0 adds rows.
     */
    private void addFullReduction(ChooseSlotBean slotBean) {
        View view = View.inflate(mActivity, R.layout.item_custom_create_slot, null);
        ImageView optionIV = view.findViewById(R.id.optionIV);
        TextView reductionValueTV = view.findViewById(R.id.reductionValueTV);
        EditText reductionET = view.findViewById(R.id.reductionET);
        EditText fullET = view.findViewById(R.id.fullET);

        if (mBinding.fullReductionLL.getChildCount() > 0) {
            optionIV.setImageResource(R.drawable.app_icon_red_remove);
        } else {
            optionIV.setImageResource(R.drawable.app_icon_red_add);
        }

        // The watcher is attached before the prefill below, so setText on reductionET fires it and
        // the discount label is filled for loaded tiers too.
        reductionET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reductionValueTV.setText(getValueStr(s.toString()));
            }
        });

        if (slotBean != null) {
            // toPlainString keeps large or scaled values out of exponent form in the edit fields.
            fullET.setText(slotBean.getNumber().toPlainString());
            reductionET.setText(slotBean.getDiscount().toPlainString());
        }

        optionIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // indexOfChild is checked at click time, so a row that becomes first after earlier
                // rows are removed still only removes itself, and only the row at index 0 adds.
                if (mBinding.fullReductionLL.indexOfChild(view) > 0) {
                    mBinding.fullReductionLL.removeView(view);
                } else {
                    // The limit counts all rows, including blank ones, so at most ten rows exist.
                    if (mBinding.fullReductionLL.getChildCount() >= 10) {
                        toast("已达到梯度最大值~");
                    } else {
                        addFullReduction(null);
                    }
                }
            }
        });
        // Rows are appended, so the first row added to an empty container sits at index 0 and owns
        // the add action.
        mBinding.fullReductionLL.addView(view);
    }

    /**
     * Turns the discount text into the label after it by dividing by 10, rounding half up to 2
     * places and dropping trailing zeros. Example: "85" gives 8.50, shown as "8.5"; "100" gives
     * 10.00, which becomes 1E+1 and is shown as "10" by toPlainString. Values over 100, empty text
     * and anything BigDecimal can't parse give an empty label.
     */
    private String getValueStr(String s) {
        try {
            BigDecimal decimal = new BigDecimal(s);
            if (decimal.compareTo(new BigDecimal(100)) > 0) {
                return "";
            } else {
                return "，合" + decimal.divide(new BigDecimal(10), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "折";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds tier beans from the rows in display order, skipping any row with an empty field or
     * text that isn't a number. No range check happens here; showCommitDialog does that. Each call
     * reads the current text again and returns new beans.
     */
    private List<ChooseSlotBean> getSlotList() {
        List<ChooseSlotBean> list = new ArrayList<>();
        for (int i = 0; i < mBinding.fullReductionLL.getChildCount(); i++) {
            View fullViewItem = mBinding.fullReductionLL.getChildAt(i);
            EditText fullET = fullViewItem.findViewById(R.id.fullET);
            EditText reductionET = fullViewItem.findViewById(R.id.reductionET);

            if (TextUtils.isEmpty(fullET.getText()) || TextUtils.isEmpty(reductionET.getText())) {
                continue;
            }

            ChooseSlotBean chooseSlotBean = new ChooseSlotBean();

            BigDecimal bigDecimal1;
            BigDecimal bigDecimal2;
            try {
                bigDecimal1 = new BigDecimal(fullET.getText().toString());
                bigDecimal2 = new BigDecimal(reductionET.getText().toString());
            } catch (NumberFormatException e) {
                continue;
            }
            chooseSlotBean.setNumber(bigDecimal1);

            chooseSlotBean.setDiscount(bigDecimal2);
            list.add(chooseSlotBean);
        }
        return list;
    }

    /**
     * Checks run in this order, and the first failure shows a toast and stops: name, start and end
     * present, start before end, weekday and slot rules, the three choices, at least one complete
     * tier, tier ranges, agreement.
     */
    private void showCommitDialog() {
        if (TextUtils.isEmpty(mBinding.etPromotionName.getText())) {
            toast("活动名称不能为空~");
            return;
        }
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
        Date date1 = null;
        Date date2 = null;
        try {
            // Text that doesn't match the pattern throws ParseException, which is only logged; the
            // order check is then skipped and validation goes on. Equal times are rejected, since
            // the check uses >=.
            date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(startTime);
            date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(endTime);
            if (date1.getTime() >= date2.getTime()) {
                toast("结束时间不能早于开始时间~");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Weekday and slot checks run only in some-days mode, and the slot checks only when the
        // some-times option is also checked.
        if (mBinding.rbWeekSomeday.isChecked()) {
            int selectCount = 0;
            for (TakeoutPromotionConfigBean.TitleValueBean item : days) {
                if (item.getValue() == 1) {
                    selectCount++;
                }
            }
            if (selectCount <= 0) {
                toast("请添加指定周期");
                return;
            }

            if (mBinding.rbTimeSometime.isChecked()) {
                if (NoNullUtils.isEmptyOrNull(timesList)) {
                    toast("请添加至少一个时段");
                    return;
                }
                if (timesList.size() > 3) {
                    AlyToast.show("最多只能添加三个时段");
                    return;
                }
            }
        }

        // Any choice still at its -1 sentinel blocks the submit.
        if (platformConfig == -1) {
            toast("请选择活动覆盖范围");
            return;
        }
        if (personConfig == -1) {
            toast("请选择参与人群");
            return;
        }
        if (validTime == -1) {
            toast("请选择拼团截止时间");
            return;
        }

        // Fails when every row is blank or has text that isn't a number, since getSlotList skips
        // such rows.
        if (NoNullUtils.isEmptyOrNull(getSlotList())) {
            toast("请选择促销档位");
            return;
        }

        // set when any slot's discount is 50 or less
        boolean hasBig = false;
        // Each tier needs a number above 0 and a discount strictly between 0 and 100. Example: 100
        // is rejected, 99.9 passes, and 50 passes but also sets hasBig.
        for (ChooseSlotBean bean : getSlotList()) {
            if (bean.getNumber() != null && bean.getNumber().compareTo(BigDecimal.ZERO) > 0) {
            } else {
                toast("购买人数不能小于等于0");
                return;
            }
            if (bean.getDiscount() != null && bean.getDiscount().compareTo(BigDecimal.ZERO) > 0) {
            } else {
                toast("折扣不能小于等于0");
                return;
            }

            if (bean.getDiscount() != null && bean.getDiscount().compareTo(new BigDecimal(100)) < 0) {
            } else {
                toast("折扣不能大于100");
                return;
            }
            if (bean.getDiscount() == null || bean.getDiscount().compareTo(new BigDecimal(50)) <= 0) {
                hasBig = true;
            }
        }

        // The agreement box is checked last, after all field checks.
        if (!mBinding.agreeCb.isChecked()) {
            toast("您还没有同意《商家自营销协议》");
            return;
        }
        // hasBig switches the dialog to a stronger title and an extra warning message; only the
        // confirm button goes on to createOrEditPromotion.
        DialogUtil.showAppHintDialog(Color.parseColor("#E85A67"), Color.parseColor("#333333"), mActivity, "确定", "取消", hasBig ? "活动信息确认" : "是否确认创建活动", hasBig ? "当前活动折扣力度较大，是否确认创建" : null
                , Color.parseColor("#E85A67"), new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object o) {
                        createOrEditPromotion();
                    }

                    @Override
                    public void cancel() {
                    }
                });

    }

    @Override
    public boolean onFragmentBackPressd() {
        exitDialog();
        return true;
    }

    private void exitDialog() {
        // With no promotionId there is nothing saved to abandon, so the screen closes at once;
        // otherwise the user must confirm first.
        if (promotionId == null) {
            finishAll();
        } else {
            DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "是否放弃编辑？", "", new DialogUtil.OnDialogCallBackListener() {
                @Override
                public void clickSure(Object o) {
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
        // Each reload fetches the config again, and the detail after it.
        requestRules();
    }

    /**
     * Stores the config and preselects the first terminal and first partner entries when present;
     * the deadline is not preselected, so the user or the loaded detail must set it. A null config
     * changes no selection.
     */
    public void setConfig(TakeoutPromotionConfigBean configBean) {
        this.configBean = configBean;
        if (configBean != null) {
            if (!NoNullUtils.isEmptyOrNull(configBean.getTerminalList()) && configBean.getTerminalList().get(0) != null) {
                platformConfig = (int) configBean.getTerminalList().get(0).getValue();
                mBinding.tvPlatformChoose.setText(configBean.getTerminalList().get(0).getTitle());
            }
            if (!NoNullUtils.isEmptyOrNull(configBean.getPartnerList()) && configBean.getPartnerList().get(0) != null) {
                personConfig = (int) configBean.getPartnerList().get(0).getValue();
                mBinding.tvUserType.setText(configBean.getPartnerList().get(0).getTitle());
            }
        }
    }

    /**
     * Fills the form from a loaded promotion; null resets it to a new form (everyday, all times,
     * one blank tier), and a detail with no info changes nothing.
     */
    public void setData(PromotionDraftDetailBean promotionDetailBean) {
        if (promotionDetailBean != null) {
            if (promotionDetailBean.getInfo() != null) {
                mBinding.etPromotionName.setText(promotionDetailBean.getInfo().getPromotion_name());
                if (!NoNullUtils.isEmpty(promotionDetailBean.getInfo().getBegin_time())) {
                    mBinding.startTimeTV.setText(promotionDetailBean.getInfo().getBegin_time());
                } else {
                    mBinding.startTimeTV.setText("");
                }
                if (!NoNullUtils.isEmpty(promotionDetailBean.getInfo().getEnd_time())) {
                    mBinding.endTimeTV.setText(promotionDetailBean.getInfo().getEnd_time());
                } else {
                    mBinding.endTimeTV.setText("");
                }

                if (promotionDetailBean.getInfo().getOpen_type() == 2) {
                    mBinding.rbWeekSomeday.setChecked(true);
                    if (promotionDetailBean.getInfo().getTime_setting() != null && !NoNullUtils.isEmpty(promotionDetailBean.getInfo().getTime_setting().getWeeks())) {
                        // Week tokens are comma-separated integers: 1 to 6 set days[0] to days[5],
                        // and both 0 and 7 set Sunday at index 6. Other numbers and tokens that
                        // are not integers are skipped. Example: "1,3,7" selects Monday, Wednesday
                        // and Sunday.
                        for (String string : promotionDetailBean.getInfo().getTime_setting().getWeeks().split(",")) {
                            if (NumberUtils.isInt(string)) {
                                int day = Integer.parseInt(string);
                                if (day >= 0 && day <= 7) {
                                    if (day == 0 || day == 7) {
                                        days.get(6).setValue(1);
                                    } else {
                                        days.get(day - 1).setValue(1);
                                    }
                                }
                            }
                        }
                        weekDayAdapter.notifyDataSetChanged();
                    }
                    if (promotionDetailBean.getInfo().getTime_setting() != null && !NoNullUtils.isEmptyOrNull(promotionDetailBean.getInfo().getTime_setting().getTimes())) {
                        List<PromotionCreateWeeksBean.TimesBean> times = promotionDetailBean.getInfo().getTime_setting().getTimes();
                        // A single 00:00 to 24:00 slot is the shape getRequestBean writes for the
                        // all-time option, so it is read back as all-time rather than as a custom
                        // slot.
                        if (times.size() == 1 && times.get(0) != null && NoNullUtils.isEqule("00:00", times.get(0).getBegin_time()) && NoNullUtils.isEqule("24:00", times.get(0).getEnd_time())) {
                            mBinding.rbTimeAlltime.setChecked(true);
                        } else {
                            mBinding.rbTimeSometime.setChecked(true);
                            // Clears first, so loaded slots replace any added earlier rather than
                            // adding to them.
                            timesList.clear();
                            timesList.addAll(promotionDetailBean.getInfo().getTime_setting().getTimes());
                            timeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Some-days mode with no stored slots shows the all-time option.
                        mBinding.rbTimeAlltime.setChecked(true);
                    }
                } else {
                    // Any open_type other than 2 is shown as everyday.
                    mBinding.rbWeekEveryday.setChecked(true);
                }

                // configBean is read here. requestRules starts this detail load from its onEnd, so
                // configBean is null when the rules request failed and these fields are cleared.
                TakeoutPromotionConfigBean.TitleValueBean terminal = getSelectData(promotionDetailBean.getInfo().getTerminal(), configBean == null ? null : configBean.getTerminalList());
                // An id not found in the config list resets the choice to -1 with empty text, so
                // the user has to choose again before committing.
                if (terminal != null) {
                    platformConfig = (int) terminal.getValue();
                    mBinding.tvPlatformChoose.setText(terminal.getTitle());
                } else {
                    platformConfig = -1;
                    mBinding.tvPlatformChoose.setText("");
                }
                TakeoutPromotionConfigBean.TitleValueBean partner = getSelectData(promotionDetailBean.getInfo().getPartner(), configBean == null ? null : configBean.getPartnerList());
                if (partner != null) {
                    personConfig = (int) partner.getValue();
                    mBinding.tvUserType.setText(partner.getTitle());
                } else {
                    personConfig = -1;
                    mBinding.tvUserType.setText("");
                }
                TakeoutPromotionConfigBean.TitleValueBean validTime = getSelectData(promotionDetailBean.getInfo().getValid_time(), configBean == null ? null : configBean.getValidTime());
                if (validTime != null) {
                    this.validTime = (int) validTime.getValue();
                    mBinding.tvValidTimeLimitChoose.setText(validTime.getTitle());
                } else {
                    this.validTime = -1;
                    mBinding.tvValidTimeLimitChoose.setText("");
                }

                // Old rows are removed before the loaded tiers are added, so the first loaded tier
                // lands at index 0 and gets the add icon; with no tiers a single blank row is
                // shown.
                if (!NoNullUtils.isEmptyOrNull(promotionDetailBean.getInfo().getPromotion_slot())) {
                    mBinding.fullReductionLL.removeAllViews();
                    for (ChooseSlotBean bean : promotionDetailBean.getInfo().getPromotion_slot()) {
                        addFullReduction(bean);
                    }
                } else {
                    mBinding.fullReductionLL.removeAllViews();
                    addFullReduction(null);
                }
            }
        } else {
            mBinding.rbWeekEveryday.setChecked(true);
            mBinding.rbTimeAlltime.setChecked(true);

            mBinding.fullReductionLL.removeAllViews();
            addFullReduction(null);
        }

    }

    /**
     * Fetches the config and then starts the form load. The end handler checks isSuccess itself,
     * so it handles both outcomes: it chooses a blank form when neither id is set and loads the
     * detail otherwise, then shows the server message on failure.
     */
    private void requestRules() {
        RequestParem request = RequestParemUtils.getPromotionConfig();
        IonNetInterface.get().doRequest(request, new LodingRequestListner<TakeoutPromotionConfigBean>(TakeoutPromotionConfigBean.class) {
            @Override
            public boolean onSuccess(TakeoutPromotionConfigBean takeoutPromotionConfigBean) throws Exception {
                setConfig(takeoutPromotionConfigBean);
                return super.onSuccess(takeoutPromotionConfigBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (promotionId == null && copyPromotionId == null) {
                    setData(null);
                } else {
                    requestPromotionDraftDetail();
                }

                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Returns the first entry whose value equals type, or null for a null or empty list or no
     * match.
     */
    public TakeoutPromotionConfigBean.TitleValueBean getSelectData(int type, List<TakeoutPromotionConfigBean.TitleValueBean> list) {
        if (!NoNullUtils.isEmptyOrNull(list)) {
            for (TakeoutPromotionConfigBean.TitleValueBean item : list) {
                if (type == item.getValue()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Modes 0 and 2 load promotionId with flag 0, and nothing happens when it is null. Any other
     * mode loads copyPromotionId with flag 1. When copying, promotionId stays null, so a later
     * create makes a new promotion from the copied content.
     */
    private void requestPromotionDraftDetail() {
        if (editType == 0 || editType == 2) {
            if (promotionId != null) {
                RequestParem request = RequestParemUtils.getPromotionDraftDetail(promotionId, 0);
                IonNetInterface.get().doRequest(request, new LdingDialogRequestListner<PromotionDraftDetailBean>(PromotionDraftDetailBean.class) {
                    @Override
                    public boolean onSuccess(PromotionDraftDetailBean promotionDetailBean) throws Exception {
                        setData(promotionDetailBean);
                        return super.onSuccess(promotionDetailBean);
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
        } else {
            RequestParem request = RequestParemUtils.getPromotionDraftDetail(copyPromotionId, 1);
            IonNetInterface.get().doRequest(request, new LdingDialogRequestListner<PromotionDraftDetailBean>(PromotionDraftDetailBean.class) {
                @Override
                public boolean onSuccess(PromotionDraftDetailBean promotionDetailBean) throws Exception {
                    setData(promotionDetailBean);
                    return super.onSuccess(promotionDetailBean);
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
    }

    /**
     * Builds the request from the current view state; both saving and creating use it. The shop id
     * comes from Constant.currentShopId, the type is fixed at 12, and only the name is trimmed.
     */
    private PromotionCreateRequestBean getRequestBean() {
        String startTime = mBinding.startTimeTV.getText().toString();
        String endTime = mBinding.endTimeTV.getText().toString();
        PromotionCreateRequestBean bean = new PromotionCreateRequestBean();
        bean.setPromotion_id(promotionId);
        bean.setShop_id(Constant.currentShopId);
        bean.setType(12);
        bean.setPromotion_name(mBinding.etPromotionName.getText().toString().trim());
        bean.setBegin_time(startTime);
        bean.setEnd_time(endTime);
        // 1 means every day and 2 means chosen days; the time setting is attached only for 2.
        bean.setOpen_type(mBinding.rbWeekEveryday.isChecked() ? 1 : 2);

        if (bean.getOpen_type() == 2) {
            PromotionCreateWeeksBean settingbean = new PromotionCreateWeeksBean();
            // The whole days list is handed over, unselected days included, with their 0/1 values.
            settingbean.setWeeks(days);
            if (mBinding.rbTimeSometime.isChecked()) {
                settingbean.setTimes(timesList);
            } else {
                // All-time is sent as one 00:00 to 24:00 slot, the shape setData turns back into
                // the all-time option.
                List<PromotionCreateWeeksBean.TimesBean> times = new ArrayList<>();
                times.add(new PromotionCreateWeeksBean.TimesBean("00:00", "24:00"));
                settingbean.setTimes(times);
            }

            bean.setTime_setting(settingbean);
        }

        // Choices still at -1 are left out of the request.
        if (platformConfig >= 0) {
            bean.setTerminal(platformConfig);
        }
        if (personConfig >= 0) {
            bean.setPartner(personConfig);
        }
        if (validTime >= 0) {
            bean.setValid_time(validTime);
        }


        // Rows that are incomplete or not numeric are silently left out, because getSlotList skips
        // them.
        bean.setPromotion_slot(getSlotList());
        return bean;
    }


    /**
     * Saves the current form as a draft without validation. The returned id replaces promotionId,
     * so later saves and commits carry it and leaving asks for confirmation. The wait dialog opens
     * in onStart and closes in onEnd for either outcome.
     */
    private void savePromotionDraft() {
        PromotionCreateRequestBean bean = getRequestBean();
        RequestParem request = RequestParemUtils.getPromotionSaveDraft(bean);
        request(request, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("保存中...");
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                promotionId = s;
                toast("保存成功");
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    toast(resultMessage.getMessage());
                }
            }
        });
    }


    /**
     * Sends the form built by getRequestBean, whose promotion id is null for new or copied
     * promotions. A non-null result stores the returned id for the view button and shows the
     * success overlay; a null result changes nothing.
     */
    private void createOrEditPromotion() {
        PromotionCreateRequestBean bean = getRequestBean();
        RequestParem request = !NoNullUtils.isEmpty(promotionId) ? RequestParemUtils.getPromotionGroupCreate(bean) : RequestParemUtils.getPromotionGroupCreate(bean);
        request(request, new LdingDialogRequestListner<PromotionCreateResultBean>(PromotionCreateResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("提交中...");
            }

            @Override
            public boolean onSuccess(PromotionCreateResultBean s) throws Exception {
                if (s != null) {
                    promotionId = s.getPromotionId();
                    toast("提交成功");
                    mBinding.layoutSuccess.setVisibility(View.VISIBLE);
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    toast(resultMessage.getMessage());
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One-button hint dialog whose callbacks do nothing; it only shows the config's help text.
     */
    private void showHelpDialog(String message) {
        DialogUtil.showAppHintDialog(Color.parseColor("#007AFF"), Color.parseColor("#037CFE"), mActivity, "知道了", null, "", message.toString(), new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void clickSure(Object o) {
            }
        });
    }

    /**
     * Stores the position and old "begin-end" text in fields before showing, since the dialog's
     * single listener reads them when a time is picked. The text is split at the first '-':
     * "08:00-10:30" presets 08:00 and 10:30; without text both pickers start at 00:00.
     */
    private void showSelectTimeDialog(int position, String content) {
        dialogTimePosition = position;
        dialogTimeContent = content;
        if (timeStartAndEndSelectDialog == null) {
            timeStartAndEndSelectDialog = new TimeStartAndEndSelectDialog(mActivity);
            timeStartAndEndSelectDialog.setSelectTimeListener(new TimeStartAndEndSelectDialog.SelectTimeListener() {
                @Override
                public void selectTime(String startTime, String endTime) {
                    // The picked range is applied only when it passes the overlap check; otherwise
                    // that check's toast is the only result.
                    if (isCanSelectThisTime(startTime, endTime, dialogTimeContent)) {
                        setSelectTime(dialogTimePosition, startTime, endTime);
                    }
                }
            });
        }
        if (content == null || !content.contains("-")) {
            timeStartAndEndSelectDialog.setCurrentTime("00:00", "00:00");
        } else {
            timeStartAndEndSelectDialog.setCurrentTime(content.substring(0, content.indexOf("-")), content.substring(content.indexOf("-") + 1));
        }
        timeStartAndEndSelectDialog.show();
    }

    /**
     * Position -1 appends a slot; any other position edits that slot in place, and the list then
     * rebinds in full.
     */
    private void setSelectTime(int position, String startTime, String endTime) {
        if (position == -1) {
            timesList.add(new PromotionCreateWeeksBean.TimesBean(startTime, endTime));
        } else {
            timesList.get(position).setBegin_time(startTime);
            timesList.get(position).setEnd_time(endTime);
        }
        timeAdapter.notifyDataSetChanged();
    }

    /**
     * Checks the picked range against every slot except the one being edited, which is found by
     * matching the old begin and end text. The first non-empty message from isBetweenTime is shown
     * and false is returned. Example: editing "08:00-10:00" next to "12:00-14:00" skips the first
     * slot and checks only the second.
     */
    private boolean isCanSelectThisTime(String startTime, String endTime, String oldContent) {
        if (!NoNullUtils.isEmptyOrNull(timesList)) {
            for (int i = 0; i < timesList.size(); i++) {
                PromotionCreateWeeksBean.TimesBean item = timesList.get(i);
                if (oldContent != null && oldContent.contains("-")) {
                    String oldStart = oldContent.substring(0, oldContent.indexOf("-"));
                    String oldEnd = oldContent.substring(oldContent.indexOf("-") + 1);
                    if (NoNullUtils.isEqule(oldStart, item.getBegin_time()) && NoNullUtils.isEqule(oldEnd, item.getEnd_time())) {
                        continue;
                    }
                }
                if (item != null) {
                    String msg = item.isBetweenTime(startTime, endTime);
                    if (!NoNullUtils.isEmpty(msg)) {
                        AlyToast.show(msg);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The toolbar's back arrow calls this; after the base handling, finishThis closes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishThis();
    }

    /**
     * RESULT_OK is returned only when isDataChange is set; otherwise the screen closes without a
     * result.
     */
    private void finishThis() {
        if (isDataChange) {
            finishAllWithResult(Activity.RESULT_OK);
        } else {
            finishAll();
        }
    }
}
