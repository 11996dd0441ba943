/*
 * Concrete binding for fragment_shop_qualification. It collects nine views (the root plus eight
 * id-tagged children) with mapBindings and passes them to the parent constructor. Rebinding state
 * lives in the long mDirtyFlags: bit 0 marks a bean change and bit 1 a full invalidation.
 * invalidateAll, onChangeBean and executeBindings each read or write that field under the object's
 * monitor. setBean only stores the reference, and executeBindings clears the flags without writing
 * to any view.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public class FragmentShopQualificationBindingImpl extends FragmentShopQualificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has nothing to merge from sIncludes.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, starting at 1 because slot 0 holds
        // the root. For example, R.id.tv_nodata lands in bindings[2], which the private
        // constructor passes on as tvNodata.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTV, 1);
        sViewsWithIds.put(R.id.tv_nodata, 2);
        sViewsWithIds.put(R.id.layout_license, 3);
        sViewsWithIds.put(R.id.tv_license_add, 4);
        sViewsWithIds.put(R.id.layout_food_license, 5);
        sViewsWithIds.put(R.id.tv_food_license_add, 6);
        sViewsWithIds.put(R.id.tvMessage, 7);
        sViewsWithIds.put(R.id.confirmTV, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopQualificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers the root at index 0 plus the eight ids mapped above at
        // indices 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentShopQualificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that onFieldChange handles as
        // local field 0. The casts reorder the slots into the parent's alphabetical parameter
        // order, so bindings[8] comes first as confirmTV.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once the views are mapped; setRootTag then stores this
        // binding on root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, which replaces any pending bean bit
                // with the 0x2 full-invalidation bit before the rebind is requested.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, either bean (0x1) or invalidate (0x2), counts as pending; the read
            // takes the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is routed to setBean. Any other id leaves the state untouched and returns false.
        if (1 == variableId) {
            setBean((cn.com.jalmevan.xiaocan.main.model.ShopQualificationBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable cn.com.jalmevan.xiaocan.main.model.ShopQualificationBean Bean) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so
        // hasPendingBindings is unchanged by this call.
        this.mBean = Bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the only observed slot, matching the count of 1 passed to the
            // parent constructor.
            case 0 :
                return onChangeBean((cn.com.jalmevan.xiaocan.main.model.ShopQualificationBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(cn.com.jalmevan.xiaocan.main.model.ShopQualificationBean Bean, int fieldId) {
        // fieldId 0 (BR._all in data binding) means the whole bean changed; any other property id
        // returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in bit 0, so an already pending invalidate bit (0x2) is kept.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit, including the all-ones initial value, so hasPendingBindings
            // returns false afterwards; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
