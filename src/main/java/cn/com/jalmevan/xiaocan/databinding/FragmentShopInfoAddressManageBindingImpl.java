/*
 * Concrete binding for the shop address layout: it walks the inflated tree once, fills the
 * inherited view fields and marks itself dirty. The static table maps view ids to slots in the
 * array that mapBindings builds. Slots 0 and 1 are left for the root LinearLayout and an inner
 * RelativeLayout, which are found through their binding tags rather than their ids. No variables
 * or observable fields are bound, so the dirty-flag cycle only records that a rebind is pending,
 * and executeBindings completes that pass by clearing it.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentShopInfoAddressManageBindingImpl extends FragmentShopInfoAddressManageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is a slot in the bindings array. For example, R.id.tv_next maps to slot 10,
        // the highest slot, which is why the array below has 11 entries.
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.view_marker, 2);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.mapview, 3);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_marker_address, 4);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_city, 5);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.et_shop_address, 6);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_address_recommend, 7);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_recommend_address, 8);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_select_this, 9);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_next, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentShopInfoAddressManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot. mapBindings allocates that many entries and leaves
        // any slot whose view it cannot find as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentShopInfoAddressManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked. Arguments follow
        // the parent constructor's order, so the indices jump around: bindings[6] is the address
        // EditText and bindings[3] is the map view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.tencent.tencentmap.mapsdk.maps.MapView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tag that marked this view for mapBindings; the tag is not needed
        // once the lookup is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, since there is no variable to claim a bit of its
                // own. Any non-zero value counts as pending.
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
            // Nothing is stored; the method reports true for any id and any value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no field change calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing bindings only clears the pending
            // state, after which hasPendingBindings returns false. The flag field starts at all
            // ones, and invalidateAll lowers it to 1 during construction.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
