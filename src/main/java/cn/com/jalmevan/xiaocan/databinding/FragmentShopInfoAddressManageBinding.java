/*
 * Gives typed access to the views of the fragment_shop_info_address_manage layout, along with
 * static factories that either inflate that layout or attach to a tree that is already inflated.
 * Every inflate and bind overload ends in a ViewDataBinding helper that receives this layout id.
 * That helper returns the concrete subclass, which looks up the views and passes them to the
 * protected constructor. Overloads without a component argument use DataBindingUtil's default
 * component. The view fields are final, so each keeps the same view for the life of the binding.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentShopInfoAddressManageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText etShopAddress;
    @NonNull
    public final android.widget.LinearLayout layoutAddressRecommend;
    @NonNull
    public final com.tencent.tencentmap.mapsdk.maps.MapView mapview;
    @NonNull
    public final android.widget.TextView tvCity;
    @NonNull
    public final android.widget.TextView tvMarkerAddress;
    @NonNull
    public final android.widget.TextView tvNext;
    @NonNull
    public final android.widget.TextView tvRecommendAddress;
    @NonNull
    public final android.widget.TextView tvSelectThis;
    @NonNull
    public final android.view.View viewMarker;
    /**
     * Assigns each view exactly once. The subclass passes views in this parameter order, which is
     * alphabetical by field name and not the order the views appear in the layout. Swapping two
     * arguments of the same type would still compile but would point a field at the wrong view.
     * Nothing here forwards lifecycle events to the map view; that is left to whoever owns the
     * binding.
     */
    protected FragmentShopInfoAddressManageBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.EditText etShopAddress, android.widget.LinearLayout layoutAddressRecommend, com.tencent.tencentmap.mapsdk.maps.MapView mapview, android.widget.TextView tvCity, android.widget.TextView tvMarkerAddress, android.widget.TextView tvNext, android.widget.TextView tvRecommendAddress, android.widget.TextView tvSelectThis, android.view.View viewMarker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etShopAddress = etShopAddress;
        this.layoutAddressRecommend = layoutAddressRecommend;
        this.mapview = mapview;
        this.tvCity = tvCity;
        this.tvMarkerAddress = tvMarkerAddress;
        this.tvNext = tvNext;
        this.tvRecommendAddress = tvRecommendAddress;
        this.tvSelectThis = tvSelectThis;
        this.viewMarker = viewMarker;
    }
    @NonNull
    public static FragmentShopInfoAddressManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true, the inflated tree is
        // added to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_info_address_manage, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInfoAddressManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout through DataBindingUtil and casts the result back to this type.
        // component may be null.
        return (FragmentShopInfoAddressManageBinding)androidx.databinding.ViewDataBinding.<FragmentShopInfoAddressManageBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_info_address_manage, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopInfoAddressManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout parameters are not
        // resolved against any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_info_address_manage, null, false, component)
     */
    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInfoAddressManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentShopInfoAddressManageBinding)androidx.databinding.ViewDataBinding.<FragmentShopInfoAddressManageBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_info_address_manage, null, false, component);
    }
    public static FragmentShopInfoAddressManageBinding bind(@NonNull android.view.View view) {
        // Wraps a view tree that already exists, such as one a fragment has inflated. The view is
        // expected to be the root of this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInfoAddressManageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the component first, matching the argument order of ViewDataBinding.bind,
        // together with this layout's id.
        return (FragmentShopInfoAddressManageBinding)bind(component, view, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_info_address_manage);
    }
}
