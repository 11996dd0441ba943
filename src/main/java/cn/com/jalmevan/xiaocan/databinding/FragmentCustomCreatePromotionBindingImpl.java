/*
 * Concrete binding for the layout. A static table maps each view id to its slot in the array that
 * mapBindings fills from the view tree, and the private constructor casts each slot to its view
 * type before handing it to the base constructor. Slot 0 is the root FrameLayout. With no
 * variables, the dirty flag only marks that a binding pass is pending: invalidateAll sets it,
 * requestRebind schedules the pass, and executeBindings clears it.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementation for fragment_custom_create_promotion, a layout without variables; rebinding only
 * resets the dirty flag.
 */
public class FragmentCustomCreatePromotionBindingImpl extends FragmentCustomCreatePromotionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must equal the indices read in the private constructor; for example,
        // slot 15 is cast to the CheckBox agreeCb.
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.etPromotionName, 1);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.startTimeTV, 2);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.endTimeTV, 3);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rgWeeks, 4);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rb_week_everyday, 5);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rb_week_someday, 6);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.weekRv, 7);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layoutTimeRoot, 8);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rgTime, 9);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rb_time_alltime, 10);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rb_time_sometime, 11);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rv_time, 12);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_add_business_time, 13);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.fullReductionLL, 14);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.agree_cb, 15);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_rule, 16);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.commitTV, 17);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_success, 18);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_back_home, 19);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_view, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCustomCreatePromotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length: the root in slot 0 plus twenty views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentCustomCreatePromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The casts follow the base constructor's
        // parameter order, not slot order; for example, bindings[3] comes third as endTimeTV.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag the inflater set on the root; setRootTag then ties this binding to
        // that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It holds nothing to recompute and just marks a pass as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidation.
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
        // No observable fields are watched, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flags makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
