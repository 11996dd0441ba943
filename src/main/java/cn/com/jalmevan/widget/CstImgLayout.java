/*
 * setImgs rebuilds one ImageView child per url. It hands each one to LoadImgUtils.loadImage and
 * gives it a click listener that reports its index. onMeasure and onLayout both use getCellSize,
 * so every child is a square cell and the grid fills each row left to right.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格：每行 {@link #COLUMNS} 张正方形图片，点哪张回调 {@link OnChlidItemClickListener} 并给出它的位置和全部图片。
 */
public class CstImgLayout extends ViewGroup {

    private static final int COLUMNS = 3;

    /**
     * The gap between cells in pixels: 6dp, so 18 px at density 3.
     */
    private final int space;
    private List<String> imgs = new ArrayList<>();
    private OnChlidItemClickListener onChildItemClickListener;

    public CstImgLayout(Context context) {
        this(context, null);
    }

    public CstImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public void setImgs(List<String> imgs) {
        // The list itself is stored, not copied, and the click listener later passes this same
        // list out.
        this.imgs = imgs == null ? new ArrayList<String>() : imgs;
        removeAllViews();
        for (int i = 0; i < this.imgs.size(); i++) {
            // A final copy of the index, because the click listener captures it.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildItemClickListener != null) {
                        onChildItemClickListener.onClick(position, CstImgLayout.this.imgs);
                    }
                }
            });
            addView(imageView);
            LoadImgUtils.loadImage(imageView, this.imgs.get(i));
        }
        requestLayout();
    }

    public void setOnChildItemClickListener(OnChlidItemClickListener listener) {
        this.onChildItemClickListener = listener;
    }

    private int getCellSize(int width) {
        // With a width of 360, no padding and a space of 12, each cell is (360 - 24) / 3 = 112;
        // the max keeps very narrow widths from going negative.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - space * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the spec in every mode, so an UNSPECIFIED spec of 0 gives cells of
        // size 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = getCellSize(width);
        // Rounds up, so 4 images need 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Two rows of cell 112 with a space of 12 give 236, plus the vertical padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * space;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell is recomputed from the laid-out width, which can differ from the width measured
        // earlier.
        int cell = getCellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Row-major order, so index 4 goes to row 1, column 1.
            int row = i / COLUMNS;
            int col = i % COLUMNS;
            int left = getPaddingLeft() + col * (cell + space);
            int top = getPaddingTop() + row * (cell + space);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnChlidItemClickListener {
        void onClick(int position, List<String> imgs);
    }
}
