/*
 * A slide-to-confirm control: a row of food icons is laid out across the width with a cat icon at
 * the left edge, and dragging the cat rightwards hides each food it has passed. onLayout rebuilds
 * every child through initView and then positions them. onTouchEvent moves the cat only after a
 * press that began on it. Releasing near the right edge restores the starting layout and fires the
 * CallBack. dragMode is the state carried from the down event to the move and up events.
 */
package cn.com.jalmevan.xiaocan.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.xiaocan.R;

import java.util.ArrayList;
import java.util.List;

public class DragLoadingView extends ViewGroup {
    /**
     * Values of dragMode. The cat only follows the finger while the mode is DRAG_MOVE, and the
     * field starts at 0, which is DRAG_END.
     */
    private static final int DRAG_END = 0;
    private static final int DRAG_MOVE = 1;
    private int dragMode;
    private int foodSize;
    private int catMarginRight;
    private int margin;
    private int catSize;
    private List<View> foods = new ArrayList<>();
    private ImageView cat;
    private CallBack callBack = null;

    public DragLoadingView(Context context) {
        super(context, null, 0);
    }

    public DragLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are read by position in R.styleable.DragLoadingView: position 2 sets margin, 3
        // sets foodSize, 1 sets catSize and 0 sets catMarginRight. Any missing attribute leaves
        // its size at 0. margin + foodSize must be nonzero, because initView divides by it.
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.DragLoadingView);
        margin = array.getDimensionPixelOffset(2, 0);
        foodSize = array.getDimensionPixelOffset(3, 0);
        catSize = array.getDimensionPixelOffset(1, 0);
        catMarginRight = array.getDimensionPixelOffset(0, 0);
    }

    /**
     * Drops the existing children and builds one food for each full margin + foodSize step of the
     * width. For example, width 300 with margin 10 and foodSize 20 gives 10 foods. The cat is
     * added last, so it is drawn above the foods.
     */
    private void initView(int width) {
        foods.clear();
        removeAllViews();
        int foodNum = width / (margin + foodSize);
        for (int index = 0; index < foodNum; index++) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setLayoutParams(new LayoutParams(foodSize, foodSize));
            img.setImageResource(R.drawable.drag_loading_food);
            foods.add(img);
            addView(img);
        }
        cat = new ImageView(getContext());
        cat.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams param = new LayoutParams(catSize, catSize);
        cat.setLayoutParams(param);
        cat.setImageResource(R.drawable.drag_loading_cat);
        addView(cat);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are recreated on every layout pass, so any layout request also resets a drag in
        // progress to the starting row.
        initView(getMeasuredWidth());
        // Foods start after margin + catMarginRight and advance by margin + foodSize. With margin
        // 10, catMarginRight 40 and foodSize 20, the first food spans 50–70 and the second 80–100.
        // Both the foods and the cat are centred vertically.
        int left = margin + catMarginRight;
        for (int index = 0; index < foods.size(); index++) {
            View view = foods.get(index);
            view.layout(left, (getMeasuredHeight() - foodSize) / 2, left + foodSize, (getMeasuredHeight() + foodSize) / 2);
            left += margin + foodSize;
        }
        cat.layout(0, (getMeasuredHeight() - catSize) / 2, catSize, (getMeasuredHeight() + catSize) / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the exact spec size, or the q300 dimension for AT_MOST and UNSPECIFIED. Height
        // is taken from the spec size in every mode.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : getResources().getDimensionPixelOffset(R.dimen.q300);
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press counts as grabbing the cat if it lands within 10 px of the cat's bounds.
                // Otherwise dragMode keeps its previous value.
                if (x > cat.getLeft() - 10 && x < cat.getRight() + 10
                        && y > cat.getTop() - 10 && y < cat.getBottom() + 10) {
                    dragMode = DRAG_MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The cat is centred on the finger and only moves while its whole width stays
                // inside the view, so it stops at either edge.
                int left = (int) x - catSize / 2;
                int right = catSize / 2 + (int) x;
                if (dragMode == DRAG_MOVE && left >= 0 && right <= getMeasuredWidth()) {
                    cat.layout(left, (getMeasuredHeight() - catSize) / 2, right, (getMeasuredHeight() + catSize) / 2);
                    // Foods whose index is at most hiddenIndex become transparent and the rest
                    // opaque. With catMarginRight 40 and a step of 30, x = 120 gives 80 / 30 - 1 =
                    // 1, which hides foods 0 and 1.
                    int hiddenIndex = ((int) x - catMarginRight) / (margin + foodSize) - 1;
                    for (int index = 0; index < foods.size(); index++) {
                        if (index <= hiddenIndex)
                            foods.get(index).setAlpha(0);

                        else
                            foods.get(index).setAlpha(1);
                        foods.get(index).invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release always ends the drag. It counts as complete when the gap from the cat's
                // right edge to the view's right edge is below margin - foodSize / 2, e.g. below
                // 20 px for margin 30 and foodSize 20. Without a CallBack, the cat stays where it
                // was dropped.
                dragMode = DRAG_END;
                if (getMeasuredWidth() - cat.getRight() < margin - foodSize / 2) {
                    if (callBack != null) {
                        resetLayout();
                        callBack.doAction();
                    }
                }
                break;
        }

        // Returning true keeps the view receiving the move and up events of every gesture,
        // including ones that did not start on the cat.
        return true;
    }

    /**
     * Repeats onLayout's placement on the existing children and makes every food opaque again.
     * This returns the view to its start state without recreating children.
     */
    private void resetLayout() {
        int left = margin + catMarginRight;
        for (int index = 0; index < foods.size(); index++) {
            foods.get(index).setAlpha(1);
            View view = foods.get(index);
            view.layout(left, (getMeasuredHeight() - foodSize) / 2, left + foodSize, (getMeasuredHeight() + foodSize) / 2);
            left += margin + foodSize;
            foods.get(index).invalidate();
        }
        cat.layout(0, (getMeasuredHeight() - catSize) / 2, catSize, (getMeasuredHeight() + catSize) / 2);
    }

    /**
     * The callback may be null; in that case a completed drag neither resets the view nor notifies
     * anyone.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void doAction();
    }
}
