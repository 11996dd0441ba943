/*
 * Gives typed access to the id'd views of fragment_earth_goods_edit through public final fields,
 * plus static factories that inflate the layout or bind a view already inflated from it. Both
 * inflate paths pass the same layout id to ViewDataBinding.inflateInternal and differ only in
 * parent, attach flag and binding component. The library builds the object that is returned.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

/**
 * Base binding for fragment_earth_goods_edit; fields hold the id'd views, set once in the
 * constructor.
 */
public abstract class FragmentEarthGoodsEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView commitTV;

  @NonNull
  public final EditText etExtSellCount;

  @NonNull
  public final EditText etGoodsName;

  @NonNull
  public final EditText etSkuPrice;

  @NonNull
  public final ImageView ivGoodsImg;

  @NonNull
  public final ImageView ivImgDel;

  @NonNull
  public final TextView tvGoodsCategory;

  /**
   * Parameters come in alphabetical field order. Three are EditText and two are ImageView, so
   * arguments swapped within one type would still compile.
   */
  protected FragmentEarthGoodsEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commitTV, EditText etExtSellCount, EditText etGoodsName,
      EditText etSkuPrice, ImageView ivGoodsImg, ImageView ivImgDel, TextView tvGoodsCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitTV = commitTV;
    this.etExtSellCount = etExtSellCount;
    this.etGoodsName = etGoodsName;
    this.etSkuPrice = etSkuPrice;
    this.ivGoodsImg = ivGoodsImg;
    this.ivImgDel = ivImgDel;
    this.tvGoodsCategory = tvGoodsCategory;
  }

  @NonNull
  public static FragmentEarthGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarthGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters for the root; with true,
    // the root is added to the parent during inflation.
    return ViewDataBinding.<FragmentEarthGoodsEditBinding>inflateInternal(inflater, R.layout.fragment_earth_goods_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEarthGoodsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarthGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEarthGoodsEditBinding>inflateInternal(inflater, R.layout.fragment_earth_goods_edit, null, false, component);
  }

  public static FragmentEarthGoodsEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEarthGoodsEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type without a check, so it is only valid for a view inflated
    // from this layout.
    return (FragmentEarthGoodsEditBinding)bind(component, view, R.layout.fragment_earth_goods_edit);
  }
}
