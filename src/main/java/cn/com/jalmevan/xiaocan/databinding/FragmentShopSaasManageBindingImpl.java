/*
 * Concrete binding for fragment_shop_saas_manage, which has no variables. mapBindings collects the
 * root NestedScrollView and 24 id-tagged views into a 25-slot array, and the private constructor
 * passes them on in the parent's field order. The only state is mDirtyFlags, a single bit (0x1)
 * that invalidateAll sets and executeBindings clears, both under the object's monitor;
 * hasPendingBindings reports whether it is set. setVariable stores nothing, and onFieldChange
 * handles no field.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public class FragmentShopSaasManageBindingImpl extends FragmentShopSaasManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts to merge.
        sIncludes = null;
        // Slots are numbered from 1 to 24 in the order the ids are put, with slot 0 left for the
        // root. For example, R.id.tv_shop_name goes to bindings[4], which the constructor passes
        // on as tvShopName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_shop_logo, 1);
        sViewsWithIds.put(R.id.iv_shop_logo, 2);
        sViewsWithIds.put(R.id.layout_shop_name, 3);
        sViewsWithIds.put(R.id.tv_shop_name, 4);
        sViewsWithIds.put(R.id.layout_shop_tel, 5);
        sViewsWithIds.put(R.id.tv_shop_tel, 6);
        sViewsWithIds.put(R.id.layout_shop_area, 7);
        sViewsWithIds.put(R.id.tv_shop_area, 8);
        sViewsWithIds.put(R.id.layout_shop_body_category, 9);
        sViewsWithIds.put(R.id.tv_shop_body_category, 10);
        sViewsWithIds.put(R.id.layout_shop_business_type, 11);
        sViewsWithIds.put(R.id.tv_shop_business_type, 12);
        sViewsWithIds.put(R.id.layout_shop_notice, 13);
        sViewsWithIds.put(R.id.tv_shop_notice, 14);
        sViewsWithIds.put(R.id.layout_shop_business_time, 15);
        sViewsWithIds.put(R.id.tv_shop_business_time, 16);
        sViewsWithIds.put(R.id.layout_shop_delivery_info, 17);
        sViewsWithIds.put(R.id.tv_shop_delivery_info, 18);
        sViewsWithIds.put(R.id.layout_renzhenghezuo, 19);
        sViewsWithIds.put(R.id.layout_shop_account_info, 20);
        sViewsWithIds.put(R.id.tv_shop_account_info, 21);
        sViewsWithIds.put(R.id.layout_shop_business_sheet, 22);
        sViewsWithIds.put(R.id.tv_shop_business_sheet, 23);
        sViewsWithIds.put(R.id.tv_shop_qualification_error, 24);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentShopSaasManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 25 is root slot 0 plus the 24 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentShopSaasManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked. The casts reorder the
        // slots into the parent's alphabetical order, so bindings[2] comes first as ivShopLogo and
        // bindings[19] second as layoutRenzhenghezuo.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            );
        // Index 0 is the root; the cast throws ClassCastException if the layout's root is not a
        // NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the single dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only flag, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read takes the same lock used by invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing or reading the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so the method returns false for every local field id.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is updated, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
