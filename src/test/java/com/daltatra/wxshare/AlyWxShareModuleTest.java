/*
 * Exercises the AlyWxShare module's share calls through Callback results, first with no WeChat
 * installed and then with a WeChat package installed in the shadow package manager. Each callback
 * receives either an error message alone, or null followed by the result. call polls and idles the
 * main looper until the callback fires. With a resumed activity attached to JsSide, a share shows
 * up as an intent to com.tencent.mm whose extras rebuild into the SendMessageToWX.Req that was
 * sent.
 */
package com.daltatra.wxshare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.daltatra.JsSide;
import com.daltatra.MainApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AlyWxShareModuleTest {

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    /** 调用模块方法，等后台线程与 UI 线程跑完，返回 JS 回调收到的参数 */
    private Object[] call(java.util.function.Consumer<Callback> method) throws InterruptedException {
        // A one-slot array lets the lambda store the callback's arguments; null means the callback
        // has not fired yet.
        Object[][] answer = new Object[1][];
        method.accept(args -> answer[0] = args);
        // Up to 1000 rounds of 20 ms (about 20 seconds). Each sleep lets background work run and
        // each idle runs what it posted to the UI thread, and the loop stops as soon as an answer
        // arrives.
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A callback that never came fails the test here instead of returning null.
        assertNotNull(answer[0]);
        return answer[0];
    }

    private Activity resumedActivity(JsSide js) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // onHostResume makes this the module's current activity. Without it, a share fails with
        // the page-unavailable message, as the first check shows.
        js.onHostResume(activity);
        return activity;
    }

    private SendMessageToWX.Req requestThatReachedWeChat(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each share is read once and in
        // order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // fromBundle rebuilds the request from the extras the SDK put into the intent when
        // sending.
        req.fromBundle(intent.getExtras());
        return req;
    }

    /** 没装微信：提示安装；未恢复页面或缺参数时各自报错 */
    @Test
    public void withoutWeChatTheShareFails() throws Exception {
        JsSide js = new JsSide(app);
        AlyWxShareModule module = js.module(app, "AlyWxShare");
        JavaOnlyMap web = JavaOnlyMap.of("webpageUrl", "https://merchant.example/shop/1", "title", "小店");

        // No activity is resumed yet, and this error comes even without WeChat, so the page check
        // runs before the install check.
        assertArrayEquals(new Object[]{"当前页面不可用"}, call(cb -> module.shareWebpage(web, cb)));
        resumedActivity(js);
        // isWeChatInstalled does not error; it answers null then false.
        assertArrayEquals(new Object[]{null, false}, call(module::isWeChatInstalled));
        assertArrayEquals(new Object[]{"请先安装微信"}, call(cb -> module.shareWebpage(web, cb)));
        // A map with only webpageUrl is rejected as invalid mini program parameters, and this
        // check also runs before the install check.
        assertArrayEquals(new Object[]{"暂无有效的小程序分享参数"},
                call(cb -> module.shareMiniProgram(JavaOnlyMap.of("webpageUrl", "https://merchant.example/"), cb)));
    }

    /** 装了微信：网页与小程序分享的请求按代码所建到达微信，小程序缩略图退回应用图标 */
    @Test
    public void withWeChatTheRequestReachesIt() throws Exception {
        // a WeChat whose Open SDK level takes mini program cards (older ones get the web page instead)
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        // WeChat is represented here only by this package with its metadata, which is what the
        // module and SDK see.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        shadowOf(app.getPackageManager()).installPackage(weChat);
        JsSide js = new JsSide(app);
        AlyWxShareModule module = js.module(app, "AlyWxShare");
        Activity activity = resumedActivity(js);
        assertArrayEquals(new Object[]{null, true}, call(module::isWeChatInstalled));

        // The scene passed in is copied into the request, and the URL becomes a WXWebpageObject.
        assertArrayEquals(new Object[]{null, true}, call(cb -> module.shareWebpage(JavaOnlyMap.of(
                "webpageUrl", "https://merchant.example/shop/1", "title", "小店", "description", "欢迎光临",
                "scene", SendMessageToWX.Req.WXSceneTimeline), cb)));
        SendMessageToWX.Req web = requestThatReachedWeChat(activity);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, web.scene);
        assertEquals("小店", web.message.title);
        assertEquals("https://merchant.example/shop/1", ((WXWebpageObject) web.message.mediaObject).webpageUrl);

        // The image URLs are empty, so there is nothing to download for the thumbnail.
        assertArrayEquals(new Object[]{null, true}, call(cb -> module.shareMiniProgram(JavaOnlyMap.of(
                "webpageUrl", "https://merchant.example/", "userName", "gh_shop", "path", "pages/shop?id=1",
                "title", "小店", "thumbImageUrl", "", "hdImageUrl", ""), cb)));
        SendMessageToWX.Req mini = requestThatReachedWeChat(activity);
        // No scene was given, so the mini program share goes to WXSceneSession.
        assertEquals(SendMessageToWX.Req.WXSceneSession, mini.scene);
        WXMiniProgramObject program = (WXMiniProgramObject) mini.message.mediaObject;
        assertTrue(program.userName.startsWith("gh_shop")); // the SDK adds "@app"
        assertEquals("pages/shop.html?id=1", program.path); // the SDK writes ".html" before the query
        assertEquals(WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE, program.miniprogramType);
        assertTrue(program.withShareTicket);
        // Thumbnail bytes must be non-empty and at most 61440 = 60 * 1024 bytes.
        assertTrue(mini.message.thumbData.length > 0 && mini.message.thumbData.length <= 61440);
    }
}
