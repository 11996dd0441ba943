/*
 * Title bar built in code: an inner 48 dp RelativeLayout holds a left group, a centred title block
 * and a right group. The left and right groups go through setGroup, which shows the icon or text
 * only when given and hides the whole group when both are missing. setCustomedTopBanner can hide
 * the inner bar and put a caller's view in its place. The colour and getter methods act on the
 * inner bar and its text views.
 */
package cn.com.jalmevan.widget.topbanner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 顶部标题栏：左边（图标或文字）、中间标题、右边（图标或文字）。
 * 一组内容由 setLeft / setCentre / setRight 设置；图标和文字都为空时那一组隐藏。
 */
public class CstTopBanner extends RelativeLayout {

    private static final int DEFAULT_BG = 0xffff4a61;

    /**
     * The default bar; it is hidden, not removed, while a custom banner is shown.
     */
    private RelativeLayout layout;
    private LinearLayout leftLayout;
    private ImageView leftImg;
    private TextView leftText;
    private LinearLayout centreLayout;
    private TextView centreText;
    private TextView centreSubText;
    private LinearLayout rightLayout;
    private ImageView rightImg;
    private TextView rightText;
    /**
     * The caller's view currently added in place of the bar, or null.
     */
    private View customedTopBanner;

    public CstTopBanner(Context context) {
        this(context, null);
    }

    public CstTopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int padding = dp(12);
        layout = new RelativeLayout(context);
        layout.setBackgroundColor(DEFAULT_BG);
        layout.setMinimumHeight(dp(48));
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftImg = new ImageView(context);
        leftText = newText(context, 15);
        leftLayout.addView(leftImg);
        leftLayout.addView(leftText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        layout.addView(leftLayout, lp);

        centreLayout = new LinearLayout(context);
        centreLayout.setOrientation(LinearLayout.VERTICAL);
        centreLayout.setGravity(Gravity.CENTER);
        centreText = newText(context, 17);
        centreText.setSingleLine(true);
        centreText.setEllipsize(TextUtils.TruncateAt.END);
        centreSubText = newText(context, 11);
        centreSubText.setVisibility(GONE);
        centreLayout.addView(centreText);
        centreLayout.addView(centreSubText);
        LayoutParams cp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        cp.addRule(CENTER_IN_PARENT);
        // 80 dp side margins keep the title clear of the left and right groups; long titles end in
        // an ellipsis.
        cp.leftMargin = dp(80);
        cp.rightMargin = dp(80);
        layout.addView(centreLayout, cp);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightImg = new ImageView(context);
        rightText = newText(context, 15);
        rightLayout.addView(rightImg);
        rightLayout.addView(rightText);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rp.addRule(ALIGN_PARENT_RIGHT);
        rp.addRule(CENTER_VERTICAL);
        layout.addView(rightLayout, rp);

        // Both side groups start hidden until setLeft or setRight gives them content.
        setGroup(leftLayout, leftImg, leftText, null, null, null);
        setGroup(rightLayout, rightImg, rightText, null, null, null);
    }

    private TextView newText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5 + 0.5, which gives 32.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void setGroup(View group, ImageView img, TextView text, Integer resId, String str, OnClickListener l) {
        // A null or 0 resource id hides the icon, and null or empty text hides the label.
        if (resId != null && resId != 0) {
            img.setImageResource(resId);
            img.setVisibility(VISIBLE);
        } else {
            img.setImageDrawable(null);
            img.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(str)) {
            text.setText(str);
            text.setVisibility(VISIBLE);
        } else {
            text.setText("");
            text.setVisibility(GONE);
        }
        boolean has = img.getVisibility() == VISIBLE || text.getVisibility() == VISIBLE;
        // The group is GONE when it has neither, so it takes no space and receives no taps.
        group.setVisibility(has ? VISIBLE : GONE);
        group.setOnClickListener(l);
        // setOnClickListener makes a view clickable even when passed null, so clickability is
        // cleared here to stop a group without a listener from consuming taps.
        if (l == null) {
            group.setClickable(false);
        }
    }

    /**
     * 左边：图标（可为空）和文字（可为空），点击回调 l
     */
    public void setLeft(Integer resId, String text, OnClickListener l) {
        setGroup(leftLayout, leftImg, leftText, resId, text, l);
    }

    /**
     * 右边：图标（可为空）和文字（可为空），点击回调 l
     */
    public void setRight(Integer resId, String text, OnClickListener l) {
        setGroup(rightLayout, rightImg, rightText, resId, text, l);
    }

    /**
     * 中间：副标题（可为空，显示在标题下面）、标题和点击回调
     */
    public void setCentre(String subTitle, String title, OnClickListener l) {
        // A null title shows as empty text, but the title view stays visible.
        centreText.setText(title == null ? "" : title);
        if (!TextUtils.isEmpty(subTitle)) {
            centreSubText.setText(subTitle);
            centreSubText.setVisibility(VISIBLE);
        } else {
            centreSubText.setVisibility(GONE);
        }
        // Only the title text gets the listener, not the whole centre block, and the same
        // clickability rule as setGroup applies.
        centreText.setOnClickListener(l);
        if (l == null) {
            centreText.setClickable(false);
        }
    }

    /**
     * 在左边放入调用者自己的控件，替换图标和文字
     */
    public void addToLeft(View view) {
        // Removes the built-in icon and text. Later setLeft calls still update those detached
        // views and set leftLayout's visibility and click listener from them, so they can hide the
        // view added here.
        leftLayout.removeAllViews();
        if (view != null) {
            leftLayout.addView(view);
        }
        // The group is shown even for a null view, leaving it empty but visible.
        leftLayout.setVisibility(VISIBLE);
    }

    /**
     * 整个标题栏换成调用者自己的控件
     */
    public void setCustomedTopBanner(View view) {
        // Only one custom view is held at a time; the previous one is removed first.
        if (customedTopBanner != null) {
            removeView(customedTopBanner);
        }
        customedTopBanner = view;
        if (view != null) {
            layout.setVisibility(GONE);
            // A view can have only one parent, so it is detached from any current one before being
            // added here.
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            // Added to the outer layout with its own height; only the inner bar is GONE, not the
            // outer view.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            layout.setVisibility(VISIBLE);
        }
    }

    public void setBgColor(int color) {
        layout.setBackgroundColor(color);
    }

    /**
     * Colours both the outer view and the bar, whereas setBgColor colours only the bar.
     */
    public void setBackColor(int color) {
        setBackgroundColor(color);
        layout.setBackgroundColor(color);
    }

    public void setCentreTextColor(int color) {
        centreText.setTextColor(color);
        centreSubText.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public View getLayout() {
        return layout;
    }

    /**
     * 中间标题和副标题所在的一块
     */
    public View getCentre() {
        return centreLayout;
    }

    public void setCentreVisible(boolean visible) {
        centreLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public TextView getCentreText() {
        return centreText;
    }

    public TextView getRightText() {
        return rightText;
    }
}
