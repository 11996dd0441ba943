/*
 * Abstract pull-to-refresh list fragment, generic over M, T and K as passed on to
 * OldBasePullRecyclerViewFragment, that adds a pay-way dialog and payment flow. Tapping a pay way
 * builds request parameters through getRequestParem and passes them to basePay. basePay pays
 * through PayHelper or, for types 15 and 16, waits for CstPayViewPresenter's card check to call
 * onPFCheckContinue. Pay results come in as sticky EventBus PayResultMsg events while the fragment
 * is started and reach onHandlePayMsg, delayed for successes addressed to this class.
 */
package cn.com.jalmevan.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.DataListener;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.PayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalsatra.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pull-to-refresh list fragment that offers a pay-way selection dialog and handles the pay result.
 */

public abstract class CstBasePayPullDiaglogFragment<M extends OldBaseRecyclerViewHolder, T extends
        DataListener<K>, K>
        extends OldBasePullRecyclerViewFragment<M, T, K> implements IPayViewShow, IPayViewConstact.IView {

    /**
     * Built lazily in the pay-way click handler; both paying paths read it without a null check.
     */
    private PayHelper payHelper;
    /**
     * Created once and reused for every showPayDialog call.
     */
    private MyDialog myDialog;
    public static final int SECKILL = 3;
    public static final int MOON = 1;
    public static final int MARKET = 2;
    /**
     * Class-wide flag set by a type 3 tap and consumed by the next onStart; it is separate from
     * the loading fragment's flag of the same name.
     */
    private static boolean isWeixinPay = false;

    private CstPayViewPresenter mPayPresenter;
    /**
     * Keeps the request parameters of a type 15 or 16 payment until the card check calls
     * onPFCheckContinue.
     */
    private RequestParem requestParamTemp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter reports card check results back through this fragment's IView methods.
        mPayPresenter = new CstPayViewPresenter(this, getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The timed close and the flag reset run before registering, so the 4000 ms timer is
        // already queued when a sticky result is delivered.
        if (isWeixinPay) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissWaitDialog();
                }
            }, 4000L);
            isWeixinPay = false;
        }
        // Registering delivers any sticky PayResultMsg posted while the fragment was stopped
        // straight to handleMsg.
        EventBus.getDefault().register(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {
        // Clearing the sticky event stops a later register from handling the same result twice.
        EventBus.getDefault().removeStickyEvent(event);
        // Wait in ms before a success reaches onHandlePayMsg: 4000, raised to 9000 for a zero pay.
        int checkStateTime = 4000;
        if (event != null && event.isZeroPay()) {
            checkStateTime = 9000;
        }
        if (event != null)
            if (event.isSuccess() && event.isNeedProcess(this.getClass().getName())) {
                showWaitDialog("请稍候...");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        onHandlePayMsg(event);
                    }
                }, checkStateTime);
            } else {
                dismissWaitDialog();
                onHandlePayMsg(event);
            }
    }

    /**
     * Gets each non-null result on the main thread.
     */
    protected abstract void onHandlePayMsg(PayResultMsg event);

    @Override
    public void onStop() {
        // Matches the register in onStart so that each start and stop pair registers exactly once.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * 显示支付方式选择框
     */
    public <T extends IPayWayModel> void showPayDialog(final String orderId, final List<T> payList) {
        // Only the dialog object is kept; the list, adapter and cancel view are inflated again on
        // each call.
        if (myDialog == null)
            myDialog = new MyDialog(getActivity());

        View view = View.inflate(getActivity(), R.layout.payway_list_pop, null);
        final ListView list = (ListView) view.findViewById(R.id.pay_way_list);
        TextView view2 = (TextView) view.findViewById(R.id.tv_cancel);
        // Rows bind the pay name text and load the pay logo image.
        list.setAdapter(new CommonAdapter<T>(getActivity(), payList,
                R.layout.item_payway_list_pop) {

            @Override
            public void convert(ViewHolder holder, T o, int pos) {
                holder.setText(R.id.tv_pay_way, o.getPayName());
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_pay_way), o.getPayLogo());
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Nothing in this handler catches exceptions, so one thrown by getRequestParem or
                // the pay call propagates out of onItemClick.
                list.setFocusable(false);
                list.setClickable(false);
                int payTypePos = payList.get(position).getPayType();
                // WeChat pay
                if (payTypePos == 3) {
                    isWeixinPay = true;
                }
                // Closing first means a null from getRequestParem leaves the user with no dialog
                // and no payment.
                myDialog.dismiss();
                // The fragment is passed as both PayHelper constructor arguments.
                if (payHelper == null) {
                    payHelper = new PayHelper(CstBasePayPullDiaglogFragment.this,
                            CstBasePayPullDiaglogFragment.this);
                }
                RequestParem requestParem = getRequestParem(payTypePos);
                if (requestParem == null)
                    return;
                basePay(payTypePos, requestParem);
            }
        });

        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel just dismisses; no payment or result event follows.
                myDialog.dismiss();
            }
        });

        myDialog.showBottom(view);
    }

    /**
     * 创建 pay需要的 parem
     */
    public abstract RequestParem getRequestParem(int payType);

    /**
     * Runs when the card check finds a card; the payment uses the parameters saved by basePay.
     */
    @Override
    public void onPFCheckContinue(IPayWayModel payWayModel) {
        payHelper.pay(payWayModel.getPayType(), requestParamTemp);
    }

    /**
     * No-op; a subclass may override it to react when the card check request fails.
     */
    @Override
    public void onPFCheckBack() {

    }

    @Override
    public void onPFindingCard(int pfProvide) {

    }

    /**
     * Always returns 0.
     */
    public int changePayWay() {
        return 0;
    }

    protected void basePay(int payPos, RequestParem requestParem) {
        // These pay types need a card check before paying
        if (payPos == 16 || payPos == 15) {
            // Only payPos carries data: it is passed to the constructor and set as the provider,
            // and the strings are empty.
            PayWayBean payWayModel = new PayWayBean("", "", "", "", payPos, "");
            payWayModel.setProvider(payPos);
            requestParamTemp = requestParem;
            // Payment continues only through the presenter's callback, after the request
            // completes.
            mPayPresenter.checkHasPFcard(payPos, payWayModel);
        } else {
            // Relies on payHelper having been created by the click handler before this call.
            payHelper.pay(payPos, requestParem);
        }
    }


}
