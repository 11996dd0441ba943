/*
 * Lets a merchant set a shop's region and street address on a map, then either returns the choice
 * to the caller or submits it to the server. On creation, the fields are filled from arguments or
 * from the stored shop, and the camera is centred on the known point. Whenever the camera settles,
 * its centre becomes the shop point and is reverse-geocoded into a label and, if the field is
 * empty, a recommended address. Typing in the address field triggers a debounced suggestion search
 * whose first hit recentres the map. The region dialog starts a search the same way. The shared
 * fields shopLatLng, editTextLatLng and isPoiFromEdit carry state between these callbacks, and the
 * Next button reads them to warn about a distance of more than 300 metres before committing.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInfoAddressManageBinding;
import cn.com.jalmevan.xiaocan.main.model.AddressBean;
import cn.com.jalmevan.xiaocan.main.model.AreaBean;
import cn.com.jalmevan.xiaocan.main.model.CompleteTaskShopAddressBean;
import cn.com.jalmevan.xiaocan.newmerchants.widget.CityDialogFragment;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as the map's LocationSource, so the my-location layer calls activate and deactivate on
 * it. It also serves as the listener that receives results from the location manager.
 */
public class ShopAddressInfoManageFragment extends BaseBindingFragment implements
        LocationSource, TencentLocationListener {
    FragmentShopInfoAddressManageBinding mBinding;
    /**
     * Coordinates of the first suggestion for the typed address. Null until a suggestion arrives
     * or "select this" copies shopLatLng; Next compares it with shopLatLng.
     */
    private LatLng editTextLatLng;
    /**
     * While true, edits to the address field schedule a suggestion search. Every programmatic
     * setText on that field clears it first and sets it again afterwards, so filling the field in
     * code starts no search.
     */
    private boolean isPoiFromEdit = true;
    /**
     * The point that gets committed. It comes from the arguments or the stored shop, is replaced
     * by the camera target each time the map settles, and by a suggestion result once
     * editTextLatLng is already set.
     */
    private LatLng shopLatLng;
    private Marker locationMarker;
    TencentSearch tencentSearch;
    /**
     * From the arguments; when true, commit hands the result back in an Intent instead of sending
     * it to the server.
     */
    private boolean isSelectMode;
    private AddressBean mAddressBean;
    private String addressDetail;
    private Handler handler;
    /**
     * Time of the latest keystroke; delayed searches compare against it so that only the run
     * posted by the latest edit can pass.
     */
    private long lastEditTime;
    /**
     * City that limits suggestion searches; each successful location result overwrites it.
     */
    private String customCity = "上海";
    /**
     * Reused for every location result and forwarded to the map's my-location listener.
     */
    Location location = new Location(
            "LongPressLocationProvider");    // 位置信息

    @Override
    public void initToolBar() {
        setCenter("所在区域");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
        // These argument keys are the same ones commit puts in the result Intent, so a caller can
        // feed a returned result straight back in.
        if (getArguments() != null) {
            isSelectMode = getArguments().getBoolean("key-boolean");
            mAddressBean = (AddressBean) getArguments().getSerializable("key-bean");
            addressDetail = getArguments().getString("key-string");
            shopLatLng = getArguments().getParcelable("key-source");
        }
        // Created in onCreate without a looper argument, so it binds to the main thread and the
        // delayed searches post their views updates there.
        handler = new Handler();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_info_address_manage,
                    container, false);
        return mBinding.getRoot();
    }

    TencentMap aMap;
    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    if(editTextLatLng != null) {
                        // Distance is in metres from calculateLineDistance. For example, two
                        // points 0.003° of latitude apart are about 334 m apart, so the
                        // confirmation dialog appears and commit runs only on confirm.
                        if(calculateLineDistance(shopLatLng, editTextLatLng) > 300) {
                            ShopAddressDistanceHintDialogFragment.newInstance(new ShopAddressDistanceHintDialogFragment.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    commit();
                                }
                            }).show(getFragmentManager(), "distance");
                        } else {
                            commit();
                        }

                    }
                    else {
                        commit();
                    }
                }
            }
        });

        mBinding.tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The region tree is fetched on the first tap and cached; later taps open the
                // dialog at once.
                if(NoNullUtils.isEmptyOrNull(cityList)) {
                    getProvinceCityTree(true);
                } else {
                    showCstManageCategoryTypeDialog();
                }
            }
        });

        mBinding.etShopAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each edit records its time and posts a search 1500 ms later. poiSearch drops a
                // run when less than 1500 ms have passed since the latest edit, so a quick burst
                // of typing leads to one search.
                if(isPoiFromEdit) {
                    lastEditTime = System.currentTimeMillis();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            poiSearch(s.toString(), false);
                        }
                    }, 1500);
                }
                // Clearing the field brings the recommendation panel back, since regeo only fills
                // it while the field is empty.
                if(NoNullUtils.isEmpty(s.toString())) {
                    mBinding.layoutAddressRecommend.setVisibility(View.VISIBLE);
                }
            }
        });

        mBinding.tvSelectThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the recommended address into the field without starting a search. It pins
                // editTextLatLng to the current shopLatLng, which gives a distance of 0 at Next.
                if(!NoNullUtils.isEmpty(mBinding.tvRecommendAddress.getText().toString().trim())) {
                    isPoiFromEdit = false;
                    mBinding.etShopAddress.setText(mBinding.tvRecommendAddress.getText().toString().trim());
                    editTextLatLng = shopLatLng;
                    isPoiFromEdit = true;
                    mBinding.layoutAddressRecommend.setVisibility(View.GONE);
                }
            }
        });

        // Outside select mode the stored shop fills the screen. The region is set only when the
        // province, city and district ids are all non-zero, otherwise check later asks for a
        // region.
        if (!isSelectMode) {
            if (UserInfoUtils.getShopBean() != null) {
                TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
                isPoiFromEdit = false;
                mBinding.etShopAddress.setText(shopBean.getAddress());
                isPoiFromEdit = true;
                if (!(shopBean.getProvinceId() == 0 || shopBean.getCyId() == 0 || shopBean.getDistrictId() == 0)) {
                    mAddressBean = new AddressBean(shopBean.getProvince(), shopBean.getProvinceId(),
                            shopBean.getCity(), shopBean.getCyId(), shopBean.getDistrict(), shopBean.getDistrictId());
                    mBinding.tvCity.setText(mAddressBean.getProvinceCityDistrict());
                }
                // The stored latitude and longitude are only parsed when both are present; otherwise
                // shopLatLng stays unset and the map follows the device.
                if (!NoNullUtils.isEmpty(shopBean.getLatitude()) && !NoNullUtils.isEmpty(shopBean.getLongitude())) {
                    shopLatLng = new LatLng(Double.parseDouble(shopBean.getLatitude()), Double.parseDouble(shopBean.getLongitude()));
                }
            }
        } else {
            isPoiFromEdit = false;
            mBinding.etShopAddress.setText(addressDetail);
            isPoiFromEdit = true;
            if (mAddressBean != null) {
                mBinding.tvCity.setText(mAddressBean.getProvinceCityDistrict());
            }
        }

        aMap = mBinding.mapview.getMap();
        if (aMap.getUiSettings() != null) {
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setCompassEnabled(true);
            aMap.getUiSettings().setLogoScale(0.7f);
            aMap.getUiSettings().setMyLocationButtonEnabled(true); // 显示默认的定位按钮
        }

        MyLocationStyle style = new MyLocationStyle();
        aMap.setMyLocationStyle(style);
        // With this fragment as the location source, enabling my-location makes the map call
        // activate.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true); // 设置为true表示启动显示定位蓝点

        aMap.addTencentMapGestureListener(new TencentMapGestureListener() {
            @Override
            public boolean onDown(float v, float v1) {
                return false;
            }

            @Override
            public boolean onUp(float v, float v1) {
                return false;
            }

            @Override
            public boolean onSingleTap(float v, float v1) {
                return false;
            }

            @Override
            public boolean onDoubleTap(float v, float v1) {
                return false;
            }

            @Override
            public boolean onScroll(float v, float v1) {
                return false;
            }

            @Override
            public boolean onLongPress(float v, float v1) {
                return false;
            }

            @Override
            public boolean onFling(float v, float v1) {
                return false;
            }

            // The only gesture callback that acts; the others return false so the map handles
            // gestures itself. Each settled camera move turns the centre into the shop point and
            // reverse-geocodes it.
            @Override
            public void onMapStable() {
                shopLatLng = aMap.getCameraPosition().target;
                regeo(new LatLng(shopLatLng.latitude, shopLatLng.longitude));
            }
        });

        // Centres on whatever shopLatLng the arguments or the stored shop supplied before any
        // location result arrives.
        moveToShopCenter();

        // A prefilled address with no coordinates yet is searched immediately; isDirect true skips
        // the debounce check.
        if(editTextLatLng == null && !NoNullUtils.isEmpty(mBinding.etShopAddress.getText().toString())) {
            poiSearch(mBinding.etShopAddress.getText().toString(), true);
        }
    }

    // 球面距离（米）
    private double calculateLineDistance(LatLng shopLatLng, LatLng editTextLatLng) {
        double scale = 0;
        double lat1 = Math.toRadians(shopLatLng.latitude);
        double lon1 = Math.toRadians(shopLatLng.longitude);
        double lat2 = Math.toRadians(editTextLatLng.latitude);
        double lon2 = Math.toRadians(editTextLatLng.longitude);
        // Haversine formula: v1 and v2 are the sines of half the latitude and longitude
        // differences. The result is the central angle, scaled by the equatorial radius of 6378137
        // m. A 0.001° latitude difference gives about 1.745e-5 rad, or about 111 m.
        double v1 = Math.sin((lat1 - lat2) / 2);
        double v2 = Math.sin((lon1 - lon2) / 2);
        scale = 2 * Math.asin(Math.sqrt(Math.pow(v1, 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(v2, 2)));
        return scale * 6378137;
    }

    private void commit() {
        // Select mode returns region, point and trimmed address under the argument keys after
        // closing the keyboard; otherwise the address goes to the server.
        if (isSelectMode) {
            SoftInputUtils.closedSoftInput(getActivity());
            Intent intent = new Intent();
            intent.putExtra("key-bean", (Serializable) mAddressBean);
            intent.putExtra("key-source", shopLatLng);
            intent.putExtra("key-string", mBinding.etShopAddress.getText().toString().trim());
            finishAllWithResult(Activity.RESULT_OK, intent);
        } else {
            requestShopTaskCompleteShopInfo();
        }
    }

    private void moveToShopCenter() {
        // Moves the camera and sets zoom level 17 as two separate camera updates; the resulting
        // settle triggers onMapStable and so regeo.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(shopLatLng);
        aMap.moveCamera(cameraUpdate);

        CameraUpdate zoomCenter = CameraUpdateFactory.zoomTo(17);
        aMap.moveCamera(zoomCenter);
    }
    private void regeo(LatLng latLonPoint) {
        // The search client is created lazily and shared with poiSearch.
        if (tencentSearch == null)
            tencentSearch = new TencentSearch(mActivity, Constant.TENCENT_MAP_API_KEY, Constant.TENCENT_MAP_SECRET_KEY);
        if (tencentSearch != null) {
            // Asks for the address of the point together with nearby POIs within a radius of 1000.
            Geo2AddressParam param = new Geo2AddressParam(latLonPoint)
                    .getPoi(true).setPoiOptions(new Geo2AddressParam.PoiOptions().setRadius(1000).setPolicy(2));
            tencentSearch.geo2address(param, new HttpResponseListener<BaseObject>() {

                @Override
                public void onSuccess(int arg0, BaseObject arg1) {
                    // Dismissed on both outcomes so a wait dialog opened elsewhere does not stay
                    // on screen.
                    dismissWaitDialog();
                    if (arg1 == null) {
                        return;
                    }
                    Geo2AddressResultObject object = (Geo2AddressResultObject) arg1;
                    if (object != null && object.result != null) {
                        Geo2AddressResultObject.ReverseAddressResult result = object.result;
                        String address = result.address;
                        // A recommendation is offered only while the field is empty; the marker
                        // label is updated every time.
                        if(NoNullUtils.isEmpty(mBinding.etShopAddress.getText().toString())) {
                            mBinding.tvRecommendAddress.setText(address);
                            mBinding.layoutAddressRecommend.setVisibility(View.VISIBLE);
                        }
                        mBinding.tvMarkerAddress.setText("门店在\"" + result.address + "\"");
                    }
                }

                @Override
                public void onFailure(int arg0, String arg1, Throwable arg2) {
                    dismissWaitDialog();
                    LogUtils.e("test", "error code:" + arg0 + ", msg:" + arg1);
                }
            });
        }
    }
    private void poiSearch(String s, boolean isDirect) {
        // Debounce gate: delayed runs from the text watcher pass only when the latest edit is at
        // least 1500 ms old; direct calls always pass.
        if(!isDirect && System.currentTimeMillis() - lastEditTime < 1500) return;
        if (tencentSearch == null)
            tencentSearch = new TencentSearch(mActivity, Constant.TENCENT_MAP_API_KEY, Constant.TENCENT_MAP_SECRET_KEY);
        // Suggestions are limited to customCity, which starts as the default city and then follows
        // the device's city.
        SuggestionParam param = new SuggestionParam(s, customCity);
        param.policy(SuggestionParam.Policy.O2O);
        tencentSearch.suggestion(param, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int arg0, BaseObject arg1) {
                if (arg1 != null) {
                    SuggestionResultObject object = (SuggestionResultObject) arg1;
                    LogUtils.d(object.toString());
                    if(object != null && !NoNullUtils.isEmptyOrNull(object.data)) {
                        // Only the first suggestion is used.
                        SuggestionResultObject.SuggestionData data = object.data.get(0);
                        // On the first result editTextLatLng is still null, so only the typed
                        // point is recorded and the camera returns to the existing shop point.
                        // Later results also move shopLatLng, which recentres the map on the hit.
                        if(editTextLatLng != null) {
                            shopLatLng = new LatLng(data.latLng.getLatitude(), data.latLng.getLongitude());
                        }
                        editTextLatLng = new LatLng(data.latLng.getLatitude(), data.latLng.getLongitude());
                        boolean tempIsPoi = isPoiFromEdit;
                        isPoiFromEdit = false;
                        mBinding.tvRecommendAddress.setText(data.title);
                        isPoiFromEdit = tempIsPoi;
                        moveToShopCenter();
                    }
                }
                // Logs the status code whether or not any data came back.
                LogUtils.e("test", "suggestion:" + arg0);
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable arg2) {
                LogUtils.e("test", "error code:" + arg0 + ", msg:" + arg1);
            }
        });
    }

    private boolean check() {
        // Region is checked before the address, so with both missing only the region message
        // appears. A region counts as chosen only with a non-zero city id.
        if (mAddressBean == null || mAddressBean.getCityId() == 0) {
            AlyToast.show("请选择地区");
            return false;
        }  else if (mBinding.etShopAddress.getText().toString().trim().isEmpty()) {
            AlyToast.show("请输入门店地址");
            return false;
        }
        return true;
    }

    private void requestShopTaskCompleteShopInfo() {
        CompleteTaskShopAddressBean bean = new CompleteTaskShopAddressBean();
        bean.setAddress(mBinding.etShopAddress.getText().toString().trim());
        // Ids become strings by concatenation. The coordinates sent are shopLatLng, the point
        // under the camera, not the typed address's point.
        bean.setProvinceId(mAddressBean.getProvinceId() + "");
        bean.setProvince(mAddressBean.getProvince());
        bean.setCyId(mAddressBean.getCityId() + "");
        bean.setCity(mAddressBean.getCity());
        bean.setDistrictId(mAddressBean.getAreaId() + "");
        bean.setDistrict(mAddressBean.getArea());
        bean.setLatitude(shopLatLng.latitude);
        bean.setLongitude(shopLatLng.longitude);
        RequestParem requestParem = RequestParemUtils.getShopTaskCompleteShopinfo(bean);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<String>(String.class) {

            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog opened here is dismissed both in onSuccess and in onEnd.
                showWaitDialog("提交中");
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.show("提交成功");
                dismissWaitDialog();
                // On success the screen closes; on failure onEnd shows the server's message and
                // the screen stays open.
                finishAll();
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess())
                    AlyToast.show(resultMessage.getMessage());
            }
        });
    }


    CityDialogFragment cityDialog;
    private List<AreaBean> cityList;
    /**
     * Loads the province, city and district tree; isShowDialog opens the picker once the data is
     * in.
     */
    private void getProvinceCityTree(final boolean isShowDialog) {
        RequestParem requestParem = RequestParemUtils.getProvinceCityTree();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<AreaBean>(AreaBean.class) {

            @Override
            public boolean onSuccess(List<AreaBean> data) throws Exception {
                // Cached so later taps on the region field skip the request.
                cityList = data;
                if (isShowDialog)
                    showCstManageCategoryTypeDialog();
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess())
                    AlyToast.show(resultMessage.getMessage());
            }
        });
    }

    private void showCstManageCategoryTypeDialog() {
        // The dialog receives the current selection and the cached tree; choosing a region
        // replaces mAddressBean and starts a direct search.
        cityDialog = CityDialogFragment.newInstance(mAddressBean);
        cityDialog.setOnBackCallBack(new CityDialogFragment.OnBackCallBack() {
            @Override
            public void onback(AddressBean addressBean) {
                mAddressBean = addressBean;
                mBinding.tvCity.setText(addressBean.getProvinceCityDistrict());
                // A typed address is searched for; with an empty address field the search runs on
                // the chosen district name.
                if(!NoNullUtils.isEmpty(mBinding.etShopAddress.getText().toString())) {
                    poiSearch(mBinding.etShopAddress.getText().toString(), true);
                } else {
                    poiSearch(addressBean.getArea(), true);
                }
            }
        });
        cityDialog.setAllData(cityList);
        cityDialog.show(getFragmentManager(), "cityDialog");
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        LogUtils.i("onLocationChanged");
        if (tencentLocation != null) {
            if (i == TencentLocation.ERROR_OK) {
                //定位成功回调信息，设置相关消息
                location.setLatitude(tencentLocation.getLatitude());
                location.setLongitude(tencentLocation.getLongitude());
                location.setAccuracy(tencentLocation.getAccuracy());
                location.setBearing((float) tencentLocation.getDirection());
                // When a non-zero shop point exists, the first successful result centres the
                // camera on the shop point rather than on the device. It then records the city and
                // stops location updates, and isFirst keeps this to once.
                if(shopLatLng != null && shopLatLng.latitude != 0 && shopLatLng.longitude != 0 && isFirst) {
                    LatLng myLocation = new LatLng(shopLatLng.latitude, shopLatLng.longitude);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 17));
                    isFirst = false;
                    customCity = tencentLocation.getCity();
                    deactivate();
                } else {
                    // Without a shop point the result goes to the map's listener to draw the
                    // location dot, and the camera follows the device at zoom 17.
                    if (mListener != null) {
                        mListener.onLocationChanged(location);
                    }

                    LatLng myLocation = new LatLng(tencentLocation.getLatitude(),tencentLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 17));
                    customCity = tencentLocation.getCity();
                }
                // Overwritten in both branches, so any successful result sets the search city.
                customCity = tencentLocation.getCity();

            } else {
                LogUtils.e("AmapErr", "定位失败," + i + ": " + s);
            }
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void onStart() {
        super.onStart();

        // The MapView gets each lifecycle event from the fragment's matching callback.
        mBinding.mapview.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        mBinding.mapview.onStop();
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
    public void onDestroy() {
        super.onDestroy();

        mBinding.mapview.onDestroy();
    }

    /**
     * Set by activate and cleared by deactivate; onLocationChanged checks it before forwarding.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate; deactivate nulls it, so the next activate builds a new manager
     * and request.
     */
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest locationRequest;

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        LogUtils.i("activate");
        mListener = listener;
        if (mLocationManager == null) {
            mLocationManager = new TencentLocationManager(mActivity);
            locationRequest = TencentLocationRequest.create();
            locationRequest.setInterval(3000);
        }

        // Requests one fresh location, delivered on the main looper so the callback can update the
        // map and views directly.
        mLocationManager.requestSingleFreshLocation(locationRequest, this, Looper.getMainLooper());
        LogUtils.i("activate:startLocation");
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        LogUtils.i("deactivate");
        if (mLocationManager != null) {
            // Updates are removed before the references are dropped, so no further results reach
            // this fragment.
            mLocationManager.removeUpdates(this);
        }
        mLocationManager = null;
        locationRequest = null;
        mListener = null;
    }


    /**
     * True until a location result has centred the camera on the stored shop point.
     */
    boolean isFirst = true;
}
