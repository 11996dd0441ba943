/*
 * Abstract typed holder for the views of fragment_scan_to_order_setting: an ImageView, a
 * RecyclerView and three TextViews, each a final non-null field set once in the constructor. The
 * static inflate and bind factories all end in ViewDataBinding's inflateInternal or bind with this
 * layout id, using either the default DataBindingComponent or one the caller passes. A concrete
 * subclass supplies the actual view instances.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentScanToOrderSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView rvPerson;

  @NonNull
  public final TextView tvAddQrcodeOnNodata;

  @NonNull
  public final TextView tvGenerateQrcode;

  /**
   * The view arguments are stored as given; _localFieldCount is handed to the base class, which
   * sizes its observed-field slots from it.
   */
  protected FragmentScanToOrderSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageview, TextView noDataText, RecyclerView rvPerson,
      TextView tvAddQrcodeOnNodata, TextView tvGenerateQrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageview = imageview;
    this.noDataText = noDataText;
    this.rvPerson = rvPerson;
    this.tvAddQrcodeOnNodata = tvAddQrcodeOnNodata;
    this.tvGenerateQrcode = tvGenerateQrcode;
  }

  @NonNull
  public static FragmentScanToOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanToOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the returned binding type for this layout id.
    return ViewDataBinding.<FragmentScanToOrderSettingBinding>inflateInternal(inflater, R.layout.fragment_scan_to_order_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanToOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this delegates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanToOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the inflated view is not attached and gets no parent layout params.
    return ViewDataBinding.<FragmentScanToOrderSettingBinding>inflateInternal(inflater, R.layout.fragment_scan_to_order_setting, null, false, component);
  }

  public static FragmentScanToOrderSettingBinding bind(@NonNull View view) {
    // Attaches a binding to a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanToOrderSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type for the same layout id.
    return (FragmentScanToOrderSettingBinding)bind(component, view, R.layout.fragment_scan_to_order_setting);
  }
}
