/*
 * A FrameLayout that wraps a CstRealWebView and forwards almost every call to it. Construction
 * creates the inner web view, takes its progress bar, builds a full-size exception image and hands
 * that image to the inner view. It then stacks the three as children so the inner view's
 * visibility methods act on views shown in this layout. Tapping the exception image hides it and
 * reloads the page. The forwarding methods check the inner view for null and fall back to null,
 * false or zero.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.widget.loadview.AppProgressBar;
import cn.com.jalmevan.xiaocan.R;

/**
 * Every constructor runs initView, so the children exist as soon as the object is built.
 */
public class CstWebView extends FrameLayout {

    /**
     * Created once in initView and never reassigned afterwards.
     */
    private CstRealWebView mWebView;
    /**
     * Taken from the inner view rather than created here, so it may be null; a null bar is
     * positioned nowhere and not added.
     */
    private AppProgressBar mProgressBar;
    /**
     * Owned by this layout, but its visibility is driven through the inner view after it is
     * registered there.
     */
    private ImageView mExceptionView;


    public CstWebView(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        // The attribute set is not passed on, and no gesture listener is given; only the
        // two-argument Context constructor supplies one.
        initView(context, null);
    }

    public CstWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public CstWebView(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Lets the caller give the gesture listener at creation instead of through
     * setOnGestureListener later.
     */
    public CstWebView(Context context, GestureDetector.OnGestureListener gestureListener) {
        super(context);
        initView(context, gestureListener);
    }

    private void initView(Context context, GestureDetector.OnGestureListener gestureListener) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mWebView = new CstRealWebView(context, gestureListener);

        // Clears any touch listener on the inner view before callers can set one through the
        // overridden setOnTouchListener.
        mWebView.setOnTouchListener(null);

        mProgressBar = mWebView.getProgressBar();

        mExceptionView = new ImageView(context);
        mExceptionView.setImageResource(R.drawable.app_exception);
        mExceptionView.setScaleType(ImageView.ScaleType.FIT_XY);
        mExceptionView.setMinimumHeight(Constant.SCREEN_HEIGHT);
        mExceptionView.setMinimumWidth(Constant.SCREEN_HEIGHT);

        // Registers the image with the inner view so its setExceptionViewVisible and
        // getExceptionVisible refer to this same image.
        mWebView.setExceptionView(mExceptionView);

        // The bar comes from the inner view and may be absent, so only a real bar is centered.
        if (mProgressBar != null) {
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mProgressBar.setLayoutParams(layoutParams);
        }

        if (mExceptionView != null) {
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mExceptionView.setLayoutParams(layoutParams);
            // Made visible here, then hidden again through the inner view once all children are
            // added.
            mExceptionView.setVisibility(VISIBLE);
        }

        // Add order sets drawing order: the web view is at the bottom, the exception image covers
        // it when shown, and the progress bar draws on top of both.
        mAddView(mWebView);
        mAddView(mExceptionView);
        mAddView(mProgressBar);

        // The exception image starts hidden; the inner view decides when to show it.
        mWebView.setExceptionViewVisible(false);

        initClick();
    }

