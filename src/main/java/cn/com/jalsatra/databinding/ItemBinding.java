/*
 * Binds the library's item layout, whose root is its only mapped view, and holds two variables,
 * data and itemP, both typed as Class. Construction maps the root, clears its layout tag and marks
 * the binding dirty. Later set calls store values, and executeBindings only resets the dirty flags
 * without writing to any view. The static inflate and bind methods are the entry points, and bind
 * refuses any view whose tag is not "layout/item_0".
 */
package cn.com.jalsatra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalsatra.R;

public class ItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll lowers
     * the value to 4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Class mData;
    @Nullable
    private Class mItemP;
    @NonNull
    private final View mboundView0;

    /**
     * The 0 passed to super is the count of observable local fields, which fits onFieldChange
     * never reacting to one; mapBindings is asked for one view, the root at index 0.
     */
    public ItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (View)bindings[0];
        // Once the tag is cleared, this root no longer passes bind's tag check, so it cannot be
        // bound a second time through bind.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the value 4, the only nonzero flag value this binding assigns after construction, under
     * the lock, then requests the rebind outside it.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Ids 3 and 6 are the positions of "data" and "itemP" in the mapper's name table, and any
     * other id returns false. A non-null value that is not a Class throws ClassCastException at
     * the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            case 3:
                this.setData((Class)variable);
                break;
            case 6:
                this.setItemP((Class)variable);
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind.
     */
    public void setItemP(@Nullable Class ItemP) {
        this.mItemP = ItemP;
    }

    @Nullable
    public Class getItemP() {
        return this.mItemP;
    }

    public void setData(@Nullable Class Data) {
        this.mData = Data;
    }

    @Nullable
    public Class getData() {
        return this.mData;
    }

    /**
     * Reads and zeroes the flags under the lock, so hasPendingBindings reports false afterward,
     * and no view is updated from data or itemP.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent given, inflation goes through DataBindingUtil, which attaches or not as asked
     * and returns the binding for R.layout.item.
     */
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBinding)DataBindingUtil.inflate(inflater, R.layout.item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind, so the tag check runs
     * on the new root.
     */
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null tag also fails equals, so an untagged view throws; the error here is a
     * RuntimeException, unlike the mapper's IllegalArgumentException.
     */
    @NonNull
    public static ItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if(!"layout/item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemBinding(bindingComponent, view);
        }
    }

    /**
     * No observable fields are tracked, so no field change ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
