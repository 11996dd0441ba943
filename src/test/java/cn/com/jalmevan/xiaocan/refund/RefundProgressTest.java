/*
 * Checks the refund pages from two sides. One is the orders tab's refund list, with its status
 * labels, final goods and progress steps. The other is the refund message page, which must leave
 * every refund_msgs row on the server marked read. Both tests wait for screen text to appear
 * rather than asserting at once.
 */
package cn.com.jalmevan.xiaocan.refund;

import static cn.com.jalmevan.xiaocan.AppTestStart.waitFor;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.clickText;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.next;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The 订单 tab's 退款单 page with each refund's status, a refund's progress steps, and the refund messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class RefundProgressTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        server = AppTestStart.startLoggedIn();
    }

    @Test
    public void refundHistoryAndProgress() throws Exception {
        Intent intent = new Intent();
        // key-int 0 opens the main screen on the tab that holds the 退款单 page.
        intent.putExtra("key-int", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> withText(root, "退款单") != null);
        clickText(main, "退款单");
        // the page loads after the pull-down's delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Every status can be found at once because the class's 2400dp-tall qualifier gives the
        // list room to lay out all rows. A RecyclerView only binds rows that fit.
        waitFor(() -> withText(root, "退款失败") != null);
        assertNotNull(withText(root, "退款中"));
        // the done refund shows what was refunded in the end
        View done = RefundHandleTest.row(root, "退款完成");
        // tv_real_goods shows the goods finally refunded, here one 鱼香肉丝.
        assertEquals("鱼香肉丝x1", ((TextView) done.findViewById(R.id.tv_real_goods)).getText().toString());

        done.findViewById(R.id.tv_to_detail).performClick();
        // tv_to_detail opens the progress screen, and its steps are checked once the final 退款成功
        // label appears.
        XiaoCanCommomActivity steps = next(main);
        View screen = steps.getWindow().getDecorView();
        waitFor(() -> withText(screen, "退款成功") != null);
        assertNotNull(withText(screen, "用户申请退款"));
        assertNotNull(withText(screen, "商家同意退款"));
        assertNotNull(withText(screen, "退款已原路退回"));
    }

    @Test
    public void refundMessagesAreMarkedRead() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toRefundMessageFragment(host);
        XiaoCanCommomActivity messages = next(host);
        View screen = messages.getWindow().getDecorView();
        // The page counts as loaded once the first message's sender appears.
        waitFor(() -> withText(screen, "陈二") != null);
        assertNotNull(withText(screen, "全部退款"));
        assertNotNull(withText(screen, "宫保鸡丁x1、酸辣土豆丝x1"));
        // The table is polled until no row has readStatus 0. An empty table passes at once.
        waitFor(() -> {
            for (JsonElement e : server.table("refund_msgs")) {
                if (e.getAsJsonObject().get("readStatus").getAsInt() == 0) {
                    return false;
                }
            }
            return true;
        });
    }
}
