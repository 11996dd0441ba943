/*
 * Collects a shop's name, phone, notice, area, street address, coordinates and avatar, prefilled
 * from the locally saved shop bean, and submits them as a CompleteTaskShopBean request. Tapping
 * next runs check(), then either reuses an avatar that is already an http link or uploads the
 * local image through PhotoSelectHelper; on that path onUploadComplete takes the returned link and
 * submits. localImageOrOldImage holds the image being shown, and urlImage holds the link to be
 * sent; picking or deleting a photo resets urlImage. Area, detail address and coordinates are set
 * together, either from the saved bean or from the address screen's result in onActivityResult. On
 * success a TaskShopInfoSuccessEvent is posted and the screens are finished.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.eventbus.TaskShopInfoSuccessEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.JumpBaseUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInfoManageBinding;
import cn.com.jalmevan.xiaocan.main.model.AddressBean;
import cn.com.jalmevan.xiaocan.main.model.AreaBean;
import cn.com.jalmevan.xiaocan.main.model.CompleteTaskShopBean;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCompleteInfoManageFragment extends BaseBindingFragment implements IPhotoSelelctView{
    private PhotoSelectHelper photoSelectHelper;
    FragmentShopInfoManageBinding mBinding;
    private String localImageOrOldImage;//本地保存 或者 已经请求到的的图片
    /**
     * Stays null until an upload returns a link or an http avatar is reused;
     * requestShopTaskCompleteShopInfo sends it as pic.
     */
    private String urlImage;//实际需要上传的图片链接

    private List<AreaBean> cityList;
    /**
     * Null until it is prefilled from the saved shop, which needs all three area ids nonzero, or
     * returned by the address screen; check() blocks submission while it is null or its city id is
     * 0.
     */
    private AddressBean mAddressBean;
    private String addressDetail;//详细地址
    private LatLng shopLatLng;//事先地址的经纬度


    @Override
    public void initToolBar() {
        setCenter("店铺基本信息");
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
        // The helper is limited to one square-cropped image, so onResultPhoto and onUploadComplete
        // only read the first list element.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this).setCrop(true).setMax(1).isSquareCrop(true);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_info_manage, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    // An avatar starting with "http" is already on the server, as with one loaded
                    // from the saved shop bean, so it becomes urlImage without an upload; a local
                    // path, such as one picked in onResultPhoto, is uploaded first.
                    if(localImageOrOldImage.startsWith("http")){//直接填充网络数据
                       urlImage=localImageOrOldImage;
                       //直接提交
                        requestShopTaskCompleteShopInfo();
                    }else {
                        uploadPhoto();
                    }
                }
            }
        });
        mBinding.ivShopAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no avatar set, a tap opens the picker; otherwise it previews the current
                // image.
                if (NoNullUtils.isEmpty(localImageOrOldImage)) {
                    photoSelectHelper.selectPhoto();
                } else {
                    JumpBaseUtils.toPhotoReadActivity(mActivity,
                            localImageOrOldImage);
                }
            }
        });
        mBinding.ivAvatarDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both fields makes check() reject the form until a new avatar is chosen.
                localImageOrOldImage = null;
                urlImage = null;
                mBinding.ivShopAvatar.setImageResource(R.drawable.ic_add_img);
                mBinding.ivAvatarDel.setVisibility(View.GONE);
            }
        });
        // The current area, detail and coordinates are passed so the address screen can prefill
        // them; the request-code 116 branch of onActivityResult is where this fragment reads an
        // address back into those same fields.
        mBinding.tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //首次 用于店长信息填充 包含省市区信息 和详细地址 以及定位完毕的经纬度
                JumpUtils.toShopAddressInfoManageFragment(mActivity,true, mAddressBean
                 ,    addressDetail, shopLatLng);
            }
        });
        //检测本地是否有保存的shopBean数据，有则自动填充
        if (UserInfoUtils.getShopBean() != null) {
            TakeoutShopBean shopBean=UserInfoUtils.getShopBean();
            mBinding.etShopName.setText(shopBean.getShopName());
            mBinding.etShopTel.setText(shopBean.getMp());
            // The area is only prefilled when all three ids are nonzero; for example, a saved
            // district id of 0 leaves mAddressBean null, and check() then asks for the area.
            if (shopBean.getProvinceId() != 0 && shopBean.getCyId()
                    != 0 && shopBean.getDistrictId() != 0) {
                mAddressBean = new AddressBean(shopBean.getProvince(), shopBean.getProvinceId(), shopBean.getCity(),
                        shopBean.getCyId(), shopBean.getDistrict(), shopBean.getDistrictId());
                // The label shows the area names followed directly by the detail address.
                mBinding.tvCity.setText(mAddressBean.getProvinceCityDistrict() + shopBean.getAddress());
            }
            addressDetail = shopBean.getAddress();
            // The saved latitude and longitude are only parsed when both are present; otherwise
            // shopLatLng stays null and check() asks the user to choose an address.
            if (!NoNullUtils.isEmpty(shopBean.getLatitude()) && !NoNullUtils.isEmpty(shopBean.getLongitude())) {
                shopLatLng = new LatLng(Double.parseDouble(shopBean.getLatitude()), Double.parseDouble(shopBean.getLongitude()));
            }
            // A saved picture is shown and kept as the current image; if it starts with http, the
            // next button submits it without uploading.
            if (!NoNullUtils.isEmpty(shopBean.getPic())) {
                localImageOrOldImage = shopBean.getPic();
                LoadImgUtils.loadImage(mBinding.ivShopAvatar, localImageOrOldImage);
                mBinding.ivAvatarDel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills three fields with sample values; the 11-digit phone passes check()'s length rule.
     */
    private void test() {
        mBinding.etShopName.setText("测试名称");
        mBinding.etShopTel.setText("13900000000");
        mBinding.etShopNotice.setText("测试公告");
    }


    /*检测*/
    private boolean check() {
        // Rules run in order, and the first failure shows its toast and stops; for example,
        // "1390000000" is not empty but has 10 digits, so it fails the length check.
        if (mBinding.etShopName.getText().toString().trim().isEmpty()) {
            AlyToast.show("请填写店铺名称");
            return false;
        }
        if (mBinding.etShopTel.getText().toString().trim().isEmpty()) {
            AlyToast.show("请填写电话");
            return false;
        }
        if (mBinding.etShopTel.getText().toString().trim().length() != 11) {
            AlyToast.show("请正确填写电话");
            return false;
        }
        // The area is checked before the street address, so a missing mAddressBean reports the
        // area first.
        if (mAddressBean==null||mAddressBean.getCityId() == 0) {
            AlyToast.show("请选择地区");
            return false;
        }
        // The detail address and coordinates must both exist; they arrive together from the saved
        // bean or the address screen.
        if (mAddressBean==null||NoNullUtils.isEmpty(addressDetail)||shopLatLng == null) {
            AlyToast.show("请选择门店地址");
            return false;
        }
        if (NoNullUtils.isEmpty(localImageOrOldImage)) {
            AlyToast.show("请设置店铺头像");
            return false;
        }
        return true;
    }


    /*图片相关*/
    private void uploadPhoto() {
        // Only the local path is uploaded; submission continues in onUploadComplete with the
        // returned link.
        photoSelectHelper.upload(localImageOrOldImage);
    }


    @Override
    public void onResultPhoto(List<String> list) {
        // A null or empty result keeps the previous image; a new pick clears urlImage so an older
        // uploaded link is not sent with the new picture.
        if (list != null && list.size() > 0) {
            localImageOrOldImage = list.get(0);
            urlImage=null;
            LoadImgUtils.loadImage(mBinding.ivShopAvatar, localImageOrOldImage);
            mBinding.ivAvatarDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUploadComplete(List<String> list) {
        // An empty upload result submits nothing and shows no message here.
        if (!NoNullUtils.isEmptyOrNull(list)) {
            urlImage = list.get(0);
         requestShopTaskCompleteShopInfo();
        }
    }

    @Override
    public List<String> getTempList() {
        return null;
    }


    /*提交内容*/
    private void requestShopTaskCompleteShopInfo() {
        // Ids are sent as strings through +""; for example, a city id of 110 becomes "110". Both
        // paths that reach here run check() first, so the address and coordinates are set.
        CompleteTaskShopBean bean = new CompleteTaskShopBean();
        bean.setShopName(mBinding.etShopName.getText().toString().trim());
        bean.setPic(urlImage);
        bean.setServiceTel(mBinding.etShopTel.getText().toString().trim());
        bean.setAddress(addressDetail);
        bean.setAnnouncement(mBinding.etShopNotice.getText().toString().trim());
        bean.setProvinceId(mAddressBean.getProvinceId()+"");
        bean.setProvince(mAddressBean.getProvince());
        bean.setCyId(mAddressBean.getCityId()+"");
        bean.setCity(mAddressBean.getCity());
        bean.setDistrictId(mAddressBean.getAreaId()+"");
        bean.setDistrict(mAddressBean.getArea());
        bean.setLatitude(shopLatLng.latitude);
        bean.setLongitude(shopLatLng.longitude);
        RequestParem parem = RequestParemUtils.getShopTaskCompleteShopinfo(bean);
        IonNetInterface.get().doRequest(parem, new BaseFragment.LodingRequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog opened here is dismissed in onSuccess and again in onEnd, so it
                // closes whether the request succeeds or fails.
                showWaitDialog("提交中");
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                dismissWaitDialog();
                // The event is posted before finishAll(), so subscribers learn that the shop info
                // was completed.
                EventBus.getDefault().post(new TaskShopInfoSuccessEvent());
                finishAll();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                // A failed result shows the message returned with the ResultMessage.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
        // The photo helper gets the new intent's bundle too, since it follows the photo flow this
        // fragment started.
        photoSelectHelper.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the photo helper first; only the 116 result with RESULT_OK is read
        // as an address.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 116) {
                // All three address fields are overwritten from the extras, so a missing extra
                // becomes null and check() asks for it again.
                mAddressBean = (AddressBean) data.getExtras().getSerializable("key-bean");
                shopLatLng = data.getExtras().getParcelable("key-source");
                addressDetail = data.getExtras().getString("key-string");
                // The label is only refreshed when an area came back.
                if (mAddressBean != null) {
                    mBinding.tvCity.setText(mAddressBean.getProvinceCityDistrict() + addressDetail);
                }
            }
        }
    }


}
