/*
 * Abstract binding for the item_base_databiding layout that holds one bindable variable, data,
 * typed as a raw Class. Subclasses implement setData, and getData reads the shared mData field
 * back. The static inflate and bind factories follow the same pattern as BaseDbRvBinding, with the
 * non-deprecated overloads supplying DataBindingUtil.getDefaultComponent().
 */
package cn.com.jalsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalsatra.R;

public abstract class ItemBaseDatabidingBinding extends ViewDataBinding {
  @Bindable
  protected Class mData;

  protected ItemBaseDatabidingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by ItemBaseDatabidingBindingImpl, which also reaches it through setVariable when
   * given the data id.
   */
  public abstract void setData(@Nullable Class data);

  @Nullable
  public Class getData() {
    return mData;
  }

  @NonNull
  public static ItemBaseDatabidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBaseDatabidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBaseDatabidingBinding>inflateInternal(inflater, R.layout.item_base_databiding, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBaseDatabidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBaseDatabidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBaseDatabidingBinding>inflateInternal(inflater, R.layout.item_base_databiding, null, false, component);
  }

  @NonNull
  public static ItemBaseDatabidingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBaseDatabidingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the mapper builds an ItemBaseDatabidingBindingImpl, which it does only
    // when the view tag is "layout/item_base_databiding_0".
    return (ItemBaseDatabidingBinding)bind(component, view, R.layout.item_base_databiding);
  }
}
