/*
 * Builds the concrete binding for fragment_my_task_main: mapBindings collects the root and three
 * id'd views into a 4-slot array, and the private constructor casts each slot into its field. No
 * variables exist, so invalidateAll sets one dirty bit and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it, each under the instance lock.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementation for fragment_my_task_main, a layout without variables; rebinding only resets the
 * dirty flag.
 */
public class FragmentMyTaskMainBindingImpl extends FragmentMyTaskMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 3, with slot 0 being the root. Here that order matches the base
        // constructor, so bindings[1], [2] and [3] are passed in sequence.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.base_pull_any_view_fragment_srf, 1);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.rv_my_task, 2);
        sViewsWithIds.put(cn.com.jalmevan.xiaocan.R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMyTaskMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyTaskMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (cn.com.jalmevan.widget.topbanner.CstTopBanner) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout put on the root; setRootTag then stores this binding there so
        // it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initializer has already set mDirtyFlags to all ones after super(); this call
        // replaces that with 0x1 and schedules the first rebind.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
