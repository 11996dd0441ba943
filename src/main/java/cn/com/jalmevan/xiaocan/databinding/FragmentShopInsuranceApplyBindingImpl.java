/*
 * Gives typed access to eight views of one inflated layout, among them a RoundImageView, a
 * KySwitch, an EditText and a LinearLayout container, holding one dirty bit as its only state. The
 * public constructor locates them by id, the private one casts each and passes them to the base
 * class, and after that invalidateAll and executeBindings only set and clear the bit.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementation for fragment_shop_insurance_apply, a layout without variables; rebinding only
 * resets the dirty flag.
 */
public class FragmentShopInsuranceApplyBindingImpl extends FragmentShopInsuranceApplyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids are numbered 1 to 8 in listing order; slot 0 is the root.
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_category, 1);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.autoComplete, 2);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.iv_img, 3);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_business_id_number, 4);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_customer_fee, 5);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_customer_fee_title, 6);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.switchFee, 7);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_confirm, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopInsuranceApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: eight mapped ids plus the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentShopInsuranceApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base constructor order, not slot order: autoComplete from slot 2 comes first as a
        // TextView, switchFee from slot 7 is the KySwitch, and tv_business_id_number from slot 4
        // is the EditText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (cn.com.jalmevan.widget.RoundImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (cn.com.jalmevan.widget.KySwitch) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the queued executeBindings takes the same monitor to clear the
        // flag.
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
            // Every id is accepted and nothing is stored, so the result is always true.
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
