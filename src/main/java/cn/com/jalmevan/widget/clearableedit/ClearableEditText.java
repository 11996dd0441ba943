/*
 * Adds a clear icon in the right drawable slot of an edit text. The icon shows only while the
 * field has focus and holds text, and a release over it empties the text. Focus and text-change
 * callbacks both recompute the icon's visibility. The view registers itself as its own focus
 * listener and forwards to any listener set from outside.
 */
package cn.com.jalmevan.widget.clearableedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框：有焦点且有文字时右边显示清除按钮，点击清空文字。
 */
public class ClearableEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private OnFocusChangeListener outFocusChangeListener;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right compound drawable. One set in layout attributes is reused as the
        // clear icon; otherwise an 18 dp drawn cross is created.
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            right = new ClearDrawable(size);
        }
        clearDrawable = right;
        // setCompoundDrawables uses each drawable's existing bounds, so the bounds are set once
        // here from the intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Calling the super version registers this view itself; the override below only stores a
        // listener, so callers cannot displace the visibility logic.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setClearIconVisible(false);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // The listener is stored, not installed; onFocusChange calls it after updating the icon.
        this.outFocusChangeListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is non-null only while the icon is shown, so releases over a hidden icon
        // fall through.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone runs from where the right padding area begins (icon and its gap
            // included) to the inner edge of the plain padding.
            int left = getWidth() - getTotalPaddingRight();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                // Clearing fires onTextChanged, which hides the icon; this release is not passed
                // on to normal edit-text handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
        if (outFocusChangeListener != null) {
            outFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    private void setClearIconVisible(boolean visible) {
        if (clearDrawable == null) {
            return;
        }
        Drawable[] ds = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(ds[0], ds[1], visible ? clearDrawable : null, ds[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearDrawable != null) {
            setClearIconVisible(hasFocus() && s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 灰色圆底上的白色叉
     */
    private static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        ClearDrawable(int size) {
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            // The circle radius is half the smaller side. With 36 px bounds, r is 18, the cross
            // strokes are 4.5 px wide, and each arm reaches about 8.2 px from the center.
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            float r = Math.min(getBounds().width(), getBounds().height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffb9b9b9);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xffffffff);
            paint.setStrokeWidth(r / 4);
            float d = r / 2.2f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
