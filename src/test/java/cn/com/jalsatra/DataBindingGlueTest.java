/*
 * Checks that the data-binding classes of the cn.com.jalsatra library work under Robolectric. The
 * generated inflate must return the Impl class with its rv view bound and registered with
 * DataBindingUtil. DataBindingUtil.inflate of item_base_databiding must return a binding whose
 * data variable can be set and read through BR ids.
 */
package cn.com.jalsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalsatra.databinding.BaseDbRvBinding;
import cn.com.jalsatra.databinding.BaseDbRvBindingImpl;
import cn.com.jalsatra.databinding.ItemBaseDatabidingBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBindingGlueTest {

    /** the bound layouts: DataBindingUtil finds the library's bindings through the mapper the build would write */
    @Test
    public void inflatesTheLibraryBindings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);

        BaseDbRvBinding rv = BaseDbRvBinding.inflate(inflater);
        assertTrue(rv instanceof BaseDbRvBindingImpl);
        assertNotNull(rv.rv);
        // The generated binding clears the layout tag on the root once it has bound. getBinding
        // must still return the very same binding for that root.
        assertNull(rv.getRoot().getTag());
        assertSame(rv, DataBindingUtil.getBinding(rv.getRoot()));

        ItemBaseDatabidingBinding item = DataBindingUtil.inflate(inflater, R.layout.item_base_databiding, null, false);
        // setVariable returns true only for a variable the layout declares. data is accepted and
        // read back through getData, while BR._all is refused.
        assertTrue(item.setVariable(BR.data, String.class));
        assertEquals(String.class, item.getData());
        assertFalse(item.setVariable(BR._all, String.class));
        // convertBrIdToString maps the BR id back to its variable name.
        assertEquals("data", DataBindingUtil.convertBrIdToString(BR.data));
    }
}
