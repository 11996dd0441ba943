/*
 * Hosts a web page in a pull-to-refresh container and bridges it to native screens. initView wires
 * up the CstWebView's client, scroll listener, upload and download hooks and the JavaScript object
 * "android", and onLoad then fetches the subclass's getUrl. The scroll listener and onFinsh
 * together decide when the refresh gesture is enabled. The web client routes link clicks through
 * dispatchByUrl and full-screen video through showCustomView and hideCustomView. JavaScript calls
 * are obeyed only while isTrustedPage finds the shown page on the same host as getUrl.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.IServerJumpCode;
import cn.com.jalmevan.utils.ImageUtils;
import cn.com.jalmevan.utils.JsonTypeUtils;
import cn.com.jalmevan.utils.JumpBaseUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview.CstRealWebView;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview.CstWebClient;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview.CstWebView;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview.CstWebViewUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview.OnWebViewLoadInSelfListener;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseWebPullDownFragment extends BaseFragment implements IServerJumpCode {
    /**
     * Created with the fragment, so it posts to the looper of the thread that built it; the
     * JavaScript bridge methods use it to leave the bridge thread before touching views.
     */
    protected Handler handler = new Handler();
    protected RelativeLayout layout;
    protected CstWebView webView;
    protected CstSwipeRefreshLayout refreshLayout;
    private FrameLayout replaceLayout;
    protected Bundle bundle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Any exception here, such as a missing view id, is printed and skips the rest of the
        // setup, including onLoad.
        try {
            bundle = getArguments();
            layout = (RelativeLayout) findViewById(R.id.base_pull_down_web_fragment_layout);
            webView = (CstWebView) findViewById(R.id.base_pull_down_web_fragment_webview);
            refreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.base_pull_down_web_fragment_srf);
            replaceLayout = (FrameLayout) findViewById(R.id.base_pull_down_web_fragment_replace);

            AppSettingUtils.getHasReadRule();
            // Sizes the page to fill the screen below a bar; see getHeight.
            webView.setMinimumHeight(getHeight());
            webView.setWebClient(webClient);
            webView.setOnScrollerListener(onScrollerListener);
            // Exposes the @JavascriptInterface methods below to page script as the object
            // "android".
            webView.addJavascriptInterface(this, "android");
            if (webView != null && webView.getWebView() != null) {
                webView.getWebView().setOnUploadImgListener(new CstRealWebView.onUploadImgListener() {

                    @Override
                    public void onStart(String content) {
                        showWaitDialog(content);
                    }

                    @Override
                    public void onEnd() {
                        // When the upload finishes, the dialog stays up with an uploading message
                        // and is dropped after 5000 ms.
                        showWaitDialog("上传中...");
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                dismissWaitDialog();
                            }
                        }, 5000);
                    }

                    @Override
                    public void onCancel() {
                        dismissWaitDialog();
                    }
                });
            }
            webView.getWebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                            long contentLength) {
                    // Downloads are not handled in the WebView; the URL is passed to whichever app
                    // answers ACTION_VIEW.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                }
            });


            //暂时禁用下拉刷新功能
            refreshLayout.setEnabled(false);
            refreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
            // Loading starts only after every listener is set, so the first page's callbacks reach
            // onFinsh.
            onLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int getHeight() {
        // Screen height minus 50.5 dp and the status bar; e.g. a 1920 px screen at density 2
        // (about 101 px) with a 50 px status bar gives about 1769 px.
        return Constant.SCREEN_HEIGHT - DisplayUtils.dip2px(50.5f) - Constant.STATUSBAR_HEIGHT;
    }

    protected void onLoad() {
        if (webView != null) {
            String url = getUrl();
            // A logged-in user opening a URL that contains this product path gets a POST carrying
            // their profile fields instead of a plain GET.
            if (Constant.isLogin && url != null && url.contains("support.qq.com/product/")) {
                String loginTokenSecretInBrand = Constant.loginTokenSecretInBrand;
                String params1 = "nickname=" + Constant.userName;
                String params2 = "avatar=" + Constant.userAvatar;
                String params3 = "openid=" + loginTokenSecretInBrand;
                // Builds a form body shaped like "nickname=A&avatar=B&openid=C" from the Constant
                // values.
                String postData = params1 + "&" + params2 + "&" + params3;
                webView.getWebView().postUrl(url, postData.getBytes());
            } else {
                webView.loadUrl(getUrl());
            }
        }
    }

    /**
     * Only shows the spinner; it does not call onLoad itself.
     */
    public void onAutoPullDown() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * @Description: 有异常
     */
    protected boolean isException() {
        if (webView != null) {
            return webView.isException();
        }
        return false;
    }

    protected abstract String getUrl();

    /**
     * Attached in onFinsh, and only once the layout is enabled, so a pull before the first
     * finished load does not reload.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onLoad();
        }
    };

    private CstWebView.OnScrollerListener onScrollerListener = new CstWebView.OnScrollerListener() {

        @Override
        public void onTop() {
            // Pull-down turns on only at the top and while no load is running, and even then only
            // if the subclass allows it.
            if (refreshLayout != null && !webView.isLoading()) {
                refreshLayout.setEnabled(getPullDownEnable());
            }
        }

        @Override
        public void onBottom() {
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (refreshLayout != null) {
                // Any scroll disables pull-down until onTop fires again, so dragging inside the
                // page is not taken as a refresh.
                refreshLayout.setEnabled(false);
            }
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        }

    };

    /**
     * Runs after a page finishes, fails or hits an SSL error. It re-enables pull-down if the page
     * sits at the top, attaches the refresh listener when enabled, and stops the spinner.
     */
    private void onFinsh() {
        if (refreshLayout != null) {
            if (webView != null && webView.isTop()) {
                refreshLayout.setEnabled(getPullDownEnable());
            }
            if (refreshLayout.isEnabled()) {
                refreshLayout.setOnRefreshListener(onRefreshListener);
            }
            // Posted to the layout's queue, so the spinner stops after the current callback
            // returns rather than during it.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    protected void setLoadViewVisible(boolean isProgressBar, boolean isException) {
        if (webView != null) {
            webView.setProgressBarVisible(isProgressBar);
            webView.setExceptionViewVisible(isException);
        }
    }

    /**
     * Passed to dispatchByUrl so that an in-place http or https navigation shows the progress bar.
     */
    private OnWebViewLoadInSelfListener onLoadInSelfListener = new OnWebViewLoadInSelfListener() {

        @Override
        public void onLoad() {
            if (webView != null) {
                webView.setProgressBarVisible(true);
            }
        }
    };

    protected abstract boolean getPullDownEnable();

    private CstWebClient webClient = new CstWebClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means dispatchByUrl handled the URL itself, either by loading it here
            // or by handing it to another app.
            return dispatchByUrl(getActivity(), view, url, onLoadInSelfListener);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onFinsh();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            onFinsh();
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);

            onFinsh();
        }


        @Override
        public View getVideoLoadingProgressView() {
            // An empty view that fills its parent is shown while a video loads.
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            showCustomView(view, callback);

        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * The protocol names page script may pass to onWebCallNative; any other value shows a warning
     * toast.
     */
    private final String PROTOCOL_JUMP = "jump";
    private String PROTOCOL_EXECUTE = "execute";

    @JavascriptInterface
    public void onWebCallNative(final String protocol, final String jsonStr) {
        // Bridge calls arrive off the main thread, so the work is posted to handler; the page
        // check runs there, against the page shown at that moment.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (!isTrustedPage()) {
                    return;
                }
                if (PROTOCOL_JUMP.equals(protocol)) {
                    CstWebViewUtils.onJump(getActivity(), jsonStr);
                } else if (PROTOCOL_EXECUTE.equals(protocol)) {
                    if (webView != null) {
                        CstWebViewUtils.onExecute(getActivity(), webView.getWebView(), jsonStr);
                    }
                } else {
                    AlyToast.showWarningToast("目前版本暂不支持该操作");
                }
            }
        });
    }

    @JavascriptInterface
    public void clickImage(final String jsonStr) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Needs a trusted page and text that is a JSON object; its "url" field opens the
                // photo reader.
                if (isTrustedPage() && JsonTypeUtils.isJsonObject(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.optString("url") != null) {
                            JumpBaseUtils.toPhotoReadActivity(BaseWebPullDownFragment.this.mActivity, jsonObject.optString("url"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void loadImage(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            List<String> list = Constant.gson.fromJson(jsonStr, new TypeToken<LinkedList<String>>() {
            }.getType());
            if (list != null) {
                for (final String url : list) {
                    LoadImgUtils.loadSyncH5Image(mActivity, url, new LoadImgUtils.LoadBitmapCallBack() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            // subscribeOn moves the chain above it, so the Base64 conversion runs
                            // on the io scheduler. Empty results are dropped, and delivery to the
                            // page happens on the main thread.
                            Observable.just(bitmap)
                                    .map(new Function<Bitmap, String>() {
                                        @Override
                                        public String apply(Bitmap bitmap) throws Exception {
                                            return ImageUtils.bitmapToBase64(bitmap);
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .filter(new Predicate<String>() {
                                        @Override
                                        public boolean test(String s) throws Exception {
                                            return !TextUtils.isEmpty(s);
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {
                                            // Checked at delivery time, because the page may have
                                            // changed while the image loaded.
                                            if (!isTrustedPage()) {
                                                return;
                                            }
                                            // Sends {"url": the requested url, "base64":
                                            // "data:image/png;base64,..."} so the page can match
                                            // each answer to the image it asked for.
                                            Map<String, String> pamams = new HashMap<>();
                                            pamams.put("url", url);
                                            String base64 = "data:image/png;base64,";
                                            pamams.put("base64", base64 + s);
                                            CstWebViewUtils.onNativeCallWeb(webView.getWebView(), url, Constant.gson.toJson(pamams));
                                        }
                                    });
                        }

                        @Override
                        public void onBitmapNotFound() {

                        }
                    });
                }
            }
        }
    }

    private boolean isTrustedPage() {
        if (webView == null || webView.getWebView() == null) {
            return false;
        }
        String page = webView.getWebView().getUrl();
        String home = getUrl();
        if (page == null || home == null) {
            return false;
        }
        String host = Uri.parse(home).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(page).getHost());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null && webView.getWebView() != null) {
            // Every result is passed on to the inner web view as well.
            webView.getWebView().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (webView != null && webView.getWebView() != null) {
            // The inner web view is destroyed here, so webView must not be used after detach.
            webView.getWebView().onDetach();
            webView.getWebView().destroy();
        }

    }

    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Called from the web client when the page asks for a full-screen view.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The holder goes into the window's decor view, so it covers the whole activity and not
        // just this fragment.
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(getActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // Stored so that hideCustomView can tell the page the full-screen view has closed.
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // There is nothing to undo when no full-screen view is up, so a stray hide call is
        // ignored.
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The page is told that full screen ended only after the holder has been removed.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Black backing placed behind the full-screen view.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch, so nothing under the full-screen view reacts.
            return true;
        }
    }

    /**
     * Back key order: leave full screen first, then step back in web history, and only then close
     * the fragment.
     */
    public void onCstKeyUpCodeBack() {
        if (customView != null) {
            hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishFragment();
        }
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the FULLSCREEN bit given as the mask: passing FULLSCREEN sets it
        // and hides the status bar, while passing 0 clears it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Decides how a URL the page navigates to is handled. True means it was handled and the
     * WebView must not load it itself; false means the activity, view or URL was missing, or no
     * app accepted the URL.
     */
    public static boolean dispatchByUrl(Activity activity, WebView webView, String url, OnWebViewLoadInSelfListener listener) {
        if (activity == null || webView == null || TextUtils.isEmpty(url)) {
            return false;
        } else if (url.startsWith("alydownload")) {
            String replaceUrl = url.substring(11, url.length());
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(replaceUrl));
            activity.startActivity(intent);
            return true;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // Web links stay in this WebView, and the listener shows progress.
            webView.loadUrl(url);
            if (listener != null) {
                listener.onLoad();
            }
            return true;
        } else if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            return true;
        }
        // Any other scheme goes to an app that handles ACTION_VIEW; when none does, startActivity
        // throws, and the exception is caught and reported as not handled.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up in initView.
        return R.layout.base_pull_down_web_fragment;
    }

}
