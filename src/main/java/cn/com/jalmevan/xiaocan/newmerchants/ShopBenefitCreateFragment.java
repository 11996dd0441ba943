/*
 * Shows one shop benefit's resource list and price, lets the user pick a date range, prices that
 * range and then creates an order for it. The ShopBenefitBean from the arguments fills the list
 * and the bottom price hint in initSuccessView. Tapping the date row calls requestTimes, which
 * fetches per-day data and opens ShopBenefitDateSelectDialogFragment as a child fragment. The
 * dialog's confirm reaches onConfirmClick, which stores the range and calls requestPriceAmount to
 * replace the list, the price texts and the activity line and to turn the confirm button red.
 * Confirm creates an order only once startDate is set, then opens the pay screen with the returned
 * order id.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopBenefitCreateBinding;
import cn.com.jalmevan.xiaocan.main.model.BenefitProductBean;
import cn.com.jalmevan.xiaocan.main.model.OrderCreateResultBean;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitAmountBean;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitBean;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitTimeMap;

import java.util.ArrayList;
import java.util.List;

public class ShopBenefitCreateFragment extends BaseBindingLoadingFragment<FragmentShopBenefitCreateBinding>
        implements ShopBenefitDateSelectDialogFragment.OnConfirmClickListener {

    /**
     * Sent with the time, price and order requests; stays 0 when no "key-int" argument is given.
     */
    private int benefitId;
    private ShopBenefitBean shopBenefitBean;
    /**
     * Kept in a field so requestPriceAmount can replace its data after a range is priced.
     */
    CommonAdapter<ShopBenefitBean.ResourceBean> commonAdapter;
    /**
     * Written only through setStartDate, from the dialog's confirm; while it is empty, the confirm
     * button shows a toast instead of ordering.
     */
    private String startDate;
    private String endDate;
    /**
     * Each successful requestTimes creates a new dialog and overwrites this reference with it.
     */
    private ShopBenefitDateSelectDialogFragment shopBenefitDateSelectDialogFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            benefitId = getArguments().getInt("key-int", 0);
            // May be null if no arguments were passed, yet initSuccessView, createOrder and
            // showDateSelectDialog dereference it without a check, so callers must always supply it.
            shopBenefitBean = (ShopBenefitBean) getArguments().getSerializable("key-bean");
        }

    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The title is set only when the bean is present; initSuccessView reads the same bean
        // without this check.
        if (shopBenefitBean != null) {
            setCenter(shopBenefitBean.getTitle());
        }
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow calls the same finishAll that runs after an order is created.
                finishAll();
            }
        });
    }

    @Override
    protected boolean firstShowLoding() {
        // Returns false; onReloadData is empty, and initSuccessView ends by calling
        // showSuccessView itself.
        return false;
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_shop_benefit_create;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.rvZiyuan.setLayoutManager(new LinearLayoutManager(mActivity));
        // The list first shows the bean's own source list; requestPriceAmount later swaps in the
        // list returned for the chosen range.
        mBinding.rvZiyuan.setAdapter(commonAdapter = new CommonAdapter<ShopBenefitBean.ResourceBean>(mActivity, R.layout.item_shop_benefit_ziyuan, shopBenefitBean.getSourceList()) {
            @Override
            public void convert(ViewHolder holder, ShopBenefitBean.ResourceBean resourceBean) {
                holder.setText(R.id.tv_title, resourceBean.getName());
                holder.setText(R.id.tv_value, resourceBean.getValue());
            }
        });
        // Only startDate is checked, since setStartDate always writes startDate and endDate
        // together.
        mBinding.tvConfirm.setOnClickListener(view -> {
            if (NoNullUtils.isEmpty(startDate)) {
                AlyToast.show("请选择开始时间");
            } else {
                createOrder();
            }
        });
        mBinding.tvDate.setOnClickListener(v -> requestTimes());
        // setFlags replaces every paint flag with the strike-through one, which clears
        // anti-aliasing, so the next line turns it back on; the struck text is the original price
        // shown beside a discount.
        mBinding.tvPriceOri.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mBinding.tvPriceOri.getPaint().setAntiAlias(true);
        // With a price detail, only that text is shown, and the activity line and original price
        // stay hidden until a range is priced.
        if (shopBenefitBean != null && !NoNullUtils.isEmpty(shopBenefitBean.getPriceDetail())) {
            mBinding.layoutBottomHint.setVisibility(View.VISIBLE);
            mBinding.tvPrice.setText(shopBenefitBean.getPriceDetail());
            mBinding.tvActivity.setVisibility(View.GONE);
            mBinding.tvPriceOri.setVisibility(View.GONE);
        } else {
            mBinding.layoutBottomHint.setVisibility(View.GONE);
        }
        // The button starts gray and turns red only when requestPriceAmount succeeds; its click
        // handler is the same in both states.
        mBinding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_gray_d1d1d1_solid_r4);
        mBinding.tvConfirm.setTextColor(getResources().getColor(R.color.color_333333));
        showSuccessView();
    }

    private void requestPriceAmount() {
        // Prices the chosen range with benefitId, startDate and endDate, through the listener that
        // shows a loading dialog while the request runs.
        request(RequestParemUtils.getTakeoutShopBenefitPriceAmount(benefitId, startDate, endDate), new LdingDialogRequestListner<ShopBenefitAmountBean>(ShopBenefitAmountBean.class) {
            @Override
            public boolean onSuccess(ShopBenefitAmountBean shopBenefitAmountBean) throws Exception {
                // Building a fresh list means a null source list empties the adapter instead of
                // handing it null.
                List<ShopBenefitBean.ResourceBean> resourceBeanList = new ArrayList<>();
                if (shopBenefitAmountBean.getSourceList() != null) {
                    resourceBeanList.addAll(shopBenefitAmountBean.getSourceList());
                }
                commonAdapter.setDatas(resourceBeanList);
                mBinding.layoutBottomHint.setVisibility(View.VISIBLE);
                // Picks the price texts: a discount text wins and the original is shown struck
                // through (discount "80", original "100" gives main text "80" and a crossed-out
                // "100"); an original text alone becomes the main price with no strike; with
                // neither, a fixed message says the price is set when the order is generated.
                if (!NoNullUtils.isEmpty(shopBenefitAmountBean.getDiscountDesc())) {
                    mBinding.tvPrice.setText(shopBenefitAmountBean.getDiscountDesc());
                    if (!NoNullUtils.isEmpty(shopBenefitAmountBean.getOriginalDesc())) {
                        mBinding.tvPriceOri.setVisibility(View.VISIBLE);
                        mBinding.tvPriceOri.setText(shopBenefitAmountBean.getOriginalDesc());
                    } else {
                        mBinding.tvPriceOri.setVisibility(View.GONE);
                    }
                } else if (!NoNullUtils.isEmpty(shopBenefitAmountBean.getOriginalDesc())) {
                    mBinding.tvPrice.setText(shopBenefitAmountBean.getOriginalDesc());
                    mBinding.tvPriceOri.setVisibility(View.GONE);
                } else {
                    mBinding.tvPrice.setText("以订单生成价格为准");
                    mBinding.tvPriceOri.setVisibility(View.GONE);
                }
                //判断是否展示参加活动
                if (shopBenefitAmountBean.getIsJoinActivity() && !NoNullUtils.isEmpty(shopBenefitAmountBean.getActivityDesc())) {
                    mBinding.tvActivity.setVisibility(View.VISIBLE);
                    mBinding.tvActivity.setText(shopBenefitAmountBean.getActivityDesc());
                } else {
                    mBinding.tvActivity.setVisibility(View.GONE);
                }
                // Red button and white text mark that the range has been priced.
                mBinding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_red_f2596c_d93f4a_selector);
                mBinding.tvConfirm.setTextColor(Color.WHITE);
                return super.onSuccess(shopBenefitAmountBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure, the server's message is shown as a toast.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }

    private void createOrder() {
        // The order carries the price from the bean in the arguments, not any amount returned by
        // requestPriceAmount.
        request(RequestParemUtils.getTakeoutCreateOrder(new BenefitProductBean(benefitId, startDate, endDate, shopBenefitBean.getPrice())), new LdingDialogRequestListner<OrderCreateResultBean>(OrderCreateResultBean.class) {
            @Override
            public boolean onSuccess(OrderCreateResultBean statusBean) throws Exception {
                JumpUtils.toTakeoutPayFragment(mActivity, statusBean.getOrderId(), true);
                // Closes this screen after moving to payment, with the same call as the back
                // arrow.
                finishAll();
                return super.onSuccess(statusBean);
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

    public void requestTimes() {
        // Sent through IonNetInterface directly with a plain RequestListner, not the
        // loading-dialog listener the other two requests use.
        IonNetInterface.get().doRequest(RequestParemUtils.getTakeoutShopBenefitTimes(benefitId),
                new RequestListner<ShopBenefitTimeMap>(ShopBenefitTimeMap.class) {
                    @Override
                    public boolean onSuccess(ShopBenefitTimeMap shopBenefitTimeMap) throws Exception {
                        showDateSelectDialog(shopBenefitTimeMap);
                        return super.onSuccess(shopBenefitTimeMap);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            // For error code -10005 the dialog still opens, with a null map, which
                            // the dialog replaces with an empty ShopBenefitTimeMap; other errors
                            // only show a toast.
                            if (resultMessage.getErrorCode() == -10005) {
                                showDateSelectDialog(null);
                            } else {
                                AlyToast.show(resultMessage.getMessage());
                            }
                        }
                    }
                });
    }

    private void showDateSelectDialog(ShopBenefitTimeMap shopBenefitTimeMap) {
        // The bean's price and day count become the dialog's default price and range length; a day
        // count of 0 or less makes the dialog use 7.
        shopBenefitDateSelectDialogFragment = ShopBenefitDateSelectDialogFragment.newInstance(shopBenefitTimeMap, shopBenefitBean.getPrice(), shopBenefitBean.getDay(), this);
        // Commits only while attached, since the response may arrive after the fragment has left;
        // commitAllowingStateLoss avoids the exception a commit would throw once state has been
        // saved.
        if (isAdded()) {
            getChildFragmentManager().beginTransaction().add(shopBenefitDateSelectDialogFragment, "agreement").commitAllowingStateLoss();
        }
    }

    /**
     * Also reached through getParentFragment() by a date dialog the system recreated without its
     * listener.
     */
    @Override
    public void onConfirmClick(String startDate, String endDate) {
        setStartDate(startDate, endDate);
        mBinding.tvDate.setText(startDate + "至" + endDate);
        requestPriceAmount();
    }

    /**
     * Sets both range ends at once, whatever the method's name says.
     */
    public void setStartDate(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
