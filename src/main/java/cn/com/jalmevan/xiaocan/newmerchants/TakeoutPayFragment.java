/*
 * Shows an unpaid takeout order with its shop, id, amount and a payment countdown, lets the user
 * pick a pay way, and starts that payment through PayHelper. onCreate reads orderId, isCreate and
 * orderType from the arguments and registers for EventBus; initView binds the views, wires the
 * pay-way chooser and pay button, then calls loadInfo, which fills the views, starts CountTime and
 * builds payTypeList, extended via a UnionPay SE query when allowed. pay() turns the chosen
 * mPayWayBean into a typed request whose reply goes to a PayHelper call. Results come back as
 * sticky PayResultMsg events, which switch the page to its success layout.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.pay.AliPayBean;
import cn.com.jalmevan.model.pay.DigitalRMBPayBean;
import cn.com.jalmevan.model.pay.PFWalletPayBean;
import cn.com.jalmevan.model.pay.UPPayBean;
import cn.com.jalmevan.model.pay.WxPayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitOrderBean;
import cn.com.jalmevan.xiaocan.newmerchants.widget.CountTime;
import cn.com.jalmevan.xiaocan.newmerchants.widget.CstPayWayView;
import cn.com.jalmevan.xiaocan.newmerchants.widget.TakeoutPayBean;

import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the IPayViewShow callback target that PayHelper reports progress and errors to,
 * since every PayHelper here is built with this fragment as both arguments.
 */
public class TakeoutPayFragment extends BaseFragment implements IPayViewShow {

