/*
 * Works through the meals-to-make page one order at a time. It checks the list and the count in
 * the hint, then keeps pressing the first row's done button and confirming. After each round it
 * expects the first order to be gone and the count to be one lower. It ends with the hint hidden
 * and the empty view shown.
 */
package cn.com.jalmevan.xiaocan.orders;

import static cn.com.jalmevan.xiaocan.orders.OrderScreens.list;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.pressInDialog;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.row;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.texts;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PendingMealsTest extends ServerTest {
    /** today's meals to make with their count; each one done leaves the list and lowers the count, until the empty view */
    @Test
    public void mealsDoneUntilNoneLeft() throws Exception {
        server = AppTestStart.startLoggedIn();
        // Tab 1 opens the meals page, which is found by class alone since no key-int is checked
        // for it.
        MainActivity main = OrderScreens.main(1);
        waitFor(() -> OrderScreens.fragment(main, MealOrderListFragment.class, -1) != null);
        MealOrderListFragment meals = OrderScreens.fragment(main, MealOrderListFragment.class, -1);
        RecyclerView list = list(meals);
        TextView hint = meals.getView().findViewById(R.id.hintTV);
        waitFor(() -> row(list, "880011") != null);
        assertEquals("880007,880003,880001,880011", texts(list, R.id.tv_order_code));
        assertEquals("今日剩余待制作的订单：4单，制作完毕可点击\"已出餐 通知取餐\"", hint.getText().toString());

        // Each entry is the list expected after one more order is done: four rounds take the list
        // from four orders to an empty string.
        String[] left = {"880003,880001,880011", "880001,880011", "880011", ""};
        for (int i = 0; i < left.length; i++) {
            View first = list.getChildAt(0);
            // A row shows either a done button or a for-here button, and whichever is shown is
            // pressed, so both kinds of order are finished the same way.
            View done = first.findViewById(first.findViewById(R.id.tv_done_btn).isShown() ? R.id.tv_done_btn : R.id.tv_forhere_button);
            done.performClick();
            pressInDialog("确定");
            String expected = left[i];
            waitFor(() -> expected.equals(texts(list, R.id.tv_order_code)));
            // With i counting from 0, the count reads 3, 2, 1 and then 0 after the rounds.
            assertTrue(hint.getText().toString().startsWith("今日剩余待制作的订单：" + (3 - i) + "单"));
        }
        // Only the last order's stored status is checked.
        assertEquals(2001, server.find("orders", "orderId", "880011").get("status").getAsInt());
        assertFalse(hint.isShown());
        assertTrue(meals.getView().findViewById(R.id.app_load_no_data).isShown());
    }
}
