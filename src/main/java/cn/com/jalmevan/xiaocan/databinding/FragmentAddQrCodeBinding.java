/*
 * An abstract data-binding holder that exposes the ten views of the fragment_add_qr_code layout as
 * public final fields. The protected constructor fills these fields once, and
 * FragmentAddQrCodeBindingImpl supplies the views. The static inflate and bind overloads either
 * create a new view tree or attach to an existing one. The overloads without a component argument
 * pass DataBindingUtil's default component and delegate to the deprecated forms, and only those
 * deprecated forms call into ViewDataBinding with this layout id.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentAddQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView commitTV;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final EditText deskCustom;

  @NonNull
  public final EditText deskNumMax;

  @NonNull
  public final EditText deskNumMin;

  @NonNull
  public final EditText deskNumPre;

  @NonNull
  public final KySwitch exclusiveSwitch;

  @NonNull
  public final EditText nameET;

  @NonNull
  public final LinearLayout prefixLayout;

  @NonNull
  public final LinearLayout rangeLayout;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the binding
   * tracks. Each view argument is stored as given, in the same order as the fields.
   */
  protected FragmentAddQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commitTV, LinearLayout customLayout, EditText deskCustom, EditText deskNumMax,
      EditText deskNumMin, EditText deskNumPre, KySwitch exclusiveSwitch, EditText nameET,
      LinearLayout prefixLayout, LinearLayout rangeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitTV = commitTV;
    this.customLayout = customLayout;
    this.deskCustom = deskCustom;
    this.deskNumMax = deskNumMax;
    this.deskNumMin = deskNumMin;
    this.deskNumPre = deskNumPre;
    this.exclusiveSwitch = exclusiveSwitch;
    this.nameET = nameET;
    this.prefixLayout = prefixLayout;
    this.rangeLayout = rangeLayout;
  }

  @NonNull
  public static FragmentAddQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then delegates to the four-argument form below, so both
    // paths end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, View, int, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static FragmentAddQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_add_qr_code into root. When attachToRoot is true the new views are added
    // to root; when false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentAddQrCodeBinding>inflateInternal(inflater, R.layout.fragment_add_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent: it forwards with the default component to the overload that passes a null
    // root and attachToRoot as false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, View, int, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static FragmentAddQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view tree is inflated without a parent and left unattached; the caller must add
    // binding.getRoot() to a container.
    return ViewDataBinding.<FragmentAddQrCodeBinding>inflateInternal(inflater, R.layout.fragment_add_qr_code, null, false, component);
  }

  /**
   * Attaches a binding to an existing view tree instead of inflating one, again using the default
   * component.
   */
  public static FragmentAddQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static FragmentAddQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_add_qr_code, because the layout
    // id passed here selects the binding class that is created.
    return (FragmentAddQrCodeBinding)bind(component, view, R.layout.fragment_add_qr_code);
  }
}
