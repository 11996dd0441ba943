/*
 * Shows a content view in a transparent-themed dialog, with slide or scale animations in and out.
 * The dialog is placed either by gravity inside the window or next to an anchor view. The
 * constructor wraps the view in a DissMissDialog and registers a one-shot layout listener. Once
 * the content is laid out, its measured size goes to AnimHelper, which builds the animators, and
 * to ViewLocation, which computes the window x/y for an anchor and starts the in-animation.
 * DissMissDialog routes dismiss through AnimHelper, so the window closes only when the
 * out-animation ends, and setters write to the shared LayoutParams lp and return this for
 * chaining.
 */
package cn.com.jalmevan.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import cn.com.jalsatra.R;

/**
 * 自定义的弹窗，可相对根布局或指定View定位显示，并带进出动画
 */
public class DialogHelper {
    private static final String TAG = "DialogHelper";
    /**
     * Its dismiss() plays the out-animation, while dissmissDialog() closes at once.
     */
    private DissMissDialog dialog;
    protected View contentView;
    private Window dialogWindow;
    private int screenWidth, screenHeight;
    /**
     * The window's own attribute object: width, height, alpha, dim and x/y are written here, and
     * autoAdjustSize passes it to setAttributes.
     */
    private WindowManager.LayoutParams lp;
    private ViewLocation viewLocation;
    /**
     * Measured content size, zero until the first layout pass reports it.
     */
    private int contentViewH, contentViewW;
    private int statusBarHeight;
    protected Context context;
    private AnimHelper animHelper;

    public DialogHelper(Context context, View contentView) {
        init(context, contentView);
    }

    public DialogHelper(Context context, int layoutID) {
        this(context, View.inflate(context, layoutID, null));
    }


    /**
     * The dialog must hold the content view before the layout listener can fire. animHelper is
     * assigned here, before any layout pass runs the listener that dereferences it.
     */
    private void init(Context context, View contentView) {
        this.context = context;
        initScreenWidth(context);
        statusBarHeight = getStatusBarHeight(context);
        viewLocation = new ViewLocation();
        this.contentView = contentView;
        dialog = new DissMissDialog(context, R.style.Transparent);
        dialogWindow = dialog.getWindow();
        // Centered by default until setLocationWithRoot or setLocationWithView replaces it.
        dialogWindow.setGravity(Gravity.CENTER);
        lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setContentView(contentView);
        conputeContentView();
        animHelper = new AnimHelper().setContentView(contentView).setDialog(dialog);
        dialog.setAnimHelper(animHelper);
    }


