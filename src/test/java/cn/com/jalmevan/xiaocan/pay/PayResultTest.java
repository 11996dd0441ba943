/*
 * Checks that the two payment result activities turn what the payment side hands them into
 * PayResultMsg events on the default EventBus. A Results subscriber is registered before each test
 * and unregistered after it, so got collects one test's events in posting order and the tests read
 * them by index. Each activity is built with the extras its caller would send, and the events are
 * read right after setup.
 */
package cn.com.jalmevan.xiaocan.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.xiaocan.PUFAWalletPayEntryActivity;
import cn.com.jalmevan.xiaocan.PayDemoResultActivity;
import cn.com.jalmevan.xiaocan.R;
import cn.com.raldato.spdbpay.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {
    public static class Results {
        final List<PayResultMsg> got = new ArrayList<>();

        @Subscribe
        public void on(PayResultMsg msg) {
            got.add(msg);
        }
    }

    private final Results results = new Results();

    @Before
    public void listen() {
        // The default bus is shared, so a subscriber left registered would also collect later
        // tests' events; stop removes it.
        EventBus.getDefault().register(results);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(results);
    }

    /** the fused pay answer: a success code posts type 30 and closes; a cancel posts type 3 and stays with the error */
    @Test
    public void fusedPayResultsArePosted() {
        // Status "00" is the success answer: the event is type 30 and the activity finishes
        // itself.
        PayDemoResultActivity paid = Robolectric.buildActivity(PayDemoResultActivity.class, fused("00", "")).setup().get();
        assertEquals(30, results.got.get(0).getType());
        assertTrue(results.got.get(0).isSuccess());
        assertTrue(paid.isFinishing());

        // A cancel keeps the activity open and shows the message with the status as its code; got
        // now holds two events, hence index 1.
        PayDemoResultActivity cancelled = Robolectric.buildActivity(PayDemoResultActivity.class, fused("-2", "用户取消支付")).setup().get();
        assertEquals(3, results.got.get(1).getType());
        assertFalse(results.got.get(1).isSuccess());
        assertFalse(cancelled.isFinishing());
        assertEquals("用户取消支付  错误码：-2", ((TextView) cancelled.findViewById(R.id.tv_payresult)).getText().toString());
    }

    /** the PUFA wallet's result: "Success" posts a paid type 17, anything else an unpaid one */
    @Test
    public void pufaWalletResultIsPosted() {
        // The result is read from PreferenceStore rather than from the Intent, so it is written
        // before each activity is built.
        PreferenceStore.put("payResultData", "Success");
        assertTrue(Robolectric.buildActivity(PUFAWalletPayEntryActivity.class, pufa()).setup().get().isFinishing());
        PreferenceStore.put("payResultData", "fail");
        // The second activity is not checked for finishing; only its event is.
        Robolectric.buildActivity(PUFAWalletPayEntryActivity.class, pufa()).setup();
        assertEquals(17, results.got.get(0).getType());
        assertTrue(results.got.get(0).isSuccess());
        assertEquals(17, results.got.get(1).getType());
        assertFalse(results.got.get(1).isSuccess());
    }

    /** What the wallet hands back: its signed plain text. */
    private static Intent pufa() {
        // Both runs get the same plain text and signature, so only the stored result differs
        // between them.
        return new Intent().putExtra("plain", "orderNo=T2001").putExtra("signature", "c2lnbg==");
    }

    /**
     * Builds the Intent that the fused pay side returns, with the status and message under
     * FusedPayApiFactory's extra keys.
     */
    private static Intent fused(String status, String message) {
        return new Intent(RuntimeEnvironment.getApplication(), PayDemoResultActivity.class)
                .putExtra(FusedPayApiFactory.EXTRA_STATUS, status)
                .putExtra(FusedPayApiFactory.EXTRA_MESSAGE, message);
    }
}
