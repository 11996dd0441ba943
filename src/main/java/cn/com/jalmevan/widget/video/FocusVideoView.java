/*
 * A VideoView whose size comes only from its parent's measure specs, never from the video's own
 * width and height.
 */
package cn.com.jalmevan.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父控件给出的大小的 VideoView（不按视频比例留黑边），轮播里的视频页用它。
 */
public class FocusVideoView extends VideoView {

    public FocusVideoView(Context context) {
        super(context);
    }

    public FocusVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getDefaultSize takes the spec's size for AT_MOST and EXACTLY and the suggested minimum for
     * UNSPECIFIED, so the picture stretches to whatever size the parent gives.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
