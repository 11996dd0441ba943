/*
 * Holds the id'd views of fragment_my_task_main: a SwipeRefreshLayout, a RecyclerView and a
 * CstTopBanner. It also provides static factories that inflate the layout or bind a view already
 * inflated from it. Every inflate path passes this layout id to ViewDataBinding.inflateInternal,
 * and the library creates the binding that is returned.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.widget.topbanner.CstTopBanner;
import cn.com.jalmevan.xiaocan.R;

/**
 * Base binding for fragment_my_task_main; fields hold the id'd views, set once in the constructor.
 */
public abstract class FragmentMyTaskMainBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout basePullAnyViewFragmentSrf;

  @NonNull
  public final RecyclerView rvMyTask;

  @NonNull
  public final CstTopBanner toolbar;

  protected FragmentMyTaskMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout basePullAnyViewFragmentSrf, RecyclerView rvMyTask,
      CstTopBanner toolbar) {
    // The count tells the base class how many observable local fields to track; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.basePullAnyViewFragmentSrf = basePullAnyViewFragmentSrf;
    this.rvMyTask = rvMyTask;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentMyTaskMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, then uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyTaskMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyTaskMainBinding>inflateInternal(inflater, R.layout.fragment_my_task_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyTaskMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyTaskMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root is returned detached and the
    // caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentMyTaskMainBinding>inflateInternal(inflater, R.layout.fragment_my_task_main, null, false, component);
  }

  public static FragmentMyTaskMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyTaskMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type without a check, so it is only valid for a view inflated
    // from this layout.
    return (FragmentMyTaskMainBinding)bind(component, view, R.layout.fragment_my_task_main);
  }
}
