/*
 * Concrete binding for the shop insurance layout. It maps the tagged FrameLayout root and ten
 * id-bearing views into an eleven-slot array, then hands the views to the parent constructor.
 * Because no variables or observable fields are declared, the dirty flag only records that the
 * rebind scheduled at construction has not yet run.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentShopInsuranceBindingImpl extends FragmentShopInsuranceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 10 belong to views with ids; slot 0 is the FrameLayout root, which is found
        // by its tag.
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_not_open, 1);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rv_intro, 2);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.agree_cb, 3);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_rule, 4);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_confirm, 5);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_has_open, 6);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_status, 7);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_desc, 8);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rv_order_detail, 9);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_close, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentShopInsuranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots hold the root plus the highest id slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentShopInsuranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: agreeCb is
        // bindings[3], and layoutNotOpen is bindings[1] even though it comes third.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the binding tag from the root once mapBindings has located it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so that DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Flags the binding as pending and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; no variable adds another.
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
        // Nothing is stored, and true is reported for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, execution just resets the flag, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
