/*
 * Binds the inflated order-check detail layout to typed view fields and keeps three included child
 * bindings in step with it. The static tables tell mapBindings which slots of a 7-entry array
 * receive the root (0), the inner container (1), the three included layouts (2–4) and the two
 * id-only TextViews (5, 6). Dirty state lives in one long: bits 0–2 mark one child as changed and
 * bit 3 marks a full invalidation. Invalidation, lifecycle and execute calls are forwarded to all
 * three children, and since no variables exist, executeBindings only clears the flags and runs the
 * children.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRecevieOrderCheckDetailBindingImpl extends FragmentRecevieOrderCheckDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized 7, the same count passed to mapBindings, so every slot index used
        // below must stay under 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The includes are registered under slot 1, the LinearLayout that holds them; the three
        // tags map in order to slots 2, 3 and 4 and to the three layout resources at the same
        // positions.
        sIncludes.setIncludes(1, 
            new String[] {"takeout_common_check_order", "takeout_common_check_order_detail", "takeout_common_check_order_goods"},
            new int[] {2, 3, 4},
            new int[] {cn.com.jalmevan.xiaocan.R.layout.takeout_common_check_order,
                cn.com.jalmevan.xiaocan.R.layout.takeout_common_check_order_detail,
                cn.com.jalmevan.xiaocan.R.layout.takeout_common_check_order_goods});
        // Views with an id but no expression get fixed slots: tv_status goes to 5 and
        // tv_goods_confirm to 6, the indexes the private constructor reads back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_status, 5);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_goods_confirm, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentRecevieOrderCheckDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 7-element array using the static tables; the
        // private constructor casts by fixed index, so slot numbers here and there must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRecevieOrderCheckDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves one observed slot per included binding. Arguments
        // follow the superclass parameter order, not slot order: slot 3 is the detail binding, 4
        // the goods binding, 2 the top binding, then slot 6 and slot 5 for the two TextViews.
        super(bindingComponent, root, 3
            , (cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderDetailBinding) bindings[3]
            , (cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderGoodsBinding) bindings[4]
            , (cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapping tags on the two containers are cleared once the views have been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each included binding is registered as a child of this binding.
        setContainedBinding(this.layoutCommonDetail);
        setContainedBinding(this.layoutCommonGoods);
        setContainedBinding(this.layoutCommonTop);
        // Storing this binding on the root lets it be found again from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: it replaces any pending child bits with bit 3 alone, because
                // each child is invalidated directly below instead.
                mDirtyFlags = 0x8L;
        }
        layoutCommonTop.invalidateAll();
        layoutCommonDetail.invalidateAll();
        layoutCommonGoods.invalidateAll();
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; children are asked afterwards outside it, so any
        // single pending child is enough to return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCommonTop.hasPendingBindings()) {
            return true;
        }
        if (layoutCommonDetail.hasPendingBindings()) {
            return true;
        }
        if (layoutCommonGoods.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child receives the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutCommonTop.setLifecycleOwner(lifecycleOwner);
        layoutCommonDetail.setLifecycleOwner(lifecycleOwner);
        layoutCommonGoods.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map as 0 to top, 1 to goods and 2 to detail, matching flag bits 0x1, 0x2 and
        // 0x4; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCommonTop((cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderBinding) object, fieldId);
            case 1 :
                return onChangeLayoutCommonGoods((cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderGoodsBinding) object, fieldId);
            case 2 :
                return onChangeLayoutCommonDetail((cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderDetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0 (0x1) and reports the change as handled; any other field id marks
     * nothing and returns false.
     */
    private boolean onChangeLayoutCommonTop(cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderBinding LayoutCommonTop, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 sets bit 1 (0x2) for the goods child; other ids return false.
     */
    private boolean onChangeLayoutCommonGoods(cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderGoodsBinding LayoutCommonGoods, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 sets bit 2 (0x4) for the detail child; other ids return false.
     */
    private boolean onChangeLayoutCommonDetail(cn.com.jalmevan.xiaocan.databinding.TakeoutCommonCheckOrderDetailBinding LayoutCommonDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change arriving during this pass
            // sets a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        // Children execute in a fixed order: top, then detail, then goods.
        executeBindingsOn(layoutCommonTop);
        executeBindingsOn(layoutCommonDetail);
        executeBindingsOn(layoutCommonGoods);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCommonTop
        flag 1 (0x2L): layoutCommonGoods
        flag 2 (0x4L): layoutCommonDetail
        flag 3 (0x8L): null
    flag mapping end*/
}