    private void initClick() {
        if (mExceptionView != null) {
            mExceptionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the error image hides it first and then reloads, so the page
                    // underneath can be seen while it loads.
                    if (mWebView != null) {
                        mWebView.setExceptionViewVisible(false);
                        mWebView.reLoadData();
                    }
                }
            });
        }
    }

    /**
     * Skips null children, which covers the case where the inner view had no progress bar.
     */
    public void mAddView(View child) {
        if (child != null)
            addView(child);
    }

    public void setOnGestureListener(GestureDetector.OnGestureListener onGestureListener) {
        if (mWebView != null) {
            mWebView.setGestureListener(onGestureListener);
        }
    }

    public CstRealWebView getWebView() {
        return mWebView;
    }

    /**
     * Returns the same object as getWebView.
     */
    public CstRealWebView getView() {
        return mWebView;
    }

    public void setBackColor(int backColor) {
        if (mWebView != null) {
            mWebView.setBackColor(backColor);
        }
    }

    public void setOpenHistroy(boolean openHistroy) {
        if (mWebView != null) {
            mWebView.setOpenHistory(openHistroy);
        }
    }

    /**
     * Overridden so a touch listener set on this layout goes to the inner web view, not to the
     * frame.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        if (mWebView != null) {
            mWebView.setOnTouchListener(l);
        }
    }

    public String getUrl() {
        if (mWebView != null) {
            return mWebView.getUrl();
        }
        return null;
    }
    public String getoriginalUrl() {
        if (mWebView != null) {
            return mWebView.getoriginalUrl();
        }
        return null;
    }


    public void loadUrl(final String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    public void loadcomplexUrl(final String url) {
        if (mWebView != null) {
            mWebView.loadcomplexUrl(url);
        }
    }

    public void reLoadData() {
        if (mWebView != null) {
            mWebView.reLoadData();
        }
    }


    public void setDisplayBlandWhenError(final boolean isDisplayBland) {
        if (mWebView != null) {
            mWebView.setDisplayBlandWhenError(isDisplayBland);
        }
    }

    public String getContent() {
        if (mWebView != null) {
            return mWebView.getContent();
        }

        return null;
    }

    public void onKeyDownBack() {
        if (mWebView != null) {
            mWebView.onKeyDownBack();
        }
    }


    public void setWebViewClientEnable(final boolean webViewClientEnable) {
        if (mWebView != null) {
            mWebView.setWebViewClientEnable(webViewClientEnable);
        }
    }

    public void setStorageEnable(final boolean storageEnable) {
        if (mWebView != null) {
            mWebView.setStorageEnable(storageEnable);
        }
    }


    public boolean isTop() {
        if (mWebView != null) {
            return mWebView.isTop();
        }
        return false;
    }

    public boolean isBottom() {
        if (mWebView != null) {
            return mWebView.isBottom();
        }
        return false;
    }

    public void setWebClient(final CstWebClient webClient) {
        if (mWebView != null) {
            mWebView.setCstWebClient(webClient);
        }
    }

    /**
     * Only the inner view receives the new bar; it is not added as a child here, and mProgressBar
     * still refers to the bar taken at construction.
     */
    public void setProgressBar(final AppProgressBar mProgressBar) {
        if (mWebView != null) {
            mWebView.setProgressBar(mProgressBar);
        }
    }

    public AppProgressBar getProgressBar() {
        if (mWebView != null) {
            return mWebView.getProgressBar();
        }
        return null;
    }

    /**
     * Only the inner view receives the new image; the reload click listener and layout parameters
     * stay on the image built in initView.
     */
    public void setExceptionView(final ImageView mExceptionView) {
        if (mWebView != null) {
            mWebView.setExceptionView(mExceptionView);
        }
    }

    public View getExceptionView() {
        if (mWebView != null) {
            return mWebView.getExceptionView();
        }
        return null;
    }

    public void setProgressBarVisible(final boolean visible) {
        if (mWebView != null) {
            mWebView.setProgressBarVisible(visible);
        }
    }

    public void setExceptionViewVisible(final boolean visible) {
        if (mWebView != null) {
            mWebView.setExceptionViewVisible(visible);
        }
    }

    public boolean getProgressBarVisible() {
        if (mWebView != null) {
            return mWebView.getProgressBarVisible();
        }

        return false;
    }

    public boolean getExceptionVisible() {
        if (mWebView != null) {
            return mWebView.getExceptionVisible();
        }
        return false;
    }

    /**
     * Returns false when there is no inner view, so callers handling back navigation fall through
     * to their default behaviour.
     */
    public boolean canGoBack() {
        if (mWebView != null) {
            return   mWebView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    /**
     * Overridden like setOnTouchListener so key events are handled by the inner web view.
     */
    @Override
    public void setOnKeyListener(View.OnKeyListener mOnKeyListener) {
        if (mWebView != null) {
            mWebView.setOnKeyListener(mOnKeyListener);
        }
    }


    /**
     * Changes the inner view's WebSettings directly instead of forwarding to a method on it.
     */
    public void setJavaScriptEnabled(boolean enable) {
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(enable);
        }
    }

    public void addJavascriptInterface(Object object, String name) {
        if (mWebView != null) {
            mWebView.addJavascriptInterface(object, name);
        }
    }

    /**
     * Starts at zero so callers get 0 when there is no inner view.
     */
    public int getContentHeight() {
        int height = 0;
        if (mWebView != null) {
            height = mWebView.getContentHeight();
        }

        return height;
    }

    /**
     * Falls back to 0 rather than a scale of 1 when there is no inner view.
     */
    public float getScale() {
        float scale = 0;
        if (mWebView != null) {
            scale = mWebView.getScale();
        }

        return scale;
    }

    public void restoreState(Bundle inState) {
        if (mWebView != null)
            mWebView.restoreState(inState);
    }


    public void saveState(Bundle outState) {
        if (mWebView != null)
            mWebView.saveState(outState);
    }

    public void syncCookie(final String url) {
        if (mWebView != null) {
            mWebView.syncCookie(url);
        }
    }

    /**
     * Reports the exception image's visibility; the result matches getExceptionVisible.
     */
    public boolean isException() {
        if (mWebView != null) {
            return   mWebView.getExceptionVisible();

        }

        return false;

    }

    /**
     * Treats a visible progress bar as meaning a page is loading; the result matches
     * getProgressBarVisible.
     */
    public boolean isLoading() {
        if (mWebView != null) {
            return mWebView.getProgressBarVisible();

        }

        return false;

    }


    /**
     * Meant to be called from the host's lifecycle so the inner web view can resume.
     */
    public void onResume(){
        if(mWebView!=null){
            mWebView.onResume();
        }
    }
    public void onPause(){
        if(mWebView!=null){
            mWebView.onPause();
        }
    }
    public void setOnScrollerListener(OnScrollerListener onScrollerListener){
        if(mWebView!=null){
            mWebView.setOnScrollerListener(onScrollerListener);
        }
    }

    /**
     * Callback set handed to the inner view; the parameter lists of the last two match
     * View.onScrollChanged and View.onOverScrolled.
     */
    public interface OnScrollerListener {
        void onBottom();

        void onTop();

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }
}
