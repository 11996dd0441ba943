/*
 * Runs the screen where a shop creates, copies or edits a promotion, using either a special price
 * or a percentage discount, and then submits it or saves it as a draft. onCreate reads the edit
 * mode and the id from the arguments and fills the weekday and yes/no option lists.
 * initSuccessView wires every control and then calls onReloadData, which fetches the promotion
 * config; only when that request ends does the form either reset to defaults or load a draft
 * through setData. Form state lives partly in views and partly in fields (discountMode, three
 * choices that use -1 for unset, days, timesList, goodsList), and getRequestBean gathers both into
 * one request. showCommitDialog validates that request before createOrEditPromotion sends it,
 * while savePromotionDraft sends it without checks and stores the returned id in promotionId.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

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
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentCustomCreateSpecialDiscountBinding;
import cn.com.jalmevan.xiaocan.main.model.ChooseSkuBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionCreateRequestBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionCreateResultBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionCreateWeeksBean;
import cn.com.jalmevan.xiaocan.main.model.PromotionDraftDetailBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutPromotionConfigBean;
import cn.com.jalmevan.xiaocan.manage.TakeoutHintDialogFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * mBinding is assigned in getSuccessLayoutByView, and every listener, setter and request callback
 * below reaches the views through it, so none of them may run before that inflation has happened.
 */
public class CustomCreateSpecialDiscountFragment extends BaseBindingLoadingFragment<FragmentCustomCreateSpecialDiscountBinding> {


    /**
     * Seven entries, Monday through Sunday in that fixed order, where value 1 marks a selected day
     * and 0 an unselected one. setData relies on this order to turn weekday numbers into indexes,
     * and getRequestBean hands the whole list over as the weeks setting.
     */
    private List<TakeoutPromotionConfigBean.TitleValueBean> days = new ArrayList<>();

    /**
     * Time slots for the chosen days, backing timeAdapter. The add button stops at three entries,
     * and every new or edited slot is checked against the others by isCanSelectThisTime before it
     * is stored.
     */
    private List<PromotionCreateWeeksBean.TimesBean> timesList = new ArrayList<>();

    /**
     * Renders days in a seven-column grid; clicking an item flips its value between 0 and 1 and
     * rebinds only that item.
     */
    private CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean> weekDayAdapter;

    private CommonAdapter<PromotionCreateWeeksBean.TimesBean> timeAdapter;

    /**
     * Adapter over goodsList whose rows read discountMode at bind time, so a change of mode needs
     * a full refresh to update their prefixes.
     */
    private CommonAdapter<ChooseSkuBean> goodsAdapter;

    /**
     * The same list object backs goodsAdapter, is passed to JumpUtils.toShopGoodsChooseFragment
     * and is set as goods_list on the request, so edits made here go straight into what is sent.
     */
    private ArrayList<ChooseSkuBean> goodsList = new ArrayList<>();

    /**
     * Also written to the request as its type. In mode 1 each goods discount is a price; in mode 2
     * it is a whole percentage from 1 to 100; switching between them clears every goods discount.
     */
    private int discountMode = 1;//1是特价，2是折扣

    /**
     * Null until the config request succeeds. While it is null the platform and audience pickers
     * and the three help buttons do nothing, and setData cannot match terminal or partner values.
     */
    private TakeoutPromotionConfigBean configBean;

    /**
     * Id of the draft or promotion being edited; null in create and copy mode until a draft save
     * or a clean submit fills it. When set, it is sent as promotion_id, createOrEditPromotion
     * passes false to getPromotionCreate, and leaving the screen asks for confirmation.
     */
    private String promotionId;

    /**
     * Filled from UserInfoUtils in onCreate; the request itself takes its shop id from
     * Constant.currentShopId rather than from this field.
     */
    private int shopId;

    private String shopName;

    private String schoolId;

    private String schoolName;

    //1 是享受优惠 0 是不享受优惠
    private int isArriveLimitAreaConfig = -1;

    /**
     * Selected terminal value, -1 while unset. setConfig defaults it to the first terminal entry,
     * setData may reset it, and showCommitDialog refuses to submit while it is still -1.
     */
    private int platformConfig = -1;

    /**
     * Selected partner value with the same -1 rule; setConfig defaults it to the first partner
     * entry and the commit check requires it.
     */
    private int personConfig = -1;

    /**
     * Yes/no options with values 1 and 0, offered by picker mode 0 for whether users beyond the
     * activity range still receive the offer.
     */
    private List<TakeoutPromotionConfigBean.TitleValueBean> booleanList = new ArrayList<>();

    /**
     * Read by finishThis to choose between finishing with RESULT_OK and a plain finish.
     */
    private boolean isDataChange = false;

    /**
     * Read from argument key-int. Copy mode (1) loads a source promotion through copyPromotionId,
     * modes 0 and 2 use promotionId, and mode 2 relabels the commit button and hides the draft
     * button.
     */
    private int editType;//0是创建模式，1是复制草稿模式，2是草稿编辑模式

    private String copyPromotionId;// 复制模式下的 promotionId

    /**
     * Tells the shared TimeSelectDialog callback which text view receives the picked date; each
     * date view sets it just before opening the dialog.
     */
    private int index = 0;//0是开始时间  1是结束时间


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#ff4a61"));
        // Copy mode keeps its id apart from promotionId, so promotionId stays null and the first
        // submit goes through the empty-promotionId branch of createOrEditPromotion while the form
        // is still filled from the source.
        if (getArguments() != null) {
            editType = getArguments().getInt("key-int", 0);
            if (editType == 1) {
                copyPromotionId = getArguments().getString("key-id", null);
            } else {
                promotionId = getArguments().getString("key-id", null);
            }
        }
        // Shop details are copied only when a shop bean is stored; otherwise the fields keep their
        // defaults.
        TakeoutShopBean takeoutShopBean = UserInfoUtils.getShopBean();

        if (takeoutShopBean != null) {
            shopId = takeoutShopBean.getId();
            shopName = takeoutShopBean.getShopName();
            schoolId = takeoutShopBean.getSchoolId();
            schoolName = takeoutShopBean.getSchoolName();
        }

        // Values 1 and 0 match the is_actived values that setData maps back to 是 and 否, so a
        // picked option and a loaded draft share one encoding.
        booleanList.add(new TakeoutPromotionConfigBean.TitleValueBean("是", 1));
        booleanList.add(new TakeoutPromotionConfigBean.TitleValueBean("否", 0));

