/*
 * Lets a merchant draw a delivery area on a Tencent map by tapping points, then hands the points
 * back to the caller. Each tap adds a draggable marker to markerList and its coordinates to
 * markerLngList, and the two lists stay index-aligned. Undo, clear and drag-end each update both
 * lists, and each edit except clear calls drawRectangle to redraw the outline from the marker
 * positions. Points passed in as arguments are replayed through addMarker. The shop's stored
 * location gets a fixed avatar marker and is where the camera is centred. Save returns
 * markerLngList once it holds three or more points.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopDeliveryMapDrawBinding;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class ShopDeliveryMapDrawFragment extends BaseBindingFragment {
    FragmentShopDeliveryMapDrawBinding mBinding;
    TencentMap aMap;


    /**
     * Drawn vertex markers in tap order. Index i here matches index i in markerLngList, and the
     * map-click listener caps the list at 100.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * The coordinates that Save returns. A drag-end replaces an entry, so each entry follows where
     * its marker was dropped.
     */
    private ArrayList<TakeoutShopBean.LatLngBean> markerLngList = new ArrayList<>();
    /**
     * Corners of the bounding box over all vertices, built in drawRectangle and used by
     * moveToShopCenter to fit the area on screen; null means no box is set.
     */
    private LatLng southwestLatLng;
    private LatLng northeastLatlng;
    Polygon polygon;
    /**
     * Points handed in by the caller under "key-list". They are replayed once in initView, and the
     * field stays null when no arguments were given.
     */
    private ArrayList<TakeoutShopBean.LatLngBean> oldList;
    Polyline polyline;
    /**
     * Stays null when the stored shop bean lacks a latitude or longitude; then no shop marker is
     * added and the camera is not moved.
     */
    private LatLng shopLatLng;

    @Override
    public void initToolBar() {
        setCenter("绘制配送范围");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without setting a result, so any points drawn are discarded.
                finishAll();
            }
        });

        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);

        setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A polygon needs at least three vertices. The saved list holds each point's
                // current coordinates, in tap order.
                if (markerLngList.size() >= 3) {
                    Intent intent = new Intent();
                    intent.putExtra("key-list", markerLngList);
                    // Uses the same "key-list" key that onCreate reads, so a caller can pass the
                    // returned list back in to edit the area again.
                    finishAllWithResult(Activity.RESULT_OK, intent);
                } else {
                    AlyToast.show("至少选择三个定位点哦");
                }
            }
        });
        topBanner.setRightTextColor(Color.parseColor("#FF4A61"));

        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
        Bundle arguments = getArguments();
        if (arguments != null) {
            oldList = arguments.getParcelableArrayList("key-list");
        }
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        if (shopBean != null) {
            if (!NoNullUtils.isEmpty(shopBean.getLatitude()) && !NoNullUtils.isEmpty(shopBean.getLongitude())) {
                // Double.parseDouble throws NumberFormatException if either stored string is not a
                // number.
                shopLatLng = new LatLng(Double.parseDouble(shopBean.getLatitude()), Double.parseDouble(shopBean.getLongitude()));
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {

        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_delivery_map_draw, container, false);

        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        //撤销
        mBinding.ivCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the last marker from the map and then the last entry from both lists,
                // which keeps them aligned. With no markers nothing is removed, but the redraw
                // below still runs.
                if (!NoNullUtils.isEmptyOrNull(markerList)) {
                    markerList.get(markerList.size() - 1).remove();
                    markerList.remove(markerList.size() - 1);
                    markerLngList.remove(markerLngList.size() - 1);
                    // Below three points the box is reset, and drawRectangle rebuilds it from the
                    // remaining markers. At three or more the old box is kept, and drawRectangle
                    // only widens it.
                    if (markerList.size() < 3) {
                        southwestLatLng = null;
                        northeastLatlng = null;
                    }
                }
                drawRectangle();
            }
        });
        //回到商户中心
        mBinding.ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopLatLng != null) {
                    moveToShopCenter(true);
                }
            }
        });
        //清空
        mBinding.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the overlays and markers directly instead of calling drawRectangle, so
                // the hint text is left as it was until the next redraw.
                if (polygon != null) {
                    polygon.remove();
                }
                if (polyline != null) {
                    polyline.remove();
                }
                for (int i = 0; i < markerList.size(); i++) {
                    markerList.get(i).remove();
                }
                markerList.clear();
                markerLngList.clear();
                southwestLatLng = null;
                northeastLatlng = null;
            }
        });
        // This map instance is used by every listener and helper below, so it must be set before
        // addMarker or drawRectangle run.
        aMap = mBinding.mapview.getMap();
        if (aMap.getUiSettings() != null) {
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);//去掉地图缩放按钮
            uiSettings.setTiltGesturesEnabled(false);//限制触摸手势倾斜
            uiSettings.setRotateGesturesEnabled(false);//限制触摸手势旋转
        }
        aMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Caps the vertex count at 100. The 101st tap only shows a toast.
                if (markerList.size() < 100) {
                    addMarker(latLng, true);
                    drawRectangle();
                } else {
                    AlyToast.show("边界点已经很多了，不能再加了哦");
                }

            }
        });
        aMap.setOnMarkerDragListener(new TencentMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {

            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // The shop marker is not in markerList, so indexOf returns -1 for it and the
                // bounds check skips the list update.
                int index = markerList.indexOf(marker);
                if (index >= 0 && index < markerLngList.size()) {
                    markerLngList.set(index, new TakeoutShopBean.LatLngBean(marker.getPosition().latitude, marker.getPosition().longitude));
                }
                drawRectangle();
            }
        });
        // Rebuilds both lists from the saved coordinates with one addMarker call per point, then
        // redraws once. This also sets the bounding box that moveToShopCenter uses below.
        if (!NoNullUtils.isEmptyOrNull(oldList)) {
            markerList.clear();
            markerLngList.clear();
            for (int i = 0; i < oldList.size(); i++) {
                addMarker(new LatLng(oldList.get(i).getLat(), oldList.get(i).getLng()), true);
            }
            drawRectangle();
        }
        if (shopLatLng != null) {
            String pic = UserInfoUtils.getShopBean().getPic();
            NoNullUtils.isEmpty(pic);

            // The bitmap arrives through a callback. On either outcome the shop marker is still
            // added, and a null bitmap leaves the layout's own image in the avatar view.
            LoadImgUtils.getBitmap(getContext(), UserInfoUtils.getShopBean().getPic(), new LoadImgUtils.LoadBitmapCallBack() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    addShopMark(bitmap);
                }

                @Override
                public void onBitmapNotFound() {
                    addShopMark(null);
                }
            });
            // Passing false lets the camera fit the replayed area when a box exists; otherwise it
            // centres on the shop at zoom 16.
            moveToShopCenter(false);
        }
    }

    /**
     * Renders the view_marker layout into the marker icon. The marker is not draggable and is
     * never added to markerList, so undo and clear leave it on the map.
     */
    public void addShopMark(Bitmap bitmap) {

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(shopLatLng);
        markerOption.draggable(false);
        View view = getLayoutInflater().inflate(R.layout.view_marker, null);
        ImageView iv_shop_avatar = view.findViewById(R.id.iv_shop_avatar);
        if (bitmap != null) {
            iv_shop_avatar.setImageBitmap(bitmap);
        }
        markerOption.icon(BitmapDescriptorFactory.fromView(view));
        markerOption.flat(true);
        aMap.addMarker(markerOption);
    }


    /**
     * 在指定位置添加marker
     */
    private Marker addMarker(LatLng latlng, boolean needAddDatas) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latlng);
        markerOption.draggable(true);//拖拽
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_maker_bg_red)));
        markerOption.flat(true);
        // Centres the icon on its coordinate, so the dot sits exactly on the tapped point.
        markerOption.anchor(0.5f, 0.5f);
        Marker marker = aMap.addMarker(markerOption);
        markerList.add(marker);
        if (needAddDatas) {
            // Reads the coordinates back from the created marker rather than from the argument,
            // storing the position the map actually placed.
            markerLngList.add(new TakeoutShopBean.LatLngBean(marker.getPosition().latitude, marker.getPosition().longitude));
        }
        return marker;
    }

    /**
     * 移动地图方法
     *
     * @param justShowShop 是否 只定位商户位置，用于点击指针icon 时
     */
    private void moveToShopCenter(boolean justShowShop) {

        // Centres on the shop first. The zoom-only branch keeps that centre, while the bounds
        // branch recentres on the box with 100 pixels of padding.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(shopLatLng);
        aMap.moveCamera(cameraUpdate);
        if (justShowShop || southwestLatLng == null || northeastLatlng == null) {
            cameraUpdate = CameraUpdateFactory.zoomTo(16f);
            aMap.moveCamera(cameraUpdate);
        } else {
            LatLngBounds latLngBounds = new LatLngBounds(southwestLatLng, northeastLatlng);
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 100);
            aMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards each fragment lifecycle event to the MapView so the map's rendering follows the
        // fragment's state.
        mBinding.mapview.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.mapview.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.mapview.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.mapview.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.mapview.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Removes the previous overlays first, so at most one polygon and one polyline exist at a
     * time. Both are built from the current marker positions in list order. The polygon's stroke
     * colour is 0, so the visible edge comes from the polyline, which does not join the last point
     * back to the first.
     */
    private void drawRectangle() {
        if (polygon != null) {
            polygon.remove();
        }
        if (polyline != null) {
            polyline.remove();
        }
        PolygonOptions p1 = new PolygonOptions();
        PolylineOptions line1 = new PolylineOptions();
        if (markerList != null) {
            for (int i = 0; i < markerList.size(); i++) {
                Marker marker = markerList.get(i);
                p1.add(marker.getPosition());
                line1.add(marker.getPosition());
            }
            //为polygon设置fillColor和strokeColor
            p1.strokeWidth(6).strokeColor(0).fillColor(Color.parseColor("#1AFF4A61"));
            line1.width(6).color(Color.parseColor("#FFFF4A61"));
            polygon = aMap.addPolygon(p1);
            polyline = aMap.addPolyline(line1);
        }
        // Widens the existing box with each marker. For example, points (30.1, 120.2) and (30.3,
        // 120.0) starting from a null box give southwest (30.1, 120.0) and northeast (30.3,
        // 120.2). A box left from earlier calls is only ever enlarged here, never shrunk.
        if (markerList.size() > 0) {
            mBinding.tvHint.setText("点击地图可增加点位\n长按点位并拖动可以修改配送范围");
            for (int i = 0; i < markerList.size(); i++) {
                LatLng latLng = markerList.get(i).getPosition();

                if (southwestLatLng == null) {
                    southwestLatLng = new LatLng(latLng.latitude, latLng.longitude);
                } else {
                    southwestLatLng = new LatLng(Math.min(latLng.latitude, southwestLatLng.latitude), Math.min(latLng.longitude, southwestLatLng.longitude));
                }
                if (northeastLatlng == null) {
                    northeastLatlng = new LatLng(latLng.latitude, latLng.longitude);
                } else {
                    northeastLatlng = new LatLng(Math.max(latLng.latitude, northeastLatlng.latitude), Math.max(latLng.longitude, northeastLatlng.longitude));
                }
            }
        } else {
            // Shown when every vertex has been undone, which prompts the user to start a new area.
            mBinding.tvHint.setText("请点击地图开始绘制配送区域");
        }
    }


}
