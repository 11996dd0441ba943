/*
 * Hosts a payment page in a WebView with JavaScript and a JsInterface bridge enabled, loading the
 * redirect address given in the launch extras. A progress GIF covers the hidden WebView until a
 * page finishes whose URL lacks "redirect". When a finished URL contains "redirect", the page's
 * postData function is called with the post address and the param extra. Web links load in place,
 * and spdbbank links go to an outside app or a fallback site. Once SpdbPayConstant.hasFinish is
 * set, the back key is handed to the page's onBackPressed.
 */
package cn.com.raldato.spdbpay;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import org.json.JSONObject;

public class XiaoPuPayActivity extends Activity {

	/** * 屏幕宽高 */
	public static int screenWidth, screenHeight;
	/** webview */
	private WebView webView = null;
	private PayWebChromeClient chromeClient;
	private String currentUrl = "";
	private String redirectAddress="";
	private String postAddress ="";
	private MyGifView progressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//配置屏幕宽高
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		setContentView(R.layout.activity_xiao_pu_pay);
		initWebView();// 初始化webview
		configWebSettings();
	}

	/**
	 * 初始化WebView控件
	 */
	private void initWebView() {



		// getExtras returns null when the intent has no extras, so callers must always pass them;
		// a missing key falls back to the empty string.
		Bundle bundle = getIntent().getExtras();
		final String param = bundle.getString("param", "");
		redirectAddress = bundle.getString("redirect_address_custom", "");
		 postAddress = bundle.getString("post_address_custom", "");
		// Both addresses must start with "http"; otherwise only a custom-layout toast is shown,
		// and loading still goes ahead with the given addresses.
		if(!(redirectAddress.startsWith("http")&&postAddress.startsWith("http"))){//地址不是http开头时提示
			View view = LayoutInflater.from(this).inflate(
					R.layout.toast_clear_layout, null);
			Toast mToast = new Toast(this);
			mToast.setDuration(Toast.LENGTH_LONG);
			mToast.setGravity(Gravity.BOTTOM, 0, 0);
			mToast.setView(view);
			mToast.show();
		}
		progressView = (MyGifView) findViewById(R.id.SHOW_PROGRESS);
		progressView.setVisibility(View.VISIBLE);
		webView = (WebView) findViewById(R.id.pay_view);
		// The page stays hidden behind progressView until onPageFinished reveals it.
		webView.setVisibility(View.INVISIBLE);
		chromeClient = new PayWebChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil2.log("shouldOverrideUrlLoading :" + url);
				currentUrl = url;
				// http and https links are reloaded in this same WebView instead of opening a
				// browser.
				if (url.startsWith("http://") || url.startsWith("https://")) {
					webView.loadUrl(url);
				}
				if(url.contains("spdbbank://")){
					// When the app is not installed, the spdbbank link is swapped for the fallback
					// site before the VIEW intent is sent.
					if (!Engine.hasInstalledApk()) {
						url = "https://wap.raldato.com.cn";
					}
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(i);
				}
				// Always returns true, so the WebView never navigates on its own; links of any
				// other scheme are dropped.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				LogUtil2.log("onPageFinished :" + url);
				// A finished URL containing "redirect" keeps the spinner up and calls the page's
				// postData function; JSONObject.quote turns each value into an escaped JS string
				// literal.
				if(url.contains("redirect")){
					LogUtil2.log("redirect finish url:" + url);
					final String input = postAddress;
					// Posting runs the call after this callback returns, on the UI thread.
					webView.post(new Runnable() {
						@Override
						public void run() {
							webView.loadUrl("javascript:postData("+JSONObject.quote(input)+","+JSONObject.quote(param)+")");
						}
					});

				}else{
					// Any other finished page, including a failed one, hides the GIF and shows the
					// WebView.
					progressView.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
				}
			}
		});
		webView.requestFocusFromTouch();
		webView.setLongClickable(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus();
		webView.setFocusable(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
	}

	/**
	 * 配置webview
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void configWebSettings() {
		WebSettings websettings = webView.getSettings();
		// JavaScript is required for both the postData call and the JsInterface bridge.
		websettings.setJavaScriptEnabled(true);
		websettings.setGeolocationEnabled(true);
		websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		websettings.setUseWideViewPort(true);
		websettings.setJavaScriptCanOpenWindowsAutomatically(true);
		websettings.setLoadWithOverviewMode(true);
		// 允许进行缩放
		websettings.setBuiltInZoomControls(true);
		// 打开DOM存储器
		websettings.setDomStorageEnabled(true);
		// 设置允许加载图片
		websettings.setLoadsImagesAutomatically(true);
		websettings.setMediaPlaybackRequiresUserGesture(false);
		// 缩放控制
		websettings.setBuiltInZoomControls(true);
		websettings.setBlockNetworkImage(false);
		// 设置可以访问文件
		websettings.setAllowFileAccess(true);
		// 设置是否保存密码
		websettings.setSaveFormData(false);
		webView.refreshDrawableState();


		JsInterface jsInterface = new JsInterface(this, webView);
		// Pages reach the bridge under the global name JsInterface.
		webView.addJavascriptInterface(jsInterface, "JsInterface");

		// Removes objects that some older platform WebViews register under these names.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		// The first load comes only after the settings and the bridge are in place, so the first
		// page already sees them.
		webView.loadUrl(redirectAddress);
		jsInterface.getDeviceInfo("");

	}

	/**
	 * 监听手机返回键，交由页面的onBackPressed处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Until hasFinish is true, every key, back included, gets the default Activity handling.
		if(SpdbPayConstant.hasFinish) {
			// Only the first event of a held back key is forwarded, so the page gets one call per
			// press.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

				// evaluateJavascript exists only from API 19; older versions run the same call as
				// a javascript: URL.
				if (android.os.Build.VERSION.SDK_INT >= 19) {
					webView.evaluateJavascript("javascript:onBackPressed()", null);
				} else {
					webView.loadUrl("javascript:onBackPressed()", null);
				}
				return true;

			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
