/*
 * Supplies a GestureDetector.OnGestureListener for an activity, together with a four-direction
 * swipe callback interface. The returned listener ignores every event and returns false from each
 * boolean method, so it never reports an event as consumed. The private onFling helper turns a
 * start and end MotionEvent into one direction. It compares the displacement along each axis
 * against a minimum distance and reports the result to a GestureOrientationListener.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class CstGestureListenerHelper {

    /**
     * Returns null when activity is null. Otherwise it returns a new stateless listener whose
     * methods do nothing.
     */
    public static GestureDetector.OnGestureListener getGestureListener(final Activity activity, final GestureOrientationListener listener) {
        if (activity == null)
            return null;
        return new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }
        };
    }

    /**
     * The axis with the larger displacement wins, and a direction fires only if that displacement
     * exceeds min. For example, a start at (300,100) and an end at (100,140) give dx 200 and dy
     * 40, so the horizontal branch is taken. With min 50, 200 > 50, and because the start x is
     * larger than the end x, onLeft fires. Equal dx and dy fall to the vertical branch. listener
     * must be non-null whenever activity is non-null, and the method always returns false.
     */
    private static boolean onFling(Activity activity, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, final int min,
                                   final GestureOrientationListener listener) {
        if (activity != null) {
            float raw_x1 = e1.getX();
            float raw_x = e2.getX();
            float raw_y1 = e1.getY();
            float raw_y = e2.getY();

            // These hold absolute distances between the two touch positions in view coordinates.
            float abs_velocity_x = Math.abs(raw_x1 - raw_x);
            float abs_velocity_y = Math.abs(raw_y1 - raw_y);

            if (abs_velocity_x > abs_velocity_y) {
                if (abs_velocity_x > min) {
                    if (raw_x1 > raw_x) {
                        listener.onLeft();
                    } else {
                        listener.onRight();
                    }
                }
            } else {
                if (abs_velocity_y > min) {
                    // Screen y grows downward, so a start y larger than the end y means the finger
                    // moved up.
                    if (raw_y1 > raw_y) {
                        listener.onUp();
                    } else {
                        listener.onDown();
                    }
                }
            }
        }
        return false;
    }


    /**
     * Receives the single direction chosen for a swipe that passed the minimum distance.
     */
    public interface GestureOrientationListener {

        void onLeft();

        void onRight();

        void onUp();

        void onDown();

    }
}
