/*
 * Concrete binding for the goods-manage layout. Its constructor resolves all nineteen id-bearing
 * views plus the root into a twenty-slot array in one tree walk. It then casts each slot into the
 * parent's fields and tags the root with this binding. With no variables or observed fields,
 * mDirtyFlags only tracks whether a rebind is pending: invalidateAll sets it and executeBindings
 * clears it, both under a lock on this object.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.xiaocan.R;

public class FragmentShopCompleteGoodsManageBindingImpl extends FragmentShopCompleteGoodsManageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order in which the ids are listed, starting at 1 because slot 0 is the
        // root. For example, R.id.cb_select_all is slot 16, which becomes cbSelectAll.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rg_choose_type, 1);
        sViewsWithIds.put(R.id.rb_all, 2);
        sViewsWithIds.put(R.id.rb_sending, 3);
        sViewsWithIds.put(R.id.rb_hide, 4);
        sViewsWithIds.put(R.id.rb_sold_out, 5);
        sViewsWithIds.put(R.id.rv_category, 6);
        sViewsWithIds.put(R.id.rv_goods, 7);
        sViewsWithIds.put(R.id.llayout_no_goods, 8);
        sViewsWithIds.put(R.id.tv_no_goods_hint, 9);
        sViewsWithIds.put(R.id.tv_add_goods_on_nodata, 10);
        sViewsWithIds.put(R.id.llayout_no_category, 11);
        sViewsWithIds.put(R.id.tv_add_category_on_nodata, 12);
        sViewsWithIds.put(R.id.layout_manage_muti, 13);
        sViewsWithIds.put(R.id.tv_to_normal, 14);
        sViewsWithIds.put(R.id.tv_to_off, 15);
        sViewsWithIds.put(R.id.cb_select_all, 16);
        sViewsWithIds.put(R.id.tv_manage_category, 17);
        sViewsWithIds.put(R.id.tv_add_goods, 18);
        sViewsWithIds.put(R.id.tv_goods_manage_batch, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopCompleteGoodsManageBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover the nineteen mapped ids and the root. A view added to the map needs
        // this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentShopCompleteGoodsManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the parent's parameter order, so slot numbers are out of sequence.
        // The first argument is bindings[16], the CheckBox, and the last is bindings[15], tvToOff.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The root must be a LinearLayout; any other root type throws ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root, so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, as every new instance
        // does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones starting value to the single bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings first runs, and again after
            // each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so any id is accepted without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so this only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
