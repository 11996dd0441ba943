/*
 * Footer for a paged list with four states. The loading, end and error views are stacked in the
 * same centred spot, and setState shows at most one of them while starting or stopping the spinner
 * to match. A tap on the error text calls the listener only in the Error state. The pause and
 * resume methods let a caller stop and restart the spinner when the footer leaves and returns to
 * the screen.
 */
package cn.com.jalmevan.widget.pullrecyclerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.widget.loadview.AppProgressBar;

/**
 * 列表底部的加载状态：Normal（不显示）、Loading（转圈和“加载中...”）、End（没有更多了）、
 * Error（加载失败，点击重试，回调 {@link OnLoadErrorClickListener}）。
 */
public class LoadingFooter extends RelativeLayout {

    public enum State {
        /**
         * 正常，不显示
         */
        Normal,
        /**
         * 加载到最后一页
         */
        End,
        /**
         * 加载中
         */
        Loading,
        /**
         * 网络异常
         */
        Error
    }

    /**
     * Read by the error click handler and by onResumeLoading, so it should change only through
     * setState.
     */
    private State mState = State.Normal;
    private final LinearLayout loadingLayout;
    private final AppProgressBar progressBar;
    private final TextView loadingText;
    private final TextView endText;
    private final TextView errorText;
    private OnLoadErrorClickListener onLoadErrorClickListener;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, OnLoadErrorClickListener listener) {
        super(context);
        this.onLoadErrorClickListener = listener;
        float density = getResources().getDisplayMetrics().density;
        // −1 is MATCH_PARENT width; the height is 48 dp truncated to pixels, for example 72 at
        // density 1.5.
        setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, (int) (48 * density)));
        setMinimumHeight((int) (48 * density));

        loadingLayout = new LinearLayout(context);
        loadingLayout.setGravity(Gravity.CENTER);
        progressBar = new AppProgressBar(context);
        int size = (int) (20 * density);
        loadingLayout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        loadingText = newText(context, "加载中...");
        loadingText.setPadding((int) (8 * density), 0, 0, 0);
        loadingLayout.addView(loadingText);
        endText = newText(context, "没有更多了");
        errorText = newText(context, "加载失败，点击重试");

        // −2 is WRAP_CONTENT; each child gets its own params object built from this centred one.
        LayoutParams center = new LayoutParams(-2, -2);
        center.addRule(CENTER_IN_PARENT);
        addView(loadingLayout, new LayoutParams(center));
        addView(endText, new LayoutParams(center));
        addView(errorText, new LayoutParams(center));
        errorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // errorText is GONE outside Error, and the state check also ignores a click that
                // arrives after the state has moved on.
                if (mState == State.Error && onLoadErrorClickListener != null) {
                    onLoadErrorClickListener.onClick();
                }
            }
        });
        // Starts with all three views hidden and the spinner stopped.
        setState(State.Normal);
    }

    private TextView newText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xff999999);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        // A null state is treated as Normal.
        if (state == null) {
            state = State.Normal;
        }
        mState = state;
        loadingLayout.setVisibility(state == State.Loading ? VISIBLE : GONE);
        endText.setVisibility(state == State.End ? VISIBLE : GONE);
        errorText.setVisibility(state == State.Error ? VISIBLE : GONE);
        if (state == State.Loading) {
            progressBar.startAnimation();
        } else {
            progressBar.stopAnimation();
        }
    }

    /**
     * 底部移出屏幕时停止转圈
     */
    public void onPauseLoading() {
        // Stops the spinner whatever the state but leaves mState untouched, so onResumeLoading can
        // restart it.
        progressBar.stopAnimation();
    }

    /**
     * 底部回到屏幕且仍在加载时继续转圈
     */
    public void onResumeLoading() {
        if (mState == State.Loading) {
            progressBar.startAnimation();
        }
    }

    public interface OnLoadErrorClickListener {
        void onClick();
    }
}
