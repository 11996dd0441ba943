/*
 * Shared steps for the delivery tests under Robolectric. next turns the intent an activity just
 * started into a live XiaoCanCommomActivity, and openDeliveryInfo chains such steps from a bare
 * FragmentActivity host to the delivery info screen. The wait helpers advance the main looper's
 * clock while polling, so delayed UI work gets to run. Clicks go through performClick followed by
 * idling the looper, so callers see each click's effects on return.
 */
package cn.com.jalmevan.xiaocan.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

/** Moving through the app's screens in the delivery and statistics tests. */
public class DeliveryScreens {

    /** Starts the screen the activity has just opened (with or without a result asked for). */
    public static XiaoCanCommomActivity next(Activity from) {
        // getNextStartedActivity consumes the intent, so a second next without a new start fails
        // the assertion below.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        // setup runs create, start and resume; visible then attaches the window so views get
        // measured and laid out.
        XiaoCanCommomActivity next = Robolectric.buildActivity(XiaoCanCommomActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** The delivery info screen, opened from the shop settings button (a SaaS merchant's shop screen). */
    public static XiaoCanCommomActivity openDeliveryInfo() {
        // The host serves only as the context that JumpUtils starts the shop settings screen from.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toShopSettingFragment(host);
        Activity saas = next(host);
        saas.findViewById(R.id.layout_shop_delivery_info).performClick();
        return next(saas);
    }

    /**
     * Waits for the condition as AppTestStart.waitFor does, letting the main looper's clock run on
     * meanwhile, so that layout passes (drawn a frame later) and delayed reloads happen.
     */
    public static void waitFrames(AppTestStart.Condition condition) throws InterruptedException {
        // The limit is ten seconds of wall time. Each round sleeps 5 ms of real time, so work on
        // other threads can arrive, and moves the looper clock 20 ms. The idle before the first
        // check gives even an already-met condition one frame of layout.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (!condition.met() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // One last check after the deadline turns a timeout into an assertion failure.
        assertTrue("timed out", condition.met());
    }

    /** Waits (as waitFrames) until what the screen shows is the expected text. */
    public static void waitShows(String expected, Supplier<String> shown) throws InterruptedException {
        try {
            waitFrames(() -> expected.equals(shown.get()));
        } catch (AssertionError e) {
            // On a timeout the comparison is repeated as assertEquals, so the failure shows the
            // expected and actual text instead of just "timed out".
            assertEquals(expected, shown.get());
        }
    }

    /** Presses the view showing this text on the screen (e.g. a title bar button), as a finger would. */
    public static void clickText(Activity activity, String text) {
        View view = AppTestStart.withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text, view);
        // The text often sits in a non-clickable child, so the click climbs to the first clickable
        // ancestor. At the root the climb stops, and that view is clicked anyway.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button showing this text in the latest dialog. */
    public static void clickDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView view = AppTestStart.withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
