/*
 * Drives the order search form and its result screen. Two dropdown choices and a submit give one
 * result list; then a phone number with the status set back to all gives another. The form opens
 * as a new activity from the main screen's tv_right view. Each submit opens a further result
 * activity, which OrderScreens.next builds from the recorded Intent, while the form stays alive
 * for the second search.
 */
package cn.com.jalmevan.xiaocan.orders;

import static cn.com.jalmevan.xiaocan.orders.OrderScreens.list;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.row;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.texts;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.waitFor;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest extends ServerTest {
    /**
     * Picks an entry in the latest popup list. row is called only for the layout it forces, so the
     * entry is a laid-out child before withText looks for it.
     */
    private static void choose(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv);
        row(rows, text);
        withText(popup.getContentView(), text).performClick();
    }

    /** a status, pick-up type and today finds those orders only; a phone finds that customer's order whatever the date */
    @Test
    public void searchByStatusPickUpAndDateThenByPhone() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = OrderScreens.main(0);
        main.findViewById(R.id.tv_right).performClick();
        XiaoCanCommomActivity search = OrderScreens.next(main);
        // The status choices come from the server, so the test waits until UserInfoUtils holds
        // them before opening the status popup.
        waitFor(() -> UserInfoUtils.getOrderStatusList() != null);

        search.findViewById(R.id.tv_status_switch).performClick();
        choose("待制作");
        search.findViewById(R.id.tv_pick_switch).performClick();
        choose("外送订单");
        search.findViewById(R.id.tv_submit).performClick();
        XiaoCanCommomActivity found = OrderScreens.next(search);
        RecyclerView list = list(OrderScreens.fragment(found, OrderSearchResultFragment.class, -1));
        waitFor(() -> row(list, "880010") != null);
        assertEquals("880007,880001,880010", texts(list, R.id.tv_order_code));

        ((EditText) search.findViewById(R.id.et_order_mobile)).setText("13900000002");
        search.findViewById(R.id.tv_status_switch).performClick();
        choose("全部订单");
        search.findViewById(R.id.tv_submit).performClick();
        // next reads the latest Intent the form started, which is the second result screen and not
        // the first.
        XiaoCanCommomActivity byPhone = OrderScreens.next(search);
        RecyclerView phoneList = list(OrderScreens.fragment(byPhone, OrderSearchResultFragment.class, -1));
        waitFor(() -> row(phoneList, "880002") != null);
        assertEquals("880002", texts(phoneList, R.id.tv_order_code));
    }
}
