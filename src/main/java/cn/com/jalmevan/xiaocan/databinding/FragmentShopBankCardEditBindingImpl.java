/*
 * Connects the bank-card edit layout's views to the typed fields of
 * FragmentShopBankCardEditBinding. A static table maps eight view ids to slot indexes, and
 * mapBindings fills a nine-slot array from the root view. The private constructor hands slots 1 to
 * 8 to the superclass and keeps slot 0 as the root LinearLayout. There are no variables or
 * observed fields, so the only state is mDirtyFlags, guarded by this: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings just clears it.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.xiaocan.R;

public class FragmentShopBankCardEditBindingImpl extends FragmentShopBankCardEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot indexes in the array that mapBindings returns; for example R.id.tv_next
        // goes to slot 8, which the constructor passes as the last TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_type, 1);
        sViewsWithIds.put(R.id.et_user_name, 2);
        sViewsWithIds.put(R.id.et_bank_account_no, 3);
        sViewsWithIds.put(R.id.tv_bank_name, 4);
        sViewsWithIds.put(R.id.tv_city, 5);
        sViewsWithIds.put(R.id.tv_bank_zhihang_name, 6);
        sViewsWithIds.put(R.id.tv_bank_zhihang_code, 7);
        sViewsWithIds.put(R.id.tv_next, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentShopBankCardEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers slot 0 for the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentShopBankCardEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order, not slot order (slot 3 comes
        // before slot 2), and 0 means no observed fields are tracked.
        super(bindingComponent, root, 0
            , (ClearableEditText) bindings[3]
            , (ClearableEditText) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding in the root's tag so binding lookups on that view find it.
        setRootTag(root);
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
            return true;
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
    // all bits set: every binding starts out dirty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
