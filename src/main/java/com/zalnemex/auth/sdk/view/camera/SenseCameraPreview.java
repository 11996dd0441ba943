package com.zalnemex.auth.sdk.view.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows a SenseCamera's preview, filling this view and cropping what stands out. The camera starts
 * once it is asked to and the surface is there; a failure then goes to the StartListener.
 */
public class SenseCameraPreview extends ViewGroup {

    public interface StartListener {
        void onFail();
    }

    private final SurfaceView mSurfaceView;
    private SenseCamera mCamera;
    private StartListener mStartListener;
    private boolean mStartRequested = false;
    private boolean mSurfaceAvailable = false;

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(mSurfaceView);
    }

    public void setStartListener(StartListener listener) {
        mStartListener = listener;
    }

    public void start(SenseCamera camera) throws IOException {
        mCamera = camera;
        mStartRequested = true;
        startIfReady();
    }

    public void stop() {
        mStartRequested = false;
        if (mCamera != null) {
            mCamera.stop();
        }
    }

    public void release() {
        stop();
        mCamera = null;
    }

    /**
     * Maps a rect of this view onto the upright preview frame.
     */
    public Rect convertViewRectToPicture(Rect rect) {
        Size picture = uprightPreviewSize();
        if (picture == null || getWidth() == 0 || getHeight() == 0) {
            return new Rect(rect);
        }
        float scale = scale(picture);
        float offsetX = (getWidth() - picture.getWidth() * scale) / 2;
        float offsetY = (getHeight() - picture.getHeight() * scale) / 2;
        return new Rect((int) ((rect.left - offsetX) / scale), (int) ((rect.top - offsetY) / scale),
                (int) ((rect.right - offsetX) / scale), (int) ((rect.bottom - offsetY) / scale));
    }

    private void startIfReady() throws IOException {
        if (mStartRequested && mSurfaceAvailable && mCamera != null) {
            mCamera.start(mSurfaceView.getHolder());
            mStartRequested = false;
            requestLayout();
        }
    }

    private Size uprightPreviewSize() {
        Size size = mCamera == null ? null : mCamera.getPreviewSize();
        if (size == null) {
            return null;
        }
        if (mCamera.getRotationDegrees() % 180 != 0) {
            return new Size(size.getHeight(), size.getWidth());
        }
        return size;
    }

    private float scale(Size picture) {
        return Math.max((float) getWidth() / picture.getWidth(), (float) getHeight() / picture.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        Size picture = uprightPreviewSize();
        if (picture == null || width == 0 || height == 0) {
            layoutSurface(0, 0, width, height);
            return;
        }
        float scale = scale(picture);
        int childWidth = (int) (picture.getWidth() * scale);
        int childHeight = (int) (picture.getHeight() * scale);
        int childLeft = (width - childWidth) / 2;
        int childTop = (height - childHeight) / 2;
        layoutSurface(childLeft, childTop, childWidth, childHeight);
    }

    private void layoutSurface(int left, int top, int width, int height) {
        mSurfaceView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mSurfaceView.layout(left, top, left + width, top + height);
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException | RuntimeException e) {
                if (mStartListener != null) {
                    mStartListener.onFail();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceAvailable = false;
        }
    }
}
