/*
 * Concrete binding for fragment_special_discount_detail that finds its views once and then has no
 * expressions to evaluate. A static table maps view ids to array slots. The public constructor has
 * mapBindings walk the tree into a 15-slot array, and the private constructor casts each slot into
 * the matching parent field. Rebind state is one dirty-flag word guarded by synchronized(this):
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public class FragmentSpecialDiscountDetailBindingImpl extends FragmentSpecialDiscountDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is kept for the root, so the ids take slots 1 to 14. For example, R.id.nameTV maps to
    // 1, mapBindings places that TextView in bindings[1], and the private constructor passes
    // bindings[1] as nameTV.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nameTV, 1);
    sViewsWithIds.put(R.id.statusTV, 2);
    sViewsWithIds.put(R.id.typeTV, 3);
    sViewsWithIds.put(R.id.beginTimeTV, 4);
    sViewsWithIds.put(R.id.endTimeTV, 5);
    sViewsWithIds.put(R.id.createTimeTV, 6);
    sViewsWithIds.put(R.id.tv_all_time, 7);
    sViewsWithIds.put(R.id.layout_weeks_and_times, 8);
    sViewsWithIds.put(R.id.weekRv, 9);
    sViewsWithIds.put(R.id.rv_time, 10);
    sViewsWithIds.put(R.id.rv_goods, 11);
    sViewsWithIds.put(R.id.layout_bottom, 12);
    sViewsWithIds.put(R.id.deleteFL, 13);
    sViewsWithIds.put(R.id.editTV, 14);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentSpecialDiscountDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 is the root slot plus the 14 ids put into sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentSpecialDiscountDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag that was read while mapping. setRootTag then records this binding on
    // the root, so it can be looked up from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests a rebind, so hasPendingBindings reports true until
    // executeBindings first runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports every variable id as accepted.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flag; no view is written here.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
