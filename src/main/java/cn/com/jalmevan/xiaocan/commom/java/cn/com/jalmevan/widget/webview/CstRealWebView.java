/*
 * Extends WebView with built-in settings, two ways of loading a page (by URL, or as HTML content
 * under a base URL), a fallback error image and scroll-edge reporting. Every WebViewClient and
 * WebChromeClient callback is forwarded to an optional CstWebClient, which is read when each
 * callback fires. Image upload is a round trip: the chrome client gets storage permission, keeps
 * the page's ValueCallback and starts a chooser for a result. The host Activity then passes that
 * result to onActivityResult, which resolves and compresses the file on an IO thread and hands the
 * Uri back on the main thread.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.GetPathFromUriUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.loadview.AppProgressBar;
import cn.com.jalmevan.xiaocan.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class CstRealWebView extends WebView {
	/**
	 * Set by onScrollChanged; both are false while the page sits between its edges.
	 */
	private boolean isTop;
	private boolean isBottom;
	private WebSettings mWebSettings;
	private ImageView mExceptionView;
	private AppProgressBar mProgressBar;
	private Context mContext;
	private String originalUrl;
	private onUploadImgListener mOnUploadImgListener;
	/**
	 * When true, loadUrlError first replaces the page with a short error text and then shows the
	 * exception view; changed through setDisplayBlandWhenError.
	 */
	private boolean displayBlank = true;

	/**
	 * Both visibility flags record the last requested state, even when the matching view is null.
	 */
	private boolean mExceptionVisible;

	private boolean mProgressBarVisible;
	private static final int LOAD_COMPLEX_URL = 1;
	private static final int LOAD_URL = 2;

	/**
	 * Holds LOAD_URL or LOAD_COMPLEX_URL so that reLoadData repeats the same kind of load; stays 0
	 * until one of the loaders runs.
	 */
	private int loadModel;
	private GestureDetector gestureDetector;
	private GestureDetector.OnGestureListener mGestureListener;
	// 调用手机摄像头的文件路径
	private String mCameraFilePath;
	private ValueCallback mUploadMessage;
	/**
	 * The pending page callbacks live between the chooser launch and onActivityResult; each is set
	 * to null after it gets one value, so a single request is answered once.
	 */
	private ValueCallback<Uri[]> mFilePathCallback5;
	private android.webkit.ValueCallback<Uri> mFilePathCallback4;
	/**
	 * Request code used with startActivityForResult; the host Activity must pass results carrying
	 * this code to onActivityResult.
	 */
	public static final int FILECHOOSER_RESULTCODE = 1;
	private CstWebClient mWebClient;
	/**
	 * HTML that loadcomplexUrl renders under the URL it is given; getContent returns it.
	 */
	private String content;
	private CstWebView.OnScrollerListener onScrollerListener;

	/**
	 * The listener is stored before init runs, because init builds the GestureDetector only when
	 * mGestureListener is non-null; the other constructors leave it null.
	 */
	public CstRealWebView(Context context, GestureDetector.OnGestureListener gestureListener) {
		super(context);
		this.mGestureListener = gestureListener;
		init(context);
	}

	public CstRealWebView(Context context) {
		super(context);
		init(context);
	}

	public CstRealWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * mContext is set first, because setProgressBar and setExceptionView build their default views
	 * only when it is non-null; initPlugin fills mWebSettings before setStorageEnable, which does
	 * nothing while that field is null.
	 */
	private void init(Context context) {
		this.mContext = context;

		if (mGestureListener != null) {
			gestureDetector = new GestureDetector(mContext, mGestureListener);
		}

		initPlugin(context);

		// Null arguments make both setters build default views: a progress bar inflated from a
		// layout and a full-size exception image.
		setProgressBar(null);
		setExceptionView(null);
		/**
		 * 默认设置
		 */
		setWebViewClientEnable(true);
		setOpenHistory(false);
		setStorageEnable(true);
		setDefaultBackColor();
		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);
		// A value above 16 means API 17 or later, where this setting exists; turning it off lets
		// page media start without a tap.
		if (Build.VERSION.SDK_INT > 16) {
			this.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}
	}

	/**
	 * 设置背景颜色
	 *
	 * @param bgResId
	 */
	public void setBackColor(final int bgResId) {
		if (mContext != null) {
			// The argument goes straight to setBackgroundColor, so it is a color value and not a
			// resource lookup.
			setBackgroundColor(bgResId);
		}
	}

	/**
	 * 默认背景颜色
	 */
	private void setDefaultBackColor() {
		this.setBackgroundColor(Color.parseColor("#F5F5F5"));
	}

	/**
	 * 按返回键时是否后退网页历史
	 *
	 * @param openHistory
	 */
	public void setOpenHistory(boolean openHistory) {
		// With history on, the key listener turns Back into a WebView goBack; passing null gives
		// Back to the rest of the view tree.
		if (openHistory)
			setOnKeyListener(onKeyListener);
		else
			setOnKeyListener(null);
	}

	/**
	 * A Handler built without a Looper attaches to the thread that creates the view;
	 * onPageFinished uses it to delay forwarding, and any message sent to it calls onEnd.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (mOnUploadImgListener != null) {
				mOnUploadImgListener.onEnd();
			}
		}
	};

	/**
	 * 返回按钮监听器
	 */
	private OnKeyListener onKeyListener = new OnKeyListener() {

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Back is consumed only on ACTION_DOWN and only when there is history; returning false
			// in every other case lets the Activity handle the key, for example to close.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (canGoBack()) {
						goBack(); // 后退
						return true; // 已处理
					}
				}
			}
			return false;
		}
	};

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		// A null listener is replaced by one that feeds the gesture detector; when the detector
		// consumes an event, the WebView's own scrolling does not see it, and with no detector the
		// event passes through.
		super.setOnTouchListener(l != null ? l : new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector != null && gestureDetector.onTouchEvent(event);
			}
		});
	}

	@Override
	public void loadUrl(String url) {
		// loadModel is set before the null check, but originalUrl changes only for a non-null URL,
		// so a later reLoadData retries the previous URL with loadUrl.
		loadModel = LOAD_URL;
		if (url != null) {
			super.loadUrl(url);
			this.originalUrl = url;
		} else {
			loadUrlError(null);
		}
	}

	public void loadcomplexUrl(final String url) {
		// The URL serves as the base for resolving relative links in content; the progress bar is
		// hidden at once because the HTML is supplied locally rather than fetched.
		this.originalUrl = url;
		loadModel = LOAD_COMPLEX_URL;
		if (mContext != null && url != null) {
			setProgressBarVisible(false);
			loadDataWithBaseURL(url, content, "text/html", "UTF-8", null);
		} else {
			loadUrlError(url);
		}
	}

	/**
	 * Hides the error view, shows progress and replays the last loader with originalUrl; if no
	 * loader has stored a URL, it goes straight back to showing the error.
	 */
	public void reLoadData() {
		setProgressBarVisible(true);
		setExceptionViewVisible(false);
		if (originalUrl != null) {
			if (loadModel == LOAD_COMPLEX_URL) {
				loadcomplexUrl(originalUrl);
			} else if (loadModel == LOAD_URL) {
				loadUrl(originalUrl);
			}
		} else {
			setProgressBarVisible(false);
			setExceptionViewVisible(true);
		}

	}

	private void initPlugin(Context context) {
		mWebSettings = getSettings();
		// 是否允许缩放
		mWebSettings.setSupportZoom(false);
		// 启用javascript
		mWebSettings.setJavaScriptEnabled(true);
		// 可以自动弹窗
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebSettings.setBuiltInZoomControls(false);

		mWebSettings.setDatabaseEnabled(true);
		/**
		 * 开启database storage API
		 */
		String filepath = context.getDir("database", Context.MODE_PRIVATE).getPath();
		mWebSettings.setDatabasePath(filepath);
		/**
		 * 开启DOM storage API
		 */
		mWebSettings.setDomStorageEnabled(true);
		/**
		 * 设置缓存模式
		 */
		mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebSettings.setUseWideViewPort(true);// 让一个流的网页自适应屏幕
		mWebSettings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
	}

	/**
	 * With a null URL, loadDataWithBaseURL uses about:blank as the base.
	 */
	private void loadUrlError(String url) {
		if (displayBlank) {
			loadDataWithBaseURL(url, "访问资源出错", "text/html", "UTF-8", null);
		}
		setExceptionViewVisible(true);
	}

	public void setDisplayBlandWhenError(boolean clear) {
		this.displayBlank = clear;
	}

	public String getContent() {
		return content;
	}

	/**
	 * For hosts that handle Back themselves instead of calling setOpenHistory(true); nothing
	 * happens when there is no history.
	 */
	public void onKeyDownBack() {
		if (canGoBack())
			goBack();
	}

	/**
	 * True installs new chrome and view clients each time it is called; false clears only the
	 * WebViewClient and leaves the chrome client in place.
	 */
	public void setWebViewClientEnable(boolean enable) {
		if (enable) {
			setWebChromeClient(new WebChromeClient() {

				@Override
				public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
						FileChooserParams fileChooserParams) {
					// Callback filePathCallback for Android 5.0+ when selecting file finished
					RunTimePermissionUtils.onStorage((Activity) mContext, new PermissionCallback() {
						@Override
						public void onPermissionSucess() {
							mFilePathCallback5 = filePathCallback;
							((Activity) mContext).startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
						}

						@Override
						public void onPermissionFailure() {
						}
					});

					return true;
				}

				/**
				 * 打开文件选择器
				 *
				 * @param uploadMsg
				 */
				public void openFileChooser(final ValueCallback uploadMsg) {
					if (mContext instanceof Activity)
						RunTimePermissionUtils.onStorage((Activity) mContext, new PermissionCallback() {
							@Override
							public void onPermissionSucess() {
								mUploadMessage = uploadMsg;
								mFilePathCallback4 = uploadMsg;
								Intent i = new Intent(Intent.ACTION_GET_CONTENT);
								i.addCategory(Intent.CATEGORY_OPENABLE);
								i.setType("image/*");
								((Activity) mContext).startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
							}

							@Override
							public void onPermissionFailure() {
							}
						});
				}

				public void openFileChooser(final ValueCallback uploadMsg, String acceptType) {
					RunTimePermissionUtils.onStorage((Activity) mContext, new PermissionCallback() {
						@Override
						public void onPermissionSucess() {
							mUploadMessage = uploadMsg;
							mFilePathCallback4 = uploadMsg;
							Intent i = new Intent(Intent.ACTION_GET_CONTENT);
							i.addCategory(Intent.CATEGORY_OPENABLE);
							i.setType("image/*");
							((Activity) mContext).startActivityForResult(
									Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
						}

						@Override
						public void onPermissionFailure() {
						}
					});
				}

				public void openFileChooser(final ValueCallback uploadMsg, String acceptType, String capture) {
					RunTimePermissionUtils.onStorage((Activity) mContext, new PermissionCallback() {
						@Override
						public void onPermissionSucess() {
							mUploadMessage = uploadMsg;
							mFilePathCallback4 = uploadMsg;
							Intent i = new Intent(Intent.ACTION_GET_CONTENT);
							i.addCategory(Intent.CATEGORY_OPENABLE);
							i.setType("image/*");
							((Activity) mContext).startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
						}

						@Override
						public void onPermissionFailure() {
						}
					});
				}

				// Fullscreen video hooks; they do nothing without a CstWebClient, and a null
				// progress view leaves the WebView's default in place.
				public View getVideoLoadingProgressView() {
					if (mWebClient != null) {
						return mWebClient.getVideoLoadingProgressView();
					} else {
						return null;
					}
				}

				public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
					if (null != mWebClient) {
						mWebClient.onShowCustomView(view, callback);
					}

				}

				public void onHideCustomView() {
					if (null != mWebClient) {
						mWebClient.onHideCustomView();
					}
				}


				@Override
				public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
					// A finishing Activity cannot show a dialog, so the origin is denied at once.
					// Otherwise the dialog cannot be cancelled, so the user must choose, and
					// retain=false means the question is asked again next time.
					if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
						new AlertDialog.Builder(mContext)
								.setMessage(origin + " 请求获取您的位置信息")
								.setPositiveButton("允许", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										callback.invoke(origin, true, false);
									}
								})
								.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										callback.invoke(origin, false, false);
									}
								})
								.setCancelable(false)
								.show();
					} else {
						callback.invoke(origin, false, false);
					}
					super.onGeolocationPermissionsShowPrompt(origin, callback);
				}

				public void onProgressChanged(WebView view, final int newProgress) {
					super.onProgressChanged(view, newProgress);
				}
			});

			setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (mWebClient != null) {
						return mWebClient.shouldOverrideUrlLoading(view, url);
					} else {
						return false;
					}
				}

				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					if (mWebClient != null) {
						mWebClient.onPageStarted(view, url, favicon);
					}
					super.onPageStarted(view, url, favicon);
				}

				public void onPageFinished(final WebView view, final String url) {
					// The bar is hidden at once, while forwarding to the client waits 400 ms on
					// handler; onDetach removes that pending runnable.
					setProgressBarVisible(false);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (mWebClient != null) {
								mWebClient.onPageFinished(view, url);
							}
						}
					}, 400);
					super.onPageFinished(view, url);
				}

				public void onLoadResource(WebView view, String url) {
					if (mWebClient != null) {
						mWebClient.onLoadResource(view, url);
					}
					super.onLoadResource(view, url);
				}

				public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
					if (mWebClient != null) {
						mWebClient.shouldInterceptRequest(view, url);
					}
					return super.shouldInterceptRequest(view, url);
				}

				public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
					if (mWebClient != null) {
						mWebClient.onTooManyRedirects(view, cancelMsg, continueMsg);
					}
					super.onTooManyRedirects(view, cancelMsg, continueMsg);
				}

				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					// The error page and image go up before the client is told, so the client sees
					// the view already in its error state.
					loadUrlError(failingUrl);
					setExceptionViewVisible(true);
					if (mWebClient != null) {
						mWebClient.onReceivedError(view, errorCode, description, failingUrl);
					}
					super.onReceivedError(view, errorCode, description, failingUrl);
				}

				public void onFormResubmission(WebView view, Message dontResend, Message resend) {
					if (mWebClient != null) {
						mWebClient.onFormResubmission(view, dontResend, resend);
					}
					super.onFormResubmission(view, dontResend, resend);
				}

				public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
					if (mWebClient != null) {
						mWebClient.doUpdateVisitedHistory(view, url, isReload);
					}
					super.doUpdateVisitedHistory(view, url, isReload);
				}

				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

					if (mWebClient != null) {
						mWebClient.onReceivedSslError(view, handler, error);
					}
					handler.cancel();
				}

				public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
						String realm) {
					if (mWebClient != null) {
						mWebClient.onReceivedHttpAuthRequest(view, handler, host, realm);
					}
					super.onReceivedHttpAuthRequest(view, handler, host, realm);
				}

				public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
					if (mWebClient != null) {
						mWebClient.shouldOverrideKeyEvent(view, event);
					}
					return super.shouldOverrideKeyEvent(view, event);
				}

				public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
					if (mWebClient != null) {
						mWebClient.onUnhandledKeyEvent(view, event);
					}
					super.onUnhandledKeyEvent(view, event);
				}

				public void onScaleChanged(WebView view, float oldScale, float newScale) {
					if (mWebClient != null) {
						mWebClient.onScaleChanged(view, oldScale, newScale);
					}
					super.onScaleChanged(view, oldScale, newScale);
				}

				public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
					if (mWebClient != null) {
						mWebClient.onReceivedLoginRequest(view, realm, account, args);
					}
					super.onReceivedLoginRequest(view, realm, account, args);
				}
			});
		} else {
			setWebViewClient(null);
		}
	}

	/**
	 * Turning storage back on also resets the database path to the private folder that initPlugin
	 * uses.
	 */
	public void setStorageEnable(boolean enable) {
		if (mWebSettings != null) {
			// 启用数据库
			mWebSettings.setDatabaseEnabled(enable);

			if (enable && mContext != null) {
				String dir = mContext.getDir("database", Context.MODE_PRIVATE).getPath();
				mWebSettings.setDatabasePath(dir);
			}

			// 启用DOM缓存
			mWebSettings.setDomStorageEnabled(enable);
		}
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollerListener != null) {
			onScrollerListener.onScrollChanged(l, t, oldl, oldt);
		}

		// The top check runs before the bottom check, so when the content fits the viewport at
		// scrollY 0, the bottom branch wins and leaves isTop false.
		if ((this.getScrollY()) == 0) {
			isTop = true;
			isBottom = false;
			if (onScrollerListener != null) {
				onScrollerListener.onTop();
			}
		} else {
			isTop = false;
		}

		// Content height is scaled to view pixels, with a 10 px tolerance: contentHeight 2000 at
		// scale 1.5 gives 3000; with height 1000 and scrollY 1995, 3000 - 2995 = 5, which is at
		// most 10, so onBottom fires.
		if ((this.getContentHeight() * this.getScale()) - (this.getHeight() + this.getScrollY()) <= 10) {
			isBottom = true;
			isTop = false;
			if (onScrollerListener != null) {
				onScrollerListener.onBottom();
			}
		} else {
			isBottom = false;
		}
	}

	@Override
	public void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX, final boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		if (onScrollerListener != null) {
			onScrollerListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		}
	}

	public boolean isTop() {
		return isTop;
	}

	public boolean isBottom() {
		return isBottom;
	}

	/**
	 * A non-null client reinstalls both client wrappers; null leaves the current wrappers, which
	 * then fall back to default behaviour because every forward checks mWebClient.
	 */
	public void setCstWebClient(CstWebClient clent) {
		mWebClient = clent;
		if (mWebClient != null) {
			this.setWebViewClientEnable(true);
		}
	}

	public void setProgressBar(AppProgressBar bar) {
		mProgressBar = bar;
		if (bar == null) {
			if (mContext != null) {
				// The view is inflated with no parent, so it is not attached anywhere until a
				// caller places the view returned by getProgressBar.
				mProgressBar = (AppProgressBar) LayoutInflater.from(mContext).inflate(R.layout.app_progress, null);

			}
		}
	}

	public AppProgressBar getProgressBar() {
		return mProgressBar;
	}

	/**
	 * 设置加载错误的view
	 *
	 * @param view
	 */
	public void setExceptionView(ImageView view) {
		mExceptionView = view;
		if (view == null) {
			if (mContext != null) {
				mExceptionView = new ImageView(mContext);
				mExceptionView.setImageResource(R.drawable.app_exception);
				mExceptionView.setScaleType(ImageView.ScaleType.FIT_XY);
				mExceptionView.setMinimumHeight(Constant.SCREEN_HEIGHT);
				mExceptionView.setMinimumWidth(Constant.SCREEN_HEIGHT);
			}
		}
	}

	public View getExceptionView() {
		return mExceptionView;
	}

	public void setProgressBarVisible(boolean visible) {
		mProgressBarVisible = visible;
		if (mProgressBar != null) {
			// The bar's own isLoading state decides what happens. visible=true while not loading
			// shows it; whenever it is loading, it is hidden whatever visible says; visible=false
			// while not loading changes nothing.
			if (visible && !mProgressBar.isLoading()) {
				mProgressBar.setInnerVisibility(View.VISIBLE);
			} else if (mProgressBar.isLoading()) {
				mProgressBar.setInnerVisibility(View.GONE);
			}
		}
	}

	public void setExceptionViewVisible(boolean visible) {
		mExceptionVisible = visible;
		if (mExceptionView != null) {
			if (visible) {
				// The params switch between MATCH_PARENT and 0x0 along with visibility, so a
				// hidden error view takes no space; FrameLayout params mean the view is meant to
				// sit in a FrameLayout.
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				mExceptionView.setLayoutParams(layoutParams);
				mExceptionView.setVisibility(View.VISIBLE);
			} else {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
				mExceptionView.setLayoutParams(layoutParams);
				mExceptionView.setVisibility(View.GONE);
			}
		}
	}

	public boolean getExceptionVisible() {
		return mExceptionVisible;
	}

	public boolean getProgressBarVisible() {
		return mProgressBarVisible;
	}

	/**
	 * Puts the default error drawable back, for example after a host has swapped the image.
	 */
	public void setExceptionModel() {
		if (mExceptionView != null) {
			mExceptionView.setImageResource(R.drawable.app_exception);
		}
	}

	public String getoriginalUrl() {
		return originalUrl;
	}

	/**
	 * A null listener keeps the previous detector. setOnTouchListener(null) then installs the
	 * listener that feeds the detector, which replaces any touch listener set earlier.
	 */
	public void setGestureListener(GestureDetector.OnGestureListener listener) {
		this.mGestureListener = listener;
		if (mGestureListener != null) {
			gestureDetector = new GestureDetector(mContext, mGestureListener);
		}
		this.setOnTouchListener(null);
	}

	public void setOnScrollerListener(CstWebView.OnScrollerListener listener) {
		onScrollerListener = listener;
	}

	/* 处理文件选择结果 */
	public void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
		// Only results carrying FILECHOOSER_RESULTCODE are handled. On cancel or failure, each
		// pending callback gets null and is cleared, which resets the page's file input so a later
		// chooser can open.
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (resultCode != Activity.RESULT_OK) {
				if (mFilePathCallback4 != null) {
					mFilePathCallback4.onReceiveValue(null);
					mFilePathCallback4 = null;
				}
				if (mFilePathCallback5 != null) {
					mFilePathCallback5.onReceiveValue(null);
					mFilePathCallback5 = null;
				}

				return;
			}
			// Null data means the camera was used rather than the picker; handlerPhoto then falls
			// back to mCameraFilePath.
			Uri intentData = null;
			if (intent != null && resultCode == Activity.RESULT_OK) {
				intentData = intent.getData();
			}

			// onStart fires before compression, and each branch's endComprass matches it. If both
			// callbacks were pending, only the legacy one is answered.
			startComprass();
			if (mFilePathCallback4 != null) {
				// Path lookup and compression run on an IO thread; the callback and listener run
				// on the main thread because the WebView requires it.
				handlerPhoto(intentData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Consumer<Uri>() {
							@Override
							public void accept(Uri uri) throws Exception {
								mFilePathCallback4.onReceiveValue(uri);
								mFilePathCallback4 = null;
								endComprass();
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {
								mFilePathCallback4.onReceiveValue(null);
								mFilePathCallback4 = null;
								endComprass();
							}
						});
			} else if (mFilePathCallback5 != null) {
				handlerPhoto(intentData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Consumer<Uri>() {
							@Override
							public void accept(Uri uri) throws Exception {
								// The Android 5.0 callback expects an array, so the single Uri is
								// wrapped in one.
								Uri[] results = uri == null ? null : new Uri[]{uri};

								mFilePathCallback5.onReceiveValue(results);
								mFilePathCallback5 = null;
								endComprass();
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {

								mFilePathCallback5.onReceiveValue(null);
								mFilePathCallback5 = null;
								endComprass();
							}
						});
			}

		}
	}

	private void startComprass() {
		if (mOnUploadImgListener != null) {
			mOnUploadImgListener.onStart("图片压缩中...");
		}
	}

	private void endComprass() {
		if (mOnUploadImgListener != null) {
			mOnUploadImgListener.onEnd();
		}
	}

	/**
	 * The work is deferred until subscription, so nothing runs on the calling thread.
	 */
	private Observable<Uri> handlerPhoto(final Uri data) {

		return Observable.create(new ObservableOnSubscribe<Uri>() {
			@Override
			public void subscribe(ObservableEmitter<Uri> e) throws Exception {
				String filePath = null;
				if (data == null) {
					// The camera path is read and then cleared, so a later gallery result with no
					// data cannot pick up an old photo.
					filePath = mCameraFilePath;
					mCameraFilePath = null;
				} else {
					// KitKat and later take a separate resolver, since document-provider URIs need
					// different handling there.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
						filePath = GetPathFromUriUtils.getPath(mContext, data);
					} else {
						filePath = GetPathFromUriUtils.getPathBelowKK(mContext, data);
					}
				}
				// RxJava 2's emitter turns a null onNext into an error, so a null compression
				// result reaches the page as null through the error consumer.
				e.onNext(BitmapFileUtil.getCompressBitmapUri(filePath));
				e.onComplete();
			}
		});
	}

	public void setOnUploadImgListener(onUploadImgListener listener) {
		mOnUploadImgListener = listener;
	}

	public void syncCookie(String url) {

	}

	/**
	 * 移除handler中所有待处理的回调和消息
	 */
	public void onDetach() {
		// Call this when the view is taken down, so the delayed onPageFinished forward cannot
		// reach a client after that.
		handler.removeCallbacksAndMessages(null);
	}


	/**
	 * EXTRA_INTENT holds the main gallery picker, and EXTRA_INITIAL_INTENTS adds the camera, so
	 * the user sees both in one chooser.
	 */
	private Intent createDefaultOpenableIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");

		Intent chooser = createChooserIntent(createCameraIntent());
		chooser.putExtra(Intent.EXTRA_INTENT, intent);
		chooser.putExtra(Intent.EXTRA_TITLE, "请选择要上传的文件");

		return chooser;
	}

	/**
	 * 仅仅打开相机
	 * 打开相机拍摄
	 */
	private Intent createCameraIntent() {
		// Each call creates DCIM/browser-photos if needed and names a new file from the current
		// milliseconds. The camera writes there, and the path is kept for handlerPhoto.
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		File externalDataDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File cameraDataDir = new File(externalDataDir.getAbsolutePath()
				+ File.separator + "browser-photos");
		cameraDataDir.mkdirs();
		mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator
				+ System.currentTimeMillis() + ".jpg";
		cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri
				.fromFile(new File(mCameraFilePath)));
		return cameraIntent;
	}

	/**
	 * Varargs let callers add extra choices; they go in as EXTRA_INITIAL_INTENTS next to the main
	 * intent that the caller puts in EXTRA_INTENT.
	 */
	private Intent createChooserIntent(Intent... intents) {
		Intent chooser = new Intent(Intent.ACTION_CHOOSER);
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
		return chooser;
	}

	private String getCommonSessionId(){

		return null;
	}

	/**
	 * Implemented by hosts to show progress while an uploaded image is compressed; onStart
	 * receives the status text to display.
	 */
	public interface onUploadImgListener {
		/**
		 * 开始压缩
		 */
		public void onStart(String msg);

		/**
		 * 压缩结束
		 */
		public void onEnd();

		/**
		 * 取消选择图片回调
		 */
		public void onCancel();
	}

}
