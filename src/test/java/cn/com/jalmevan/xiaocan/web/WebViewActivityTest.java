/*
 * Covers WebViewActivity as opened by JumpUtils.toWebViewActivity. The given title must be shown,
 * and the WebView inside CstWebView must load the URL. Its WebViewClient keeps a same-server link
 * inside the view but hands a tel: link out as an ACTION_VIEW intent. The page's android
 * JavaScript interface, a BaseWebPullDownFragment, opens PhotoReadActivity when an image is
 * clicked. Back first walks the WebView history and finishes the activity only when no earlier
 * page is left.
 */
package cn.com.jalmevan.xiaocan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.widget.photos.PhotoReadActivity;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.base.BaseWebPullDownFragment;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.base.WebViewActivity;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview.CstWebView;
import cn.com.jalmevan.xiaocan.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends ServerTest {
    /** the in-app page: its title, links in place or to other apps, the page's image click, and back through its pages */
    @Test
    public void pageLoadsLinksAndGoesBack() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String help = server.baseUrl() + "h5/app_help";
        JumpUtils.toWebViewActivity(host, help, "帮助中心");
        // The activity is built from the intent the host recorded, because Robolectric does not
        // start it on its own.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertNotNull(AppTestStart.withText(web.getWindow().getDecorView(), "帮助中心"));
        WebView view = ((CstWebView) web.findViewById(R.id.base_pull_down_web_fragment_webview)).getWebView();
        assertEquals(help, shadowOf(view).getLastLoadedUrl());

        WebViewClient client = shadowOf(view).getWebViewClient();
        // A true return means the client handled the URL itself. For a same-server page, that
        // means loading it into the same view.
        assertTrue(client.shouldOverrideUrlLoading(view, server.baseUrl() + "h5/app"));
        assertEquals(server.baseUrl() + "h5/app", shadowOf(view).getLastLoadedUrl());
        // A tel: URL is handed to another app as an intent instead of being loaded.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:057188888888"));
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:057188888888", call.getDataString());

        ((BaseWebPullDownFragment) shadowOf(view).getJavascriptInterface("android")).clickImage("{\"url\":\"" + server.baseUrl() + "img/a.png\"}");
        // The main looper is idled so that work posted by clickImage runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PhotoReadActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // the two pages the engine (a device here) has in its history
        shadowOf(view).pushEntryToHistory(help);
        // With two history entries, canGoBack holds, so the first back calls goBack once and the
        // activity stays open. After that only one entry is left, so the second back finishes it.
        shadowOf(view).pushEntryToHistory(server.baseUrl() + "h5/app");
        web.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The looper is idled so any work queued by the key handler runs before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }
}
