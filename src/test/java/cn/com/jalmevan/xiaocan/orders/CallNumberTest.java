/*
 * Tests the call-for-pickup screen opened from the main screen. An empty code is refused with a
 * toast. A code typed on the screen's own KeyboardView through touch events notifies that order's
 * customer and clears the field. Its 今日订单 screen lists today's orders with their notify state, and
 * notifying one there, after a confirmation, updates both the row and the server.
 */
package cn.com.jalmevan.xiaocan.orders;

import static cn.com.jalmevan.xiaocan.orders.OrderScreens.list;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.pressInDialog;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.row;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.text;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.texts;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class CallNumberTest extends ServerTest {
    /** Touches the key of this label on the number keyboard. */
    private static void type(KeyboardView keyboard, String label) {
        // Finds the key whose label equals the text and taps its centre, padding included, with a
        // down and an up 10 ms apart; for example, a key at x 0 with width 100 and left padding 8
        // is hit at x 58.
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (label.contentEquals(key.label)) {
                float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // A label the keyboard lacks fails the test.
        throw new AssertionError("no key " + label);
    }

    /** an empty code warns and sends nothing; a typed code calls that order's customer; today's list marks it 已通知 */
    @Test
    public void callByCodeThenFromTodaysList() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = OrderScreens.main(0);
        JumpUtils.toOrderNotificationFragment(main);
        XiaoCanCommomActivity call = OrderScreens.next(main);
        EditText code = call.findViewById(R.id.edCode);
        call.findViewById(R.id.tv_to_send).performClick();
        assertEquals("订单编号不能为空哦", AppTestStart.toastText());

        long now = SystemClock.uptimeMillis();
        code.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        KeyboardView keyboard = call.findViewById(R.id.ky_keyboard);
        type(keyboard, "3");
        // The typed code 3 is matched to order 880003 on the server when sent.
        assertEquals("3", code.getText().toString());
        call.findViewById(R.id.tv_to_send).performClick();
        waitFor(() -> "通知成功~".equals(AppTestStart.toastText()));
        // After success the field is emptied and that order's isNotifyUserTakeFood becomes 1.
        assertEquals("", code.getText().toString());
        assertEquals(1, server.find("orders", "orderId", "880003").get("isNotifyUserTakeFood").getAsInt());

        OrderScreens.press(call.getWindow().getDecorView(), "今日订单");
        XiaoCanCommomActivity today = OrderScreens.next(call);
        RecyclerView list = list(OrderScreens.fragment(today, OrderNotifyTodayListFragment.class, -1));
        waitFor(() -> row(list, "订单号码： 880006") != null);
        // The notify buttons are read in row order; here already-notified and pending orders
        // alternate.
        assertEquals("已通知,通知取餐,已通知,通知取餐", texts(list, R.id.tv_notify_btn));
        // Order 880004 is notified from its row through the confirm dialog, then its button is
        // waited on until it reads 已通知.
        row(list, "订单号码： 880004").findViewById(R.id.tv_notify_btn).performClick();
        pressInDialog("确定");
        waitFor(() -> "已通知".equals(text(row(list, "订单号码： 880004"), R.id.tv_notify_btn)));
        assertEquals(1, server.find("orders", "orderId", "880004").get("isNotifyUserTakeFood").getAsInt());
    }
}
