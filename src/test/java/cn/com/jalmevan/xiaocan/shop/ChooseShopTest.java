/*
 * Switches the logged-in account to its second shop from the Mine tab and then opens that shop
 * with the status switch. The shop chooser is a dialog fragment found by its tag, and its rows
 * show each shop's current marker, status and pending-task count. After the pick, the test checks
 * the main screen's name and status text, the stored shop bean and the is_open value that the
 * server kept for each shop.
 */
package cn.com.jalmevan.xiaocan.shop;

import static org.junit.Assert.assertEquals;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ChooseShopTest extends ServerTest {
    /**
     * Mine tab → 切换店铺 lists the account's two shops; picking the other one stores it and the tab
     * shows it; the open switch then opens that shop on the server.
     */
    @Test
    public void switchShopThenOpenIt() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.tv_shop_name);
        TextView status = main.findViewById(R.id.tv_shop_status);
        // The account starts on its first shop, 2001.
        assertEquals("小餐测试店", name.getText().toString());

        ShopScreens.click(main, "切换店铺");
        // The chooser opens asynchronously, so the test waits for the tag before reading its
        // dialog.
        AppTestStart.waitFor(() -> main.getFragmentManager().findFragmentByTag("chooseshop") != null);
        View dialog = ((DialogFragment) main.getFragmentManager().findFragmentByTag("chooseshop")).getDialog().getWindow().getDecorView();
        RecyclerView shops = dialog.findViewById(R.id.rv_shop);
        // Both the item count and the laid-out children must be 2 before rows are read by index.
        AppTestStart.waitFor(() -> shops.getAdapter().getItemCount() == 2 && shops.getChildCount() == 2);
        // Row 0 is the current shop.
        assertEquals("当前店铺", ((TextView) shops.getChildAt(0).findViewById(R.id.tv_join_shop)).getText().toString());
        assertEquals("已打烊", ((TextView) shops.getChildAt(1).findViewById(R.id.tv_shop_status)).getText().toString());
        // 5 orders to make and 2 refunds to answer; the second shop's one order to make
        assertEquals("待处理事项：7", ((TextView) shops.getChildAt(0).findViewById(R.id.tv_wait_task)).getText().toString());
        assertEquals("待处理事项：1", ((TextView) shops.getChildAt(1).findViewById(R.id.tv_wait_task)).getText().toString());
        // Tapping the second row switches shops.
        shops.getChildAt(1).performClick();
        AppTestStart.waitFor(() -> "小餐二号店".contentEquals(name.getText()));
        assertEquals("切换店铺成功", ShopScreens.toast());
        // The stored shop bean now holds the second shop's id.
        assertEquals(2002, (int) UserInfoUtils.getShopBean().getId());
        // The second shop starts closed, so the main status reads 打烊中.
        assertEquals("打烊中", status.getText().toString());

        ((KySwitch) main.findViewById(R.id.shopStatusCB)).performClick();
        // The status text and the success toast can change at different times, so the test waits
        // for both.
        AppTestStart.waitFor(() -> "营业中".contentEquals(status.getText()) && "修改成功".equals(ShopScreens.toast()));
        assertEquals(1, server.find("shops", "id", "2002").get("is_open").getAsInt());
        // The first shop's is_open also reads 1, so opening the new shop left the one switched
        // away from unchanged.
        assertEquals(1, server.find("shops", "id", "2001").get("is_open").getAsInt());
        // The cached shop bean follows the server's new open state.
        assertEquals(1, (int) UserInfoUtils.getShopBean().getIsOpen());
    }
}
