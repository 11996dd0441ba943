/*
 * Opens the advance-orders screen from the main screen's tv_left. The HomeOrderListFragment
 * instances looked up with 999 and 1000 hold today's and tomorrow's lists, each showing one order
 * code. Choosing 后天 adds the fragment looked up with 1001, whose no-data view must show and read
 * 暂无预订单.
 */
package cn.com.jalmevan.xiaocan.orders;

import static cn.com.jalmevan.xiaocan.orders.OrderScreens.list;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.row;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.texts;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.waitFor;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class AdvanceOrdersTest extends ServerTest {
    /** 预订单 lists the advance orders of today and tomorrow; the day after, with none, says so */
    @Test
    public void advanceOrdersByDay() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = OrderScreens.main(0);
        main.findViewById(R.id.tv_left).performClick();
        XiaoCanCommomActivity advance = OrderScreens.next(main);
        RecyclerView today = list(OrderScreens.fragment(advance, HomeOrderListFragment.class, 999));
        RecyclerView tomorrow = list(OrderScreens.fragment(advance, HomeOrderListFragment.class, 1000));
        // Both lists load from the server, so their rows are waited for together before the exact
        // contents are compared.
        waitFor(() -> row(today, "880011") != null && row(tomorrow, "880010") != null);
        assertEquals("880011", texts(today, R.id.tv_order_code));
        assertEquals("880010", texts(tomorrow, R.id.tv_order_code));

        withText(advance.getWindow().getDecorView(), "后天").performClick();
        // The 1001 fragment exists only after 后天 is chosen, so it is waited for first, then its
        // no-data view until it is shown.
        waitFor(() -> OrderScreens.fragment(advance, HomeOrderListFragment.class, 1001) != null);
        TextView none = OrderScreens.fragment(advance, HomeOrderListFragment.class, 1001).getView().findViewById(R.id.app_load_no_data);
        waitFor(none::isShown);
        assertEquals("暂无预订单", none.getText().toString());
    }
}
