/*
 * Connects the inflated auto-out setting layout to the typed view fields of its parent binding. A
 * static table maps six view ids to slots 1 to 6 of a seven-slot array that mapBindings fills, and
 * slot 0 holds the root LinearLayout. The public constructor scans the tree once, then the private
 * constructor casts each slot into the parent's fields. One long of dirty flags, guarded by the
 * instance lock, records whether a rebind is pending: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.xiaocan.R;

public class FragmentOrderAutoOutSettingBindingImpl extends FragmentOrderAutoOutSettingBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings resolves views by id
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the bindings array; index 0 is kept for
        // the root, which is why the array size below is 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hintTV, 1);
        sViewsWithIds.put(R.id.kyswich_auto_out, 2);
        sViewsWithIds.put(R.id.layout_num, 3);
        sViewsWithIds.put(R.id.tv_del, 4);
        sViewsWithIds.put(R.id.et_num, 5);
        sViewsWithIds.put(R.id.tv_add, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOrderAutoOutSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns views indexed as in sViewsWithIds, so the
        // view with R.id.et_num lands at index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOrderAutoOutSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order the parent constructor declares its parameters, not by index: 5,
        // 1, 2, 3, 6, then 4; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (cn.com.jalmevan.widget.KySwitch) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so a later bind on the same view returns it
        // instead of scanning again.
        setRootTag(root);
        // Starting with the flag set makes the first frame run executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because 0x1 is the only flag this
                // layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate; binding only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
