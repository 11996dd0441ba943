/*
 * Binds the work-time editing layout to its three typed views, with no variables. Three ids fill
 * slots 1 to 3, and mapBindings fills a 4-slot array with the root LinearLayout in slot 0. The
 * private constructor passes the slots to the parent in reverse index order. Dirty flags record
 * only a pending rebind, and executeBindings clears them.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.xiaocan.R;

public class FragmentShopDeliveryPersonWorkTimeEditBindingImpl extends FragmentShopDeliveryPersonWorkTimeEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are array slots; three ids plus the root make the 4 slots requested below.
        sViewsWithIds.put(R.id.tv_month_hour, 1);
        sViewsWithIds.put(R.id.tv_month_amount, 2);
        sViewsWithIds.put(R.id.calendarView, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopDeliveryPersonWorkTimeEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentShopDeliveryPersonWorkTimeEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 go in that order to match calendarView, tvMonthAmount and tvMonthHour.
        super(bindingComponent, root, 0
                , (cn.com.jalmevan.xiaocan.newmerchants.widget.NewCalendarView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Slot 0 is the root, which has no entry in the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets one dirty bit and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // A nonzero flag means the queued pass has not yet run.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock makes hasPendingBindings report false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
