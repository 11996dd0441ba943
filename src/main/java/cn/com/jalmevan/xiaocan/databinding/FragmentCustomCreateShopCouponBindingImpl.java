/*
 * Builds the concrete binding for fragment_custom_create_shop_coupon. The public constructor has
 * mapBindings walk the root's view tree into an 11-slot array, and the private one casts each slot
 * into the base-class field it feeds. The layout has no variables, so the rebind cycle carries no
 * data: invalidateAll sets one dirty bit and requests a rebind, executeBindings clears that bit,
 * and hasPendingBindings reports whether it is still set. Every access to mDirtyFlags is made
 * under the instance lock.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementation for fragment_custom_create_shop_coupon, a layout without variables; rebinding
 * only resets the dirty flag.
 */
public class FragmentCustomCreateShopCouponBindingImpl extends FragmentCustomCreateShopCouponBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id its slot in the bindings array, starting at 1 because slot 0 holds the
        // root. For example, R.id.agree_cb maps to 5, so bindings[5] becomes agreeCb.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.startTimeTV, 1);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.endTimeTV, 2);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.fullReductionLL, 3);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_coupon_add, 4);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.agree_cb, 5);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_rule, 6);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.commitTV, 7);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_success, 8);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_back_home, 9);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_view, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCustomCreateShopCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCustomCreateShopCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's alphabetical order, not by index: agreeCb comes
        // from slot 5, commitTV from 7 and endTimeTV from 2.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run after super() and set all ones; this call
        // replaces that with 0x1 and schedules the first rebind.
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