    private ScrollView scrollview;
    private TextView tvOrderId;
    private TextView tvShopName;
    private TextView tvAmount;
    private TextView tvPay;
    /**
     * Created only when the pre-pay info arrives; null until then, which is why both stop calls
     * check for null.
     */
    CountTime countTime;
    private CstPayWayView cstpaywayLayout;
    /**
     * Set only by onResultChoose from the chooser; pay() refuses to run while it is still null.
     */
    IPayWayModel mPayWayBean;
    private String orderId;
    /**
     * Defaults to true when no arguments are given; decides whether the success-page link opens
     * the order list or returns RESULT_OK to the caller.
     */
    private boolean isCreate = true;
    private PayHelper payHelper;
    private MyDialog myDialog;
    private LinearLayout paySuccessLayout;
    private TextView tvPaySuccess;
    private TextView tvMinTen;
    private TextView tvMin;
    private TextView tvSecTen;
    private TextView tvSec;
    int index = 0;
    private TextView tvJumpList;
    /**
     * 1 switches the success texts to the purchase wording; any other value uses the paid-amount
     * wording.
     */
    private int orderType = 0;
    /**
     * Same list object handed to the chooser and to addAndroidPay, so entries appended later by
     * the SE query are also seen by onChoose.
     */
    private List<TakeoutPayBean.PaywayListEntity> payTypeList;
    /**
     * Static, so it outlives this fragment; set true by the type 5 branch when paySource is 1, and
     * nothing in this class sets it back to false.
     */
    public static boolean isSelectAlipay = false;

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_pay_fragment;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        setCenter("支付订单");

        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        removeDivider();
        topBanner.setBackColor(Color.parseColor("#ff4a61"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#ff4a61"));
        // Missing arguments leave orderId null and keep the field defaults.
        if (getArguments() != null) {
            orderId = getArguments().getString("key-id");
            isCreate = getArguments().getBoolean("key-boolean");
            orderType = getArguments().getInt("key-other");
        }
        // Paired with unregister in onDestroy; because handleMsg is sticky, a PayResultMsg posted
        // before this call is still delivered right after it.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvOrderId = findViewById(R.id.tvOrderId);
        tvShopName = findViewById(R.id.tvShopName);
        tvAmount = findViewById(R.id.tvAmount);
        tvPay = findViewById(R.id.tvPay);
        cstpaywayLayout = findViewById(R.id.cstpaywayLayout);
        paySuccessLayout = findViewById(R.id.paySuccessLayout);
        scrollview = findViewById(R.id.scrollview);
        tvPaySuccess = findViewById(R.id.tvPaySuccess);
        // The minute-digit fields are bound to ids named for hours and the second-digit fields to
        // ids named for minutes; the names as used in onTime are what decide which digit each view
        // shows.
        tvMinTen = findViewById(R.id.tvHourTen);
        tvMin = findViewById(R.id.tvHour);
        tvSecTen = findViewById(R.id.tvMinTen);
        tvSec = findViewById(R.id.tvMin);
        tvJumpList = findViewById(R.id.tvJumpList);
        tvJumpList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the isCreate flag read in onCreate, so its value is the one the caller
                // passed in the arguments.
                if (isCreate) {
                    finishAll();
                    JumpUtils.toShopBenefitOrderListFragment(mActivity);
                } else {
                    finishAllWithResult(Activity.RESULT_OK);
                }
            }
        });
        // With a choose result enabled, the chooser reports a selection through onResultChoose,
        // which is the only place mPayWayBean is set.
        cstpaywayLayout.setHasChooseResult(true);
        cstpaywayLayout.setListener(new CstPayWayView.OnChoosePaywayListener() {
            @Override
            public void onChoose(IPayWayModel payWayBean) {
                // Marks exactly the entries whose payType equals the picked one as selected and
                // clears the rest, then redraws; null entries are skipped and left as they are.
                // Expects loadInfo to have filled payTypeList first.
                for (TakeoutPayBean.PaywayListEntity item : payTypeList) {
                    if (item != null) {
                        if (item.getPayType() == payWayBean.getPayType()) {
                            item.setCstSelect(true);
                        } else {
                            item.setCstSelect(false);
                        }
                    }
                }
                cstpaywayLayout.setBeans(payTypeList);
            }

            @Override
            public void onResultChoose(IPayWayModel payWayBean) {
                // Keeps the last confirmed choice for pay(); picking again simply replaces it.
                mPayWayBean = payWayBean;
            }

        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Runs after the listeners are in place, so the list drawn by loadInfo already reports
        // choices.
        loadInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //添加可能的安卓pay
    public static List<TakeoutPayBean.PaywayListEntity> addAndroidPay(Context context, final List<TakeoutPayBean.PaywayListEntity> beans, final CstPayWayView cstpaywayLayout) {
        try {
            // Only the first entry with payType 30 is used; its mobilePayFlag decides whether the
            // device SE is queried and its recommend info is copied onto any added entry.
            final TakeoutPayBean.PaywayListEntity bean = hasUPPayType(beans);
            if (bean != null && bean.getMobilePayFlag() == 1) {
                // The added entry is built inside this callback, so the list is drawn again via
                // setBeans at its end rather than by the caller.
                UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
                    @Override
                    public void onResult(String seName, String seType, int cardNumbers, Bundle bundle) {
                        LogUtils.d("UPPAY_SETYPE-----------:" + seName + seType + cardNumbers);
                        // Each recognised seType adds one entry whose paywayId is 3000 plus the
                        // numeric code, for example "27" gives 3027, with seName as its label; an
                        // unrecognised seType adds nothing, but the list is still redrawn.
                        if ("02".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity model = new TakeoutPayBean.PaywayListEntity();
                            model.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            model.setImage("http://cdn.example/icon_pay_samsung.png");
                            model.setName(seName);
                            model.setPaywayId(3002);
                            beans.add(model);
                        } else if ("04".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity model = new TakeoutPayBean.PaywayListEntity();
                            model.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            model.setImage("https://cdn.example/icon_pay_huawei_new.png");
                            model.setName(seName);
                            model.setPaywayId(3004);
                            beans.add(model);
                        } else if ("27".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity model = new TakeoutPayBean.PaywayListEntity();
                            model.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            model.setImage("https://cdn.example/icon_pay_meizu.png");
                            model.setName(seName);
                            model.setPaywayId(3027);
                            beans.add(model);
                        } else if ("25".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity model = new TakeoutPayBean.PaywayListEntity();
                            model.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            model.setImage("https://cdn.example/icon_pay_mi.png");
                            model.setName(seName);
                            model.setPaywayId(3025);
                            beans.add(model);
                        } else if ("29".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity model = new TakeoutPayBean.PaywayListEntity();
                            model.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            model.setImage("http://cdn.example/icon_pay_oppo.png");
                            model.setName(seName);
                            model.setPaywayId(3029);
                            beans.add(model);
                        } else if ("33".equals(seType)) {
                            TakeoutPayBean.PaywayListEntity model = new TakeoutPayBean.PaywayListEntity();
                            model.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            model.setImage("http://cdn.example/icon_pay_vivo.png");
                            model.setName(seName);
                            model.setPaywayId(3033);
                            beans.add(model);
                        } else if ("35".equals(seType)) {//realme
                            TakeoutPayBean.PaywayListEntity model = new TakeoutPayBean.PaywayListEntity();
                            model.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            model.setImage("http://cdn.example/icon_pay_realme.png");
                            model.setName(seName);
                            model.setPaywayId(3035);
                            beans.add(model);
                        }else if("36".equals(seType)){//oneplus
                            TakeoutPayBean.PaywayListEntity model = new TakeoutPayBean.PaywayListEntity();
                            model.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            model.setImage("http://cdn.example/icon_pay_oneplus.png");
                            model.setName(seName);
                            model.setPaywayId(3036);
                            beans.add(model);
                        }

                        // Also runs when no branch matched, so the chooser is always redrawn once
                        // the query answers.
                        cstpaywayLayout.setBeans(beans);
                    }

                    @Override
                    public void onError(String seName, String seType, String errorCode, String errorDesc) {
                        // A query error only logs; the list keeps whatever the caller already
                        // drew.
                        LogUtils.d("UPPAY_SETYPE error-----------:" + seName + seType + errorCode + errorDesc);
                    }
                });
            } else {
                // Without a qualifying payType 30 entry, or when its flag is not 1, the list is
                // shown unchanged and no SE query is made.
                cstpaywayLayout.setBeans(beans);
            }
        } catch (Exception e) {

        }
        // Returns the same list that was passed in; any exception above, including a null list, is
        // swallowed and the list is still returned.
        return beans;
    }

    //判断是否存在银联支付
    public static TakeoutPayBean.PaywayListEntity hasUPPayType(List<TakeoutPayBean.PaywayListEntity> datas) {
        // Throws on a null list, which the caller's try block catches; returns null when no entry
        // has payType 30.
        for (TakeoutPayBean.PaywayListEntity model : datas) {
            if (model.getPayType() == 30) {
                return model;
            }
        }
        return null;
    }

    private void loadInfo() {
        // Fetches the pre-pay info for orderId; on success, the views, countdown and pay-way list
        // are filled from the reply.
        RequestParem requestParem = RequestParemUtils.getTakeoutPayBefore(orderId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutPayBean>(TakeoutPayBean.class) {
            @Override
            public boolean onSuccess(TakeoutPayBean result) throws Exception {
                tvShopName.setText(result.getShopName());
                tvOrderId.setText("-" + result.getOrderId());
                tvAmount.setText("" + result.getAmount());
                // The countdown starts from the payment deadline in the reply; onTime splits
                // minutes and seconds into digits, for example 7 min 45 s shows 0, 7, 4, 5.
                countTime = new CountTime(result.getDateLineOfPayment(), new CountTime.CallBack() {
                    @Override
                    public void onTime(CountTime.StringTime stringTime) {
                        tvMinTen.setText("" + stringTime.getM() / 10);
                        tvMin.setText("" + stringTime.getM() % 10);
                        tvSecTen.setText("" + stringTime.getS() / 10);
                        tvSec.setText("" + stringTime.getS() % 10);
                    }

                    @Override
                    public void finish(int time) {
                        // The timer can fire after the page has closed, so no dialog is shown on a
                        // finishing or destroyed activity.
                        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                            return;
                        }
                        DialogUtil.showAppHintDialog(Color.BLACK, mActivity, "重新下单", "", "支付超时请重新下单", "", new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void clickSure(Object clickSure) {
                                // Confirming the timeout dialog closes the page, since the order
                                // can no longer be paid.
                                finishAll();
                            }
                        });
                    }
                });
                countTime.startCount();
                // Assigned before addAndroidPay runs, so onChoose iterates the very list that the
                // SE query may append to.
                payTypeList = result.getPaywayList();
                if (payTypeList != null) {
                    //得到可用支付方式
                    addAndroidPay(mActivity, payTypeList, cstpaywayLayout);
                }
                // Runs even when the list is null, and also redraws after addAndroidPay has
                // already drawn the list.
                cstpaywayLayout.setBeans(payTypeList);
                // The success text is set now, while the layout is hidden, so it is ready whenever
                // showMyScuccessView reveals it.
                if (orderType == 1) {
                    tvPaySuccess.setText("恭喜您！购买成功！");
                } else {
                    tvPaySuccess.setText("恭喜您！支付成功" + result.getAmount() + "元！");
                }
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    // On failure, the server's message is shown as a toast.
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private void pay() {
        // Without a confirmed choice, no request is sent.
        if (mPayWayBean == null) {
            AlyToast.show("请选择支付方式！");
            return;
        }
        int payType = mPayWayBean.getPayType();

        // Every type from 3000 to 3999 is sent as channel 30, and the raw type is sent too; for
        // example 3025 goes out as 30 plus 3025.
        if (mPayWayBean.getPayType() >= 3000 && mPayWayBean.getPayType() < 4000) {
            payType = 30;
        }
        RequestParem requestParem = RequestParemUtils.getTakeoutPay(orderId, payType, mPayWayBean.getPayType());
        // Each branch asks for a reply bean of its own type and hands it to the matching PayHelper
        // call; a type matching no branch sends nothing.
        if (mPayWayBean.getPayType() == 3) {
            IonNetInterface.get().doRequest(requestParem, new RequestListner<WxPayBean>(getRequestTag(), WxPayBean.class) {

                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(WxPayBean result) throws Exception {
                    toWxPay(result);
                    return super.onSuccess(result);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    dismissWaitDialog();
                    if (!resultMessage.isSuccess()) {
                        // Both error-code branches show the same server message.
                        if (10010 == resultMessage.getErrorCode()) {
                            AlyToast.show(resultMessage.getMessage());
                        } else {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                }
            });
        } else if (mPayWayBean.getPayType() == 5) {
            IonNetInterface.get().doRequest(requestParem, new RequestListner<AliPayBean>(getRequestTag(), AliPayBean.class) {
                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(AliPayBean upPayBean) throws Exception {
                    //判断是否是支付宝支付
                    if (upPayBean.getPaySource() == 1) {
                        // Only the type 5 branch touches the static flag, and only when the reply
                        // reports paySource 1.
                        isSelectAlipay = true;
                    }

                    // The reply goes on to PayHelper whether or not the flag was set.
                    toAliPay(upPayBean);
                    return super.onSuccess(upPayBean);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    // Unlike the type 3 branch, these handlers dismiss the dialog and toast before
                    // calling super.onEnd.
                    dismissWaitDialog();
                    if (!resultMessage.isSuccess()) {
                        if (10010 == resultMessage.getErrorCode()) {
                            AlyToast.show(resultMessage.getMessage());
                        } else {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                    super.onEnd(resultMessage);

                }
            });
        } else if (mPayWayBean.getPayType() == 30 || (mPayWayBean.getPayType() > 3000 && mPayWayBean.getPayType() < 3999)) {
            IonNetInterface.get().doRequest(requestParem, new RequestListner<UPPayBean>(getRequestTag(), UPPayBean.class) {
                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(UPPayBean upPayBean) throws Exception {
                    // The raw type, not the mapped 30, is passed on, so PayHelper gets the
                    // specific entry type.
                    toUPPay(upPayBean, mPayWayBean.getPayType());
                    return super.onSuccess(upPayBean);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    dismissWaitDialog();
                    if (!resultMessage.isSuccess()) {
                        if (10010 == resultMessage.getErrorCode()) {
                            AlyToast.show(resultMessage.getMessage());
                        } else {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                    super.onEnd(resultMessage);

                }
            });
        } else if (mPayWayBean.getPayType() == 40) {
            // Type 40 reuses AliPayBean as its reply, but only its sign is passed on.
            IonNetInterface.get().doRequest(requestParem, new RequestListner<AliPayBean>(getRequestTag(), AliPayBean.class) {
                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(AliPayBean upPayBean) throws Exception {
                    // toBestPay takes just the signature string from the reply.
                    toBestPay(upPayBean.getSign());
                    return super.onSuccess(upPayBean);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    dismissWaitDialog();
                    if (!resultMessage.isSuccess()) {
                        if (10010 == resultMessage.getErrorCode()) {
                            AlyToast.show(resultMessage.getMessage());
                        } else {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                    super.onEnd(resultMessage);

                }
            });
        } else if (mPayWayBean.getPayType() == 41) {
            // Only the pay URL from the reply is passed to PayHelper.
            IonNetInterface.get().doRequest(requestParem, new RequestListner<DigitalRMBPayBean>(getRequestTag(), DigitalRMBPayBean.class) {
                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(DigitalRMBPayBean upPayBean) throws Exception {
                    toDigitalRMBPay(upPayBean.getPayUrl());
                    return super.onSuccess(upPayBean);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    dismissWaitDialog();
                    if (!resultMessage.isSuccess()) {
                        if (10010 == resultMessage.getErrorCode()) {
                            AlyToast.show(resultMessage.getMessage());
                        } else {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                    super.onEnd(resultMessage);

                }
            });
        }

    }

    public void toWxPay(WxPayBean bean) {
        // Each entry point creates the PayHelper lazily and reuses it, so onActivityResult reaches
        // the same instance that started the payment.
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callWXPay(bean);
    }

    public void toAliPay(AliPayBean bean) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callAliPay(bean);
    }

    public void toUPPay(UPPayBean upPayBean, int payType) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callUPPay(upPayBean, payType);
    }

    /**
     * 翼支付调用
     *
     * @param sign
     */
    public void toBestPay(String sign) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callBestPay(sign);
    }

    /**
     * 数字人民币支付调用
     *
     * @param payUrl
     */
    public void toDigitalRMBPay(String payUrl) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callDigitalRMBPay(payUrl);
    }

    /**
     * 浦发钱包支付调用
     *
     * @param payBean
     */
    public void toPufaWalletPay(PFWalletPayBean payBean) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callPUFAWalletPay(payBean);
    }

    @Override
    public void showPaySuccess() {
        // Success is handled by the PayResultMsg event, not here; this only logs.
        LogUtils.d("下单页支付成功 showPaySuccess");
    }

    @Override
    public void showPayError(ResultMessage resultMessage) {
        // The toast shows the detail message rather than the main one.
        LogUtils.d("下单页支付失败(如果没有支付宝/微信客户端 这里会被调用 提示错误 并且跳转)");
        AlyToast.show(resultMessage.getDetailMsg());
    }

    @Override
    public void showPayLoading() {
        LogUtils.d("下单页正在支付");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleMsg(final PayResultMsg event) {
        // Type -100 does not carry a payment result; it re-reads the order from the server and
        // lets getOrderDetail decide whether to show success.
        if (event.getType() == -100) {
            getOrderDetail();
            EventBus.getDefault().removeStickyEvent(event);
            return;
        }

        // Removing the sticky event stops it from being delivered again when a later subscriber
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
        // Success is shown after a delay of 2 s, or 9 s for a zero-amount payment.
        int delayTime = 2000;
        if (event != null && event.isZeroPay()) {
            delayTime = 9000;
        }

        LogUtils.e("支付1111111");
        if (event != null) {
            // A successful result meant for this class waits behind a wait dialog before it is
            // applied; anything else is applied at once.
            if (event.isSuccess() && event.isNeedProcess(this.getClass().getName())) {
                showWaitDialog("请稍候...");
                // Runs on mHandler, so the delayed handler can still fire after the page has been
                // left.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        onHandlePayMsg(event);
                    }
                }, delayTime);
            } else {
                // A failed result, or one not meant for this class, is passed to onHandlePayMsg,
                // which changes the view only on success.
                dismissWaitDialog();
                onHandlePayMsg(event);
            }
        }
    }

    /**
     * 更改view
     */
    private void showMyScuccessView() {

        // Hides the order details and pay button and shows the success layout, whose text loadInfo
        // already set.
        scrollview.setVisibility(View.GONE);

        tvPay.setVisibility(View.GONE);

        paySuccessLayout.setVisibility(View.VISIBLE);

        if (orderType == 1) {
            tvJumpList.setText("查看购买记录");
        }
        // Stopping the countdown keeps the timeout dialog from appearing over a paid order.
        if (countTime != null) {
            countTime.stopCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so events are no longer delivered to a destroyed fragment; the countdown is
        // stopped for the same reason.
        EventBus.getDefault().unregister(this);
        if (countTime != null) {
            countTime.stopCount();
        }
    }

    /**
     * Only a successful message changes the view; failures are logged here and nothing else.
     */
    protected void onHandlePayMsg(PayResultMsg msg) {
        LogUtils.d("支付回调msg:" + msg);
        if (msg.isSuccess()) {
            showMyScuccessView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from apps launched by PayHelper are forwarded only if a payment was started on
        // this page.
        if (payHelper != null) {
            payHelper.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void getOrderDetail() {
        RequestParem requestParem = RequestParemUtils.getTakeOutOrderDetail(orderId);
        // Reuses orderId; the dialog listener takes this fragment for its waiting dialog.
        IonNetInterface.get().doRequest(requestParem, new BaseDialogRequestLisenter<ShopBenefitOrderBean>(this, ShopBenefitOrderBean.class) {

            @Override
            public boolean onSuccess(ShopBenefitOrderBean takeoutOrderDetailBean) throws Exception {
                // Status 0 or 2 keeps the pay page as it is; any other status switches to the
                // success view.
                if (takeoutOrderDetailBean.getStatus() == 0 || takeoutOrderDetailBean.getStatus() == 2) {
                    return super.onSuccess(takeoutOrderDetailBean);
                }
                showMyScuccessView();
                return super.onSuccess(takeoutOrderDetailBean);
            }
        });
    }

    private void toSchoolCardPay(String cardNum) {
    }
}
