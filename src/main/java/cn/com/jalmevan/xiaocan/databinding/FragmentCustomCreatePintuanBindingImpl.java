/*
 * The concrete binding for fragment_custom_create_pintuan. mapBindings walks the inflated tree
 * once into a 26-slot array: slot 0 holds the root FrameLayout and slots 1 to 25 hold the views
 * keyed by sViewsWithIds. The constructor hands these to the abstract class, then tags the root
 * and invalidates. No variables or observable fields are bound. The dirty flag is therefore the
 * only state: invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it, each under the instance lock.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public class FragmentCustomCreatePintuanBindingImpl extends FragmentCustomCreatePintuanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id gets a fixed slot in the bindings array. Slot 0 is reserved for the root,
        // so ids are numbered from 1 to 25.
        sViewsWithIds.put(R.id.etPromotionName, 1);
        sViewsWithIds.put(R.id.startTimeTV, 2);
        sViewsWithIds.put(R.id.endTimeTV, 3);
        sViewsWithIds.put(R.id.rgWeeks, 4);
        sViewsWithIds.put(R.id.rb_week_everyday, 5);
        sViewsWithIds.put(R.id.rb_week_someday, 6);
        sViewsWithIds.put(R.id.weekRv, 7);
        sViewsWithIds.put(R.id.layoutTimeRoot, 8);
        sViewsWithIds.put(R.id.rgTime, 9);
        sViewsWithIds.put(R.id.rb_time_alltime, 10);
        sViewsWithIds.put(R.id.rb_time_sometime, 11);
        sViewsWithIds.put(R.id.rv_time, 12);
        sViewsWithIds.put(R.id.tv_add_business_time, 13);
        sViewsWithIds.put(R.id.tv_platform_choose, 14);
        sViewsWithIds.put(R.id.tv_userType, 15);
        sViewsWithIds.put(R.id.tvArriveTimeLimit, 16);
        sViewsWithIds.put(R.id.tvValidTimeLimitChoose, 17);
        sViewsWithIds.put(R.id.fullReductionLL, 18);
        sViewsWithIds.put(R.id.agree_cb, 19);
        sViewsWithIds.put(R.id.tv_rule, 20);
        sViewsWithIds.put(R.id.saveTV, 21);
        sViewsWithIds.put(R.id.commitTV, 22);
        sViewsWithIds.put(R.id.layout_success, 23);
        sViewsWithIds.put(R.id.tv_back_home, 24);
        sViewsWithIds.put(R.id.tv_view, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCustomCreatePintuanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 26 as the array size: twenty-five mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentCustomCreatePintuanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the abstract constructor's alphabetical parameter order, not slot
        // order. For example, agreeCb comes first but is read from bindings[19], and weekRv comes
        // last from bindings[7]. Reordering either side without the other hands the wrong view to
        // a field or throws a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root FrameLayout's tag after mapping; setRootTag then tags the root with this
        // binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit, then requestRebind schedules executeBindings to run later.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it. It stays true from construction, when the field holds all ones, until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for every id and ignores the value, since the layout declares
            // nothing to store.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so a rebind only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
