/*
 * Measures itself to the largest box with the stored video proportions that fits within the
 * parent's limits. requestLayout(int, int) stores new proportions and triggers that measure.
 */
package cn.com.jalmevan.video;

import android.content.Context;
import android.view.TextureView;

/**
 * TextureView that keeps the video's aspect ratio inside the room its parent gives it.
 */
public class ResizeTextureView extends TextureView {

    private int mVideoWidth;
    private int mVideoHeight;

    public ResizeTextureView(Context context) {
        super(context);
    }

    public void requestLayout(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec's size unless the mode is UNSPECIFIED, where the video's
        // own size is used. If either video side is 0, the view keeps these sizes unchanged.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // the side that would overflow is shrunk, e.g. a 16:9 video in a 360x360 box gets 360x202
            if (mVideoWidth * height > width * mVideoHeight) {
                height = width * mVideoHeight / mVideoWidth;
            } else {
                width = height * mVideoWidth / mVideoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
