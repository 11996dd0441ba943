/*
 * Maps layout resource ids and layout tags to the generated binding classes for the data binding
 * library. Each call first turns an R.layout id into a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag before building
 * BaseDbRvBindingImpl or ItemBaseDatabidingBindingImpl. The nested lookups give the reverse
 * directions: tag to layout id, and binding-variable id to its name.
 */
package cn.com.jalsatra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalsatra.databinding.BaseDbRvBindingImpl;
import cn.com.jalsatra.databinding.ItemBaseDatabidingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BASEDBRV = 1;

  private static final int LAYOUT_ITEMBASEDATABIDING = 2;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean a layout this mapper does not know.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalsatra.R.layout.base_db_rv, LAYOUT_BASEDBRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalsatra.R.layout.item_base_databiding, LAYOUT_ITEMBASEDATABIDING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An R.layout id this mapper does not know maps to 0, skips this block and yields null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASEDBRV: {
          // The tag must match exactly; for example a root tagged "layout/base_db_rv_1" reaches
          // the throw below instead of being bound.
          if("layout/base_db_rv_0".equals(tag)) {
            return new BaseDbRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_db_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBASEDATABIDING: {
          if("layout/item_base_databiding_0".equals(tag)) {
            return new ItemBaseDatabidingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_base_databiding is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload returns null for every input; a known layout only adds the check that the
    // first view carries a tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The inverse of the tag check in getDataBinder; an unknown tag gives 0, the same result as a
    // null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than the two entries, 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // Id 1 names the data variable of the item_base_databiding layout.
      sKeys.put(1, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/base_db_rv_0", cn.com.jalsatra.R.layout.base_db_rv);
      sKeys.put("layout/item_base_databiding_0", cn.com.jalsatra.R.layout.item_base_databiding);
    }
  }
}
