/*
 * Abstract binding for the base_db_rv layout that exposes its RecyclerView as rv. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.base_db_rv. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package cn.com.jalsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalsatra.R;

public abstract class BaseDbRvBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  protected BaseDbRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once by the subclass constructor, so rv stays fixed for the life of the binding.
    this.rv = rv;
  }

  @NonNull
  public static BaseDbRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDbRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseDbRvBinding>inflateInternal(inflater, R.layout.base_db_rv, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDbRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDbRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the layout inflates detached, with a null root and attachToRoot false.
    return ViewDataBinding.<BaseDbRvBinding>inflateInternal(inflater, R.layout.base_db_rv, null, false, component);
  }

  @NonNull
  public static BaseDbRvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDbRvBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup goes through the data binder mapper, which for this layout requires the view's
    // tag to read "layout/base_db_rv_0" and throws otherwise.
    return (BaseDbRvBinding)bind(component, view, R.layout.base_db_rv);
  }
}
