/*
 * Concrete binding for item_base_databiding that keeps its pending work in the mDirtyFlags bit
 * set. invalidateAll marks the flags dirty and asks for a rebind, executeBindings clears them, and
 * hasPendingBindings reports whether any remain. The data variable is stored, but executeBindings
 * writes nothing to the root LinearLayout.
 */
package cn.com.jalsatra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalsatra.BR;

public class ItemBaseDatabidingBindingImpl extends ItemBaseDatabidingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemBaseDatabidingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is given one slot, and with no includes and no id map that slot holds the
        // root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemBaseDatabidingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the bound view before the root is tagged with this binding.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only flag ever set; no bit is assigned to the data variable.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            // A value that is not a Class makes this cast throw ClassCastException.
            this.setData((Class) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local observable fields, so no field change is ever
        // reported.
        return false;
    }

    public void setData(@Nullable Class Data) {
        // Only stores the field, which getData returns; it sets no dirty bit and requests no
        // rebind.
        this.mData = Data;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
