/*
 * Draws the items of AbstractWheelPicker in a straight line along the scroll axis, centred in
 * rectWheel. position, in pixels, decides which item sits at the centre. drawItems draws only the
 * items near it and colours the one within half a unit of the centre. setOrientation switches the
 * axis, and because getUnit depends on the axis, it recomputes the position and layout.
 */
package cn.com.jalmevan.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.com.jalmevan.widget.wheel.core.AbstractWheelPicker;

/**
 * 直的滚轮选择器：各项排成一列（默认竖直，也可横向），正中一项用当前项的颜色，其余用普通颜色。
 */
public class WheelStraightPicker extends AbstractWheelPicker implements IWheelCrossPicker {

    private int orientation = LinearLayout.VERTICAL;

    public WheelStraightPicker(Context context) {
        super(context);
    }

    public WheelStraightPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // clearCache recomputes position with the new axis's unit, so the selected item stays
        // centred after the switch.
        clearCache();
        requestLayout();
    }

    @Override
    protected boolean isHorizontal() {
        return orientation == LinearLayout.HORIZONTAL;
    }

    @Override
    protected void drawItems(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        int unit = getUnit();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifting the baseline by minus half of ascent plus descent centres the glyph box on the
        // line; ascent -30 and descent 8 give a baseline of 11.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        float cx = rectWheel.exactCenterX();
        float cy = rectWheel.exactCenterY();
        // center is the index nearest the middle: position 130 with unit 40 gives round(3.25) = 3.
        // half reaches one item past the visible itemCount on each side, so items sliding in are
        // drawn too.
        int center = Math.round(position / unit);
        int half = itemCount / 2 + 1;
        for (int i = center - half; i <= center + half; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            // shift is the item's distance from the centre in pixels. Under half a unit marks the
            // current item: with unit 40, a shift of -10 uses currentTextColor and 30 uses
            // textColor.
            float shift = i * unit - position;
            paint.setColor(Math.abs(shift) < unit / 2f ? currentTextColor : textColor);
            if (isHorizontal()) {
                canvas.drawText(data.get(i), cx + shift, cy + baseline, paint);
            } else {
                canvas.drawText(data.get(i), cx, cy + shift + baseline, paint);
            }
        }
    }
}