        // All seven days start unselected; setData marks the days that a draft lists.
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周一", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周二", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周三", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周四", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周五", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周六", 0));
        days.add(new TakeoutPromotionConfigBean.TitleValueBean("周日", 0));
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Toolbar back goes to onBackPressed, which leaves without the confirmation that
        // onFragmentBackPressd shows for the system back key.
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setCenter("创建活动");
    }



    @Override
    protected View getSuccessLayoutByView(FrameLayout frameLayout) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_custom_create_special_discount, frameLayout, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        // Both date fields share one dialog. index records which field is being edited before it
        // opens, and the field's current text is passed so the picker can start from the existing
        // value.
        mBinding.startTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Every day hides both the weekday grid and the whole time section, because time slots are
        // only sent when specific days are chosen (open_type 2).
        mBinding.rgWeeks.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (mBinding.rbWeekEveryday.isChecked()) {
                    mBinding.weekRv.setVisibility(View.GONE);
                    mBinding.layoutTimeRoot.setVisibility(View.GONE);
                } else {
                    mBinding.weekRv.setVisibility(View.VISIBLE);
                    mBinding.layoutTimeRoot.setVisibility(View.VISIBLE);
                }
            }
        });
        // All-day hides the slot list and its add button; getRequestBean then sends a single 00:00
        // to 24:00 slot instead of timesList.
        mBinding.rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (mBinding.rbTimeAlltime.isChecked()) {
                    mBinding.rvTime.setVisibility(View.GONE);
                    mBinding.tvAddBusinessTime.setVisibility(View.GONE);
                } else {
                    mBinding.rvTime.setVisibility(View.VISIBLE);
                    mBinding.tvAddBusinessTime.setVisibility(View.VISIBLE);
                }
            }
        });

        // The three limit groups follow one pattern: the no-limit radio hides the number input,
        // and getRequestBean then sends 9999 for per order and per day, or 0 for the activity
        // total, instead of reading the typed value.
        mBinding.rgNumberPerOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mBinding.rbNumberPerOrderBuxiangou.isChecked()) {
                    mBinding.layoutNumberPerOrder.setVisibility(View.GONE);
                } else {
                    mBinding.layoutNumberPerOrder.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.rgNumberPerDay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mBinding.rbNumberPerDayBuxiangou.isChecked()) {
                    mBinding.layoutNumberPerDay.setVisibility(View.GONE);
                } else {
                    mBinding.layoutNumberPerDay.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.rgNumberPerActivity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mBinding.rbNumberPerActivityBuxiangou.isChecked()) {
                    mBinding.layoutNumberPerActivity.setVisibility(View.GONE);
                } else {
                    mBinding.layoutNumberPerActivity.setVisibility(View.VISIBLE);
                }
            }
        });

        // Acts only when the mode actually changes. After confirmation the goods discounts are
        // cleared, since a value typed as a price would otherwise be read as a percentage in the
        // other mode, and updateDiscountModeUI then restyles the tabs and rebinds the rows.
        mBinding.layoutCheckTejia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discountMode != 1) {
                    //要显示切换的提示对话框
                    DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "确定切换吗", "切换商品的部分信息会重置", new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object key) {
                            discountMode = 1;
                            if (!NoNullUtils.isEmptyOrNull(goodsList)) {
                                //商品列表不为空

                                for (ChooseSkuBean bean : goodsList) {
                                    bean.setDiscount(null);
                                }
                            }
                            updateDiscountModeUI();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        });
        // Mirror of the special-price tab for discount mode 2, with the same confirmation dialog
        // and the same reset of every goods discount.
        mBinding.layoutCheckZhekou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discountMode != 2) {
                    //要显示切换的提示对话框
                    DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "确定切换吗", "切换商品的部分信息会重置", new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object key) {
                            discountMode = 2;
                            if (!NoNullUtils.isEmptyOrNull(goodsList)) {
                                //商品列表不为空
                                for (ChooseSkuBean bean : goodsList) {
                                    bean.setDiscount(null);
                                }
                            }
                            updateDiscountModeUI();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }

            }
        });

        // The three pickers share one dialog, and the mode number (0 for the out-of-range choice,
        // 1 for platform, 2 for audience) decides which list is offered and which field the
        // selection fills.
        mBinding.tvArriveTimeLimitChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTitleValueDialog(0);
            }
        });

        mBinding.tvPlatformChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTitleValueDialog(1);
            }
        });
        mBinding.tvUserType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTitleValueDialog(2);
            }
        });

        // Saves without running the commit checks, so an incomplete form can still be kept as a
        // draft.
        mBinding.saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePromotionDraft();
            }
        });

        // A tap less than 400 ms after the previous one is dropped, and every tap, dropped or not,
        // resets lastClick, so a steady run of fast taps stays ignored. Example: taps at 0, 300
        // and 900 ms open the dialog at 0 and at 900.
        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClick < 400) {
                    lastClick = currentTime;
                    return;
                } else {
                    lastClick = currentTime;
                    showCommitDialog();
                }

            }
        });
        // Draft edit mode commits under a save label and has no separate draft button; the other
        // modes show both.
        if (editType == 2) {
            //草稿编辑
            mBinding.commitTV.setText("保存");
            mBinding.saveTV.setVisibility(View.GONE);
        } else {
            mBinding.commitTV.setText("确认创建");
            mBinding.saveTV.setVisibility(View.VISIBLE);
        }
        // The bulk setting overwrites the discount, the per-order limit and the daily stock on
        // every goods entry; the two numbers come back as strings and are parsed with
        // Integer.parseInt before the whole list rebinds.
        mBinding.tvSettingMuti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomSetingLimitDialogFragment customSetingLimitDialogFragment = CustomSetingLimitDialogFragment.newInstance(true, discountMode, null, configBean);
                customSetingLimitDialogFragment.setOnConfirmCallback(new CustomSetingLimitDialogFragment.OnConfirmCallback() {
                    @Override
                    public void onConfirm(boolean isMuti, int discountMode, String discount, String discountValue, String numPerOrder, String stockPerDay) {
                        for (ChooseSkuBean bean : goodsList) {
                            bean.setDiscount(discountValue);
                            bean.setNumPerOrder(Integer.parseInt(numPerOrder));
                            bean.setStock(Integer.parseInt(stockPerDay));
                        }
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
                customSetingLimitDialogFragment.show(mFragmentManager, "limitsettingmuti");
            }
        });

        // Passes the current goodsList along; goods returned to onActivityResult under request
        // code 125 then replace it.
        mBinding.tvGoodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopGoodsChooseFragment(mActivity, goodsList);
            }
        });

        // Seven columns put all the days on one row.
        mBinding.weekRv.setLayoutManager(new GridLayoutManager(mActivity, 7));
        mBinding.weekRv.setAdapter(weekDayAdapter = new CommonAdapter<TakeoutPromotionConfigBean.TitleValueBean>(mActivity, R.layout.item_shop_weekdays_check, days) {
            @Override
            public void convert(ViewHolder holder, TakeoutPromotionConfigBean.TitleValueBean s) {
                holder.setText(R.id.tv_day, s.getTitle());
                if (s.getValue() == 1) {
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
                // The clicked object is the same one held in days, so flipping it here is what the
                // commit check and getRequestBean later see.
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
                        // The position is read when the delete icon is tapped, not when the row
                        // was bound, because earlier removals shift the positions of later rows.
                        timesList.remove(holder.getAbsoluteAdapterPosition());
                        timeAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // The slot's text is passed as begin-end, which both preselects its times in the picker
        // and lets isCanSelectThisTime skip this slot when looking for overlaps.
        timeAdapter.setOnItemClickListener(new OnItemClickListener<PromotionCreateWeeksBean.TimesBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, PromotionCreateWeeksBean.TimesBean timesBean, int position) {
                //选择时间对话框 //传入当前时间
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
                // At most three slots; showSelectTimeDialog with -1 and no content means the
                // chosen range is appended as a new slot.
                if (!NoNullUtils.isEmptyOrNull(timesList) && timesList.size() >= 3) {
                    AlyToast.show("最多只能添加三个时段");
                    return;
                }
                //选择时间对话框
                showSelectTimeDialog(-1, null);
            }
        });

        // Help texts come from the config, so these buttons stay silent until it has loaded.
        mBinding.tvNumberPerOrderHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (configBean != null) {
                    showHelpDialog(configBean.getNum_per_order_help());
                }
            }
        });
        mBinding.tvNumberPerDayHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (configBean != null) {
                    showHelpDialog(configBean.getOrder_num_per_day_help());
                }
            }
        });
        mBinding.tvNumberPerActivityHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (configBean != null) {
                    showHelpDialog(configBean.getOrder_num_total_help());
                }
            }
        });

        mBinding.goodsRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.goodsRV.setAdapter(goodsAdapter = new CommonAdapter<ChooseSkuBean>(mActivity, R.layout.item_special_disount_goods, goodsList) {
            @Override
            public void convert(final ViewHolder holder, final ChooseSkuBean bean) {
                // The row prefix is ￥ for a special price or % for a discount, depending on
                // discountMode at bind time; a null discount shows only the prefix.
                holder.getItemView().setBackgroundResource(R.color.white);
                holder.setText(R.id.tv_goods_name, bean.getGoodsName());
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_goods_img), bean.getThumbnail());
                if (discountMode == 1) {
                    //特价  ￥
                    holder.setText(R.id.tv_discount, "￥   " + (bean.getDiscount() != null ? bean.getDiscount() : ""));
                } else {
                    holder.setText(R.id.tv_discount, "%   " + (bean.getDiscount() != null ? bean.getDiscount() : ""));
                }

                holder.setText(R.id.tv_goods_price_ori, "原价 ￥" + bean.getSellingPrice());

                // A count of 9999 or more reads as no limit, matching the value getRequestBean
                // sends for the unlimited radio. Example: numPerOrder 2 and stock 9999 show
                // 每单限购2件｜不限量.
                holder.setText(R.id.tv_limit, ((bean.getNumPerOrder() >= 9999) ? "不限购" : ("每单限购" + bean.getNumPerOrder() + "件")) + "｜" + ((bean.getStock() >= 9999) ? "不限量" : ("每天限量" + bean.getStock() + "件")));
                holder.setOnClickListener(R.id.tv_discount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the input in price mode when discountMode is 1, seeded with the
                        // current discount and the selling price; the confirmed value becomes the
                        // goods discount and only this row rebinds.
                        PriceOrDiscountInputDialog priceOrDiscountInputDialog = PriceOrDiscountInputDialog.newInstance(discountMode == 1, bean.getDiscount(), bean.getSellingPrice());
                        priceOrDiscountInputDialog.setOnConfirmCallback(new PriceOrDiscountInputDialog.OnConfirmCallback() {
                            @Override
                            public void onConfirm(boolean isPriceMode, String inputValue) {
                                bean.setDiscount(inputValue);
                                goodsAdapter.notifyItemChanged(holder.getAbsoluteAdapterPosition());
                            }
                        });
                        priceOrDiscountInputDialog.show(mFragmentManager, "priceAndDiscount");
                    }
                });
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal shifts every later row, so the whole list is rebound rather than
                        // one item.
                        goodsList.remove(holder.getAbsoluteAdapterPosition());
                        goodsAdapter.notifyDataSetChanged();
                    }
                });

                holder.setOnClickListener(R.id.tv_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The single-goods setting stores only the per-order limit and the daily
                        // stock; the discount values passed to the callback are not used here,
                        // since the discount is edited through the tv_discount dialog.
                        CustomSetingLimitDialogFragment customSetingLimitDialogFragment = CustomSetingLimitDialogFragment.newInstance(false, discountMode, bean, configBean);
                        customSetingLimitDialogFragment.setOnConfirmCallback(new CustomSetingLimitDialogFragment.OnConfirmCallback() {
                            @Override
                            public void onConfirm(boolean isMuti, int discountMode, String discount, String discountValue, String numPerOrder, String stockPerDay) {
                                bean.setNumPerOrder(Integer.parseInt(numPerOrder));
                                bean.setStock(Integer.parseInt(stockPerDay));
                                goodsAdapter.notifyItemChanged(holder.getAbsoluteAdapterPosition());
                            }
                        });
                        customSetingLimitDialogFragment.show(mFragmentManager, "limitsetting");
                    }
                });
            }
        });

        // The success overlay starts hidden and appears after a clean submit; its empty click
        // listener makes it clickable, so taps do not reach the form beneath it.
        mBinding.layoutSuccess.setVisibility(View.GONE);
        mBinding.layoutSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mBinding.tvBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes with RESULT_OK rather than the plain finishAll used by the view button.
                finishAllWithResult(Activity.RESULT_OK);
            }
        });
        mBinding.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the detail of the promotion just submitted, using the id stored by
                    // createOrEditPromotion, and closes this screen 400 ms later through mHandler.
                    JumpUtils.toCustomSpecialDiscountDetailFragment(mActivity, promotionId);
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

        // The span starts at index 7, right after the seven-character prefix 我已阅读并同意, and runs
        // over the nine characters of 《商家自营销协议》, so it covers 7 to 16, the whole agreement title.
        SpannableString spannableString = new SpannableString("我已阅读并同意《商家自营销协议》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getShopSelfCouponProtocol(), "商家自营销协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.app_pink));
                ds.setUnderlineText(false);
            }
        }, 7, 7 + "《商家自营销协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvRule.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());

        // Called last so that every listener and adapter is in place before the config and draft
        // callbacks start writing into these views and lists.
        onReloadData();
    }

    /**
     * Created on first use and reused; its listener reads index at the moment a date is picked.
     */
    TimeSelectDialog timeSelectDialog;

    /**
     * The current text is handed to the dialog only when it is non-empty.
     */
    private void showSelectDateDialog(String currentTime) {
        if (timeSelectDialog == null) {
            timeSelectDialog = new TimeSelectDialog(mActivity);
            timeSelectDialog.setSelectTimeListener(new TimeSelectDialog.SelectTimeListener() {
                @Override
                public void selectTime(String time) {
                    if (index == 0) {
                        mBinding.startTimeTV.setText(time);
                    } else {
                        mBinding.endTimeTV.setText(time);
                    }
                }
            });
        }
        if (!NoNullUtils.isEmpty(currentTime)) {
            timeSelectDialog.setCurrentTime(currentTime);
        }
        timeSelectDialog.show();
    }

    /**
     * Built once together with its listener; the mode passed back to select decides which field is
     * filled.
     */
    CustomTitleValueDialog customTitleValueDialog;

    private void showCustomTitleValueDialog(int mode) {
        if (customTitleValueDialog == null) {
            customTitleValueDialog = new CustomTitleValueDialog(mActivity);

            customTitleValueDialog.setSelectListener(new CustomTitleValueDialog.SelectListener() {
                @Override
                public void select(int mode, TakeoutPromotionConfigBean.TitleValueBean bean) {
                    if (mode == 0) {
                        isArriveLimitAreaConfig = bean.getValue();
                        mBinding.tvArriveTimeLimitChoose.setText(bean.getTitle());
                    } else if (mode == 1) {
                        platformConfig = bean.getValue();
                        mBinding.tvPlatformChoose.setText(bean.getTitle());
                    } else if (mode == 2) {
                        personConfig = bean.getValue();
                        mBinding.tvUserType.setText(bean.getTitle());
                    }
                }
            });
        }
        // Platform and audience options come from configBean, so those two modes do nothing until
        // it loads, while mode 0 uses the local booleanList.
        if ((mode == 1 || mode == 2) && configBean == null) {
            return;
        }
        if (mode == 0) {
            //用户选择超过活动范围
            customTitleValueDialog.showWithMode(mode, "请选择是否享受优惠", booleanList);
        } else if (mode == 1) {
            customTitleValueDialog.showWithMode(mode, "请选择活动覆盖平台范围", configBean.getTerminalList());
        } else if (mode == 2) {
            customTitleValueDialog.showWithMode(mode, "请选择参与人群", configBean.getPartnerList());
        } else {
            customTitleValueDialog.showWithMode(mode, "请选择", booleanList);
        }
    }

    /**
     * Time of the last commit tap in milliseconds, updated on every tap.
     */
    private long lastClick = 0;

    /**
     * Checks run in order and stop at the first failure with a toast: name, dates, weekdays and
     * slots, the three config choices, the per-day and per-activity limits, each goods entry, then
     * the agreement box. Only when all pass does the confirmation dialog appear, whose confirm
     * calls createOrEditPromotion(false).
     */
    private void showCommitDialog() {
        final CharSequence promotionName = mBinding.etPromotionName.getText();
        if (TextUtils.isEmpty(promotionName)) {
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
        } else {
            String start = mBinding.startTimeTV.getText().toString();

            String end = mBinding.endTimeTV.getText().toString();

            // Both times use yyyy-MM-dd HH:mm, and an end equal to or before the start is
            // rejected; text that does not parse only prints the exception, and the remaining
            // checks continue.
            try {
                Date startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(start);
                Date endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(end);
                if (startTime.getTime() >= endTime.getTime()) {
                    toast("结束时间不能早于开始时间~");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Weekdays and slots are checked only for specific days, matching the request, which
        // carries time settings only for open_type 2.
        if (mBinding.rbWeekSomeday.isChecked()) {
            //如果指定星期的话
            int daysCount = 0;

            for (TakeoutPromotionConfigBean.TitleValueBean day : days) {
                if (day.getValue() == 1) {
                    daysCount++;
                }
            }
            if (daysCount <= 0) {
                toast("请添加指定周期");
                return;
            }
            if (mBinding.rbTimeSometime.isChecked()) {
                //如果选择的是某个时段的话
                if (NoNullUtils.isEmptyOrNull(timesList)) {
                    toast("请添加至少一个时段");
                    return;
                } else if (timesList.size() > 3) {
                    AlyToast.show("最多只能添加三个时段");
                    return;
                }
            }
        }
        // -1 means the choice was never made. setConfig supplies defaults for platform and
        // audience, but the out-of-range choice has none unless a draft sets it.
        if (isArriveLimitAreaConfig == -1) {
            toast("请选择用户选择超出活动范围是否享受优惠");
            return;
        }
        if (platformConfig == -1) {
            toast("请选择活动覆盖范围");
            return;
        }
        if (personConfig == -1) {
            toast("请选择参与人群");
            return;
        }

        // Typed limits must be whole numbers of at least 1; the per-order text is not checked
        // here, and getRequestBean leaves it unset when it does not parse.
        if (mBinding.rbNumberPerDayXiangou.isChecked()) {
            if (!NumberUtils.isInt(mBinding.etNumberPerDay.getText().toString().trim())) {
                AlyToast.show("请输入正确的限购数量");
                return;
            } else {
                if (Integer.parseInt(mBinding.etNumberPerDay.getText().toString().trim()) <= 0) {
                    AlyToast.show("限购数量不能小于1");
                    return;
                }
            }
        }
        if (mBinding.rbNumberPerActivityXiangou.isChecked()) {
            if (!NumberUtils.isInt(mBinding.etNumberPerActivity.getText().toString().trim())) {
                AlyToast.show("请输入正确的限购数量");
                return;
            } else {
                if (Integer.parseInt(mBinding.etNumberPerActivity.getText().toString().trim()) <= 0) {
                    AlyToast.show("限购数量不能小于1");
                    return;
                }
            }
        }

        // Becomes true when any goods entry has a deep cut, which switches the confirmation to a
        // warning title and message.
        boolean isWarm = false;
        if (goodsList.isEmpty()) {
            toast("商品不能为空");
            return;
        } else {
            for (int i = 0; i < goodsList.size(); i++) {
                ChooseSkuBean bean = goodsList.get(i);

                String limitPrice = bean.getDiscount();

                // Each goods entry needs a positive daily stock, a positive per-order limit and a
                // non-empty discount, checked in that order.
                if (bean.getStock() <= 0) {
                    AlyToast.show("请输入" + bean.getGoodsName() + "的正确的每日库存数量");
                    return;
                }
                if (bean.getNumPerOrder() <= 0) {
                    AlyToast.show("请输入" + bean.getGoodsName() + "的正确的每单限购数量");
                    return;
                }

                if (!NoNullUtils.isEmpty(limitPrice)) {
                    if (discountMode == 1) {
                        //判断 特价是否超过五折 超过后 就是 大于五折
                        try {
                            BigDecimal ori = new BigDecimal(limitPrice);
                            if (NoNullUtils.isEmpty(bean.getSellingPrice())) {
                                return;
                            }
                            BigDecimal oldPrice = new BigDecimal(bean.getSellingPrice());
                            // Price mode measures the special price against the selling price in
                            // tenths: price times 10, divided by the selling price, rounded half
                            // up to two decimals, and 5 or less warns. Example: 8 against 20 gives
                            // 80 / 20 = 4.00, which warns, while 12 gives 6.00, which does not.
                            BigDecimal target = ori.multiply(BigDecimal.TEN);
                            BigDecimal result = target.divide(oldPrice, 2, RoundingMode.HALF_UP);//保留两位小数  四舍五入
                            BigDecimal fiveZk = new BigDecimal(5);

                            if (result.compareTo(fiveZk) > 0) {
                                //相除的结果 大于5 也就是超过原价的百分之五十
                            } else {
                                //小于5 也就是在五折以内
                                isWarm = true;
                            }
                        } catch (Exception e) {
                            return;
                        }
                    } else {
                        // 判断折扣 是否在50%之下
                        if (!NumberUtils.isInt(limitPrice)) {
                            AlyToast.show("请输入" + bean.getGoodsName() + "的折扣");
                            return;
                        }
                        // Discount mode takes a whole percentage from 1 to 100, and 50 or below
                        // warns. Example: 45 warns, 80 does not, and 0 or 120 is rejected.
                        int discountCount = Integer.parseInt(limitPrice);
                        if (discountCount <= 0 || discountCount > 100) {
                            AlyToast.show("请输入" + bean.getGoodsName() + "的正确折扣（1-100）");
                            AlyToast.show("请输入正确的折扣（1-100）");
                            return;
                        } else {
                            if (discountCount <= 50) {
                                isWarm = true;
                            }
                        }
                    }
                } else {
                    if (discountMode == 1) {
                        AlyToast.show("请输入" + bean.getGoodsName() + "的特价");
                    } else {
                        AlyToast.show("请输入" + bean.getGoodsName() + "的折扣");
                    }
                    return;
                }

            }
        }

        // The agreement box is checked last, after every field and goods check has passed.
        if (!mBinding.agreeCb.isChecked()) {
            toast("您还没有同意《商家自营销协议》");
            return;
        }
        // The title and message depend on isWarm; without a warning the dialog shows only the
        // plain confirmation title and no message.
        DialogUtil.showAppHintDialog(Color.parseColor("#E85A67"), Color.parseColor("#333333"), mActivity, "确定", "取消", isWarm ? "活动信息确认" : "是否确认创建活动", isWarm ? "当前活动折扣力度较大，是否确认创建" : null, Color.parseColor("#E85A67"), new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object obj) {
                createOrEditPromotion(false);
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

    /**
     * With no promotionId, as in create and copy mode before any save, the screen closes at once;
     * otherwise the user must confirm giving up the edit.
     */
    private void exitDialog() {
        if (promotionId == null) {
            finishAll();
            return;
        }
        DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "是否放弃编辑？", "", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object obj) {
                finishAll();
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onReloadData() {
        //1.request the config
        //2.if the promotion id is null , just ignore the request 3
        //3 or else request the history data
        requestRules();
    }

    /**
     * Gives the current mode's tab the outlined red drawable and dims the other; rows rebind only
     * when goods exist, so their ￥ or % prefix follows the mode.
     */
    public void updateDiscountModeUI() {
        if (discountMode == 1) {
            //特价选中的ui
            mBinding.layoutCheckTejia.setBackgroundResource(R.drawable.shape_btn_red_ff4a61_round_10_hollow01);
            mBinding.layoutCheckZhekou.setBackgroundResource(R.drawable.shape_btn_red_ffeef0_round_10);

            mBinding.tvCheckZhekou.setTextColor(Color.parseColor("#FFFF9CA8"));
            mBinding.tvCheckZhekou2.setTextColor(Color.parseColor("#FFFF9CA8"));

            mBinding.tvCheckTejia.setTextColor(Color.parseColor("#ff4a61"));
            mBinding.tvCheckTejia2.setTextColor(Color.parseColor("#ff4a61"));
        } else {
            mBinding.layoutCheckTejia.setBackgroundResource(R.drawable.shape_btn_red_ffeef0_round_10);
            mBinding.layoutCheckZhekou.setBackgroundResource(R.drawable.shape_btn_red_ff4a61_round_10_hollow01);

            mBinding.tvCheckZhekou.setTextColor(Color.parseColor("#ff4a61"));
            mBinding.tvCheckZhekou2.setTextColor(Color.parseColor("#ff4a61"));

            mBinding.tvCheckTejia.setTextColor(Color.parseColor("#FFFF9CA8"));
            mBinding.tvCheckTejia2.setTextColor(Color.parseColor("#FFFF9CA8"));
        }
        if (!NoNullUtils.isEmptyOrNull(goodsList)) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the config, shows its description followed by a tappable 具体规则> that opens the full
     * rule, and preselects the first terminal and first partner entries. A null config leaves the
     * views as they were.
     */
    public void setConfig(final TakeoutPromotionConfigBean configBean) {
        this.configBean = configBean;
        if (this.configBean != null) {
            final String ruleDesc = configBean.getPromotionDescription() + "具体规则>";
            SpannableString spannableString = new SpannableString(ruleDesc);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(final View widget) {
                    showHelpDialog(configBean.getPromotionRule());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF169BFF"));
                    ds.setUnderlineText(false);
                }
            }, ruleDesc.length() - "具体规则>".length(), ruleDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.tvRuleDesc.setText(spannableString);
            mBinding.tvRuleDesc.setMovementMethod(LinkMovementMethod.getInstance());
            // These defaults are only taken from non-null first entries, and setData later
            // overrides them with the draft's own values.
            if (!NoNullUtils.isEmptyOrNull(configBean.getTerminalList()) && configBean.getTerminalList().get(0) != null) {
                platformConfig = configBean.getTerminalList().get(0).getValue();
                mBinding.tvPlatformChoose.setText(configBean.getTerminalList().get(0).getTitle());
            }
            if (!NoNullUtils.isEmptyOrNull(configBean.getPartnerList()) && configBean.getPartnerList().get(0) != null) {
                personConfig = configBean.getPartnerList().get(0).getValue();
                mBinding.tvUserType.setText(configBean.getPartnerList().get(0).getTitle());

            }
        }
    }

    /**
     * Fills the form from a draft, or with null resets the radios and the goods to defaults. It
     * runs after setConfig, because terminal and partner values are matched against the config
     * lists, and draft values that cannot be matched are cleared to -1 or empty text so the commit
     * checks catch them.
     */
    public void setData(PromotionDraftDetailBean promotionDraftDetailBean) {
        if (promotionDraftDetailBean != null) {
            //设置头部
            if (promotionDraftDetailBean.getInfo() != null) {
                mBinding.etPromotionName.setText(promotionDraftDetailBean.getInfo().getPromotion_name());

                if (!NoNullUtils.isEmpty(promotionDraftDetailBean.getInfo().getBegin_time())) {
                    mBinding.startTimeTV.setText(promotionDraftDetailBean.getInfo().getBegin_time());
                } else {
                    mBinding.startTimeTV.setText("");
                }
                if (!NoNullUtils.isEmpty(promotionDraftDetailBean.getInfo().getEnd_time())) {
                    mBinding.endTimeTV.setText(promotionDraftDetailBean.getInfo().getEnd_time());
                } else {
                    mBinding.endTimeTV.setText("");
                }

                if (promotionDraftDetailBean.getInfo().getOpen_type() == 2) {
                    //指定周几

                    mBinding.rbWeekSomeday.setChecked(true);
                    //解析weeks
                    if (promotionDraftDetailBean.getInfo().getTime_setting() != null && !NoNullUtils.isEmpty(promotionDraftDetailBean.getInfo().getTime_setting().getWeeks())) {
                        String weeks = promotionDraftDetailBean.getInfo().getTime_setting().getWeeks();
                        // Weeks arrive as comma-separated numbers: 1 to 6 select Monday to
                        // Saturday at index n-1, and both 0 and 7 select Sunday at index 6;
                        // out-of-range values and non-numbers are skipped. Example: 1,3,7 selects
                        // Monday, Wednesday and Sunday.
                        String[] days = weeks.split(",");

                        for (String day : days) {
                            if (NumberUtils.isInt(day)) {
                                int dayInt = Integer.parseInt(day);
                                if (dayInt >= 0 && dayInt <= 7) {
                                    if (dayInt == 0 || dayInt == 7) {
                                        this.days.get(6).setValue(1);
                                    } else {
                                        this.days.get(dayInt - 1).setValue(1);
                                    }
                                }
                            }
                        }

                        weekDayAdapter.notifyDataSetChanged();
                    }
                    if (promotionDraftDetailBean.getInfo().getTime_setting() != null && !NoNullUtils.isEmptyOrNull(promotionDraftDetailBean.getInfo().getTime_setting().getTimes())) {
                        List<PromotionCreateWeeksBean.TimesBean> timesBeans = promotionDraftDetailBean.getInfo().getTime_setting().getTimes();
                        // A single 00:00 to 24:00 slot is exactly what getRequestBean sends for
                        // all-day, so it maps back to the all-day radio instead of becoming an
                        // editable slot.
                        if (timesBeans.size() == 1 && timesBeans.get(0) != null && NoNullUtils.isEqule("00:00", timesBeans.get(0).getBegin_time()) && NoNullUtils.isEqule("24:00", timesBeans.get(0).getEnd_time())) {
                            //是全天时段
                            mBinding.rbTimeAlltime.setChecked(true);
                        } else {

                            mBinding.rbTimeSometime.setChecked(true);
                            timesList.clear();
                            timesList.addAll(promotionDraftDetailBean.getInfo().getTime_setting().getTimes());
                            timeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //没有时段  就是全时段
                        mBinding.rbTimeAlltime.setChecked(true);
                    }
                } else {
                    //全天
                    mBinding.rbWeekEveryday.setChecked(true);
                }

                // Type 2 is discount mode; any other value falls back to special price.
                if (promotionDraftDetailBean.getInfo().getType() == 2) {
                    discountMode = 2;
                } else {
                    discountMode = 1;
                }
                updateDiscountModeUI();

                // is_actived holds the out-of-range choice; values other than 1 and 0 leave it
                // unset at -1 with empty text.
                if (promotionDraftDetailBean.getInfo().getIs_actived() == 1) {
                    isArriveLimitAreaConfig = 1;
                    mBinding.tvArriveTimeLimitChoose.setText("是");
                } else if (promotionDraftDetailBean.getInfo().getIs_actived() == 0) {
                    isArriveLimitAreaConfig = 0;
                    mBinding.tvArriveTimeLimitChoose.setText("否");
                } else {
                    isArriveLimitAreaConfig = -1;
                    mBinding.tvArriveTimeLimitChoose.setText("");
                }

                // Without a config, getSelectData gets a null list and returns null, so both
                // choices reset to -1.
                TakeoutPromotionConfigBean.TitleValueBean platformBean = getSelectData(promotionDraftDetailBean.getInfo().getTerminal(), configBean != null ? configBean.getTerminalList() : null);
                if (platformBean != null) {
                    platformConfig = platformBean.getValue();
                    mBinding.tvPlatformChoose.setText(platformBean.getTitle());
                } else {
                    platformConfig = -1;
                    mBinding.tvPlatformChoose.setText("");
                }

                TakeoutPromotionConfigBean.TitleValueBean personBean = getSelectData(promotionDraftDetailBean.getInfo().getPartner(), configBean != null ? configBean.getPartnerList() : null);
                if (personBean != null) {
                    personConfig = personBean.getValue();
                    mBinding.tvUserType.setText(personBean.getTitle());
                } else {
                    personConfig = -1;
                    mBinding.tvUserType.setText("");
                }

                //设置限购信息
                if (promotionDraftDetailBean.getInfo().getNum_per_order() >= 9999) {
                    //不限量
                    mBinding.rbNumberPerOrderBuxiangou.setChecked(true);

                } else {
                    //限量
                    mBinding.rbNumberPerOrderXiangou.setChecked(true);

                    mBinding.etNumberPerOrder.setText(promotionDraftDetailBean.getInfo().getNum_per_order() + "");
                }

                // 9999 or more means no daily limit, the value getRequestBean writes for the
                // unlimited radio.
                if (promotionDraftDetailBean.getInfo().getOrder_num_per_day() >= 9999) {
                    //不限量
                    mBinding.rbNumberPerDayBuxiangou.setChecked(true);
                } else {
                    //限量
                    mBinding.rbNumberPerDayXiangou.setChecked(true);

                    mBinding.etNumberPerDay.setText(promotionDraftDetailBean.getInfo().getOrder_num_per_day() + "");
                }

                // The activity total uses 0 rather than 9999 for no limit, matching
                // getRequestBean.
                if (promotionDraftDetailBean.getInfo().getOrder_num_total() == 0) {
                    //不限量
                    mBinding.rbNumberPerActivityBuxiangou.setChecked(true);
                } else {
                    //限量
                    mBinding.rbNumberPerActivityXiangou.setChecked(true);

                    mBinding.etNumberPerActivity.setText(promotionDraftDetailBean.getInfo().getOrder_num_total() + "");
                }
            }

            // Goods are replaced only when the draft has some, so an empty draft list keeps the
            // current goods.
            if (!NoNullUtils.isEmptyOrNull(promotionDraftDetailBean.getGoodsList())) {
                goodsList.clear();
                goodsList.addAll(promotionDraftDetailBean.getGoodsList());
                goodsAdapter.notifyDataSetChanged();
            }
        } else {
            //恢复默认
            mBinding.rbWeekEveryday.setChecked(true);
            // With no draft every choice group starts at its unrestricted option, the tabs are
            // restyled for the current mode and the goods list is emptied.
            mBinding.rbTimeAlltime.setChecked(true);
            mBinding.rbNumberPerOrderBuxiangou.setChecked(true);
            mBinding.rbNumberPerDayBuxiangou.setChecked(true);
            mBinding.rbNumberPerActivityBuxiangou.setChecked(true);
            updateDiscountModeUI();
            goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * onEnd runs the next step whether or not the config loaded: with neither id the form resets,
     * otherwise the draft detail is fetched. Loading the draft after the config is what lets
     * setData match terminal and partner values.
     */
    private void requestRules() {
        IonNetInterface.get().doRequest(
                RequestParemUtils.getPromotionConfig(),
                new BaseFragment.LodingRequestListner<TakeoutPromotionConfigBean>(TakeoutPromotionConfigBean.class) {
                    @Override
                    public boolean onSuccess(TakeoutPromotionConfigBean takeoutPromotionConfigBean) throws Exception {
                        //设置规则
                        setConfig(takeoutPromotionConfigBean);
                        return super.onSuccess(takeoutPromotionConfigBean);
                    }

                    @Override
                    public void onEnd(ResultMessage rm) {
                        super.onEnd(rm);

                        if (promotionId == null && copyPromotionId == null) {
                            setData(null);
                        } else {
                            requestPromotionDraftDetail();
                        }

                        // A failed config request still lets the form continue; only its message
                        // is shown.
                        if (!rm.isSuccess()) {
                            AlyToast.show(rm.getMessage());
                        }
                    }
                }
        );
    }

    /**
     * Returns the first entry whose value equals selectData, or null for a null or empty list or
     * when nothing matches. Example: selectData 2 against entries valued 1 and 2 returns the
     * second.
     */
    public TakeoutPromotionConfigBean.TitleValueBean getSelectData(int selectData, List<TakeoutPromotionConfigBean.TitleValueBean> titleValueBeanList) {
        if (!NoNullUtils.isEmptyOrNull(titleValueBeanList)) {
            for (TakeoutPromotionConfigBean.TitleValueBean bean : titleValueBeanList) {
                if (selectData == bean.getValue()) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 请求草稿详情
     */
    private void requestPromotionDraftDetail() {
        // Modes 0 and 2 load by promotionId with flag 0 and send nothing when it is null; copy
        // mode loads copyPromotionId with flag 1. Both paths fill the form through setData.
        if (editType == 0 || editType == 2) {
            if (promotionId != null) {
                //草稿箱进入的
                IonNetInterface.get().doRequest(
                        RequestParemUtils.getPromotionDraftDetail(promotionId, 0),
                        new BaseFragment.LdingDialogRequestListner<PromotionDraftDetailBean>(PromotionDraftDetailBean.class) {
                            @Override
                            public boolean onSuccess(PromotionDraftDetailBean promotionDraftDetailBean) throws Exception {
                                setData(promotionDraftDetailBean);
                                return super.onSuccess(promotionDraftDetailBean);
                            }

                            @Override
                            public void onEnd(ResultMessage rm) {
                                super.onEnd(rm);

                                if (!rm.isSuccess()) {
                                    AlyToast.show(rm.getMessage());
                                }
                            }
                        }
                );
            }
        } else {
            RequestParem requestParem = RequestParemUtils.getPromotionDraftDetail(copyPromotionId, 1);
            IonNetInterface.get().doRequest(requestParem,
                    new BaseFragment.LdingDialogRequestListner<PromotionDraftDetailBean>(PromotionDraftDetailBean.class) {
                        @Override
                        public boolean onSuccess(PromotionDraftDetailBean promotionDraftDetailBean) throws Exception {
                            setData(promotionDraftDetailBean);
                            return super.onSuccess(promotionDraftDetailBean);
                        }

                        @Override
                        public void onEnd(ResultMessage rm) {
                            super.onEnd(rm);

                            if (!rm.isSuccess()) {
                                AlyToast.show(rm.getMessage());
                            }
                        }
                    }
            );
        }
    }


    /**
     * Builds the request from views and fields without validating anything; isForce becomes
     * is_auto_filter 1 or 0, and unparseable limit text leaves that limit unset on the bean.
     */
    private PromotionCreateRequestBean getRequestBean(boolean isForce) {
        String start = mBinding.startTimeTV.getText().toString();
        String end = mBinding.endTimeTV.getText().toString();
        PromotionCreateRequestBean requestBean = new PromotionCreateRequestBean();
        requestBean.setPromotion_id(promotionId);
        requestBean.setShop_id(Constant.currentShopId);
        requestBean.setType(discountMode);
        requestBean.setPromotion_name(mBinding.etPromotionName.getText().toString().trim());
        requestBean.setBegin_time(start);
        requestBean.setEnd_time(end);
        // open_type 1 is every day and 2 is specific days, and only 2 carries a time setting.
        requestBean.setOpen_type(mBinding.rbWeekEveryday.isChecked() ? 1 : 2);
        if (requestBean.getOpen_type() == 2) {
            PromotionCreateWeeksBean bean = new PromotionCreateWeeksBean();
            // The whole days list, selected or not, is handed over, with value 1 marking the
            // chosen days.
            bean.setWeeks(days);
            if (mBinding.rbTimeSometime.isChecked()) {
                bean.setTimes(timesList);
            } else {
                List<PromotionCreateWeeksBean.TimesBean> timesBeanList = new ArrayList<>();
                timesBeanList.add(new PromotionCreateWeeksBean.TimesBean("00:00", "24:00"));
                bean.setTimes(timesBeanList);
            }
            requestBean.setTime_setting(bean);
        }

        // Choices still at -1 are left off the bean.
        if (isArriveLimitAreaConfig >= 0) {
            requestBean.setIs_actived(isArriveLimitAreaConfig);
        }
        if (platformConfig >= 0) {
            requestBean.setTerminal(platformConfig);
        }
        if (personConfig >= 0) {
            requestBean.setPartner(personConfig);
        }
        if (mBinding.rbNumberPerOrderBuxiangou.isChecked()) {
            requestBean.setNum_per_order(9999);
        } else {
            String number = mBinding.etNumberPerOrder.getText().toString().trim();
            if (NumberUtils.isInt(number)) {
                requestBean.setNum_per_order(Integer.valueOf(number));
            }
        }

        if (mBinding.rbNumberPerDayBuxiangou.isChecked()) {
            requestBean.setOrder_num_per_day(9999);
        } else {
            String number = mBinding.etNumberPerDay.getText().toString().trim();
            if (NumberUtils.isInt(number)) {
                requestBean.setOrder_num_per_day(Integer.valueOf(number));
            }
        }

        if (mBinding.rbNumberPerActivityBuxiangou.isChecked()) {
            requestBean.setOrder_num_total(0);
        } else {
            String number = mBinding.etNumberPerActivity.getText().toString().trim();
            if (NumberUtils.isInt(number)) {
                requestBean.setOrder_num_total(Integer.valueOf(number));
            }
        }

        requestBean.setGoods_list(goodsList);
        requestBean.setIs_auto_filter(isForce ? 1 : 0);

        return requestBean;
    }

    /**
     * No checks run here; the returned string becomes promotionId, so later saves and commits send
     * the same promotion_id.
     */
    private void savePromotionDraft() {
        PromotionCreateRequestBean requestBean = getRequestBean(false);
        request(RequestParemUtils.getPromotionSaveDraft(requestBean), new BaseFragment.LdingDialogRequestListner<String>(String.class) {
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
            public void onEnd(ResultMessage rm) {
                super.onEnd(rm);
                dismissWaitDialog();
                if (!rm.isSuccess()) {
                    toast(rm.getMessage());
                }
            }
        });
    }

    /**
     * getPromotionCreate gets true when promotionId is empty and false otherwise. A response
     * without repeated or sold-out goods counts as success: it stores the returned id and shows
     * the success overlay. Otherwise a hint dialog lists the affected goods, and confirming
     * removes them through delGoods, after which the user has to submit again.
     */
    private void createOrEditPromotion(boolean isForce) {
        PromotionCreateRequestBean requestBean;
        RequestParem param;
        requestBean = getRequestBean(isForce);
        if (NoNullUtils.isEmpty(promotionId)) {
            param = RequestParemUtils.getPromotionCreate(requestBean, true);
        } else {
            param = RequestParemUtils.getPromotionCreate(requestBean, false);
        }
        request(param, new BaseFragment.LdingDialogRequestListner<PromotionCreateResultBean>(PromotionCreateResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("提交中...");
            }

            @Override
            public boolean onSuccess(final PromotionCreateResultBean promotionCreateResultBean) throws Exception {
                if (promotionCreateResultBean != null) {
                    //弹框提示 有重复的提报活动
                    if (NoNullUtils.isEmptyOrNull(promotionCreateResultBean.getRepeatGoodsList()) && NoNullUtils.isEmptyOrNull(promotionCreateResultBean.getSoldOutGoodsList())) {
                        promotionId = promotionCreateResultBean.getPromotionId();
                        toast("提交成功");
                        mBinding.layoutSuccess.setVisibility(View.VISIBLE);
                    } else {
                        TakeoutHintDialogFragment.newInstance("需剔除无法参与活动的商品\n"
                                + "已下架商品，正在参与活动的商品\n"
                                + "暂不支持参与本次活动", promotionCreateResultBean.getGoodsStr(), new TakeoutHintDialogFragment.OnConfrimClickListener() {
                            @Override
                            public void onConfrimClick() {
                                delGoods(promotionCreateResultBean);
                            }
                        }).show(getFragmentManager(), "hint");
                    }
                }
                return super.onSuccess(promotionCreateResultBean);
            }

            @Override
            public void onEnd(ResultMessage rm) {
                super.onEnd(rm);
                dismissWaitDialog();
                if (!rm.isSuccess()) {
                    toast(rm.getMessage());
                }
            }
        });
    }

    /**
     * Only RESULT_OK with request code 125 and a non-null key-list changes anything; the returned
     * goods are copied into goodsList in place so the adapter keeps its backing list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 125:
                    if (data != null) {
                        ArrayList<ChooseSkuBean> beanList = data.getParcelableArrayListExtra("key-list");
                        if (beanList != null) {
                            goodsList.clear();
                            goodsList.addAll(beanList);
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Matches are collected first and removed afterwards, because removing from goodsList while
     * iterating it with for-each would throw ConcurrentModificationException; goods whose id
     * isContain reports are the ones removed.
     */
    private void delGoods(PromotionCreateResultBean promotionCreateResultBean) {
        if (promotionCreateResultBean != null) {
            List<ChooseSkuBean> delList = new ArrayList<>();
            for (ChooseSkuBean bean : goodsList) {
                if (promotionCreateResultBean.isContain(bean.getGoodsId())) {
                    delList.add(bean);
                }
            }

            if (!NoNullUtils.isEmptyOrNull(delList)) {
                for (ChooseSkuBean c : delList) {
                    goodsList.remove(c);
                }
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One-button dialog with an empty title and no-op callbacks, so it only shows the message.
     */
    private void showHelpDialog(String message) {
        DialogUtil.showAppHintDialog(Color.parseColor("#007AFF"), Color.parseColor("#037CFE"), mActivity, "知道了", null, "", message.toString(), new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void clickSure(Object obj) {

            }
        });
    }

    /**
     * The dialog and its listener are created once, so the position and original text of the slot
     * being edited are kept in these fields and read when the user confirms; position -1 means a
     * new slot.
     */
    TimeStartAndEndSelectDialog timeStartAndEndSelectDialog;
    private int dialogTimePosition = 0;
    private String dialogTimeContent;

    private void showSelectTimeDialog(int position, String content) {
        dialogTimePosition = position;
        dialogTimeContent = content;
        if (timeStartAndEndSelectDialog == null) {
            timeStartAndEndSelectDialog = new TimeStartAndEndSelectDialog(mActivity);
            timeStartAndEndSelectDialog.setSelectTimeListener(new TimeStartAndEndSelectDialog.SelectTimeListener() {
                @Override
                public void selectTime(String startTime, String endTime) {
                    //判断时间段是否符合要求

                    if (isCanSelectThisTime(startTime, endTime, dialogTimeContent)) {
                        setSelectTime(dialogTimePosition, startTime, endTime);
                    } else {
                        //当前时间段有冲突
                    }
                }
            });
        }
        // Content such as 08:00-10:00 is split at the first dash into 08:00 and 10:00; a new slot
        // starts the picker at 00:00 to 00:00.
        if (content != null && content.contains("-")) {
            timeStartAndEndSelectDialog.setCurrentTime(content.substring(0, content.indexOf("-")), content.substring(content.indexOf("-") + 1));
        } else {
            timeStartAndEndSelectDialog.setCurrentTime("00:00", "00:00");
        }
        timeStartAndEndSelectDialog.show();
    }

    /**
     * -1 appends a slot; any other position edits that slot in place before the list rebinds.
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
     * 当前时间是否可以增加
     * false 不可以
     * true 可以
     *
     * @param startTime
     * @param endTime
     * @param dialogTimeContent 正在编辑的原时段，为空表示新增
     * @return
     */
    private boolean isCanSelectThisTime(String startTime, String endTime, String dialogTimeContent) {
        // Compares the new range with every slot except the one being edited, which is found by
        // matching its begin and end against the original text. The first non-empty message from
        // isBetweenTime is shown and rejects the range; an empty slot list accepts anything.
        if (!NoNullUtils.isEmptyOrNull(timesList)) {
            for (int i = 0; i < timesList.size(); i++) {
                PromotionCreateWeeksBean.TimesBean bean = timesList.get(i);
                boolean needCompare = true;
                if (dialogTimeContent != null && dialogTimeContent.contains("-")) {
                    String oldStartTime = dialogTimeContent.substring(0, dialogTimeContent.indexOf("-"));
                    String oldEndTime = dialogTimeContent.substring(dialogTimeContent.indexOf("-") + 1);
                    if (NoNullUtils.isEqule(oldStartTime, bean.getBegin_time()) && NoNullUtils.isEqule(oldEndTime, bean.getEnd_time())) {
                        needCompare = false;
                    }
                }

                if (needCompare && bean != null) {
                    String message = bean.isBetweenTime(startTime, endTime);
                    if (!NoNullUtils.isEmpty(message)) {
                        AlyToast.show(message);
                        return false;
                    }
                }
            }
        }
        return true;
    }


    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    /**
     * Toolbar back leaves without the confirmation that onFragmentBackPressd shows.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishThis();
    }

    /**
     * Finishes with RESULT_OK when isDataChange is true, otherwise with a plain finishAll.
     */
    private void finishThis() {
        if (isDataChange) {
            finishAllWithResult(Activity.RESULT_OK);
        } else {
            finishAll();
        }
    }

}
