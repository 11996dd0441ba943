/*
 * Adds three full-screen video hooks to WebViewClient, each with an empty or null default, so a
 * subclass overrides only the hooks it needs.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

/**
 * The client a page's owner hands to CstWebView. CstRealWebView keeps its own WebViewClient and
 * WebChromeClient and passes their calls on to this one, so a single object covers both: the page
 * callbacks of WebViewClient, and the full-screen video callbacks of WebChromeClient, which do
 * nothing unless overridden.
 */
public class CstWebClient extends WebViewClient {

    /**
     * The view shown while a full-screen video loads; null leaves the WebView's default.
     */
    public View getVideoLoadingProgressView() {
        return null;
    }

    /**
     * The default ignores both the view and the callback, so nothing is shown full screen unless a
     * subclass adds the view itself.
     */
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
