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
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

/** Moving through the app's screens in the delivery and statistics tests. */
public class DeliveryScreens {

    /** Starts the screen the activity has just opened (with or without a result asked for). */
    public static XiaoCanCommomActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        XiaoCanCommomActivity next = Robolectric.buildActivity(XiaoCanCommomActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** The delivery info screen, opened from the shop settings button (a SaaS merchant's shop screen). */
    public static XiaoCanCommomActivity openDeliveryInfo() {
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
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (!condition.met() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.met());
    }

    /** Waits (as waitFrames) until what the screen shows is the expected text. */
    public static void waitShows(String expected, Supplier<String> shown) throws InterruptedException {
        try {
            waitFrames(() -> expected.equals(shown.get()));
        } catch (AssertionError e) {
            assertEquals(expected, shown.get());
        }
    }

    /** The text of the latest toast (AlyToast shows its own view). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        StringBuilder sb = new StringBuilder();
        collect(toast == null ? null : toast.getView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The shown view under root whose text is the given one, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the view showing this text on the screen (e.g. a title bar button), as a finger would. */
    public static void clickText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text, view);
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
        TextView view = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
