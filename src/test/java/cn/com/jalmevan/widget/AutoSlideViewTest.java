/*
 * Checks the auto-sliding banner view through a subclass whose pages are TextViews showing each
 * banner's URL, so a page's text tells which data item it shows. The test sets three banners and
 * reads the ViewPager the view keeps as its first child. It steps back past the start, lets the
 * looper's clock run for the automatic turn, and taps a page to see which position and item are
 * reported.
 */
package cn.com.jalmevan.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoSlideViewTest {

    /**
     * A banner that carries only its URL; its title is null because the text pages never read it.
     */
    static class Banner implements ISlideModel {
        final String url;

        Banner(String url) {
            this.url = url;
        }

        @Override
        public String getImgUrl() {
            return url;
        }

        @Override
        public String getTitle() {
            return null;
        }
    }

    /** the home banners' way: each page is built by the subclass from the item at its position */
    static class TextSlider extends CstAutoSlideBaseView<Banner> {
        TextSlider(Context context) {
            super(context);
        }

        @Override
        public CstAutoSlideViewAdapter getAdapter() {
            // A new adapter is made on each call, and each page is built fresh from the data item
            // at its position.
            return new CstAutoSlideViewAdapter() {
                @Override
                protected View getView(int position) {
                    TextView tv = new TextView(context);
                    tv.setText(getItem(position).getImgUrl());
                    return tv;
                }
            };
        }
    }

    /** banners go round without end, turn by themselves while shown, and a tap reports the banner under it */
    @Test
    public void slidesRoundAndReportsTheTappedBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextSlider slider = new TextSlider(activity);
        activity.setContentView(slider);
        final List<String> clicked = new ArrayList<>();
        slider.setOnItemClickListener(new CstAutoSlideBaseView.OnItemClickListener() {
            @Override
            public void onClickItem(int position, Object o) {
                clicked.add(position + ":" + ((Banner) o).getImgUrl());
            }
        });
        slider.setData(Arrays.asList(new Banner("a"), new Banner("b"), new Banner("c")));
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) slider.getChildAt(0);
        // The start position maps to the first banner and one step back maps to the last, so
        // positions wrap around the data: with three items, the item before "a" is "c".
        int start = pager.getCurrentItem();
        assertEquals("a", slider.getItem(start).getImgUrl());
        pager.setCurrentItem(start - 1, false);
        assertEquals("c", slider.getItem(pager.getCurrentItem()).getImgUrl());

        // 3000 ms of looper time brings one automatic turn, from "c" forward to "a".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("a", slider.getItem(pager.getCurrentItem()).getImgUrl());

        // The pager's children are searched by text, so the tap lands on whichever child shows
        // "b"; the listener gets data position 1 and that banner.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView page = (TextView) pager.getChildAt(i);
            if ("b".contentEquals(page.getText())) {
                page.performClick();
            }
        }
        assertEquals(Arrays.asList("1:b"), clicked);
    }
}
