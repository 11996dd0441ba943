/*
 * Checks the main screen's tabs for two kinds of shop: the SaaS account logged in by number (shop
 * 2012) and the default logged-in plain shop. The Mine tab tests check which rows are shown or
 * gone, that the open/closed switch changes both the label and the server's is_open, and that both
 * share flows end in the same toast. The Business test clicks every grid cell in order and records
 * which screen each one starts.
 */
package cn.com.jalmevan.xiaocan.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends ServerTest {
    /** the SaaS shop's Mine tab: its card, closing it with the switch, the SaaS rows and sharing the shop's applet */
    @Test
    public void saasMineTabClosesShopAndShares() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        AppTestStart.login("13800000012");
        MainActivity main = AccountScreens.mineTab();
        assertEquals("小餐SaaS店", AccountScreens.text(main, R.id.tv_shop_name));
        assertEquals("营业中", AccountScreens.text(main, R.id.tv_shop_status));
        for (int row : new int[]{R.id.tv_cooperate_fee_and_spread, R.id.tv_my_cooperate_agreement, R.id.layout_saas_bank_account}) {
            // The row's resource name is the assertion message, so a failure names the row.
            assertEquals(main.getResources().getResourceEntryName(row), View.VISIBLE, AccountScreens.shown(main, row).getVisibility());
        }
        assertEquals("去绑定", AccountScreens.text(main, R.id.tv_saas_bank_account));
        // shown still finds a row that is GONE as long as its parents are visible, which lets GONE
        // be asserted.
        assertEquals(View.GONE, AccountScreens.shown(main, R.id.tv_contact_manager).getVisibility());
        assertEquals(View.GONE, AccountScreens.shown(main, R.id.layout_earth_item).getVisibility());

        AccountScreens.shown(main, R.id.shopStatusCB).performClick();
        // Both the label and the server row are waited for, so the assertion holds after the round
        // trip and not just on screen.
        AppTestStart.waitFor(() -> "打烊中".equals(AccountScreens.text(main, R.id.tv_shop_status))
                && server.find("shops", "id", "2012").get("is_open").getAsInt() == 0);
        // The switch itself reads 0 after being turned off.
        assertEquals(0, ((KySwitch) AccountScreens.shown(main, R.id.shopStatusCB)).getValue());

        assertEquals("分享店铺", AccountScreens.text(main, R.id.tv_shop_change));
        // The same row that reads "分享店铺" starts the share here.
        AccountScreens.shown(main, R.id.tv_shop_change).performClick();
        // the stand-in's applet card goes to WxShareUtils.shareApplet; with no WeChat here it says so
        AppTestStart.waitFor(() -> "您还没有安装微信".equals(AppTestStart.toastText()));
    }

    /** the SaaS shop's 合作费用与SaaS推广: the commission rows, the shops brought in, the notice, and its web share */
    @Test
    public void saasCooperationFeesListAndShare() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        AppTestStart.login("13800000012");
        MainActivity main = AccountScreens.mineTab();
        AccountScreens.shown(main, R.id.tv_cooperate_fee_and_spread).performClick();
        XiaoCanCommomActivity fees = AccountScreens.next(main);
        // The remarks text arriving marks that the page's data has loaded.
        AppTestStart.waitFor(() -> ((TextView) fees.findViewById(R.id.text_remarks)).getText().toString().startsWith("每推荐一家门店"));
        RecyclerView top = fees.findViewById(R.id.rv_fee_top);
        RecyclerView shops = fees.findViewById(R.id.rv_fee);
        for (RecyclerView list : new RecyclerView[]{top, shops}) {
            // measure(0, 0) asks for UNSPECIFIED size in both directions; the layout that follows
            // creates the children that getChildAt reads.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals(2, top.getAdapter().getItemCount());
        assertEquals("技术服务费", ((TextView) top.getChildAt(0).findViewById(R.id.fee_service_title)).getText().toString());
        assertEquals(1, shops.getAdapter().getItemCount());
        assertEquals("东门小炒", ((TextView) shops.getChildAt(0).findViewById(R.id.text_shopName)).getText().toString());
        // The one shop brought in shows its name and a 0.5% commission.
        assertEquals("0.5%", ((TextView) shops.getChildAt(0).findViewById(R.id.text_reduce)).getText().toString());

        fees.findViewById(R.id.btn_share).performClick();
        // The web share of this page ends in the same toast as the applet share.
        AppTestStart.waitFor(() -> "您还没有安装微信".equals(AppTestStart.toastText()));
    }

    /** the plain shop's Mine tab shows the manager and feedback rows and none of the SaaS or earth rows */
    @Test
    public void plainMineTabHidesSaasAndEarthRows() throws Exception {
        // The default account's shop differs from the SaaS one logged in by number above.
        server = AppTestStart.startLoggedIn();
        MainActivity main = AccountScreens.mineTab();
        assertEquals("小餐测试店", AccountScreens.text(main, R.id.tv_shop_name));
        assertEquals(View.VISIBLE, AccountScreens.shown(main, R.id.tv_contact_manager).getVisibility());
        assertEquals(View.VISIBLE, AccountScreens.shown(main, R.id.tv_suggest).getVisibility());
        for (int row : new int[]{R.id.tv_cooperate_fee_and_spread, R.id.tv_my_cooperate_agreement,
                R.id.layout_saas_bank_account, R.id.layout_earth_item}) {
            // Each SaaS and earth row is present in the layout but GONE.
            assertEquals(View.GONE, AccountScreens.shown(main, row).getVisibility());
        }
    }

    /** the Business tab's grid lists its areas and each one opens its screen */
    @Test
    public void businessGridOpensEachArea() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = AccountScreens.mainTab(R.id.main_tab_business_layout);
        RecyclerView grid = AccountScreens.shown(main, R.id.rv_mine);
        // Laying the grid out at 1920 pixels high lets holders exist for all ten cells; a cell
        // that did not fit would give a null holder.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(10, grid.getAdapter().getItemCount());
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            holder.itemView.performClick();
            // started removes each intent from the queue, so every pass reads the screen started
            // by its own click.
            Intent intent = AccountScreens.started(main);
            String fragment = intent.getStringExtra(Key.KEY_FRAGMENT_NAME);
            // Screens shown in XiaoCanCommomActivity carry a fragment class name, reduced to its
            // simple name after the last dot; others fall back to the activity's short class name.
            opened.add(fragment == null ? intent.getComponent().getShortClassName() : fragment.substring(fragment.lastIndexOf('.') + 1));
        }
        // The expected list follows the grid's order, cell by cell.
        assertEquals(Arrays.asList("GoodsManageFragment", "EvaluationHomeFragment", "StatisticsFragment",
                "DataStatisticsFragment", "CustomPromotionFragment", "PromotionMainFragment", "IncreasePurchaseFragment",
                "ReceiveOrderCheckFragment", "ShopBenefitIndexFragment", "ShopInsuranceFragment"), opened);
    }
}
