/*
 * Checks two list screens of the earth shop after setUp has logged in and opened the Mine tab. The
 * first is the paid-out bills list reached from the 打款明细 row. The second is one goods' purchase
 * records, opened directly through JumpUtils. Each test waits for the expected texts to appear,
 * then asserts that texts of other bills or goods are absent.
 */
package cn.com.jalmevan.xiaocan.earth;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.setting.AccountScreens;

@RunWith(RobolectricTestRunner.class)
public class EarthRecordsTest extends ServerTest {
    private MainActivity main;

    @Before
    public void openMineTab() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        AppTestStart.login("13800000013");
        main = AccountScreens.mineTab();
    }

    /** the earth shop's 打款明细 row: its paid-out bills of the platform, not the waiting or other ones */
    @Test
    public void billsListPaidOutBills() throws Exception {
        AccountScreens.shown(main, R.id.tv_earth_bill_detail).performClick();
        XiaoCanCommomActivity bills = AccountScreens.next(main);
        shows(bills, "账单编号：ZD2026120801", "打款日期：2026-12-08", "+86.00", "账单编号：ZD2026120101", "+128.50");
        // Absence is checked only after the expected rows have loaded; on a list still empty it
        // would pass trivially.
        assertNull(AccountScreens.find(bills.getWindow().getDecorView(), "账单编号：ZD2026121501"));
        assertNull(AccountScreens.find(bills.getWindow().getDecorView(), "账单编号：ZD2026110101"));
    }

    /** 进货明细 of the earth goods edit screen: the purchase records of that goods only */
    @Test
    public void purchaseRecordsOfOneGoods() throws Exception {
        // The screen opens for goods "4006" of the current shop, bypassing the goods edit screen.
        JumpUtils.toEarthJinHuoDetailListFragment(main, "4006", Constant.currentShopId);
        XiaoCanCommomActivity records = AccountScreens.next(main);
        shows(records, "订单号：JH2026120901", "订单号：JH2026121201", "5斤装 x 6");
        assertNull(AccountScreens.find(records.getWindow().getDecorView(), "订单号：JH2026121202"));
    }

    private static void shows(Activity activity, String... texts) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (String text : texts) {
            // the list loads after its pull-down delay
            AppTestStart.waitFor(() -> {
                // The clock moves inside the condition itself, so each poll lets the delayed load
                // advance by 100 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return AccountScreens.find(root, text) != null;
            });
        }
    }
}
