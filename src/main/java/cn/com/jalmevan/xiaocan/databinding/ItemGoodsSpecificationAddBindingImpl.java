/*
 * Concrete row binding that locates its six views once and has no expressions to run. Ids map to
 * slots 1 to 5, the root takes slot 0, and the private constructor casts each slot into the
 * parent's fields. A synchronized dirty flag records whether a rebind is pending.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public class ItemGoodsSpecificationAddBindingImpl extends ItemGoodsSpecificationAddBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_sku_position, 1);
    sViewsWithIds.put(R.id.optionIV, 2);
    sViewsWithIds.put(R.id.et_sku_name, 3);
    sViewsWithIds.put(R.id.et_sku_price, 4);
    sViewsWithIds.put(R.id.et_sku_stock, 5);
  }

  public ItemGoodsSpecificationAddBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the root slot plus the five ids above. For example, R.id.et_sku_price lands in
    // bindings[4], which becomes etSkuPrice.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemGoodsSpecificationAddBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0] is the root itself, passed as layoutRoot, so the root doubles as a public field
    // instead of getting a private one.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.ClearableMoneyEditText) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the root's plain tag through layoutRoot because that field is the root; setRootTag
    // then stores this binding on it.
    this.layoutRoot.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules the first rebind.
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
    // Accepts every variable id and keeps nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flag; no view is updated.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
