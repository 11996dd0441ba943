/*
 * Exercises the opening-flow task list, XiaoCanTaskActivity, for the task-flow shop. taskList logs
 * in, opens the list through JumpUtils and waits for its three groups. openStep expands a group
 * and presses a step's 去完成. waitForFinished waits for the reload that a step's success triggers.
 * Instead of running every step screen, the tests change rows in the server's tables and then post
 * TaskShopInfoSuccessEvent or deliver a result. They then check the done count that the reloaded
 * list shows. The list's controller is kept in a field so the @After method can take it down.
 */
package cn.com.jalmevan.xiaocan.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.eventbus.TaskShopInfoSuccessEvent;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.goods.GoodsScreens;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanTaskActivity;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteInfoManageFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopGoodsEditFragment;
import cn.com.jalmevan.xiaocan.setting.AccountScreens;

@RunWith(RobolectricTestRunner.class)
public class TaskFlowTest extends ServerTest {
    /**
     * Controller of the list opened by taskList, which openStep uses to catch the screen a step
     * starts. It stays null until taskList runs, and the null check in closeTasks covers that
     * case.
     */
    private ActivityController<XiaoCanTaskActivity> tasks;

    @After
    public void closeTasks() {
        // the task list leaves the event bus (a static, kept between the tests of this class)
        if (tasks != null) {
            tasks.pause().stop().destroy();
        }
    }