    /**
     * 初始化屏幕的宽高
     *
     * @param context
     */
    private void initScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

    }

    /**
     * The listener fires on the first layout after the dialog is shown and then unregisters
     * itself, so the size is read once and later resizes of the content are not tracked.
     */
    private void conputeContentView() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; older versions only have the
                // deprecated removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT >= 16)
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                contentViewW = contentView.getWidth();
                contentViewH = contentView.getHeight();
                // Handing over the height rebuilds the slide animators with that distance.
                animHelper.setContentViewH(contentViewH);
                Log.d(TAG, "contentViewH:" + contentViewH + "contentViewW" + contentViewW);
                // Marks the content as measured, repositions against an anchor if one was set, and
                // starts the in-animation for this first show.
                viewLocation.updateLocation(true);
            }
        });
    }

    /**
     * Writes lp only; within this class lp reaches the window through autoAdjustSize.
     */
    public void setAlp(int alp) {
        lp.alpha = alp;
    }

    public void setDimAmount(float dimAmount) {
        lp.dimAmount = dimAmount;
    }

    public DialogHelper setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (dialog != null) {
            dialog.setOnCancelListener(listener);
        }
        return this;
    }

    private void startAnim() {
        animHelper.showAnimationIn();
    }


    public DialogHelper setWH(int w, int h) {
       return setW(w).setH(h);
    }

    public DialogHelper setW(int w) {
        lp.width = w;
        return this;
    }

    public DialogHelper setH(int h) {
        lp.height = h;
        return this;
    }

    /**
     * Positions inside the window by gravity; parent=true makes AnimHelper slide from the matching
     * window edge, or scale for CENTER.
     */
    public DialogHelper setLocationWithRoot(int gravity) {
        dialogWindow.setGravity(gravity);
        animHelper.setGravity(gravity, true);
        return this;
    }

    public DialogHelper setLocationWithView(View view, int gravity, int dx, int dy) {
        // LEFT|TOP makes lp.x and lp.y absolute offsets from the top-left corner, which
        // ViewLocation fills in.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        viewLocation.set(view, gravity, dx, dy);
        animHelper.setGravity(gravity, false);
        return this;
    }

    public DialogHelper setLocationWithView(View view) {
        // Defaults to below the anchor, horizontally centered on it, with no offset.
        return setLocationWithView(view, Gravity.BOTTOM);
    }

    public DialogHelper setLocationWithView(View view, int gravity) {
        return setLocationWithView(view, gravity, 0, 0);
    }


    /**
     * Does nothing while already showing. On the first show the content is not yet measured, so
     * the layout callback starts the animation; on later shows the size is known and the animation
     * starts here.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            if (viewLocation.isContentViewInit()) {
                startAnim();
            }
        }
    }

    /**
     * Goes through DissMissDialog.dismiss, so the window closes after the out-animation ends.
     */
    public void dissmiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes at once, skipping the out-animation.
     */
    public void dissmissNow() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dissmissDialog();
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads the platform status_bar_height dimension and returns 0 when the resource is not found.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Holds the anchor's screen position and size plus gravity and offsets. It turns them into
     * lp.x/lp.y once both the anchor and the content size are known.
     */
    private class ViewLocation {
        /**
         * Anchor's screen x and y, with the status bar height taken off y.
         */
        private int[] location;
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private int offsetX = 0, offsetY = 0;
        private int width;
        private int hight;
        private boolean isContentViewInit;
        private boolean hasAnchor;
        private int updateX;
        private int updateY;

        public ViewLocation() {
            location = new int[2];
        }

        /**
         * Reads the anchor's screen position now, so the anchor must already be laid out. If the
         * content size is known the window moves at once; otherwise the layout callback applies
         * it.
         */
        public void set(View view, int gravity, int offsetX, int offsetY) {
            view.getLocationOnScreen(location);
            //减去状态栏高度
            location[1] = location[1] - statusBarHeight;
            width = view.getWidth();
            hight = view.getHeight();
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.gravity = gravity;
            hasAnchor = true;
            if (isContentViewInit) {
                updateLocation();
            }
        }

        /**
         * Entry point from the layout callback; it starts the in-animation even when there is no
         * anchor.
         */
        public void updateLocation(boolean isContentViewInit) {
            this.isContentViewInit = isContentViewInit;
            if (hasAnchor) {
                updateLocation();
            }
            startAnim();
        }

        /**
         * Starts below the anchor and centered on it, then lets gravity bits override. Example:
         * anchor at (100, 240) after the status bar, size 200x50, content 120x80, no offsets. The
         * default gives x=(200-120)/2+100=140 and y=240+50=290. TOP gives y=240-80=160, LEFT gives
         * x=100, and RIGHT gives x=100+200-120=180. offsetY is subtracted for TOP and offsetX for
         * LEFT, so positive offsets move away from the anchor.
         */
        public void updateLocation() {
            updateX = (width - contentViewW) / 2 + offsetX + location[0];
            // 默认相对被点击的View水平居中，显示在其下方
            // width:被点击view的宽度  ;  contentViewW : 弹窗内容View的宽度
            updateY = location[1] + hight + offsetY;

            //top
            if ((gravity & Gravity.TOP) == Gravity.TOP) {
                // The tests use the full TOP and BOTTOM masks, so CENTER_VERTICAL matches neither
                // and keeps the below-anchor default. A value holding both masks ends as BOTTOM,
                // since BOTTOM is checked later.
                updateY = location[1] - contentViewH - offsetY;
            }
            //bottom
            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                updateY = location[1] + hight + offsetY;
            }
            //left
            if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
                updateX = location[0] - offsetX;
            }
            //right
            if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                updateX = location[0] + offsetX + width - contentViewW;
            }
            autoAdjustSize();
        }

        private void autoAdjustSize() {
            // The only place in this class where lp is pushed to the window.
            lp.x = updateX;
            lp.y = updateY;
            dialogWindow.setAttributes(lp);
        }

        public boolean isContentViewInit() {
            return isContentViewInit;
        }
    }

    /**
     * Builds and plays the enter and exit animators for contentView; the end listener of the exit
     * animator is what closes the dialog.
     */
    private static class AnimHelper {
        private ObjectAnimator objectAnimatorIn;
        private ObjectAnimator objectAnimatorOut;
        private AnimatorSet animationSetIn = new AnimatorSet();
        private AnimatorSet animationSetOut = new AnimatorSet();
        private View contentView;
        private DissMissDialog dialog;
        /**
         * Slide duration in milliseconds.
         */
        private int duration = 100;
        private int contentViewH;
        private int gravity = Gravity.CENTER;
        /**
         * True when placed against the window (setLocationWithRoot) and false when anchored to a
         * view; the two cases slide in opposite directions.
         */
        private boolean parent;

        public AnimHelper() {
        }

        public AnimHelper setContentViewH(int contentViewH) {
            this.contentViewH = contentViewH;
            initAnim();
            return this;
        }

        public AnimHelper setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public AnimHelper setDialog(DissMissDialog dialog) {
            this.dialog = dialog;
            return this;
        }


        /**
         * Rebuilds only once contentViewH is known; before that, setContentViewH builds the
         * animators.
         */
        public void setGravity(int gravity, boolean parent) {
            this.gravity = gravity;
            this.parent = parent;
            if (contentViewH != 0) {
                initAnim();
            }
        }

        /**
         * Does nothing when no enter animator exists, e.g. before the content is measured or for a
         * gravity no branch of initAnim handles.
         */
        public void showAnimationIn() {
            if (objectAnimatorIn != null) {
                animationSetIn.play(objectAnimatorIn);
                animationSetIn.start();
            }
        }

        /**
         * With no exit animator there is nothing to wait for, so the dialog closes directly.
         */
        public void showAnimationOut() {
            if (objectAnimatorOut != null) {
                animationSetOut.play(objectAnimatorOut);
                objectAnimatorOut.start();
            } else {
                // 没有退出动画时直接关闭
                dialog.dissmissDialog();
            }
        }

        /**
         * With parent, BOTTOM slides y from +contentViewH to 0 and TOP from -contentViewH to 0.
         * CENTER scales vertically with no duration set, so the animator default applies.
         * Anchored, the directions flip: TOP slides from +contentViewH and BOTTOM from
         * -contentViewH. Example: height 80 with parent BOTTOM moves y from 80 to 0 over 100 ms on
         * show, and from 0 to 80 on dismiss.
         */
        private void initAnim() {
            if (parent) {
                if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                    objectAnimatorIn = ObjectAnimator.ofFloat(contentView, "y", contentViewH, 0).setDuration(duration);
                    objectAnimatorOut = ObjectAnimator.ofFloat(contentView, "y", 0, contentViewH).setDuration(duration);
                } else if ((gravity & Gravity.TOP) == Gravity.TOP) {
                    objectAnimatorIn = ObjectAnimator.ofFloat(contentView, "y", -contentViewH, 0).setDuration(duration);
                    objectAnimatorOut = ObjectAnimator.ofFloat(contentView, "y", 0, -contentViewH).setDuration(duration);
                } else if ((gravity & Gravity.CENTER) == Gravity.CENTER) {
                    objectAnimatorIn = ObjectAnimator.ofFloat(contentView, "scaleY", 0, 1);
                    objectAnimatorOut = ObjectAnimator.ofFloat(contentView, "scaleY", 1, 0);
                }
            } else {
                if ((gravity & Gravity.TOP) == Gravity.TOP) {
                    objectAnimatorIn = ObjectAnimator.ofFloat(contentView, "y", contentViewH, 0).setDuration(duration);
                    objectAnimatorOut = ObjectAnimator.ofFloat(contentView, "y", 0, contentViewH).setDuration(duration);
                } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                    objectAnimatorIn = ObjectAnimator.ofFloat(contentView, "y", -contentViewH, 0).setDuration(duration);
                    objectAnimatorOut = ObjectAnimator.ofFloat(contentView, "y", 0, -contentViewH).setDuration(duration);
                }
            }
            if (objectAnimatorOut == null) {
                return;
            }
            // initAnim may run several times, so clearing first keeps a single dismiss listener on
            // the exit animator.
            objectAnimatorOut.removeAllListeners();
            objectAnimatorOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Closes the window only after the exit animation has run.
                    dialog.dissmissDialog();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
    }

    /**
     * Dialog whose dismiss() becomes an animated close, with dissmissDialog() as the direct path
     * to Dialog.dismiss. Dialog.cancel also calls dismiss(), so back-press and outside-touch
     * cancels animate too.
     */
    private static class DissMissDialog extends Dialog {
        private AnimHelper animHelper;

        public DissMissDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        public void setAnimHelper(AnimHelper animHelper) {
            this.animHelper = animHelper;
        }

        @Override
        public void dismiss() {
            // Closes at once until an AnimHelper is attached.
            if (animHelper != null) {
                animHelper.showAnimationOut();
            } else {
                dissmissDialog();
            }
        }

        public void dissmissDialog() {
            super.dismiss();
        }

    }

}
