/*
 * The concrete binding for fragment_add_qr_code. mapBindings walks the inflated tree once and
 * fills an array in which slot 0 is the root LinearLayout and slots 1 to 10 are the views listed
 * in sViewsWithIds. These slots are passed to the abstract constructor. The layout binds no
 * variables, so the dirty-flag cycle only marks and clears state: invalidateAll sets a flag and
 * requests a rebind, and executeBindings resets the flag to zero.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public class FragmentAddQrCodeBindingImpl extends FragmentAddQrCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nameET, 1);
        sViewsWithIds.put(R.id.exclusiveSwitch, 2);
        sViewsWithIds.put(R.id.prefixLayout, 3);
        sViewsWithIds.put(R.id.desk_num_pre, 4);
        sViewsWithIds.put(R.id.rangeLayout, 5);
        sViewsWithIds.put(R.id.desk_num_min, 6);
        sViewsWithIds.put(R.id.desk_num_max, 7);
        sViewsWithIds.put(R.id.customLayout, 8);
        sViewsWithIds.put(R.id.desk_custom, 9);
        sViewsWithIds.put(R.id.commitTV, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAddQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 11 because there are ten id-mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAddQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. The casts follow the abstract constructor's
        // parameter order, not the slot order; for example, commitTV comes first and is read from
        // bindings[10].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (cn.com.jalmevan.widget.KySwitch) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the mapping is done, before setRootTag tags the root with
        // this binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty with a single bit, then requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work until executeBindings clears mDirtyFlags. The field starts as all
        // ones, so a new binding counts as pending even before invalidateAll runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and ignores the value, because no variable is ever stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a rebind only zeroes the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
