/*
 * Holds the id'd views of fragment_earth_alipay_account_edit in public final fields and supplies
 * static inflate and bind factories for that layout. The inflate overloads differ only in whether
 * a parent is given and which binding component is used, and all of them reach
 * ViewDataBinding.inflateInternal with the same layout id. bind wraps a view that was already
 * inflated. The object these factories return is created by the data binding library, and the
 * protected constructor is the only place the fields receive their views.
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

import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.xiaocan.R;

/**
 * Base binding for fragment_earth_alipay_account_edit; fields hold the id'd views, set once in the
 * constructor.
 */
public abstract class FragmentEarthAlipayAccountEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccountNew;

  @NonNull
  public final EditText etAccountOld;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView labelAccountNew;

  @NonNull
  public final LinearLayout layoutAccountOld;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed as CstCountDownTextView rather than TextView, so a caller can use that widget's own
   * methods without a cast.
   */
  @NonNull
  public final CstCountDownTextView yanzhengma;

  /**
   * Parameters come in alphabetical field order. The four EditText slots share a type, so each
   * must be matched by name, or a swap among them compiles unnoticed.
   */
  protected FragmentEarthAlipayAccountEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etAccountNew, EditText etAccountOld, EditText etCode,
      EditText etName, TextView labelAccountNew, LinearLayout layoutAccountOld, TextView tvTel,
      TextView tvTips, CstCountDownTextView yanzhengma) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccountNew = etAccountNew;
    this.etAccountOld = etAccountOld;
    this.etCode = etCode;
    this.etName = etName;
    this.labelAccountNew = labelAccountNew;
    this.layoutAccountOld = layoutAccountOld;
    this.tvTel = tvTel;
    this.tvTips = tvTips;
    this.yanzhengma = yanzhengma;
  }

  @NonNull
  public static FragmentEarthAlipayAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarthAlipayAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEarthAlipayAccountEditBinding>inflateInternal(inflater, R.layout.fragment_earth_alipay_account_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEarthAlipayAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarthAlipayAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root stays detached until the
    // caller adds getRoot() to a container.
    return ViewDataBinding.<FragmentEarthAlipayAccountEditBinding>inflateInternal(inflater, R.layout.fragment_earth_alipay_account_edit, null, false, component);
  }

  public static FragmentEarthAlipayAccountEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEarthAlipayAccountEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEarthAlipayAccountEditBinding)bind(component, view, R.layout.fragment_earth_alipay_account_edit);
  }
}
