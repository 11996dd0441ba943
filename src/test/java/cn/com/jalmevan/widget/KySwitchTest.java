/*
 * Checks KySwitch's value and its change listener in a plain activity. setValue from code changes
 * the value without a report, while each tap flips the value and reports the new one, so two taps
 * from ON give OFF and then ON.
 */
package cn.com.jalmevan.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KySwitchTest {

    /** the settings switches: a tap flips the value and reports it; setting it from data reports nothing */
    @Test
    public void tapFlipsAndReports() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KySwitch ky = new KySwitch(activity);
        final List<Integer> values = new ArrayList<>();
        ky.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, int value) {
                values.add(value);
            }
        });
        // Set before any tap, so the listener's silence here shows that values set from code are
        // not reported.
        ky.setValue(KySwitch.ON);
        assertEquals(0, values.size());

        ky.performClick();
        assertEquals(KySwitch.OFF, ky.getValue());
        ky.performClick();
        assertEquals(KySwitch.ON, ky.getValue());
        assertEquals(2, values.size());
        assertEquals(KySwitch.OFF, (int) values.get(0));
        assertEquals(KySwitch.ON, (int) values.get(1));
    }
}
