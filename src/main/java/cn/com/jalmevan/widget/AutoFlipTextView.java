/*
 * A single-line text switcher that steps through a list of strings, one every three seconds, with
 * a 3D flip. initNews fills the list. start posts a Handler task that shows the next string and
 * reposts itself, and stop removes that task. Each setText goes through TextSwitcher, which
 * animates the outgoing and incoming TextViews built by makeView with the animation pair chosen by
 * next or previous.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

public class AutoFlipTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Rotate3dAnimation mInUp;

    private Rotate3dAnimation mOutUp;
    private float mHeight;

    private Handler handler;

    private Rotate3dAnimation mInDown;

    private Rotate3dAnimation mOutDown;

    /**
     * The strings are shown in order; pos counts how many have been shown and is taken modulo the
     * list size.
     */
    private ArrayList<String> news = new ArrayList<String>();
    private int pos = 0;
    /**
     * This flag keeps start() from posting a second task while one is already running.
     */
    private boolean isStart = false;

    int sp14px;
    int dp10 ;

    public AutoFlipTextView(Context context) {
        this(context, null);
    }

    private Context mContext;

    public AutoFlipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes and mContext are set before init(), because setFactory creates the switcher's two
        // views straight away through makeView, which reads mContext and dp10.
        dp10 = dip2px(10f, context);
        sp14px = sp2px(14f, context);
        mHeight = sp14px+ dp10;
        mContext = context;
        init();
    }

    private void init() {
        setFactory(this);
        // next() uses the upward pair and previous() the downward pair. Only mInDown rotates (90
        // to 0 degrees); the rest rotate 0 to 0 and only slide.
        mInUp = createAnim(0, 0, true, true);
        mOutUp = createAnim(0, 0, false, true);
        mInDown = createAnim(90, 0, true, false);
        mOutDown = createAnim(0, 0, false, false);
        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
        handler = new Handler();
    }

    /**
     * Each animation runs for 800 ms, well inside the 3000 ms gap between texts, and speeds up as
     * it goes; with fillAfter false no transform is left once it ends.
     */
    private Rotate3dAnimation createAnim(float start, float end, boolean turnIn, boolean turnUp) {
        final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, turnIn, turnUp);
        rotation.setDuration(800);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    @Override
    public View makeView() {
        // Each view is one line of 14sp text, cut with an ellipsis at the end, with half of 10dp
        // of padding above and below.
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.LEFT);
        t.setTextSize(14);
        t.setPadding(0, dp10 / 2, 0, dp10 / 2);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        return t;
    }

    /**
     * Switches to the downward flip animations.
     */
    public void previous() {
        // Animations are replaced only when they differ. Each task tick calls next(), so the
        // downward direction lasts only until the next automatic switch.
        if (getInAnimation() != mInDown) {
            setInAnimation(mInDown);
        }
        if (getOutAnimation() != mOutDown) {
            setOutAnimation(mOutDown);
        }
    }

    public void next() {
        if (getInAnimation() != mInUp) {
            setInAnimation(mInUp);
        }
        if (getOutAnimation() != mOutUp) {
            setOutAnimation(mOutUp);
        }
    }

    public void initNews(List<String> newsAry) {
        // A null or empty list is ignored, and the strings already held are kept rather than
        // cleared.
        if (newsAry == null || newsAry.isEmpty()) {
            return;
        }
        news.clear();
        news.addAll(newsAry);
    }

    public void start() {
        // Does nothing if it is already running, or if initNews has supplied no strings.
        if (isStart || news.isEmpty()) {
            return;
        }
        isStart = true;
        startTask();
    }

    public void startTask() {
        if (!news.isEmpty()) {
            // Posts one run after 3000 ms; the task calls back here each time, which forms the
            // loop.
            handler.postDelayed(task, 3000);
        }
    }
    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28. Without a context,
     * the dp value is returned unscaled.
     */
    public int dip2px(float dpValue, Context context) {
        if (null == context) {
            return (int) dpValue;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    private Runnable task = new Runnable() {

        @Override
        public void run() {
            next();
            // The modulo wraps the index. With 3 strings, pos 0 to 5 shows items 0, 1, 2, 0, 1, 2,
            // and the first string appears only after the first 3-second delay.
            setText(news.get((pos) % news.size()));
            pos++;
            startTask();
        }
    };

    /**
     * 3D rotation animation that flips the text in or out vertically.
     */
    class Rotate3dAnimation extends Animation {
        private final float mFromDegrees;
        private final float mToDegrees;

        private float mCenterX;
        private float mCenterY;
        private Camera mCamera;
        private final boolean mTurnIn;
        private final boolean mTurnUp;

        public Rotate3dAnimation(float fromDegrees, float toDegrees,
                                 boolean turnIn, boolean turnUp) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mTurnIn = turnIn;
            mTurnUp = turnUp;
        }

        /**
         * Called before the animation runs, on the view it is attached to.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // Animation has no getWidth or getHeight, so these calls reach the enclosing
            // AutoFlipTextView: the centre comes from the switcher's size, not from the width and
            // height passed in. mCenterY also sets how far each view slides.
            mCenterY = getHeight() / 2;
            mCenterX = getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = mFromDegrees;
            // The angle is interpolated linearly: for mInDown (90 to 0), interpolatedTime 0.25
            // gives 90 + (0 - 90) * 0.25 = 67.5 degrees.
            float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);
            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;
            final int direction = mTurnUp ? 1 : -1;
            final Matrix matrix = t.getMatrix();
            camera.save();
            // An incoming view starts at an offset and slides to 0, while an outgoing view slides
            // from 0 out to the offset. With turnUp and centerY 20, an incoming view starts at
            // camera y -20 and an outgoing view ends at +20; turnDown flips the signs.
            if (mTurnIn) {
                camera.translate(0.0f, direction * mCenterY * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, direction * mCenterY * (interpolatedTime), 0.0f);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Shifting before and after moves the pivot of the camera transform to the view centre
            // instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

    }


    //将sp转化为px
    public static int sp2px(float spValue, Context context) {
        if (null == context) {
            return (int) spValue;
        }
        // scaledDensity includes the user's font scale: 14sp at a scaledDensity of 3 gives 42 +
        // 0.5 = 42.5, cast to 42.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        int v = (int) (spValue * scale + 0.5f);
        return v;
    }


    /**
     * 停止轮播
     */
    public void stop() {
        // Clearing the flag lets start() run again. pos is kept, so a restart carries on from the
        // next string.
        isStart = false;
        handler.removeCallbacks(task);
    }
}
