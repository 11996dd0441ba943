/*
 * Concrete binding for the edit-delivery-person layout. Its constructor finds every id-bearing
 * view in one pass, hands them to the abstract parent, and tags the root with this binding. The
 * layout has no variables and no observed fields, so mDirtyFlags only records whether a rebind is
 * pending. invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it, each
 * under a lock on this object.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.xiaocan.R;

public class FragmentShopCompleteEditDeliveryPersonBindingImpl extends FragmentShopCompleteEditDeliveryPersonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 belongs to the
        // root, so ids start at 1. For example, R.id.commitTV maps to 10, so bindings[10] becomes
        // the parent's commitTV.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nameET, 1);
        sViewsWithIds.put(R.id.telET, 2);
        sViewsWithIds.put(R.id.tv_tel_hint, 3);
        sViewsWithIds.put(R.id.rg_choose_type, 4);
        sViewsWithIds.put(R.id.rb_hour, 5);
        sViewsWithIds.put(R.id.rb_order, 6);
        sViewsWithIds.put(R.id.tv_type_hint, 7);
        sViewsWithIds.put(R.id.smallAmountET, 8);
        sViewsWithIds.put(R.id.tv_unit, 9);
        sViewsWithIds.put(R.id.commitTV, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopCompleteEditDeliveryPersonBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the ten mapped ids plus the root in slot 0. sIncludes is null because
        // this layout includes no other bound layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentShopCompleteEditDeliveryPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable field count. The casts follow the parent's alphabetical
        // parameter order, so slot numbers jump: commitTV takes slot 10 and nameET takes slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[4]
            , (cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.ClearableMoneyEditText) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried from the layout. setRootTag then records this binding on
        // root so it can be retrieved from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; any non-zero value counts as a pending rebind.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it inside this call.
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
        // The layout declares no variables, so every id is accepted, nothing is stored, and true
        // is returned for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0, no observable is ever registered, so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing the bindings only marks this
            // binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
