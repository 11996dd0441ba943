/*
 * Tests ordering a 首页推荐位 slot from 店铺推广 and paying for it by three routes. The Alipay SDK reports
 * through EventBus, the UnionPay app answers as an activity result, and the fused pay answers
 * through PayDemoResultActivity. orderBenefit() walks the agreement, date and order screens and
 * hands back the benefit tab and the pay screen. Each test then picks a pay way, presses pay and
 * feeds in the outside answer. The server gets no provider notice, so before each success answer
 * the tests set pay_orders.status to 1 themselves, under server.state. That way the screen sees
 * the order as paid when it asks.
 */
package cn.com.jalmevan.xiaocan.promotion;

import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.eventbus.PayResultMsg;

import com.google.gson.JsonObject;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.PayDemoResultActivity;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class ShopBenefitTest extends ServerTest {
    /** What the pay SDKs report to the screens. */
    public static class PayResults {
        /**
         * A CopyOnWriteArrayList is used because ThreadMode.POSTING delivers on the posting
         * thread, which need not be the test thread that polls got.
         */
        final List<PayResultMsg> got = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void on(PayResultMsg msg) {
            got.add(msg);
        }
    }

    /** The date dialog the create screen shows (a DialogFragment among its fragments' children). */
    private static DialogFragment dateDialog(XiaoCanCommomActivity screen) {
        // The same two-level search as the promotion tab lookup. A DialogFragment counts only once
        // its dialog exists, so waitFor can poll until the calendar is showing.
        for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    return (DialogFragment) f;
                }
            }
        }
        return null;
    }

    /** The first day of the calendar that can be chosen. */
    private static View firstOpenDay(View root) {
        // Parent before children in layout order, and disabled days are passed over. The result is
        // the first enabled select_ly_day, or null when every day is closed.
        if (root.getId() == R.id.select_ly_day && root.isEnabled()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = firstOpenDay(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 店铺推广 → 首页推荐位: the agreement, a date range and its price, the order; answers the benefit tab
     * and the pay screen that opens, its pay ways shown.
     */
    private static XiaoCanCommomActivity[] orderBenefit() throws Exception {
        XiaoCanCommomActivity index = PromotionScreens.fromBusinessGrid("店铺推广");
        AppTestStart.waitFor(() -> withText(index.getWindow().getDecorView(), "首页推荐位") != null);
        View row = withText(index.getWindow().getDecorView(), "首页推荐位");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        XiaoCanCommomActivity tab = PromotionScreens.next(index);
        // The first press, with the agreement unticked, must only toast. The second press, after
        // ticking it, opens the create screen.
        tab.findViewById(R.id.tv_confirm).performClick();
        assertEquals("您还没有勾选同意《新媒体推广服务协议》哦", AppTestStart.toastText());
        ((CheckBox) tab.findViewById(R.id.agree_cb)).setChecked(true);
        tab.findViewById(R.id.tv_confirm).performClick();

        XiaoCanCommomActivity create = PromotionScreens.next(tab);
        // Same pattern: confirming before a start date is chosen only toasts and stays on the
        // screen.
        create.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择开始时间", AppTestStart.toastText());
        create.findViewById(R.id.tvDate).performClick();
        AppTestStart.waitFor(() -> dateDialog(create) != null);
        View dialogRoot = dateDialog(create).getDialog().getWindow().getDecorView();
        // The idle lets the calendar lay out its days before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        firstOpenDay(dialogRoot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogRoot.findViewById(R.id.tv_confirm).performClick();
        // The price text is compared whole. The test expects a start on the first open day to give
        // a 7-day range costing ¥70.00.
        AppTestStart.waitFor(() -> "¥70.00/7天".contentEquals(((TextView) create.findViewById(R.id.tv_price)).getText()));
        create.findViewById(R.id.tv_confirm).performClick();
        // The pay screen is started only once the order request has been answered, so this waits
        // for it without taking the intent off the queue.
        AppTestStart.waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);

        XiaoCanCommomActivity pay = PromotionScreens.next(create);
        AppTestStart.waitFor(() -> withText(pay.getWindow().getDecorView(), "支付宝") != null);
        // tab is returned too because its title bar holds 购买记录, the route to the order list.
        return new XiaoCanCommomActivity[]{tab, pay};
    }

    /** Chooses the pay way of this name in the pay screen's CstPayWayView (its first two rows, or the rest below them). */
    private static void payWay(XiaoCanCommomActivity pay, String name) {
        View way = withText(pay.findViewById(R.id.cstpaywayLayout), name);
        // Climbing stops at a child of R.id.content or R.id.expandable_content, the two containers
        // that hold the pay rows. The click then lands on the whole row.
        while (((View) way.getParent()).getId() != R.id.content && ((View) way.getParent()).getId() != R.id.expandable_content) {
            way = (View) way.getParent();
        }
        way.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 店铺推广: agreement, a date range and its price, the order, the pay screen; unpaid it is listed 待支付, then paid. */
    @Test
    public void ordersBenefitAndLeavesItUnpaid() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity[] screens = orderBenefit();
        XiaoCanCommomActivity tab = screens[0];
        XiaoCanCommomActivity pay = screens[1];
        // compareTo is used rather than equals because BigDecimal.equals also compares scale. This
        // way "70", "70.0" and "70.00" all pass.
        assertEquals(0, new BigDecimal("70").compareTo(new BigDecimal(((TextView) pay.findViewById(R.id.tvAmount)).getText().toString())));
        pay.findViewById(R.id.tvPay).performClick();
        // Pressing pay before any way is chosen must only toast.
        assertEquals("请选择支付方式！", AppTestStart.toastText());
        payWay(pay, "支付宝");
        PayResults results = new PayResults();
        // The receiver is registered only around this pay, so it collects nothing from earlier
        // screens.
        EventBus.getDefault().register(results);
        pay.findViewById(R.id.tvPay).performClick();
        // the Alipay SDK finds no Alipay here and answers that it failed
        AppTestStart.waitFor(() -> !results.got.isEmpty());
        EventBus.getDefault().unregister(results);
        // The first message must carry type 5, the same type the success message below is posted
        // with, and report failure.
        assertEquals(5, results.got.get(0).getType());
        assertFalse(results.got.get(0).isSuccess());
        JsonObject order;
        synchronized (server.state) {
            // The test expects a single benefit order of type "1". Its pay order still has status
            // 0, the value replaced by 1 further down to mark it paid.
            order = server.find("benefit_orders", "type", "1");
            assertEquals(0, server.find("pay_orders", "order_id", order.get("order_id").getAsString()).get("status").getAsInt());
        }
        // After the failed pay, the success panel stays hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.paySuccessLayout).getVisibility());

        // the title bar's right group, 购买记录
        ((View) withText(tab.getWindow().getDecorView(), "购买记录").getParent()).performClick();
        XiaoCanCommomActivity list = PromotionScreens.next(tab);
        // The list shows the unpaid order as 待支付 with its order number, e.g. 订单号：123 for order
        // 123.
        AppTestStart.waitFor(() -> withText(list.getWindow().getDecorView(), "待支付") != null);
        assertNotNull(withText(list.getWindow().getDecorView(), "订单号：" + order.get("order_id").getAsString()));

        // paid: the pay provider's notice marks the order paid (the stand-in gets none), and the
        // Alipay SDK hands the screen its success
        synchronized (server.state) {
            // The order is marked paid before the success message is posted, so anything the
            // screen reads after the message already sees status 1.
            server.find("pay_orders", "order_id", order.get("order_id").getAsString()).addProperty("status", 1);
        }
        // postSticky keeps the event, so a subscriber that registers after the post still receives
        // it.
        EventBus.getDefault().postSticky(new PayResultMsg("9000", 5, "支付宝支付成功", true));
        // The looper is idled for 2100 ms so the delayed work after the pay result has run before
        // the panel is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.paySuccessLayout).getVisibility());
        pay.findViewById(R.id.tvJumpList).performClick();
        XiaoCanCommomActivity paid = PromotionScreens.next(pay);
        AppTestStart.waitFor(() -> withText(paid.getWindow().getDecorView(), "订单号：" + order.get("order_id").getAsString()) != null);
        // The list opened from the success panel shows the same order but no 待支付 label.
        assertNull(withText(paid.getWindow().getDecorView(), "待支付"));
    }

    /** The next screen started for a result with this request code (the ones before it are passed over). */
    private static ShadowActivity.IntentForResult startedForResult(Activity from, int requestCode) throws Exception {
        // A one-element array is used because the lambda can only capture effectively final
        // locals, yet it must hand back the match.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        AppTestStart.waitFor(() -> {
            if (found[0] != null) {
                return true;
            }
            // Each poll drains every queued for-result intent. Those with another request code are
            // dropped for good, and once a match is stored, later polls return true at once.
            for (ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult(); next != null;
                    next = shadowOf(from).getNextStartedActivityForResult()) {
                if (next.requestCode == requestCode) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * 银联支付: the order's tn goes to the UnionPay app (one registered here) for request code 10; its
     * "cancel" leaves the order unpaid, its "success" (the order paid by the provider's notice) shows paid.
     */
    @Test
    public void paysWithUnionPay() throws Exception {
        server = AppTestStart.startLoggedIn();
        // A fake activity is registered for UPPayAssistEx.ACTION_PAY in the default category, so
        // the package manager resolves the pay intent as if the app were installed.
        ComponentName upApp = new ComponentName("com.unionpay", "com.unionpay.uppay.PayActivity");
        IntentFilter filter = new IntentFilter(UPPayAssistEx.ACTION_PAY);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(upApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(upApp, filter);
        XiaoCanCommomActivity pay = orderBenefit()[1];
        String orderId;
        synchronized (server.state) {
            orderId = server.find("benefit_orders", "type", "1").get("order_id").getAsString();
        }
        payWay(pay, "银联支付");

        pay.findViewById(R.id.tvPay).performClick();
        ShadowActivity.IntentForResult started = startedForResult(pay, UPPayAssistEx.REQUEST_CODE);
        // The tn passed on must be "tn" followed by the order id, e.g. order 123 gives "tn123".
        assertEquals("tn" + orderId, started.intent.getStringExtra("tn"));
        // A "cancel" result must leave the success panel hidden.
        shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.GONE, pay.findViewById(R.id.paySuccessLayout).getVisibility());

        pay.findViewById(R.id.tvPay).performClick();
        // The second press starts a fresh for-result intent. The status check proves the cancel
        // left the order unpaid before the test marks it paid.
        started = startedForResult(pay, UPPayAssistEx.REQUEST_CODE);
        synchronized (server.state) {
            assertEquals(0, server.find("pay_orders", "order_id", orderId).get("status").getAsInt());
            server.find("pay_orders", "order_id", orderId).addProperty("status", 1);
        }
        shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.paySuccessLayout).getVisibility());
    }

    /** The fused pay's answer the pay screen started: the intent for PayDemoResultActivity. */
    private static Intent fusedAnswer(Activity from) throws Exception {
        // A one-element array, as in startedForResult, hands the match out of the lambda.
        Intent[] found = new Intent[1];
        AppTestStart.waitFor(() -> {
            // The loop stops taking intents once a match is stored, but unrelated intents queued
            // before it are consumed.
            for (Intent next = shadowOf(from).getNextStartedActivity(); found[0] == null && next != null;
                    next = shadowOf(from).getNextStartedActivity()) {
                if (next.getComponent() != null && PayDemoResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * 支付宝 through the KuaiQian fused pay (the order's pay_source 1): the fused pay gets the order's
     * mpayInfo; its answer to PayDemoResultActivity makes the screen ask the order's state: cancelled
     * it stays unpaid, and once the order is paid the SDK's success shows paid.
     */
    @Test
    public void paysAlipayThroughFusedPay() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity pay = orderBenefit()[1];
        String orderId;
        synchronized (server.state) {
            orderId = server.find("benefit_orders", "type", "1").get("order_id").getAsString();
            // Setting pay_source to 1 before paying is what sends this order through the fused pay
            // instead of the Alipay SDK.
            server.find("pay_orders", "order_id", orderId).addProperty("pay_source", 1);
        }
        payWay(pay, "支付宝");

        pay.findViewById(R.id.tvPay).performClick();
        Intent answer = fusedAnswer(pay);
        // The fused pay's answer must carry "7" as EXTRA_PLATFORM.
        assertEquals("7", answer.getStringExtra(FusedPayApiFactory.EXTRA_PLATFORM));
        // The first log line under the "FusedPay" tag must hold the order id in JSON form, e.g.
        // "orderId":"123" for order 123.
        assertTrue(ShadowLog.getLogsForTag("FusedPay").get(0).msg.contains("\"orderId\":\"" + orderId + "\""));
        // Building PayDemoResultActivity delivers the answer. Without EXTRA_STATUS this is the
        // cancelled case, so the test waits for the latest dialog to close and the panel stays
        // hidden.
        Robolectric.buildActivity(PayDemoResultActivity.class, answer).setup();
        AppTestStart.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, pay.findViewById(R.id.paySuccessLayout).getVisibility());

        pay.findViewById(R.id.tvPay).performClick();
        answer = fusedAnswer(pay);
        synchronized (server.state) {
            assertEquals(0, server.find("pay_orders", "order_id", orderId).get("status").getAsInt());
            server.find("pay_orders", "order_id", orderId).addProperty("status", 1);
        }
        // The same kind of answer with status "00", sent after the order is marked paid, must
        // bring up the success panel.
        Robolectric.buildActivity(PayDemoResultActivity.class, answer.putExtra(FusedPayApiFactory.EXTRA_STATUS, "00")).setup();
        AppTestStart.waitFor(() -> pay.findViewById(R.id.paySuccessLayout).getVisibility() == View.VISIBLE);
    }
}
