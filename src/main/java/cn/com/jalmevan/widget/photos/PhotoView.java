/*
 * Shows a drawable that can be zoomed and panned inside the view. The drawn matrix is always the
 * fit-centre placement (baseMatrix) followed by the user's zoom and pan (suppMatrix). Every change
 * to suppMatrix goes through checkAndDisplayMatrix, which pushes the image back against the edges
 * and passes the result to the ImageView. Touch events feed a ScaleGestureDetector for pinch and a
 * GestureDetector for double tap, drag, single tap and fling. When a listener is set, it gates
 * pinch, double-tap zoom and fling, and it receives the tap and swipe callbacks. A size change or
 * a new drawable rebuilds both matrices and drops any zoom.
 */
package cn.com.jalmevan.widget.photos;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片控件：双指缩放、双击放大/还原、拖动放大后的图片；单击和快速滑动交给
 * {@link PhotoViewAttacherTouchListener}，它也决定缩放、手势和双击缩放是否开启。
 * 图片先按 FIT_CENTER 摆好，缩放比例在最小和最大比例之间（相对摆好后的大小）。
 */
public class PhotoView extends AppCompatImageView {

    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;
    /**
     * Fling speed, in pixels per second as GestureDetector reports it, that a swipe must exceed on
     * its main axis to count.
     */
    private static final int SWIPE_MIN_VELOCITY = 500;

    /**
     * Maps the drawable's intrinsic size onto the padded content box with FIT_CENTER; it is
     * rebuilt only in resetMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after baseMatrix, so a scale of 1 here means the fit-centre size;
     * getScale reads it.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Holds baseMatrix followed by suppMatrix; it is rebuilt on every display pass and handed to
     * setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private float minScale = DEFAULT_MIN_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;
    private PhotoViewAttacherTouchListener touchListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Without a listener, pinch is always allowed; with one, isScale() returning false
                // swallows the gesture.
                if (touchListener != null && !touchListener.isScale()) {
                    return false;
                }
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (touchListener != null) {
                    touchListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (touchListener != null && !touchListener.isDoubleZoom()) {
                    return false;
                }
                float scale = getScale();
                // Zooms in when below the midpoint of the range and out when at or above it: with
                // a range of 1 to 3, a scale of 1.5 goes to 3 and a scale of 2.5 goes back to 1.
                float target = scale < (minScale + maxScale) / 2f ? maxScale : minScale;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No drag while a pinch is running or at or below min(minScale, 1). With minScale
                // 1, a fit-centre image stays put; with minScale 0.5, a tall image at scale 0.8
                // can still be dragged.
                if (scaleDetector.isInProgress() || getScale() <= Math.min(minScale, DEFAULT_MIN_SCALE)) {
                    return false;
                }
                // Scroll distances are the old position minus the new one, so they are negated to
                // make the image follow the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (touchListener == null || !touchListener.isGuest() || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Horizontal wins when the move is wider than it is tall and the X speed passes
                // the threshold; for example, dx −300, dy 40, vx −1200 calls onLeft. Otherwise
                // only the Y speed is tested, so a wide but slow swipe can still count as
                // vertical.
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                    if (dx > 0) {
                        touchListener.onRight();
                    } else {
                        touchListener.onLeft();
                    }
                    return true;
                } else if (Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
                    if (dy > 0) {
                        touchListener.onDown();
                    } else {
                        touchListener.onUp();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setPhotoViewAttacherTouchLListener(PhotoViewAttacherTouchListener listener) {
        this.touchListener = listener;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        // Raises maxScale so the range never becomes empty; the current zoom is not changed here.
        if (maxScale < minScale) {
            maxScale = minScale;
        }
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = Math.max(maxScale, minScale);
    }

    /**
     * 当前缩放比例（相对按 FIT_CENTER 摆好的大小）
     */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only scales and translations are ever posted to suppMatrix, so the X scale entry is the
        // zoom factor.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 以 (focalX, focalY) 为中心缩放到 scale（限制在最小和最大比例之间）
     */
    public void zoomTo(float scale, float focalX, float focalY) {
        scale = Math.max(minScale, Math.min(maxScale, scale));
        // postScale multiplies, so the factor is the target divided by the current scale: going
        // from 2 to 3 posts 1.5.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focalX, focalY);
        checkAndDisplayMatrix();
    }

    private void scaleBy(float factor, float focalX, float focalY) {
        float target = getScale() * factor;
        // Clamps the step rather than rejecting it: at scale 2.5 with factor 1.5 and max 3, the
        // target 3.75 turns the factor into 1.2, landing exactly on 3.
        if (target < minScale) {
            factor = minScale / getScale();
        } else if (target > maxScale) {
            factor = maxScale / getScale();
        }
        suppMatrix.postScale(factor, factor, focalX, focalY);
        checkAndDisplayMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, so a pinch and a drag or tap are tracked from the same
        // stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            // 放大后自己拖动，不让外面的 ViewPager 翻页
            parent.requestDisallowInterceptTouchEvent(getScale() > minScale || event.getPointerCount() > 1);
        }
        // Consuming ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // 图片总是按 FIT_CENTER 摆放后再用矩阵缩放
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时（布局里给了图片）矩阵还没建好，等布局时再摆
        if (suppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Any change of bounds, such as a rotation, rebuilds the placement and discards the
        // current zoom and pan.
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    private void resetMatrix() {
        updateBaseMatrix();
        suppMatrix.reset();
        if (minScale != DEFAULT_MIN_SCALE) {
            // 细长图片按最小比例从顶部中间开始显示
            suppMatrix.postScale(minScale, minScale, getWidth() / 2f, 0);
        }
        checkAndDisplayMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable d = getDrawable();
        // Sizes exclude padding because ImageView applies the image matrix inside the padded
        // content box.
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // If the view is not laid out, or the drawable lacks a positive intrinsic size, the base
        // matrix stays identity.
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, vw, vh);
        // CENTER scales uniformly and centres the result: a 2000×1000 image in a 1000×1000 box
        // becomes 1000×500 with its top at 250.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    /**
     * 不让图片拖出边界：比控件小时居中，比控件大时边缘不留空
     */
    private void checkAndDisplayMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            float vw = getWidth() - getPaddingLeft() - getPaddingRight();
            float vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0, dy = 0;
            // On each axis, a side no larger than the view is centred, and a larger side is
            // shifted only to close a gap at an edge. Example: in a view 1080 wide, an image 800
            // wide at left 50 gives dx = (1080 − 800) / 2 − 50 = 90, while an image 2000 wide at
            // left 30 gives dx = −30.
            if (displayRect.height() <= vh) {
                dy = (vh - displayRect.height()) / 2f - displayRect.top;
            } else if (displayRect.top > 0) {
                dy = -displayRect.top;
            } else if (displayRect.bottom < vh) {
                dy = vh - displayRect.bottom;
            }
            if (displayRect.width() <= vw) {
                dx = (vw - displayRect.width()) / 2f - displayRect.left;
            } else if (displayRect.left > 0) {
                dx = -displayRect.left;
            } else if (displayRect.right < vw) {
                dx = vw - displayRect.right;
            }
            // Before layout the content size is zero or less, so no correction is stored in
            // suppMatrix.
            if (vw > 0 && vh > 0) {
                suppMatrix.postTranslate(dx, dy);
                drawMatrix.set(baseMatrix);
                drawMatrix.postConcat(suppMatrix);
            }
        }
        // Runs even without a drawable, so the view always holds the latest matrix.
        setImageMatrix(drawMatrix);
    }
}
