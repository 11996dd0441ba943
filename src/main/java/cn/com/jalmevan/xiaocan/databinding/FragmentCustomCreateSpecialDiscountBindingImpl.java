/*
 * Supplies the concrete view lookup for FragmentCustomCreateSpecialDiscountBinding. A static table
 * gives each identified view of the layout a slot from 1 to 51. The public constructor has
 * mapBindings walk the root view into a 52-slot array, with slot 0 for the root FrameLayout, and
 * the private constructor casts each slot and forwards it to the superclass. The layout declares
 * no variables or observables, so the dirty-flag cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears a flag.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public class FragmentCustomCreateSpecialDiscountBindingImpl extends FragmentCustomCreateSpecialDiscountBinding {

  /**
   * Null tells mapBindings that there are no included layouts to give their own bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to an array slot; for example, R.id.agree_cb maps to 45, and bindings[45],
    // cast to CheckBox, becomes the first view argument, agreeCb. The 51 entries plus the root's
    // slot 0 give the 52 passed to mapBindings. Adding a view therefore means adding an entry,
    // raising that count and passing the new slot to the superclass constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvRuleDesc, 1);
    sViewsWithIds.put(R.id.etPromotionName, 2);
    sViewsWithIds.put(R.id.startTimeTV, 3);
    sViewsWithIds.put(R.id.endTimeTV, 4);
    sViewsWithIds.put(R.id.rgWeeks, 5);
    sViewsWithIds.put(R.id.rb_week_everyday, 6);
    sViewsWithIds.put(R.id.rb_week_someday, 7);
    sViewsWithIds.put(R.id.weekRv, 8);
    sViewsWithIds.put(R.id.layoutTimeRoot, 9);
    sViewsWithIds.put(R.id.rgTime, 10);
    sViewsWithIds.put(R.id.rb_time_alltime, 11);
    sViewsWithIds.put(R.id.rb_time_sometime, 12);
    sViewsWithIds.put(R.id.rv_time, 13);
    sViewsWithIds.put(R.id.tv_add_business_time, 14);
    sViewsWithIds.put(R.id.layoutCheckTejia, 15);
    sViewsWithIds.put(R.id.tvCheckTejia, 16);
    sViewsWithIds.put(R.id.tvCheckTejia2, 17);
    sViewsWithIds.put(R.id.layoutCheckZhekou, 18);
    sViewsWithIds.put(R.id.tvCheckZhekou, 19);
    sViewsWithIds.put(R.id.tvCheckZhekou2, 20);
    sViewsWithIds.put(R.id.tvArriveTimeLimitChoose, 21);
    sViewsWithIds.put(R.id.tv_platform_choose, 22);
    sViewsWithIds.put(R.id.tv_userType, 23);
    sViewsWithIds.put(R.id.tvNumberPerOrderHelp, 24);
    sViewsWithIds.put(R.id.rgNumberPerOrder, 25);
    sViewsWithIds.put(R.id.rbNumberPerOrderBuxiangou, 26);
    sViewsWithIds.put(R.id.rbNumberPerOrderXiangou, 27);
    sViewsWithIds.put(R.id.layoutNumberPerOrder, 28);
    sViewsWithIds.put(R.id.etNumberPerOrder, 29);
    sViewsWithIds.put(R.id.tvNumberPerDayHelp, 30);
    sViewsWithIds.put(R.id.rgNumberPerDay, 31);
    sViewsWithIds.put(R.id.rbNumberPerDayBuxiangou, 32);
    sViewsWithIds.put(R.id.rbNumberPerDayXiangou, 33);
    sViewsWithIds.put(R.id.layoutNumberPerDay, 34);
    sViewsWithIds.put(R.id.etNumberPerDay, 35);
    sViewsWithIds.put(R.id.tvNumberPerActivityHelp, 36);
    sViewsWithIds.put(R.id.rgNumberPerActivity, 37);
    sViewsWithIds.put(R.id.rbNumberPerActivityBuxiangou, 38);
    sViewsWithIds.put(R.id.rbNumberPerActivityXiangou, 39);
    sViewsWithIds.put(R.id.layoutNumberPerActivity, 40);
    sViewsWithIds.put(R.id.etNumberPerActivity, 41);
    sViewsWithIds.put(R.id.tv_setting_muti, 42);
    sViewsWithIds.put(R.id.goodsRV, 43);
    sViewsWithIds.put(R.id.tv_goods_add, 44);
    sViewsWithIds.put(R.id.agree_cb, 45);
    sViewsWithIds.put(R.id.tv_rule, 46);
    sViewsWithIds.put(R.id.saveTV, 47);
    sViewsWithIds.put(R.id.commitTV, 48);
    sViewsWithIds.put(R.id.layout_success, 49);
    sViewsWithIds.put(R.id.tv_back_home, 50);
    sViewsWithIds.put(R.id.tv_view, 51);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * mapBindings fills the array before the private constructor runs, so the casts there already
   * see the views it found.
   */
  public FragmentCustomCreateSpecialDiscountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
  }
  /**
   * Each slot is cast to the type the superclass parameter expects, so a view of a non-matching
   * class fails here with ClassCastException; the 0 passed on means no observable fields are
   * tracked.
   */
  private FragmentCustomCreateSpecialDiscountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[45]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[4]
        , (android.widget.EditText) bindings[41]
        , (android.widget.EditText) bindings[35]
        , (android.widget.EditText) bindings[29]
        , (android.widget.EditText) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[43]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[40]
        , (android.widget.LinearLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[49]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RadioButton) bindings[38]
        , (android.widget.RadioButton) bindings[39]
        , (android.widget.RadioButton) bindings[32]
        , (android.widget.RadioButton) bindings[33]
        , (android.widget.RadioButton) bindings[26]
        , (android.widget.RadioButton) bindings[27]
        , (android.widget.RadioButton) bindings[11]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioGroup) bindings[37]
        , (android.widget.RadioGroup) bindings[31]
        , (android.widget.RadioGroup) bindings[25]
        , (android.widget.RadioGroup) bindings[10]
        , (android.widget.RadioGroup) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[50]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[51]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        );
    // Slot 0 is the root FrameLayout itself; its tag, read during mapping, is cleared once the
    // lookup is done.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view, so the library can return it later when asked for the
    // binding of that view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass, so hasPendingBindings reports true
    // until that pass has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is ever used; this also replaces the all-ones start value of mDirtyFlags.
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock; the library schedules a pass that ends in executeBindings rather
    // than running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock as the writers, so it sees the latest value; any non-zero flag,
    // such as 0x1 right after construction, means a pass is still due.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Both arguments are ignored and nothing is stored; true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so the pass only clears the flags, after which
    // hasPendingBindings returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
