/*
 * Exposes four views mapped under a LinearLayout root as typed superclass fields: an ImageView, a
 * RecyclerView and two TextViews. mapBindings walks the inflated tree into a five-slot array that
 * the private constructor casts. The constructor then clears the root tag, registers the binding
 * on the root and marks it dirty. One dirty-flag word is shared across invalidateAll,
 * hasPendingBindings and executeBindings, always under the instance lock.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementation for fragment_shop_benefit_order_detail, a layout without variables; rebinding
 * only resets the dirty flag.
 */
public class FragmentShopBenefitOrderDetailBindingImpl extends FragmentShopBenefitOrderDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 4; slot 0 stays for the root view.
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tvDate, 1);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_date_red, 2);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.iv_top_tag, 3);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rv_ziyuan, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopBenefitOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is four ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentShopBenefitOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: bindings[3] first, then [4], [1] and [2]. The 0
        // says no observable fields exist.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initializer's all-ones value is replaced by 0x1 here, and the first rebind is
        // requested.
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
            // Any nonzero flag means work is pending; no child bindings are consulted, as none are
            // included.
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
            // Only the flag is reset; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
