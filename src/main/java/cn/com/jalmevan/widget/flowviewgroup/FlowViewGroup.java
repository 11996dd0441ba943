/*
 * Lays out children left to right and starts a new line when the next child would run past the
 * width inside the padding. updateUI throws away all children and rebuilds them from the adapter,
 * and setAdapter calls it at once. onMeasure and onLayout apply the same wrapping rule to the same
 * children and both skip GONE ones. That way the size chosen in measure matches the positions
 * given in layout. Children get MarginLayoutParams, so margins count toward each child's slot.
 */
package cn.com.jalmevan.widget.flowviewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件从左到右排，一行放不下就换行。内容来自 {@link FlowSimpleAdapter}，数据变了调 {@link #updateUI()}。
 */
public class FlowViewGroup extends ViewGroup {

    private FlowSimpleAdapter adapter;

    public FlowViewGroup(Context context) {
        this(context, null);
    }

    public FlowViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowSimpleAdapter adapter) {
        this.adapter = adapter;
        updateUI();
    }

    /**
     * 按当前数据重建子控件
     */
    public void updateUI() {
        // Children are removed before the null check, so setting a null adapter leaves the group
        // empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With UNSPECIFIED width there is no limit, so every child goes on a single line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, totalHeight = 0, maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test stops a child wider than the whole line from breaking onto an
            // empty line; it sits alone on its own line instead. Example with a limit of 300 and
            // widths 120, 120, 100: the third child would make 340, so it starts a second line at
            // 100.
            if (lineWidth > 0 && lineWidth + cw > maxLineWidth) {
                totalHeight += lineHeight;
                maxWidth = Math.max(maxWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // The last line is never closed inside the loop, so its height and width are added here.
        totalHeight += lineHeight;
        maxWidth = Math.max(maxWidth, lineWidth);
        // EXACTLY keeps the given width; otherwise the widest line plus padding is used, and
        // resolveSize caps it under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is in local coordinates: view width minus right padding. This matches
        // the limit onMeasure used when the width was exact.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > paddingLeft plays the same role as lineWidth > 0 in onMeasure, so both passes
            // break lines at the same children.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Other params types are converted through generateLayoutParams(LayoutParams), which keeps
        // the MarginLayoutParams casts in onMeasure and onLayout valid.
        return p instanceof MarginLayoutParams;
    }
}
