/*
 * Concrete binding for the shop info layout. It resolves seven id-bearing views and the tagged
 * root into an eight-slot array and passes them to the parent constructor. No variables or
 * observable fields exist, so the dirty flag only tracks whether the single rebind after
 * construction has run.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentShopInfoManageBindingImpl extends FragmentShopInfoManageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 7; slot 0 is the root LinearLayout, which mapBindings locates
        // by its tag.
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.et_shop_name, 1);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.et_shop_tel, 2);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.et_shop_notice, 3);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_city, 4);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.iv_shop_avatar, 5);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.iv_avatar_del, 6);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_next, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopInfoManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover the root at index 0 plus the highest id slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentShopInfoManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameters, not slot order: etShopNotice is
        // bindings[3], while etShopTel is bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (cn.com.jalmevan.widget.RoundImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag from the root once mapBindings has found it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can retrieve it
        // later.
        setRootTag(root);
        // Sets the pending flag and schedules the first rebind.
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
            // The binding counts as pending while any flag bit is set; after construction that is
            // bit 0 alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is kept; every id and value pair reports true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Executing only resets the flag to 0, because there are no expressions to apply to
            // the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
