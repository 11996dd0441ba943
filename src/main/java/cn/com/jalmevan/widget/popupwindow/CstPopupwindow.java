/*
 * Wraps PopupWindow with popups that close on an outside touch and can slide down from an anchor,
 * rise from its bottom, or appear just above it. Each public constructor hands the content view to
 * init, which stores the view and its host Activity. showAsPopUp needs the popup height; when none
 * is given, init reads it after the view's first layout. backgroundAlpha dims the host Activity's
 * window.
 */
package cn.com.jalmevan.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.com.jalsatra.R;

public class CstPopupwindow extends PopupWindow {
    private View view;
    private Activity context;
    private int height;


    public CstPopupwindow(View view) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init(view);
    }

    public CstPopupwindow(int height, View view) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height is set before init, so init does not need to measure the view.
        this.height = height;
        init(view);
    }

    /**
     * This skips init, so a subclass must call init itself before showAsPopUp or backgroundAlpha,
     * which read the fields init sets.
     */
    protected CstPopupwindow() {
    }

    public CstPopupwindow(View view, int hight) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, hight);
        init(view);

        // This runs after init, so this dark translucent background replaces the transparent one
        // that init sets.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#60000000")));
    }

    public CstPopupwindow(View view, int hight, int width) {
        super(view, width, hight);
        init(view);

        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#60000000")));
    }

    protected void init(final View view) {
        this.view = view;
        Context context = view.getContext();
        // The view must belong to an Activity, or this cast throws ClassCastException.
        this.context = (Activity) context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        if (height == 0) {
            // Height unknown yet: read it once the view has been laid out
            this.view.post(new Runnable() {
                @Override
                public void run() {
                    height = view.getHeight();
                }
            });
        }
    }

    public void showAsDropDownFromTop(View anchor) {
        this.setAnimationStyle(R.style.AnimationFromTop);
        showAsDropDown(anchor, 0, 1);
    }

    public void showAsDropDownFromBottom(View anchor) {
        this.setAnimationStyle(R.style.AnimationFromButtom);
        showAsDropDown(anchor, 0, 0);
    }

    private int getStatusBarHeight() {
        DisplayMetrics dm2 = Resources.getSystem().getDisplayMetrics();
        // This is 25 dp in pixels; at density 2.0 it is 50.
        return Math.round(25 * dm2.density);
    }

    //设置灰色
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showAsPopUp(final View anchor, final int off_x, final int off_y) {
        this.setAnimationStyle(R.style.AnimationFromButtom);
        int[] xy = new int[2];
        anchor.getLocationInWindow(xy);
        // The popup's top edge goes height pixels above the anchor's top, so it sits right above
        // the anchor; an anchor at y 800 with height 300 gives y 500.
        showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, xy[0] + off_x, xy[1] - height + off_y);
        update();
    }

    public void showAsPopUp(View anchor) {
        this.showAsPopUp(anchor, 0, 0);
    }
}
