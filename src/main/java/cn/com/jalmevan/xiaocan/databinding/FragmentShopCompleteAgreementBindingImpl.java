/*
 * Exposes nine views under a LinearLayout root as typed superclass fields: two EditTexts, a
 * RecyclerView and six TextViews. The public constructor has mapBindings fill a ten-slot array,
 * and the private one casts each slot, resets the root tag and marks the binding dirty. One
 * dirty-flag word is shared among invalidateAll, hasPendingBindings and executeBindings under the
 * instance lock. executeBindings only clears the flag, since the layout has no variables.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementation for fragment_shop_complete_agreement, a layout without variables; rebinding only
 * resets the dirty flag.
 */
public class FragmentShopCompleteAgreementBindingImpl extends FragmentShopCompleteAgreementBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The nine ids take slots 1 to 9; slot 0 is the root.
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.et_shop_name, 1);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_city, 2);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.et_shop_address, 3);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_business_category, 4);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_start_date, 5);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_time_split, 6);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_end_date, 7);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rv_rate, 8);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_next, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopCompleteAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is nine mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentShopCompleteAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. bindings[3], et_shop_address, comes
        // before bindings[1], et_shop_name, and the six TextViews come from slots 4, 2, 7, 9, 5
        // and 6. Because several slots share a type, a wrong index would compile yet bind the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initializer leaves the flag at all ones; this call sets it to 0x1 and asks for the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned under the lock so a concurrent hasPendingBindings sees a
                // complete value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word counts as pending.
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
            // Resetting to 0 is the entire rebind; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
