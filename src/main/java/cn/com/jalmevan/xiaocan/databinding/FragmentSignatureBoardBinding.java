/*
 * Binds the layout fragment_signature_board to three Buttons and one ElecSignatureView, with no
 * data variables. The protected constructor stores each view in a final field. The inflate and
 * bind overloads pass this layout id to ViewDataBinding and substitute DataBindingUtil's default
 * component where none is given.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.newmerchants.widget.ElecSignatureView;

public abstract class FragmentSignatureBoardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnConfirm;

  /**
   * The one non-Button view; final and set once by the constructor.
   */
  @NonNull
  public final ElecSignatureView elec;

  /**
   * The three Button parameters sit side by side, so passing them out of order still compiles; the
   * order must stay btnBack, btnClear, btnConfirm.
   */
  protected FragmentSignatureBoardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBack, Button btnClear, Button btnConfirm,
      ElecSignatureView elec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.elec = elec;
  }

  @NonNull
  public static FragmentSignatureBoardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_signature_board, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSignatureBoardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_signature_board and returns the binding typed as this
    // class.
    return ViewDataBinding.<FragmentSignatureBoardBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_signature_board, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignatureBoardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_signature_board, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSignatureBoardBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the result is a detached view without parent layout parameters.
    return ViewDataBinding.<FragmentSignatureBoardBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_signature_board, null, false, component);
  }

  public static FragmentSignatureBoardBinding bind(@NonNull View view) {
    // The view must already have been inflated from fragment_signature_board.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSignatureBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to the inherited static bind(component, view, layoutId) and casts its
    // ViewDataBinding result.
    return (FragmentSignatureBoardBinding)bind(component, view, cn.com.jalmevan.xiaocan.R.layout.fragment_signature_board);
  }
}
