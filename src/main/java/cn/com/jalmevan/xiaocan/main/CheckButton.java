/*
 * Draws a slide switch from three bitmaps, with the thumb position kept in percent from 0 to 1.
 * Dragging moves the thumb and release snaps it to the nearer end, while a tap flips it through
 * onClick. percent 0 pairs with isOpened true and percent 1 with isOpened false, and the checked
 * background is drawn only at exactly 1. The listener hears taps and drag releases but not
 * changeStatus.
 */
package cn.com.jalmevan.xiaocan.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.com.jalmevan.xiaocan.R;

public class CheckButton extends View implements View.OnClickListener {
    private Bitmap bgBitmap;
    private Bitmap checkBgBimap;
    private Bitmap slidingBitmap;
    private Paint paint;

    private int slideLeftMax;
    private float percent = 0;

    private boolean isOpened = true;//是否关闭，默认为true
    private boolean isClickable = false;

    public CheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private float startX = 0, lastX = 0;

    interface OnCheckListener {
        void onCheck(boolean isOpen);
    }

    private OnCheckListener checkListener;

    private void initView() {
        paint = new Paint();
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_switch_bg_default);
        checkBgBimap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_switch_bg_checked);
        slidingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_switch_thumb);
        // Thumb travel is the background width less one and a half thumb widths; with a 100-pixel
        // background and a 40-pixel thumb that is 100 - 40 - 20 = 40 pixels, so with the
        // quarter-width offset in onDraw the thumb's left edge moves from 10 to 50.
        slideLeftMax = bgBitmap.getWidth() - slidingBitmap.getWidth() - slidingBitmap.getWidth() / 2;

        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs; the view is always the size of the background
        // bitmap.
        setMeasuredDimension(bgBitmap.getWidth(), bgBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (percent == 1) {
            canvas.drawBitmap(checkBgBimap, 0, 0, paint);
        } else {
            canvas.drawBitmap(bgBitmap, 0, 0, paint);
        }
        //根据比例，绘制滑动按钮
        canvas.drawBitmap(slidingBitmap,
                percent * (slideLeftMax) + slidingBitmap.getWidth() / 4,//边界校正
                (bgBitmap.getHeight() - slidingBitmap.getHeight()) / 2, paint);

        // Fades the whole view from alpha 1 at percent 0 down to 0.5 at percent 1.
        float alpha = (1 - percent / 2);
        setAlpha(alpha);
    }

    @Override
    public void onClick(View v) {
        if (isClickable) {
            isOpened = !isOpened;

            if (isOpened) {
                percent = 0f;
            } else percent = 1f;

            //监听
            checkListener.onCheck(isOpened);

            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super call keeps click detection alive; View posts the click, so on a tap onClick
        // runs after the ACTION_UP branch below and flips the freshly snapped state.
        super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = startX = event.getX();
                isClickable = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();

                // lastX stays at the down point, so this tests total drag distance; once it passes
                // 5 pixels the gesture is no longer treated as a tap.
                if ((int) Math.abs(moveX - lastX) > 5) {
                    isClickable = false;
                }
                refreshView(moveX);
                // Updated after each move so refreshView adds only the increment, e.g. 10 pixels
                // on a 40-pixel track adds 0.25.
                startX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Snaps past the halfway point to the checked end, otherwise back to 0.
                if (percent > 0.5f) {
                    isOpened = false;
                    percent = 1f;
                } else {
                    isOpened = true;
                    percent = 0f;
                }

                invalidate();
                //监听
                if (!isClickable) {
                    // Only drags notify here; taps are reported by onClick.
                    checkListener.onCheck(isOpened);
                }
                break;
            default:
                break;
        }

        return true;
    }

    private void refreshView(float moveX) {
        percent += (moveX - startX) / slideLeftMax;

        if (percent < 0) {
            percent = 0;
        }

        if (percent > 1) {
            percent = 1;
        }

        invalidate();
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.checkListener = listener;
    }

    /**
     * Sets the state and redraws without notifying the listener.
     */
    public void changeStatus(boolean isCheck) {
        isOpened = isCheck;
        if (isOpened) {
            percent = 0f;
        } else {
            percent = 1f;
        }

        invalidate();
    }
}
