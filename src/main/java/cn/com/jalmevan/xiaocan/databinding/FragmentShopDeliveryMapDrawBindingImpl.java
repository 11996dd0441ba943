/*
 * Binds the area drawing layout to its typed views, with no variables. The static table gives the
 * view ids slots 1 to 8, and mapBindings fills a 9-slot array with the root in slot 0. The private
 * constructor reorders those slots into the parent's parameters. Dirty flags record only whether a
 * rebind is pending, and executeBindings just clears them.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.xiaocan.R;

public class FragmentShopDeliveryMapDrawBindingImpl extends FragmentShopDeliveryMapDrawBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are array slots, not view ids; eight ids plus the root make the 9 slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.mapview, 1);
        sViewsWithIds.put(R.id.tv_hint, 2);
        sViewsWithIds.put(R.id.rg_choose_type, 3);
        sViewsWithIds.put(R.id.rb_area_rectangle, 4);
        sViewsWithIds.put(R.id.rb_area_circle, 5);
        sViewsWithIds.put(R.id.iv_home, 6);
        sViewsWithIds.put(R.id.iv_del, 7);
        sViewsWithIds.put(R.id.iv_callback, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentShopDeliveryMapDrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentShopDeliveryMapDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 (iv_callback) is passed first and slot 2 (tv_hint) last, following the parent's
        // field order rather than index order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (com.tencent.tencentmap.mapsdk.maps.MapView) bindings[1]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioGroup) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // The root is cast to RelativeLayout, so it must be that type in the layout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on it finds this instance.
        setRootTag(root);
        // Starts with one dirty bit so that the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any set bit means a requested rebind is still outstanding.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a pass does; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
