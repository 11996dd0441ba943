/*
 * Runs the pick-up screen against the test server for a shop allowed to add orders by hand,
 * checking both what each status page shows and what the server's tables hold afterwards. setUp
 * logs in, opens the screen manager from a bare host activity and keeps the screen it started. The
 * helpers find a status page among nested fragments, poll it while advancing the main looper's
 * clock, and open a row's option dialog. Each test chains dialogs and page switches in order, so
 * every step relies on the previous one's server change being visible.
 */
package cn.com.jalmevan.xiaocan.refund;

import static cn.com.jalmevan.xiaocan.AppTestStart.waitFor;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.clickText;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.next;
import static cn.com.jalmevan.xiaocan.AppTestStart.toastText;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.orders.ScreenOrderListFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** 取餐大屏: the pick-up screen's orders by status, a manual order added, moved on, deleted and printed. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOrderTest extends ServerTest {
    /**
     * The activity opened in setUp; every status page is looked up through its fragment manager.
     */
    private XiaoCanCommomActivity screen;

    @Before
    public void setUp() throws Exception {
        // Stored in the inherited field, which the tests read back through find and table.
        server = AppTestStart.startServer();
        // a shop that may add orders to its screen by hand
        server.find("shops", "id", "2001").addProperty("manual_order", 1);
        AppTestStart.agreeRule(server);
        AppTestStart.login();
        // The host exists only so JumpUtils has an activity to start from; next(host) yields the
        // screen it opened.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toScreenManagerFragment(host);
        screen = next(host);
    }

    /** The list page of the screen status (0 making, 1 to take, 2 done). */
    private View page(int status) {
        // A null from find, meaning no page with that status exists yet, fails here with a
        // NullPointerException.
        return find(screen.getSupportFragmentManager(), status).getView();
    }

    /**
     * Depth-first: each fragment is checked before its children, so the first match in fragment
     * order wins; returns null only when no fragment at any depth matches.
     */
    private static ScreenOrderListFragment find(FragmentManager manager, int status) {
        for (Fragment f : manager.getFragments()) {
            // The status page is told apart by the int under "key-int" in its arguments, which
            // this expects to be set.
            if (f instanceof ScreenOrderListFragment && f.getArguments().getInt("key-int") == status) {
                return (ScreenOrderListFragment) f;
            }
            ScreenOrderListFragment child = find(f.getChildFragmentManager(), status);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Waits, letting the lists' pull-down delay pass, until the page shows (or no longer shows) the code. */
    private void waitForCode(int status, String code, boolean shown) throws InterruptedException {
        waitFor(() -> {
            // Each poll advances the main looper's clock by 100 ms so delayed posts, such as a
            // list refresh, can run; plain idling would leave them waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Comparing with shown lets one helper wait either for a code to appear or for it to
            // vanish.
            return (withText(page(status), code) != null) == shown;
        });
    }

    private JsonObject screenOrder(String code) {
        // The loop never breaks, so the last row with that code wins; with no match it returns
        // null, and the callers' get then throws.
        JsonObject found = null;
        for (JsonElement e : server.table("screen_orders")) {
            if (code.equals(e.getAsJsonObject().get("orderCode").getAsString())) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    private Dialog option(int status, String code) {
        RefundHandleTest.row(page(status), code).performClick();
        // Idling runs the click's posted work so the option dialog exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Guards against getLatestDialog returning an older dialog for another row.
        assertEquals(code, ((TextView) dialog.findViewById(R.id.tvOrderCode)).getText().toString());
        return dialog;
    }

    @Test
    public void addManualOrderAndMoveItOn() throws Exception {
        // Waiting for manual order 101 also proves the first load finished, so the app order "3"
        // can be checked directly.
        waitForCode(0, "101", true);
        assertNotNull(withText(page(0), "3"));

        clickText(screen, "手动输入订单");
        Dialog add = ShadowDialog.getLatestDialog();
        // The add dialog fills its proposed number asynchronously, so the test waits for 103
        // before confirming.
        waitFor(() -> "103".equals(((TextView) add.findViewById(R.id.tvOrderCode)).getText().toString()));
        add.findViewById(R.id.tv_confirm_and_print).performClick();
        waitForCode(0, "103", true);
        assertEquals("103添加打印成功", toastText());
        // Confirm-and-print records exactly one print row on the server.
        assertEquals(1, server.table("screen_prints").size());
        // the dialog stays open with the next number
        waitFor(() -> "104".equals(((TextView) add.findViewById(R.id.tvOrderCode)).getText().toString()));
        add.findViewById(R.id.tv_cancel).performClick();
        // Idling lets the dismissal finish before a row is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog option = option(0, "103");
        option.findViewById(R.id.rbWaitingForTake).performClick();
        option.findViewById(R.id.tv_confirm).performClick();
        waitForCode(0, "103", false);
        assertEquals("提交成功", toastText());
        // Moving a manual order on updates its screen_orders row to status 1, to take.
        assertEquals(1, screenOrder("103").get("status").getAsInt());

        clickText(screen, "请取餐");
        waitForCode(1, "103", true);
        // Manual order 102 was already waiting on page 1, so both codes appear there.
        assertNotNull(withText(page(1), "102"));
    }

    @Test
    public void appOrderEndsItsMealAndManualOrderIsPrintedOrDeleted() throws Exception {
        waitForCode(0, "3", true);
        // an order of the app: its meal is ended, then it is marked taken
        Dialog option = option(0, "3");
        // For an app order the making page's dialog hides both delete and the finished choice.
        assertEquals(View.GONE, option.findViewById(R.id.tv_del).getVisibility());
        assertEquals(View.GONE, option.findViewById(R.id.rb_finished).getVisibility());
        option.findViewById(R.id.rbWaitingForTake).performClick();
        option.findViewById(R.id.tv_confirm).performClick();
        waitForCode(0, "3", false);
        // An app order's change lands in the orders table, whose status becomes 2001, not in
        // screen_orders.
        assertEquals(2001, server.find("orders", "orderId", "880003").get("status").getAsInt());

        clickText(screen, "请取餐");
        waitForCode(1, "3", true);
        option = option(1, "3");
        // On the to-take page the to-take choice is hidden, leaving finished, which sets the
        // order's status to 3001.
        assertEquals(View.GONE, option.findViewById(R.id.rbWaitingForTake).getVisibility());
        option.findViewById(R.id.rb_finished).performClick();
        option.findViewById(R.id.tv_confirm).performClick();
        waitForCode(1, "3", false);
        assertEquals(3001, server.find("orders", "orderId", "880003").get("status").getAsInt());

        // a manual order: printed, then deleted after its confirm dialog
        option(1, "102").findViewById(R.id.tv_print).performClick();
        waitFor(() -> server.table("screen_prints").size() == 1);
        waitFor(() -> "打印成功".equals(toastText()));
        // The row's dialog is opened again to reach delete, which asks once more before acting.
        option(1, "102").findViewById(R.id.tv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals("102", ((TextView) delete.findViewById(R.id.tvOrderCode)).getText().toString());
        delete.findViewById(R.id.tv_confirm_delete).performClick();
        waitForCode(1, "102", false);
        assertEquals("删除成功", toastText());
        // Deleting keeps the screen_orders row but sets its status to 3, so the row still exists
        // for this lookup.
        assertEquals(3, screenOrder("102").get("status").getAsInt());
    }
}
