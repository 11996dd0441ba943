/*
 * Binds the fragment_shop_goods_edit layout: it collects every view of the inflated hierarchy,
 * hands them to the abstract parent, and keeps the included ItemGoodsSpecificationAddBinding in
 * step with itself. The public constructor calls mapBindings with 29 slots. sIncludes tells it
 * that the LinearLayout in slot 1 contains the include whose binding lands in slot 2,
 * sViewsWithIds places each view with an id in slots 3 to 28, and slot 0 is the root. Pending work
 * is one long of dirty bits, read and written under synchronized(this): 0x2 asks for a full
 * rebind, and 0x1 records a change reported by the included binding. No variables are held, so
 * executeBindings only clears the bits and runs the included binding.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.xiaocan.BR;

public class FragmentShopGoodsEditBindingImpl extends FragmentShopGoodsEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 must equal the slot count given to mapBindings; the include sits under slot 1 and its
        // binding fills slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, 
            new String[] {"item_goods_specification_add"},
            new int[] {2},
            new int[] {cn.com.jalmevan.xiaocan.R.layout.item_goods_specification_add});
        // Each entry maps a view id to its index in the bindings array, which the private
        // constructor casts and passes to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.nestscrollview, 3);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_goods_category, 4);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.et_goods_name, 5);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.iv_goods_img, 6);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.iv_img_del, 7);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.et_goods_desc, 8);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rb_buxiangou, 9);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rb_xiangou, 10);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_buy_limit, 11);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.et_buy_limit, 12);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.et_package_fee, 13);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_package_rule_minus, 14);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_package_rule_num, 15);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_package_rule_add, 16);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_help_specification, 17);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_add_specification_and_attr, 18);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_goods_specification, 19);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_goods_specification_title, 20);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rv_specification, 21);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_goods_attribute, 22);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_goods_attribute_title, 23);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rv_attribute, 24);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_goods_feeding, 25);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.layout_goods_feeding_title, 26);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rv_feeding, 27);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.commitTV, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Holds the parent of the include; like mboundView0, it is found by slot rather than by id.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentShopGoodsEditBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 29-slot array, and the private constructor then
        // picks from each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentShopGoodsEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, and local field 0 is the one onFieldChange treats as
        // layoutOneSpec.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.ClearableMoneyEditText) bindings[13]
            , (cn.com.jalmevan.widget.RoundImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (cn.com.jalmevan.xiaocan.databinding.ItemGoodsSpecificationAddBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Registers this as the containing binding, so a rebind requested by the included binding
        // is passed up and run from this binding's executeBindings.
        setContainedBinding(this.layoutOneSpec);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view; mboundView1 below is handled the same
        // way.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return
        // it.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1, since a full rebind covers it.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty bits, so it is invalidated separately.
        layoutOneSpec.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also has pending work when only the included binding does, even if this
        // binding's bits are 0.
        if (layoutOneSpec.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes LiveData under the same lifecycle owner.
        layoutOneSpec.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutOneSpec((cn.com.jalmevan.xiaocan.databinding.ItemGoodsSpecificationAddBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutOneSpec(cn.com.jalmevan.xiaocan.databinding.ItemGoodsSpecificationAddBinding LayoutOneSpec, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notice sets 0x1 and returns true, which makes the base class request
            // a rebind; any other field id is ignored.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, and every call reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared before the included binding runs, so a change raised during
            // that run sets fresh bits for another pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work within this pass.
        executeBindingsOn(layoutOneSpec);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
