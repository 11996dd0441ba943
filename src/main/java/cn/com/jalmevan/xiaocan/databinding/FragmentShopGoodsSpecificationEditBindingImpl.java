/*
 * Gives typed access to the views of one inflated layout: a NestedScrollView, the three
 * LinearLayout containers allSpecificationRootLayout, allAttributeRootLayout and
 * allFeedingRootLayout, their tv_help_ and tv_add_ text views, and commitTV. Eleven views are
 * found by id in the public constructor and cast in the private one before being handed to the
 * base class; the only state afterwards is one dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementation for fragment_shop_goods_specification_edit, a layout without variables; rebinding
 * only resets the dirty flag.
 */
public class FragmentShopGoodsSpecificationEditBindingImpl extends FragmentShopGoodsSpecificationEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids are numbered in the order listed, 1 to 11, with slot 0 reserved for the root.
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.nestscrollview, 1);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_help_specification, 2);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.allSpecificationRootLayout, 3);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_add_specification, 4);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_help_attribute, 5);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.allAttributeRootLayout, 6);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_add_attribute, 7);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_help_feeding, 8);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.allFeedingRootLayout, 9);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.tv_add_feeding, 10);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.commitTV, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopGoodsSpecificationEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: eleven mapped ids plus the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentShopGoodsSpecificationEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order; for example
        // allAttributeRootLayout, registered under 6, is read from bindings[6] and passed first,
        // and nestscrollview from slot 1 is passed fifth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag next stores this binding on root
        // for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and queues executeBindings, so
        // hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
            // Accepts any id and value without storing them and returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views change here: all eleven references are set once in the constructor and only
            // the flag is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
