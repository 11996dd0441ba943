package cn.com.jalmevan.xiaocan.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.eventbus.TaskShopInfoSuccessEvent;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanTaskActivity;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteInfoManageFragment;
import cn.com.jalmevan.xiaocan.setting.AccountScreens;
import standin.MerchantServer;

@RunWith(RobolectricTestRunner.class)
public class TaskFlowTest {
    private MerchantServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** the task-flow shop's 商家开店流程: groups and states, a task opening its screen, the reload, 进入店铺 at the end */
    @Test
    public void taskListOpensStepsAndEntersShop() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        assertEquals(1, AppTestStart.login("13800000011").getFinishTaskStatus());
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toMyTaskMainFragment(login);
        Intent toTasks = AccountScreens.started(login);
        XiaoCanTaskActivity tasks = Robolectric.buildActivity(XiaoCanTaskActivity.class, toTasks).setup().get();
        RecyclerView groups = tasks.findViewById(R.id.rv_my_task);
        AppTestStart.waitFor(() -> groups.getAdapter().getItemCount() == 3);
        layout(groups);
        assertEquals("完善店铺信息", text(groups.getChildAt(1), R.id.tv_task_title));
        assertEquals("0", text(groups.getChildAt(1), R.id.tv_task_status_finish));
        assertEquals("/3个任务", text(groups.getChildAt(1), R.id.tv_task_status));

        groups.getChildAt(1).findViewById(R.id.layout_top_info).performClick();
        layout(groups);
        RecyclerView steps = groups.getChildAt(1).findViewById(R.id.rv_sub_task);
        assertEquals(View.VISIBLE, steps.getVisibility());
        layout(steps);
        View shopInfo = steps.getChildAt(0);
        assertEquals("店铺信息", text(shopInfo, R.id.tv_task_title));
        assertEquals("去完成", text(shopInfo, R.id.tv_task_action));
        shopInfo.findViewById(R.id.tv_task_action).performClick();
        Intent step = AccountScreens.started(tasks);
        assertEquals(ShopCompleteInfoManageFragment.class.getName(), step.getStringExtra(Key.KEY_FRAGMENT_NAME));

        // the step's screen saves the shop's logo and address, then posts its success event
        JsonObject shop = server.find("shops", "id", "2011");
        shop.addProperty("pic", server.baseUrl() + "upload/files/1_logo.png");
        shop.addProperty("address", "文三路11号");
        EventBus.getDefault().post(new TaskShopInfoSuccessEvent());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        AppTestStart.waitFor(() -> {
            layout(groups);
            return "1".equals(text(groups.getChildAt(1), R.id.tv_task_status_finish));
        });

        // every other step done: the stand-in reports all done and the flow offers 进入店铺
        shop.addProperty("agreement_pdf", server.baseUrl() + "h5/agreement_2011.pdf");
        shop.add("open_setting", JsonParserHolder.array("[{\"begin_time\":\"08:00:00\",\"end_time\":\"20:00:00\"}]"));
        shop.add("deliveryArea", JsonParserHolder.array("[{\"area\":[{\"lat\":30.1,\"lng\":120.1},{\"lat\":30.2,\"lng\":120.1},{\"lat\":30.2,\"lng\":120.2}],\"delivery_fee\":\"2\"}]"));
        JsonObject printer = new JsonObject();
        printer.addProperty("shop_id", "2011");
        server.table("printers").add(printer);
        JsonObject goods = new JsonObject();
        goods.addProperty("shopCode", "2011");
        server.table("goods").add(goods);
        EventBus.getDefault().post(new TaskShopInfoSuccessEvent());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        AppTestStart.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        AccountScreens.answer("恭喜您！", "进入店铺");
        AppTestStart.waitFor(() -> org.robolectric.Shadows.shadowOf(tasks).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), AccountScreens.started(tasks).getComponent().getClassName());
        assertTrue(tasks.isFinishing());
        assertEquals(0, shop.get("finishTaskStatus").getAsInt());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static class JsonParserHolder {
        static JsonArray array(String json) {
            return com.google.gson.JsonParser.parseString(json).getAsJsonArray();
        }
    }
}
