/*
 * Connects the inflated group-buy detail layout to the twenty-nine typed fields of its parent
 * binding. A static table gives each view id a slot from 1 to 29 in a thirty-slot array that
 * mapBindings fills in one walk of the tree, with slot 0 kept for the root LinearLayout. The
 * private constructor then casts slots into the parent in the order of its parameters. A long
 * dirty flag guarded by the instance lock tracks whether a rebind is pending, and because the
 * layout has no variables or observable fields, executeBindings does nothing but clear it.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.xiaocan.R;

public class FragmentPintuanDetailBindingImpl extends FragmentPintuanDetailBinding {

    /**
     * Null because the layout includes no other layouts, so every view is found by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is left for the root, so 29 ids need an array of 30, the size passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        // Adding or removing a view id here means changing the array size and every later slot
        // index in the constructor.
        sViewsWithIds.put(R.id.nameTV, 1);
        sViewsWithIds.put(R.id.statusTV, 2);
        sViewsWithIds.put(R.id.rv_detail_info, 3);
        sViewsWithIds.put(R.id.tv_all_time, 4);
        sViewsWithIds.put(R.id.layout_weeks_and_times, 5);
        sViewsWithIds.put(R.id.weekRv, 6);
        sViewsWithIds.put(R.id.rv_time, 7);
        sViewsWithIds.put(R.id.layout_pintuan_stastic, 8);
        sViewsWithIds.put(R.id.totalNumber, 9);
        sViewsWithIds.put(R.id.totalAmount, 10);
        sViewsWithIds.put(R.id.totalDiscountAmount, 11);
        sViewsWithIds.put(R.id.processingNumber, 12);
        sViewsWithIds.put(R.id.processingAmount, 13);
        sViewsWithIds.put(R.id.processingDiscountAmount, 14);
        sViewsWithIds.put(R.id.successNumber, 15);
        sViewsWithIds.put(R.id.successAmount, 16);
        sViewsWithIds.put(R.id.successDiscountAmount, 17);
        sViewsWithIds.put(R.id.failNumber, 18);
        sViewsWithIds.put(R.id.failAmount, 19);
        sViewsWithIds.put(R.id.failDiscountAmount, 20);
        sViewsWithIds.put(R.id.refundNumber, 21);
        sViewsWithIds.put(R.id.refundAmount, 22);
        sViewsWithIds.put(R.id.refundDiscountAmount, 23);
        sViewsWithIds.put(R.id.successRate, 24);
        sViewsWithIds.put(R.id.perGroupNumber, 25);
        sViewsWithIds.put(R.id.perOrderAmount, 26);
        sViewsWithIds.put(R.id.layout_bottom, 27);
        sViewsWithIds.put(R.id.deleteFL, 28);
        sViewsWithIds.put(R.id.editTV, 29);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPintuanDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree once and places each view at its table index; the view with
        // R.id.editTV, for example, lands at index 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentPintuanDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so index 29 is passed second and ends in
        // editTV, while index 28 comes first and fills deleteFL.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on that view finds it instead of mapping
        // again.
        setRootTag(root);
        // Setting the flag here makes the first frame run executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit in use, so plain assignment is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a flag set on another thread is visible
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never make the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate; a rebind only resets the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
