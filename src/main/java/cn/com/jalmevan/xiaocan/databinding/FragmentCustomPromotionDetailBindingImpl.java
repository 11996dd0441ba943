/*
 * Supplies the concrete view lookup for FragmentCustomPromotionDetailBinding. A static table gives
 * each identified view a slot from 1 to 16. mapBindings fills a 17-slot array from the root, with
 * slot 0 being the root LinearLayout, and the private constructor casts the slots and forwards
 * them. With no variables or observables, invalidateAll sets the dirty flag and executeBindings
 * clears it without touching any view.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public class FragmentCustomPromotionDetailBindingImpl extends FragmentCustomPromotionDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // For example, R.id.beginTimeTV maps to slot 4, and bindings[4] becomes beginTimeTV, the first
    // view argument; the sixteen entries plus slot 0 make the 17 passed to mapBindings.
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
    sViewsWithIds.put(R.id.layout_data, 11);
    sViewsWithIds.put(R.id.tv_person_count, 12);
    sViewsWithIds.put(R.id.tv_order_count, 13);
    sViewsWithIds.put(R.id.tv_cost, 14);
    sViewsWithIds.put(R.id.layout_bottom, 15);
    sViewsWithIds.put(R.id.deleteFL, 16);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentCustomPromotionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  /**
   * A slot whose view has a different class than its cast fails with ClassCastException; the 0
   * means no observable fields are tracked.
   */
  private FragmentCustomPromotionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        );
    // Slot 0 is the root; its tag is cleared after mapping, and setRootTag then stores this
    // binding on the root view.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules a pass, so hasPendingBindings stays true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x1 is used, and it replaces the all-ones start value.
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
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both arguments and reports true for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to evaluate, so clearing the flags is the whole pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
