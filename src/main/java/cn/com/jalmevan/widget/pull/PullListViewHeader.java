/*
 * Header whose revealed height is driven from outside: setVisibleHeight resizes the inflated
 * container inside this LinearLayout. setStatus swaps the hint text and shows the spinner only
 * while refreshing.
 */
package cn.com.jalmevan.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.jalsatra.R;

/**
 * 下拉刷新的头部：可见高度随手指变化（setVisibleHeight），状态 0 下拉刷新、1 松开刷新、2 正在刷新。
 */
public class PullListViewHeader extends LinearLayout {

    public final static int STATUS_NORMAL = 0;
    public final static int STATUS_READY = 1;
    public final static int STATUS_REFRESHING = 2;

    private final View container;
    private final TextView hintText;
    private final ProgressBar progressBar;
    private int status = STATUS_NORMAL;

    public PullListViewHeader(Context context) {
        this(context, null);
    }

    public PullListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = LayoutInflater.from(context).inflate(R.layout.pull_listview_header, null);
        // 初始高度为0，拖动时才露出
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        hintText = (TextView) container.findViewById(R.id.pull_listview_header_hint_textview);
        progressBar = (ProgressBar) container.findViewById(R.id.pull_listview_header_progressbar);
    }

    public void setStatus(int status) {
        this.status = status;
        // Any value other than STATUS_READY or STATUS_REFRESHING is shown as the normal pull hint.
        if (status == STATUS_READY) {
            hintText.setText("松开刷新");
            progressBar.setVisibility(INVISIBLE);
        } else if (status == STATUS_REFRESHING) {
            hintText.setText("正在刷新...");
            progressBar.setVisibility(VISIBLE);
        } else {
            hintText.setText("下拉刷新");
            progressBar.setVisibility(INVISIBLE);
        }
    }


    public void setVisibleHeight(int height) {
        // Negative input is clamped to 0, which fully hides the container.
        if (height < 0) {
            height = 0;
        }
        // The cast holds because the container was added with LinearLayout params in the
        // constructor.
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        // Reads the requested height from the params rather than the measured one, so it matches
        // the last setVisibleHeight at once, before layout runs.
        return container.getLayoutParams().height;
    }
}
