/*
 * Binds one row of the item_goods_specification_add layout: three inputs (etSkuName, etSkuPrice,
 * etSkuStock), a position label, an option image and the row's root LinearLayout. Every static
 * inflate and bind overload resolves to ViewDataBinding with that layout id. The shorter forms
 * supply DataBindingUtil's default component. The fields are final, so a row binding stays tied to
 * the views it was created for.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.ClearableMoneyEditText;

public abstract class ItemGoodsSpecificationAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSkuName;

  /**
   * Typed as ClearableMoneyEditText rather than EditText, so the view with this id must be that
   * widget or the cast while building the binding fails.
   */
  @NonNull
  public final ClearableMoneyEditText etSkuPrice;

  @NonNull
  public final EditText etSkuStock;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ImageView optionIV;

  @NonNull
  public final TextView tvSkuPosition;

  /**
   * Receives views already resolved from the row; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ItemGoodsSpecificationAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSkuName, ClearableMoneyEditText etSkuPrice,
      EditText etSkuStock, LinearLayout layoutRoot, ImageView optionIV, TextView tvSkuPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSkuName = etSkuName;
    this.etSkuPrice = etSkuPrice;
    this.etSkuStock = etSkuStock;
    this.layoutRoot = layoutRoot;
    this.optionIV = optionIV;
    this.tvSkuPosition = tvSkuPosition;
  }

  @NonNull
  public static ItemGoodsSpecificationAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemGoodsSpecificationAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters for
    // the new row.
    return ViewDataBinding.<ItemGoodsSpecificationAddBinding>inflateInternal(inflater, R.layout.item_goods_specification_add, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsSpecificationAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemGoodsSpecificationAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemGoodsSpecificationAddBinding>inflateInternal(inflater, R.layout.item_goods_specification_add, null, false, component);
  }

  public static ItemGoodsSpecificationAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemGoodsSpecificationAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of an item_goods_specification_add layout; the cast assumes the
    // binding made for that id is this type.
    return (ItemGoodsSpecificationAddBinding)bind(component, view, R.layout.item_goods_specification_add);
  }
}
