/*
 * Extends the auto-sliding carousel so that one page index can be marked as a video page. A click
 * still reaches the subclass hook. The listener then gets the real page index, the item, and
 * whether that index is the marked video page.
 */
package cn.com.jalmevan.widget.autoslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 广告轮播控件：在 {@link CstAutoSlideBaseView} 上加一个视频页（videoPos），点击回调会说明点的是不是视频页。
 */
public abstract class CstADSlideBaseView<T extends ISlideModel> extends CstAutoSlideBaseView<T> {

    protected boolean hasVideo;
    /**
     * -1 matches no page index, so no click reports a video page until setHasVideo supplies a
     * position.
     */
    protected int videoPos = -1;
    private OnItemClickListener onItemClickListener;

    public CstADSlideBaseView(Context context) {
        super(context);
    }

    public CstADSlideBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstADSlideBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param hasVideo 是否有视频页
     * @param videoPos 视频页的下标
     */
    public void setHasVideo(boolean hasVideo, int videoPos) {
        this.hasVideo = hasVideo;
        this.videoPos = videoPos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    void onPageClicked(View v, int position) {
        T data = getItem(position);
        onClickItem(v, data);
        if (onItemClickListener != null) {
            // Pager positions run past the real count when looping; with 3 pages, position 301
            // maps to index 1, and that index is compared with videoPos.
            int index = realSize > 0 ? position % realSize : 0;
            onItemClickListener.onClickItem(index, data, hasVideo && index == videoPos);
        }
    }

    public interface OnItemClickListener {
        void onClickItem(int position, Object focus, boolean isVideo);
    }
}
