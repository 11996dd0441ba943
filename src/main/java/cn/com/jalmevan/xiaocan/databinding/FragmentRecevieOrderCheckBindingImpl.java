/*
 * Binds a layout whose root LinearLayout contains seven mapped views, including a CarKeyboardView,
 * and hands them to the superclass as typed fields. mapBindings fills an eight-slot array that the
 * private constructor casts slot by slot. The constructor then drops the root's tag, stores this
 * binding on the root and calls invalidateAll. The dirty-flag word is the only state, read and
 * written under the instance lock. executeBindings just zeroes it, because nothing is bound to a
 * variable.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementation for fragment_recevie_order_check, a layout without variables; rebinding only
 * resets the dirty flag.
 */
public class FragmentRecevieOrderCheckBindingImpl extends FragmentRecevieOrderCheckBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids are numbered 1 to 7; slot 0 is reserved for the root LinearLayout.
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.edCodePhone, 1);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.iv_clear, 2);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_scan, 3);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_search, 4);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.ky_keyboard_parent, 5);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_board_close, 6);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.ky_keyboard, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRecevieOrderCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 counts the seven ids plus the root slot. sIncludes is null, so no included
        // layouts are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRecevieOrderCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the
        // keyboard in bindings[7] is third and the layout in bindings[5] is fourth. The leading 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (cn.com.jalmevan.xiaocan.orders.keyboard.CarKeyboardView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag runs before invalidateAll so the binding is attached to its root before a
        // rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x1 marks the single flag as dirty; hasPendingBindings then
                // reports true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // This call stays outside the synchronized block, so the monitor is not held while a
        // rebind is scheduled.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