    /** the task-flow shop's 商家开店流程: groups and states, a task opening its screen, the reload, 进入店铺 at the end */
    @Test
    public void taskListOpensStepsAndEntersShop() throws Exception {
        RecyclerView groups = taskList();
        // The shop starts with finishTaskStatus 1. At the end of this test, the shop row is
        // expected to hold 0 once 进入店铺 has been taken.
        assertEquals(1, UserInfoUtils.getShopBean().getFinishTaskStatus());
        // A RecyclerView creates child views only after measure and layout, and nothing lays it
        // out here, so layout runs before every getChildAt.
        layout(groups);
        // The group at index 1 is 完善店铺信息 with 0 of its 3 tasks done. The done count and the /3
        // total sit in two separate views.
        assertEquals("完善店铺信息", text(groups.getChildAt(1), R.id.tv_task_title));
        assertEquals("0", text(groups.getChildAt(1), R.id.tv_task_status_finish));
        assertEquals("/3个任务", text(groups.getChildAt(1), R.id.tv_task_status));

        // Tapping the group header expands the group. The nested step list gets children only
        // after another layout of the outer list and then of itself.
        groups.getChildAt(1).findViewById(R.id.layout_top_info).performClick();
        layout(groups);
        RecyclerView steps = groups.getChildAt(1).findViewById(R.id.rv_sub_task);
        assertEquals(View.VISIBLE, steps.getVisibility());
        layout(steps);
        View shopInfo = steps.getChildAt(0);
        assertEquals("店铺信息", text(shopInfo, R.id.tv_task_title));
        assertEquals("去完成", text(shopInfo, R.id.tv_task_action));
        shopInfo.findViewById(R.id.tv_task_action).performClick();
        // The step screen is identified by the fragment-name extra on the started intent, not by
        // the activity class.
        Intent step = AccountScreens.started(tasks.get());
        assertEquals(ShopCompleteInfoManageFragment.class.getName(), step.getStringExtra(Key.KEY_FRAGMENT_NAME));

        // the step's screen saves the shop's logo and address, then posts its success event
        JsonObject shop = server.find("shops", "id", "2011");
        // Editing the shop row directly makes the reloaded list count the info step as done
        // without running its screen.
        shop.addProperty("pic", server.baseUrl() + "upload/files/1_logo.png");
        shop.addProperty("address", "文三路11号");
        EventBus.getDefault().post(new TaskShopInfoSuccessEvent());
        // Advancing the main looper by 800 ms lets the delayed reload after the event run. The
        // poll then lays the list out again on each try until the count reads 1.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        AppTestStart.waitFor(() -> {
            layout(groups);
            return "1".equals(text(groups.getChildAt(1), R.id.tv_task_status_finish));
        });

        // every other step done: the stand-in reports all done and the flow offers 进入店铺
        shop.addProperty("agreement_pdf", server.baseUrl() + "h5/agreement_2011.pdf");
        // JsonParserHolder turns the literal JSON into arrays, so open_setting and deliveryArea
        // are stored as arrays rather than as strings.
        shop.add("open_setting", JsonParserHolder.array("[{\"begin_time\":\"08:00:00\",\"end_time\":\"20:00:00\"}]"));
        shop.add("deliveryArea", JsonParserHolder.array("[{\"area\":[{\"lat\":30.1,\"lng\":120.1},{\"lat\":30.2,\"lng\":120.1},{\"lat\":30.2,\"lng\":120.2}],\"delivery_fee\":\"2\"}]"));
        // A printer row and a goods row, both tied to shop 2011, mark the printer and goods steps
        // as done.
        JsonObject printer = new JsonObject();
        printer.addProperty("shop_id", "2011");
        server.table("printers").add(printer);
        JsonObject goods = new JsonObject();
        goods.addProperty("shopCode", "2011");
        server.table("goods").add(goods);
        EventBus.getDefault().post(new TaskShopInfoSuccessEvent());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        // The closing dialog appears only after the asynchronous reload, so the test polls until
        // it is showing before answering it.
        AppTestStart.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Answering 进入店铺 must start MainActivity and finish the task list.
        AccountScreens.answer("恭喜您！", "进入店铺");
        AppTestStart.waitFor(() -> org.robolectric.Shadows.shadowOf(tasks.get()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), AccountScreens.started(tasks.get()).getComponent().getClassName());
        assertTrue(tasks.get().isFinishing());
        assertEquals(0, shop.get("finishTaskStatus").getAsInt());
    }

    /** the printer step opened from the list in task mode: 跳过 skips it and its success event reloads the list */
    @Test
    public void skippedPrinterStepReloadsList() throws Exception {
        RecyclerView groups = taskList();
        XiaoCanCommomActivity printer = openStep(groups, 2, 0, "打印机");
        // 跳过 records one task_jumps row whose type is 1, shows the 提交成功 toast and closes the step
        // screen.
        AccountScreens.click(printer, "跳过");
        AppTestStart.waitFor(printer::isFinishing);
        assertEquals("提交成功", AppTestStart.toastText());
        assertEquals(1, server.table("task_jumps").get(0).getAsJsonObject().get("type").getAsInt());
        // The printer is step 0 of group 2, so that group's done count rises from 0 to 1.
        waitForFinished(groups, 2, "1");
    }

    /** the goods step: its manage screen adds goods through the goods edit screen, whose OK result reloads the list */
    @Test
    public void goodsStepReloadsList() throws Exception {
        RecyclerView groups = taskList();
        // This tag row is added before the screen opens so the manage screen has a 招牌 category to
        // show. Polling for that text confirms that the shop's tags have loaded.
        server.table("goods_tags").add(JsonParser.parseString(
                "{\"shopCode\": \"2011\", \"tagCode\": 311, \"tagName\": \"招牌\", \"sort\": 1, \"display\": 1}"));
        XiaoCanCommomActivity manage = openStep(groups, 2, 1, "上架商品");
        AppTestStart.waitFor(() -> AccountScreens.find(manage.getWindow().getDecorView(), "招牌") != null);
        manage.findViewById(R.id.tv_add_goods).performClick();
        // Only the started intent is checked here; the goods edit screen itself is never run.
        assertEquals(ShopGoodsEditFragment.class.getName(),
                shadowOf(manage).peekNextStartedActivityForResult().intent.getStringExtra(Key.KEY_FRAGMENT_NAME));
        // the goods edit screen (GoodsEditTest) saves the goods and answers OK
        server.table("goods").add(JsonParser.parseString("{\"shopCode\": \"2011\", \"gdCode\": \"4011\", "
                + "\"gdName\": \"招牌牛肉面\", \"name\": \"招牌牛肉面\", \"tagCode\": 311, \"sort\": 1, \"attributeTypeList\": [], "
                + "\"skuList\": [{\"skuCode\": 5011, \"specificationName\": \"\", \"salePrice\": 22, \"stock\": null, \"display\": 1, \"saleStatus\": 1}]}"));
        // resultOk delivers the OK result for REQUEST_CODE_EDIT_GOODS to the manage screen. The
        // screen then reloads, so the goods row added above appears as 招牌牛肉面, and the task list
        // reloads too.
        GoodsScreens.resultOk(manage, JumpUtils.REQUEST_CODE_EDIT_GOODS);
        AppTestStart.waitFor(() -> AccountScreens.find(manage.getWindow().getDecorView(), "招牌牛肉面") != null);
        waitForFinished(groups, 2, "1");
    }

    /** The task-flow shop logged in and its task list (商家开店流程) loaded. */
    private RecyclerView taskList() throws Exception {
        // The rule is agreed and the login done before any activity is built, so the list loads
        // for the logged-in shop.
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        AppTestStart.login("13800000011");
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toMyTaskMainFragment(login);
        // The list activity is built from the intent that JumpUtils started on a plain activity,
        // because Robolectric does not start it on its own.
        tasks = Robolectric.buildActivity(XiaoCanTaskActivity.class, AccountScreens.started(login)).setup();
        RecyclerView groups = tasks.get().findViewById(R.id.rv_my_task);
        // Three groups in the adapter mark the list request as done. Callers index groups 1 and 2
        // from this point on.
        AppTestStart.waitFor(() -> groups.getAdapter().getItemCount() == 3);
        return groups;
    }

    /** Opens the group, presses the step's 去完成 and answers the screen it starts. */
    private XiaoCanCommomActivity openStep(RecyclerView groups, int group, int step, String title) {
        // group and step are adapter positions. They match child indexes only because every item
        // fits inside the 4000-pixel height that layout gives.
        layout(groups);
        groups.getChildAt(group).findViewById(R.id.layout_top_info).performClick();
        layout(groups);
        RecyclerView steps = groups.getChildAt(group).findViewById(R.id.rv_sub_task);
        layout(steps);
        // The title check confirms the step index before anything is pressed. The returned screen
        // comes from AccountScreens.next, so the step must start an activity.
        assertEquals(title, text(steps.getChildAt(step), R.id.tv_task_title));
        steps.getChildAt(step).findViewById(R.id.tv_task_action).performClick();
        return AccountScreens.next(tasks.get());
    }

    /** Lets a step's success event delay pass, then waits for the reloaded list to count the group's done tasks. */
    private static void waitForFinished(RecyclerView groups, int group, String finished) throws InterruptedException {
        // 800 ms covers the delay before the reload that follows a success event. Each poll lays
        // the list out again, because new rows get child views only after layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        AppTestStart.waitFor(() -> {
            layout(groups);
            return finished.equals(text(groups.getChildAt(group), R.id.tv_task_status_finish));
        });
    }

    private static void layout(RecyclerView list) {
        // The list is laid out at exactly 1080 pixels wide and at most 4000 high. Items beyond
        // that height would get no child view and could not be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
    }

    private static String text(View item, int id) {
        // Finds a TextView by id inside a list item and returns its text. If the id is missing
        // there, a NullPointerException is thrown.
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /**
     * Wraps Gson's JsonParser to build the JSON arrays that are put on the shop row.
     */
    private static class JsonParserHolder {
        static JsonArray array(String json) {
            return com.google.gson.JsonParser.parseString(json).getAsJsonArray();
        }
    }
}
