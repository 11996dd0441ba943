/*
 * Drives two list adapters inside a real RecyclerView laid out in a Robolectric activity. The
 * older header/footer adapter is checked for how headers, rows and the footer share adapter
 * positions, and for how a row click maps back to the data position. The wrapper adapter is
 * checked for binding its single header row from a layout id and an object before the wrapped
 * CommonAdapter rows. laidOut is the shared step: without its measure and layout pass,
 * findViewHolderForAdapterPosition would find no holders to inspect.
 */
package cn.com.jalmevan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalsatra.R;

@RunWith(RobolectricTestRunner.class)
public class BaseAdaptersTest {

    /**
     * Attaches the adapter, sets the list as content and forces an exact 480 by 1600 pixel measure
     * and layout. This creates the row view holders right away, before any assertion runs.
     */
    private static RecyclerView laidOut(Activity activity, RecyclerView.Adapter adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    /** the pulled lists: headers come first and the loading footer last; a row click reports the item's own position */
    @Test
    public void oldAdapterCountsHeadersAndFooters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The anonymous subclass supplies a single view type and a holder whose bindData writes
        // the item into a bare TextView, so a row's text shows which item it was bound to.
        OldBaseRecyclerViewAdapter<BaseRecyclerViewHolder<String>, String> adapter =
                new BaseRecyclerViewAdapter<String>(activity, new ArrayList<>(Arrays.asList("a", "b", "c"))) {
                    @Override
                    protected int getViewType(int position) {
                        return 0;
                    }

                    @Override
                    protected BaseRecyclerViewHolder<String> getViewHolder(Context context, ViewGroup parent, int viewType) {
                        return new BaseRecyclerViewHolder<String>(new TextView(context)) {
                            @Override
                            protected void bindData(int position, String data) {
                                ((TextView) itemView).setText(data);
                            }
                        };
                    }
                };
        // One header and one footer around three items give these adapter positions: 0 is the
        // header, 1 to 3 are items a, b and c, and 4 is the footer.
        View header = new View(activity);
        View footer = new View(activity);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        final List<Object> clicked = new ArrayList<>();
        // The listener records the position and item it is handed, which shows whether it receives
        // the data index or the adapter position.
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<String>() {
            @Override
            public void onClick(int pos, String s) {
                clicked.add(pos);
                clicked.add(s);
            }
        });
        RecyclerView rv = laidOut(activity, adapter);

        // getItemCount adds the header and footer, 3 + 1 + 1 = 5, while getReallyItemCount counts
        // only the 3 data items.
        assertEquals(5, adapter.getItemCount());
        assertEquals(3, adapter.getReallyItemCount());
        assertTrue(adapter.isHeader(0));
        assertTrue(adapter.isFooter(4));
        assertFalse(adapter.isFooter(3));
        assertSame(footer, adapter.getFooter(4));
        // getFooter returns null for a data row, so only position 4 maps to the footer view.
        assertNull(adapter.getFooter(3));
        assertSame(footer, adapter.getFooterView());

        // Adapter position 2 is one past the header, so it holds data index 1, which is item b.
        View row = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("b", ((TextView) row).getText().toString());
        row.performClick();
        // The click reports 1, the data index, not adapter position 2, so the header offset is
        // taken off before the listener runs.
        assertEquals(Arrays.asList(1, "b"), clicked);
    }

    /** the statistics pages: the header row binds its layout and data before the wrapped rows */
    @Test
    public void wrapperBindsHeaderBeforeRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The wrapped rows write each string into tv_cancel of the fragment_search layout, which
        // is how a row's bound item is read back later.
        CommonAdapter<String> rows = new CommonAdapter<String>(activity, R.layout.fragment_search, Arrays.asList("x", "y")) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setText(R.id.tv_cancel, s);
            }
        };
        final List<Object> bound = new ArrayList<>();
        // onBindHeaderHolder records the layout id and object it receives and writes the object as
        // text, so the recorded list shows exactly what the header was bound with.
        HeaderRecyclerAndFooterWrapperAdapter wrapper = new HeaderRecyclerAndFooterWrapperAdapter(rows) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                bound.add(layoutId);
                bound.add(o);
                holder.setText(R.id.uc_post_img_album, (String) o);
            }
        };
        // Setting header position 0 a second time replaces the first entry instead of adding one;
        // the single header count and the bound value total 2 confirm this.
        wrapper.setHeaderView(0, R.layout.app_pic_select_dialog, "total");
        wrapper.setHeaderView(0, R.layout.app_pic_select_dialog, "total 2");
        RecyclerView rv = laidOut(activity, wrapper);

        assertEquals(1, wrapper.getHeaderViewCount());
        // One header plus two wrapped rows gives 3.
        assertEquals(3, wrapper.getItemCount());
        // Only one header bind is recorded, and it carries the second object, so the replaced
        // header is never bound.
        assertEquals(Arrays.asList(R.layout.app_pic_select_dialog, "total 2"), bound);
        // Position 1 is the first wrapped row, item x, because the header takes position 0.
        TextView first = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_cancel);
        assertEquals("x", first.getText().toString());
    }
}
