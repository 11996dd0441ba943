/*
 * Drives the shop editing screens against the server that AppTestStart.startLoggedIn starts, and
 * checks each saved value in three places: the shops row with id 2001, the shop cached by
 * UserInfoUtils, and the screen that opened the editor. Each test builds MainActivity and has
 * JumpUtils or a click start a screen. It then takes that screen with ShopScreens.next, so every
 * next call must follow the jump or click that started the screen it expects. Saving runs
 * asynchronously, so results are read only after the editor finishes or a toast appears.
 */
package cn.com.jalmevan.xiaocan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.manage.ShopInfoEditFragment;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoEditTest extends ServerTest {
    /** 店铺管理 → 店铺名称: the new name is saved on the server, cached and shown on the shop screen */
    @Test
    public void editShopNameFromShopSettings() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JumpUtils.toShopSettingFragment(main);
        // Kept as a controller rather than an activity, so the settings screen can be paused and
        // resumed later.
        ActivityController<XiaoCanCommomActivity> settings = ShopScreens.next(main);
        TextView name = settings.get().findViewById(R.id.tv_shop_name);
        assertEquals("小餐测试店", name.getText().toString());

        settings.get().findViewById(R.id.layout_shop_name).performClick();
        // Clicking the name row starts the editor, which opens filled with the current name.
        XiaoCanCommomActivity edit = ShopScreens.next(settings.get()).get();
        EditText text = edit.findViewById(R.id.et_shop_info);
        assertEquals("小餐测试店", text.getText().toString());
        text.setText("小餐新店");
        ShopScreens.click(edit, "保存");
        // The editor finishes only once the save has returned, so this wait puts the checks below
        // after the request.
        AppTestStart.waitFor(edit::isFinishing);

        assertEquals("修改成功", ShopScreens.toast());
        assertEquals("小餐新店", server.find("shops", "id", "2001").get("shop_name").getAsString());
        assertEquals("小餐新店", UserInfoUtils.getShopBean().getShopName());
        // The name view was taken before the edit, and it shows the new name only after the
        // settings screen is paused and resumed.
        settings.pause().resume();
        assertEquals("小餐新店", name.getText().toString());
    }

    /** 店铺管理 → 店铺头像: the album's picture, cropped, is uploaded and saved as the shop's logo, and cached */
    @Test
    public void changeLogoFromShopSettings() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JumpUtils.toShopSettingFragment(main);
        ActivityController<XiaoCanCommomActivity> settings = ShopScreens.next(main);
        settings.get().findViewById(R.id.layout_shop_logo).performClick();
        // Hands the settings screen a picture as if it were chosen from the album; cropping,
        // upload and save then run without further clicks.
        AppTestStart.pickFromAlbum(settings);

        // Polls until the shop's pic field is filled, because upload and save finish after
        // pickFromAlbum returns.
        AppTestStart.waitFor(() -> !server.find("shops", "id", "2001").get("pic").getAsString().isEmpty());
        // The logo must be saved with the address that the first upload produced.
        String url = server.table("uploads").get(0).getAsJsonObject().get("url").getAsString();
        assertEquals(url, server.find("shops", "id", "2001").get("pic").getAsString());
        AppTestStart.waitFor(() -> url.equals(UserInfoUtils.getShopBean().getPic()));
    }

    /**
     * The notice keeps at most 30 characters and is saved as the shop's announcement; the name keeps
     * 20, and a name the server refuses is toasted, not cached, and the editor stays open.
     */
    @Test
    public void lengthLimitsAndRefusedName() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Forty characters is longer than both limits, so each editor's cut shows.
        String forty = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";

        JumpUtils.toShopInfoEditFragment(main, ShopInfoEditFragment.TYPE_NOTICE, "欢迎光临");
        XiaoCanCommomActivity notice = ShopScreens.next(main).get();
        EditText text = notice.findViewById(R.id.et_shop_info);
        text.setText(forty);
        // The editor cuts the text to the first 30 characters as soon as it is set, before any
        // save.
        assertEquals(forty.substring(0, 30), text.getText().toString());
        ShopScreens.click(notice, "保存");
        AppTestStart.waitFor(notice::isFinishing);
        assertEquals(forty.substring(0, 30), server.find("shops", "id", "2001").get("announcement").getAsString());
        assertEquals(forty.substring(0, 30), UserInfoUtils.getShopBean().getAnnouncement());

        JumpUtils.toShopInfoEditFragment(main, ShopInfoEditFragment.TYPE_NAME, "小餐测试店");
        XiaoCanCommomActivity name = ShopScreens.next(main).get();
        text = name.findViewById(R.id.et_shop_info);
        text.setText(forty);
        assertEquals(20, text.getText().length());
        // A single space replaces the 20-character text, so the refusal path runs.
        text.setText(" ");
        ShopScreens.click(name, "保存");
        // The test waits for this toast in particular rather than reading the latest one, because
        // the refusal arrives asynchronously.
        AppTestStart.waitFor(() -> "店铺名称不能为空".equals(ShopScreens.toast()));
        assertFalse(name.isFinishing());
        assertEquals("小餐测试店", UserInfoUtils.getShopBean().getShopName());
        assertEquals("小餐测试店", server.find("shops", "id", "2001").get("shop_name").getAsString());
    }
}
