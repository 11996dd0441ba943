/*
 * Exposes the id'd views of fragment_my_feeandspread, including two RecyclerView fields, and
 * provides static factories that inflate the layout or bind an existing view. All inflate
 * overloads end in ViewDataBinding.inflateInternal with this layout id, so the binding object
 * itself is made by the data binding library.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.R;

/**
 * Base binding for fragment_my_feeandspread; fields hold the id'd views, set once in the
 * constructor.
 */
public abstract class FragmentMyFeeandspreadBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final RecyclerView rvFee;

  @NonNull
  public final RecyclerView rvFeeTop;

  @NonNull
  public final TextView textRemarks;

  /**
   * Parameters follow alphabetical field order. rvFee and rvFeeTop share a type, so swapping them
   * still compiles but hands each field the other list.
   */
  protected FragmentMyFeeandspreadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnShare, LinearLayout layoutList, RecyclerView rvFee,
      RecyclerView rvFeeTop, TextView textRemarks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.layoutList = layoutList;
    this.rvFee = rvFee;
    this.rvFeeTop = rvFeeTop;
    this.textRemarks = textRemarks;
  }

  @NonNull
  public static FragmentMyFeeandspreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFeeandspreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyFeeandspreadBinding>inflateInternal(inflater, R.layout.fragment_my_feeandspread, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyFeeandspreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and the parentless overload below, so the returned root
    // stays detached until the caller attaches getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFeeandspreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyFeeandspreadBinding>inflateInternal(inflater, R.layout.fragment_my_feeandspread, null, false, component);
  }

  public static FragmentMyFeeandspreadBinding bind(@NonNull View view) {
    // Delegates with the default component. The overload below casts the result without a check,
    // so it is only valid for a view inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyFeeandspreadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyFeeandspreadBinding)bind(component, view, R.layout.fragment_my_feeandspread);
  }
}
