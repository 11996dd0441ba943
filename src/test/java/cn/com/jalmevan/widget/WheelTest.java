/*
 * Drives two wheel pickers in a plain activity, both by calls and by touch events built with
 * MotionEvent.obtain. WheelView is checked through its adapter's item at the current index, its
 * change reports and its cyclic wrap, then dragged by one row. WheelStraightPicker is measured and
 * laid out at 400 by 400 and dragged a little less than two rows. It is then checked for the
 * scroll states it passes through and the row it settles on.
 */
package cn.com.jalmevan.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.com.jalmevan.widget.datewheel.AbNumericWheelAdapter;
import cn.com.jalmevan.widget.datewheel.AbOnWheelChangedListener;
import cn.com.jalmevan.widget.datewheel.WheelView;
import cn.com.jalmevan.widget.wheel.WheelStraightPicker;
import cn.com.jalmevan.widget.wheel.core.AbstractWheelPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {

    private static void touch(View view, int action, float x, float y) {
        // Each event uses the current uptime as both down time and event time, and is recycled
        // once dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** the date wheels: the value is the adapter's item at the current index; changes are reported, a cyclic wheel wraps */
    @Test
    public void wheelViewReportsItsValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView month = new WheelView(activity);
        month.setValueTextSize(20);
        // Months 1 to 12 with a suffix: index 0 is the first month, so index 2 reads "3月" and
        // index 11 the last.
        month.setAdapter(new AbNumericWheelAdapter(1, 12, "月"));
        month.setCyclic(true);
        final List<int[]> changes = new ArrayList<>();
        month.addChangingListener(new AbOnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                changes.add(new int[]{oldValue, newValue});
            }
        });

        month.setCurrentItem(2);
        assertEquals("3月", month.getAdapter().getItem(month.getCurrentItem()));
        // The move from the start index 0 to 2 is reported once, as old 0 and new 2.
        assertEquals(1, changes.size());
        assertEquals(0, changes.get(0)[0]);
        assertEquals(2, changes.get(0)[1]);

        // On a cyclic wheel, -1 wraps to the last index, 11.
        month.setCurrentItem(-1);
        assertEquals("12月", month.getAdapter().getItem(month.getCurrentItem()));

        // dragging up by one row picks the next month
        int row = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                activity.getResources().getDisplayMetrics()) * 2.2f);
        // A row is taken as 2.2 times the 20 sp text size, so a drag up by that much from index 4
        // moves to index 5, the sixth month.
        month.setCurrentItem(4);
        touch(month, MotionEvent.ACTION_DOWN, 10, 200);
        touch(month, MotionEvent.ACTION_MOVE, 10, 200 - row);
        touch(month, MotionEvent.ACTION_UP, 10, 200 - row);
        assertEquals("6月", month.getAdapter().getItem(month.getCurrentItem()));
    }

    /** the pick-time dialog's wheel: a drag settles on a row, which is reported with its text */
    @Test
    public void straightPickerSettlesAndReports() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelStraightPicker picker = new WheelStraightPicker(activity);
        picker.setTextSize(30);
        picker.setItemSpace(10);
        picker.setData(Arrays.asList("凌晨0点", "凌晨1点", "凌晨2点", "凌晨3点"));
        final List<String> selected = new ArrayList<>();
        final List<Integer> states = new ArrayList<>();
        picker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelSelected(int index, String item) {
                selected.add(index + ":" + item);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                states.add(state);
            }
        });
        // Measured and laid out by hand because the picker is never put into the activity's
        // content.
        picker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 400, 400);

        // a little less than two rows up, held still, then released
        Paint paint = new Paint();
        paint.setTextSize(30);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // A row is the text's line height plus the 10 item space set above. 1.8 rows up is 0.8
        // past the first row, and the wheel settles on index 2.
        int row = (int) (fm.descent - fm.ascent) + 10;
        float end = 300 - row * 1.8f;
        touch(picker, MotionEvent.ACTION_DOWN, 200, 300);
        // 300 ms passes between the down and the first move, and again before the repeated move at
        // the same point, so the finger has stopped by the time it lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(picker, MotionEvent.ACTION_MOVE, 200, end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(picker, MotionEvent.ACTION_MOVE, 200, end);
        touch(picker, MotionEvent.ACTION_UP, 200, end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // computeScroll is called by hand once the looper time has passed, because the view is not
        // in a window to be drawn.
        picker.computeScroll();

        // The states come in the order dragging, scrolling, idle, and only one selection is
        // reported, for the row the wheel settled on.
        assertEquals(Arrays.asList(AbstractWheelPicker.SCROLL_STATE_DRAGGING,
                AbstractWheelPicker.SCROLL_STATE_SCROLLING, AbstractWheelPicker.SCROLL_STATE_IDLE), states);
        assertEquals(Arrays.asList("2:凌晨2点"), selected);
    }
}
