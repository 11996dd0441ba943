/*
 * Binds the unregister screen's layout to typed view fields and has no bound variables. The static
 * table gives each view ID a slot number. The public constructor collects the views into a
 * nine-slot array, and the private constructor passes each slot to the matching superclass field.
 * Dirty tracking uses one flag bit: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it without writing to any view.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public class UsercenterFragmentUnregisterBindingImpl extends UsercenterFragmentUnregisterBinding {

    /**
     * There are no included layouts, so mapBindings gets a null include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each number is the index the private constructor later reads from the bindings array;
        // slot 0 is taken by the root layout, so the IDs here use 1 through 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_normal, 1);
        sViewsWithIds.put(R.id.tv_unregister_title, 2);
        sViewsWithIds.put(R.id.agree_cb, 3);
        sViewsWithIds.put(R.id.tv_rule, 4);
        sViewsWithIds.put(R.id.confirmTV, 5);
        sViewsWithIds.put(R.id.layout_applying, 6);
        sViewsWithIds.put(R.id.tv_apply_time, 7);
        sViewsWithIds.put(R.id.cancel, 8);
    }

    public UsercenterFragmentUnregisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 9 is the array size: the root in slot 0 plus the eight ID'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }


    private UsercenterFragmentUnregisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has only a
        // default case.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.layoutRoot.setTag(null);
        // setRootTag is called after clearing the root layout's tag, and invalidateAll runs last
        // so the first rebind happens once every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 0x1 marks the whole binding dirty, and requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag value means a rebind has been requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; no view is written because nothing is bound.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
