/*
 * Pays one order through each pay way in the pay-way dialog, using a fragment built on
 * CstBasePayLoadDiaglogFragment inside a BaseActivity. The MerchantServer's pay_orders table shows
 * whether the order was paid. setUp starts the server and logs in with a wallet through
 * ScreenTestStart before the activity is built, because getRequestParem reads the login token.
 * choose opens the dialog and clicks the row for a pay type. Each test then waits on what the
 * fragment records: shown lists the views the pay helper asks for, and results lists each
 * PayResultMsg it hands on.
 */
package cn.com.jalmevan.pay;

import static cn.com.jalmevan.wallet.ScreenTestStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.PayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.wallet.ScreenTestStart;
import cn.com.jalmevan.widget.password.GridPasswordView;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalsatra.R;

import com.google.gson.JsonObject;
import com.unionpay.UPPayAssistEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A pay order through each pay way the pay-way dialog offers (CstBasePayLoadDiaglogFragment, its
 * PayHelper and CstPayViewPresenter) against the stand-in server; no pay app is here, so only the
 * wallet pays, and UnionPay's answer is played by the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayHelperTest extends ServerTest {

    /**
     * The same order id is used in the request and in the server lookup, and the UnionPay tn is
     * expected to be tn followed by this id.
     */
    static final String ORDER = "P20261214001";

    /** The screen that pays: a pay-way host for the order, recording what PayHelper shows and reports. */
    public static class PayFragment extends CstBasePayLoadDiaglogFragment {
        /**
         * showPaySuccess is recorded as "order" because it fires once the order is fetched, before
         * any payment result, as the Alipay and UnionPay tests show.
         */
        final List<String> shown = new ArrayList<>();
        /**
         * payWithPassword waits until this list reaches a given size.
         */
        final List<PayResultMsg> results = new ArrayList<>();

        /**
         * The pay type is passed to the server along with the token from setUp's login.
         */
        @Override
        public RequestParem getRequestParem(int payType) {
            // the order as the takeout pay screen asks for it (RequestParemUtils.getTakeoutPay)
            return SignNewRequestParem.get(UrlAddress.getTakeoutPay())
                    .put("token", Constant.getLoginToken())
                    .put("order_id", ORDER)
                    .put("payType", payType);
        }

        @Override
        protected void onHandlePayMsg(PayResultMsg event) {
            results.add(event);
        }

        @Override
        protected void initSuccessView(Bundle savedInstanceState) {
        }

        @Override
        public void onReloadData() {
        }

        @Override
        public void getCoinBalance(java.math.BigDecimal coinBalance) {
        }

        @Override
        public void showPaySuccess() {
            shown.add("order");
        }

        @Override
        public void showPayError(ResultMessage resultMessage) {
            shown.add("error:" + resultMessage.getMessage());
        }

        @Override
        public void showPayLoading() {
            shown.add("loading");
        }

        @Override
        public void onPFindingCard(int pfProvide) {
            shown.add("no card:" + pfProvide);
        }
    }

    /**
     * setUp takes the PayFragment from this activity through getCurrentFragment.
     */
    public static class PayActivity extends BaseActivity<PayFragment> {
        @Override
        protected Fragment getFragment() {
            return new PayFragment();
        }
    }

    private Application app;
    private PayActivity activity;
    private PayFragment fragment;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ScreenTestStart.init(app);
        server = ScreenTestStart.startServer();
        ScreenTestStart.loginWithWallet();
        activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        fragment = (PayFragment) activity.getCurrentFragment();
    }

    /**
     * The four ways have pay types 3, 5, 8 and 15; choose reads only the pay type.
     */
    private static final List<PayWayBean> WAYS = Arrays.asList(
            new PayWayBean("", "", "", "", 3, "微信支付"),
            new PayWayBean("", "", "", "", 5, "支付宝支付"),
            new PayWayBean("", "", "", "", 8, "钱包支付"),
            new PayWayBean("", "", "", "", 15, "FutureCard"));

    /**
     * The list position is the index of the first way with the given type.
     */
    private void choose(int payType) throws InterruptedException {
        fragment.showPayDialog(ORDER, WAYS);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_list);
        int position = 0;
        // A type missing from WAYS runs past the end, and get throws IndexOutOfBoundsException.
        while (WAYS.get(position).getPayType() != payType) {
            position++;
        }
        // performItemClick needs a row view, so the adapter builds one for that position; the
        // position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling runs the click's work queued on the main looper before the caller checks or
        // waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pay password dialog once it shows (a newer one than the given). */
    private static Dialog passwordDialog(Dialog older) throws InterruptedException {
        // Waits for a showing dialog that holds the password field and is not the older one, so an
        // earlier password dialog is never taken for the new one.
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest != older && latest.isShowing() && latest.findViewById(R.id.password) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Chooses the wallet, enters the pay password in its dialog (newer than the given) and waits for the count of results. */
    private Dialog payWithPassword(Dialog older, int results) throws InterruptedException {
        choose(8);
        Dialog dialog = passwordDialog(older);
        ((GridPasswordView) dialog.findViewById(R.id.password)).setPassword("135790");
        // 135790 matches the pay password seeded on the server; tvLeft submits it, while tvRight
        // cancels.
        dialog.findViewById(R.id.tvLeft).performClick();
        // a paid result is handed on after the host's 4 s wait
        waitFor(() -> {
            // Each poll advances the main looper 500 ms, so the 4 s wait passes in about eight
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return fragment.results.size() == results;
        });
        return dialog;
    }

    private JsonObject order() {
        // Reading under server.state's lock and returning a deep copy keeps later server changes
        // out of the checked order.
        synchronized (server.state) {
            return server.find("pay_orders", "order_id", ORDER).deepCopy();
        }
    }

    @Test
    public void weChatWithoutTheAppIsRefusedBeforeAnyOrder() throws Exception {
        choose(3);
        // WeChat is refused on the device before any request, so only the error shows and the
        // order stays at status 0.
        assertEquals(Arrays.asList("error:无微信或微信版本太低,不支持微信支付"), fragment.shown);
        assertEquals(0, order().get("status").getAsInt());
    }

    @Test
    public void alipayGetsTheOrderAndReportsItUnpaid() throws Exception {
        choose(5);
        // Alipay fetches the order first, recorded as "order", and then reports a failed result of
        // type 5.
        waitFor(() -> !fragment.results.isEmpty());
        assertEquals("order", fragment.shown.get(0));
        PayResultMsg result = fragment.results.get(0);
        assertEquals(5, result.getType());
        assertFalse(result.isSuccess());
        assertEquals("支付宝支付失败", result.getMsg());     // the Alipay SDK, with no Alipay here
        assertEquals(0, order().get("status").getAsInt());
    }

    @Test
    public void walletPaysAfterThePasswordOrIsCancelled() throws Exception {
        // no pay password yet: the wallet's state stops it before any password is asked
        choose(8);
        // With no pay password, the wallet choice fails at once without showing a password dialog.
        waitFor(() -> !fragment.results.isEmpty());
        assertEquals("钱包支付失败", fragment.results.get(0).getMsg());
        fragment.results.clear();

        // Seeding a pay password on the first wallet lets the next wallet choice reach the
        // password dialog.
        synchronized (server.state) {
            server.table("wallets").get(0).getAsJsonObject().addProperty("password", "135790");
        }
        choose(8);
        Dialog dialog = passwordDialog(null);
        // Cancelling reports exactly one result and leaves the order unpaid.
        dialog.findViewById(R.id.tvRight).performClick();     // 取消
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.results.size());
        assertEquals("钱包支付取消", fragment.results.get(0).getMsg());
        assertEquals(0, order().get("status").getAsInt());

        // the seeded bills leave nothing to spend
        Dialog again = payWithPassword(dialog, 2);
        // The cancelled dialog is passed as older so the newly shown one is found; 2 counts the
        // cancel result plus this failure.
        assertEquals("钱包支付失败", fragment.results.get(1).getMsg());
        assertEquals(0, order().get("status").getAsInt());

        // An income bill of 990, added under the server's lock, gives the wallet something to
        // spend.
        synchronized (server.state) {
            JsonObject income = new JsonObject();
            income.addProperty("amount", 990);
            income.addProperty("trans_type", 1);
            income.addProperty("status", 2);
            income.addProperty("flow", 1);
            server.table("wallets").get(0).getAsJsonObject().getAsJsonArray("bills").add(income);
        }
        // again, the failed password dialog, is passed as older; the payment makes the third
        // result.
        payWithPassword(again, 3);
        // Status 1 and pay_type 8 on the server show that the wallet paid the order.
        assertEquals(1, order().get("status").getAsInt());
        PayResultMsg paid = fragment.results.get(2);
        assertTrue(paid.isSuccess());
        assertEquals("钱包支付成功", paid.getMsg());
        assertEquals(8, order().get("pay_type").getAsInt());
    }

    @Test
    public void futureCardWithoutACardStops() throws Exception {
        // FutureCard stops at onPFindingCard with its pay type, and nothing else is shown.
        choose(15);
        waitFor(() -> !fragment.shown.isEmpty());
        assertEquals(Arrays.asList("no card:15"), fragment.shown);
    }

    @Test
    public void unionPayHandsTheOrderToItsAppAndTakesItsAnswer() throws Exception {
        // A PayHelper built directly on the fragment, so pay can be called with type 30, which
        // WAYS does not offer.
        PayHelper payHelper = new PayHelper(fragment, fragment);
        // no UnionPay app: the order is fetched, nothing is paid
        payHelper.pay(30, fragment.getRequestParem(30));
        waitFor(() -> !fragment.shown.isEmpty());
        // The order is fetched first, whether or not the app is present.
        assertEquals("order", fragment.shown.get(0));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // with the app there, it gets the order's tn for request code 10, and its answer is reported
        ResolveInfo app = new ResolveInfo();
        // Registering a resolver for UPPayAssistEx.ACTION_PAY makes the package manager report the
        // UnionPay app as installed.
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.unionpay";
        app.activityInfo.name = "com.unionpay.PayActivity";
        shadowOf(this.app.getPackageManager()).addResolveInfoForIntent(new Intent(UPPayAssistEx.ACTION_PAY), app);
        payHelper.pay(30, fragment.getRequestParem(30));
        // Two shown entries: one for each order fetch.
        waitFor(() -> fragment.shown.size() == 2);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(10, started.requestCode);
        // The tn extra carries the server's tn for the order, tn followed by the order id.
        assertEquals("tn" + ORDER, started.intent.getStringExtra("tn"));

        // The answer for request code 10 is fed back directly. Its pay_result of cancel becomes
        // one failed result carrying the cancel message.
        payHelper.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.results.size());
        assertEquals("支付取消", fragment.results.get(0).getMsg());
        assertFalse(fragment.results.get(0).isSuccess());
    }
}
