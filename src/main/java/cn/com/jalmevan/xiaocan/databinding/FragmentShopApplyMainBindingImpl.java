/*
 * Concrete binding for the shop apply main layout that maps the root FrameLayout to slot 0 and
 * eight id-only views to slots 1–8 of a 9-element array. The layout has no variables, includes or
 * observed fields, so a single dirty bit is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentShopApplyMainBindingImpl extends FragmentShopApplyMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags exist in this layout.
        sIncludes = null;
        // Slots follow tree order: the social panel (1) and its image, title and description
        // (2–4), then the school panel (5) and its image, title and description (6–8).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_apply_social, 1);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.iv_image1, 2);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_title1, 3);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_des1, 4);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_apply_school, 5);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.iv_image2, 6);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_title2, 7);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_des2, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentShopApplyMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 passed here is the root slot plus the eight id slots; a new id needs both a larger
        // count and a new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentShopApplyMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Arguments follow superclass order, not slot order, for example
        // layoutApplySchool is slot 5 and layoutApplySocial is slot 1, so check both lists
        // together when reordering.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The mapping tag on the root FrameLayout is cleared once it has been located.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 (0x1) is the only flag and makes hasPendingBindings return true until
                // executeBindings runs.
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
        // No value is stored; the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
