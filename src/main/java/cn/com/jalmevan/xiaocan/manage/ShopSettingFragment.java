/*
 * Shop management screen: it shows the cached details of the logged-in shop, opens an editor for
 * each field, and replaces the logo by picking, cropping and uploading a photo. initInfo fills the
 * views from UserInfoUtils and runs again on resume and after a logo change.
 * getShopQualificationInfo fetches the qualification audit state, stores it in qualificationBean
 * and shows or hides the objection and pending-license rows. For the logo, onClick starts
 * PhotoSelectHelper, onResultPhoto passes the picked files to upload, and onUploadComplete posts
 * the first address to the server. Activity results and new intents are forwarded to the helper so
 * it can finish a selection.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.main.model.ShopQualificationBean;

import java.util.ArrayList;
import java.util.List;

public class ShopSettingFragment extends BaseFragment implements View.OnClickListener, IPhotoSelelctView {
    private LinearLayout mShopAddressLayout;
    private TextView mShopAddressTV;
    private LinearLayout mShopDescLayout;
    private TextView mShopDescTV;
    private ImageView mShopLogoIV;
    private LinearLayout mShopLogoLayout;
    private ImageView mShopLogoWaitIV;
    private LinearLayout mShopLogoWaitLayout;
    private TextView mShopLogoWaitMsgTV;
    private LinearLayout mShopMobileLayout;
    private TextView mShopMobileTV;
    private LinearLayout mShopNameLayout;
    private TextView mShopNameTV;
    private LinearLayout mShopNoticeLayout;
    private TextView mShopNoticeTV;
    private TextView mShopQualificationErrorTV;
    private TextView mShopQualificationTV;
    private LinearLayout mShopTimeLayout;
    private TextView mShopTimeTV;
    private LinearLayout mShopZizhiShengheLayout;
    private TextView mShopZizhiShengheTV;
    /**
     * Built at the end of initView with one square-cropped photo allowed; it must exist before any
     * logo click, forwarded new intent or activity result reaches it.
     */
    private PhotoSelectHelper photoSelectHelper;
    /**
     * Result of the latest successful qualification fetch; it stays null until the first reply,
     * and the qualification rows pass it on to the next screen.
     */
    private ShopQualificationBean qualificationBean;
    /**
     * Copied from the cached shop bean in initInfo; it stays 0 if no bean is cached, and both the
     * qualification fetch and the logo save send it.
     */
    private int shopId;
    private LinearLayout shopQualificationLayout;
    /**
     * Cached shop snapshot re-read by initInfo; its isXiaoneidingcan flag decides whether a new
     * logo is applied at once or held back as a certificate.
     */
    private TakeoutShopBean takeoutShopBean;

    protected int getLayoutId() {
        return R.layout.fragment_shop_setting;
    }

    public void initToolBar() {
        super.initToolBar();
        setCenter("店铺管理");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            public void onClick(View view) {
                ShopSettingFragment.this.finishAll();
            }
        });
    }

    protected void initView(Bundle bundle) {
        this.mShopLogoLayout = (LinearLayout) findViewById(R.id.layout_shop_logo);
        this.mShopLogoIV = (ImageView) findViewById(R.id.iv_shop_logo);
        this.mShopNameLayout = (LinearLayout) findViewById(R.id.layout_shop_name);
        this.mShopNameTV = (TextView) findViewById(R.id.tv_shop_name);
        this.mShopTimeLayout = (LinearLayout) findViewById(R.id.layout_shop_time);
        this.mShopTimeTV = (TextView) findViewById(R.id.tv_shop_time);
        this.mShopNoticeLayout = (LinearLayout) findViewById(R.id.layout_shop_notice);
        this.mShopNoticeTV = (TextView) findViewById(R.id.tv_shop_notice);
        this.mShopDescLayout = (LinearLayout) findViewById(R.id.layout_shop_desc);
        this.mShopDescTV = (TextView) findViewById(R.id.tv_shop_desc);
        this.mShopMobileLayout = (LinearLayout) findViewById(R.id.layout_shop_mobile);
        this.mShopMobileTV = (TextView) findViewById(R.id.tv_shop_mobile);
        this.mShopAddressLayout = (LinearLayout) findViewById(R.id.layout_shop_address);
        this.mShopAddressTV = (TextView) findViewById(R.id.tv_shop_address);
        this.shopQualificationLayout = (LinearLayout) findViewById(R.id.layout_shop_qualification);
        this.mShopQualificationTV = (TextView) findViewById(R.id.tv_shop_qualification);
        this.mShopQualificationErrorTV = (TextView) findViewById(R.id.tv_shop_qualification_error);
        this.mShopLogoWaitLayout = (LinearLayout) findViewById(R.id.layout_avatar_status);
        this.mShopLogoWaitIV = (ImageView) findViewById(R.id.iv_shop_logo_wait);
        this.mShopLogoWaitMsgTV = (TextView) findViewById(R.id.tv_shop_logo_wait_msg);
        this.mShopZizhiShengheLayout = (LinearLayout) findViewById(R.id.layout_zizhi_status);
        this.mShopZizhiShengheTV = (TextView) findViewById(R.id.tvZizhiMessage);
        // Every row and both status widgets share the single onClick switch below.
        this.mShopLogoLayout.setOnClickListener(this);
        this.mShopNameLayout.setOnClickListener(this);
        this.mShopTimeLayout.setOnClickListener(this);
        this.mShopNoticeLayout.setOnClickListener(this);
        this.mShopDescLayout.setOnClickListener(this);
        this.mShopMobileLayout.setOnClickListener(this);
        this.mShopAddressLayout.setOnClickListener(this);
        this.shopQualificationLayout.setOnClickListener(this);
        this.mShopQualificationErrorTV.setOnClickListener(this);
        this.mShopLogoWaitIV.setOnClickListener(this);
        this.mShopZizhiShengheLayout.setOnClickListener(this);
        // initInfo must run before the qualification request because it sets shopId, which that
        // request sends; with no cached bean the request goes out with 0.
        initInfo();
        getShopQualificationInfo();
        // setMax(1) with square crop limits the logo to one square image, which is why
        // onUploadComplete only reads index 0.
        this.photoSelectHelper = new PhotoSelectHelper(this.mActivity, this).setCrop(true).setMax(1).isSquareCrop(true);
    }

    private void initInfo() {
        this.takeoutShopBean = UserInfoUtils.getShopBean();
        // With no cached shop nothing is updated, so the views keep whatever text they already
        // had.
        if (this.takeoutShopBean != null) {
            this.shopId = this.takeoutShopBean.getId();
            LoadImgUtils.loadImage(this.mShopLogoIV, this.takeoutShopBean.getPic());
            this.mShopNameTV.setText(this.takeoutShopBean.getShopName());
            this.mShopNoticeTV.setText(this.takeoutShopBean.getAnnouncement());
            this.mShopDescTV.setText(this.takeoutShopBean.getIntroduction());
            this.mShopMobileTV.setText(this.takeoutShopBean.getServiceTel());
            this.mShopAddressTV.setText(this.takeoutShopBean.getAddress());
            // Business hours are edited on their own screen, so this row shows fixed link text
            // instead of a value.
            this.mShopTimeTV.setText("查看详情");
            // A non-null avatar certificate shows the status row with "[status]reason" and the
            // submitted image, using View.VISIBLE (0); for example, status A and reason B give
            // "[A]B". Without one, View.GONE (8) hides the row.
            if (this.takeoutShopBean.getAvatarCert() != null) {
                this.mShopLogoWaitMsgTV.setText("[" + this.takeoutShopBean.getAvatarCert().getAuditStatusStr() + "]" + this.takeoutShopBean.getAvatarCert().getReason());
                LoadImgUtils.loadImage(this.mShopLogoWaitIV, this.takeoutShopBean.getAvatarCert().getAvatarUrl());
                this.mShopLogoWaitLayout.setVisibility(0);
            } else {
                this.mShopLogoWaitLayout.setVisibility(8);
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the submitted logo opens a photo viewer on that single image at index 0;
            // with no bean or no certificate the tap does nothing.
            case R.id.iv_shop_logo_wait:
                if (!(this.takeoutShopBean == null || this.takeoutShopBean.getAvatarCert() == null)) {
                    List<String> arrayList = new ArrayList<>();
                    arrayList.add(this.takeoutShopBean.getAvatarCert().getAvatarUrl());
                    JumpUtils.toSimplePhotosActivity(this.mActivity, 0, arrayList);
                    return;
                }
                return;
            case R.id.layout_shop_address:
                JumpUtils.toShopAddessFragment(this.mActivity);
                return;
            case R.id.layout_shop_desc:
                // The int tells the shared edit screen which field it edits (0 name, 1 notice, 2
                // description, 3 mobile), and the current text is passed in as the starting value.
                JumpUtils.toShopInfoEditFragment(this.mActivity, 2, this.mShopDescTV.getText().toString());
                return;
            case R.id.layout_shop_logo:
                this.photoSelectHelper.selectPhoto();
                return;
            case R.id.layout_shop_mobile:
                JumpUtils.toShopInfoEditFragment(this.mActivity, 3, this.mShopMobileTV.getText().toString());
                return;
            case R.id.layout_shop_name:
                JumpUtils.toShopInfoEditFragment(this.mActivity, 0, this.mShopNameTV.getText().toString());
                return;
            case R.id.layout_shop_notice:
                JumpUtils.toShopInfoEditFragment(this.mActivity, 1, this.mShopNoticeTV.getText().toString());
                return;
            case R.id.layout_shop_qualification:
                // Passes the whole qualification result with true; until the first fetch returns,
                // this value is null.
                JumpUtils.toShopQualificationFragment(this.mActivity, this.qualificationBean, true);
                return;
            case R.id.layout_shop_time:
                JumpUtils.toShopBussinessTimeFragment(this.mActivity);
                return;
            case R.id.layout_zizhi_status:
                // Acts only when the fetch reported a pending-license message, the same condition
                // that makes this row visible, and then opens the qualification screen with the
                // pending list and false.
                if (this.qualificationBean.getLicensePendingListMsg() != null) {
                    JumpUtils.toShopQualificationFragment(this.mActivity, this.qualificationBean.getLicensePendingList(), false);
                    return;
                }
                return;
            case R.id.tv_shop_qualification_error:
                JumpUtils.toShopQualificationFragment(this.mActivity, this.qualificationBean, true);
                return;
            default:
                return;
        }
    }

    public void onResume() {
        // Re-reads the cached shop so that values saved in the sub-screens appear on return; the
        // qualification state is fetched again only from onActivityResult.
        super.onResume();
        initInfo();
    }

    public void onResultPhoto(List<String> list) {
        // A null or empty pick uploads nothing.
        if (list != null && list.size() > 0) {
            this.photoSelectHelper.upload(list);
        }
    }

    public void onUploadComplete(final List<String> list) {
        // Only the first uploaded address is saved as the logo; an empty or null list skips the
        // request entirely.
        if (list != null && list.size() != 0) {
            request(RequestParemUtils.getEditShopPhoto(this.shopId, (String) list.get(0)), new RequestListner<String>(getRequestTag(), String.class) {

                public void onStart() {
                    super.onStart();
                    ShopSettingFragment.this.showWaitDialog("保存中~");
                }

                public boolean onSuccess(String str) throws Exception {
                    // With no cached bean, or with the flag off, the new logo takes effect at once
                    // in the image view and in the cached shop. Otherwise the hint dialog is
                    // shown, and initInfo runs again so the pending-logo row appears from the
                    // stored certificate.
                    if (ShopSettingFragment.this.takeoutShopBean == null || !ShopSettingFragment.this.takeoutShopBean.isXiaoneidingcan()) {
                        LoadImgUtils.loadImage(ShopSettingFragment.this.mShopLogoIV, (String) list.get(0));
                        UserInfoUtils.updateShopPhoto((String) list.get(0));
                    } else {
                        // the new logo must be audited first, so only the pending certificate is stored
                        ShopSettingFragment.this.showHintDialog();
                        UserInfoUtils.updateShopPhotoCert((String) list.get(0));
                        ShopSettingFragment.this.initInfo();
                    }
                    return super.onSuccess(str);
                }

                public void onEnd(ResultMessage resultMessage) {
                    // The wait dialog opened in onStart is closed here for both success and
                    // failure; the server message is toasted only on failure.
                    super.onEnd(resultMessage);
                    ShopSettingFragment.this.dismissWaitDialog();
                    if (!resultMessage.isSuccess()) {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            });
        }
    }

    private void showHintDialog() {
        // Both callbacks are empty and the cancel text is blank, so the dialog only informs the
        // user.
        DialogUtil.showAppHintDialog(this.mActivity, "确定", "", "新头像已提交，请联系校区运营审核", "在审核通过前会继续使用原头像\n若审核未通过，也会继续使用原头像", new DialogUtil.OnDialogCallBackListener() {
            public void clickSure(Object obj) {
            }

            public void cancel() {
            }
        });
    }

    public List<String> getTempList() {
        return null;
    }

    private void getShopQualificationInfo() {
        RequestParem shopQualificationInfo = RequestParemUtils.getShopQualificationInfo(this.shopId);
        // Sent straight through NetInterfaceFactory without a request tag, unlike the logo save,
        // which goes through request with getRequestTag.
        NetInterfaceFactory.getNetInterface().doRequest(shopQualificationInfo, new RequestListner<ShopQualificationBean>(ShopQualificationBean.class) {
            public void onStart() {
                super.onStart();
                ShopSettingFragment.this.showWaitDialog("请稍候~");
            }

            public boolean onSuccess(ShopQualificationBean shopQualificationBean) throws Exception {
                // Stored before the views are updated so that later taps on the qualification rows
                // pass the newest result.
                ShopSettingFragment.this.qualificationBean = shopQualificationBean;
                ShopSettingFragment.this.mShopQualificationTV.setText(shopQualificationBean.getAuditStatusStr());
                // The objection appears as a tappable error row only when it is non-empty and the
                // audit status is not 4. For example, status 2 with objection X shows X, while
                // status 4 hides the row even when X is present.
                if (NoNullUtils.isEmpty(shopQualificationBean.getObjection()) || shopQualificationBean.getAuditStatus() == 4) {
                    NoNullUtils.setVisible(ShopSettingFragment.this.mShopQualificationErrorTV, false);
                } else {
                    NoNullUtils.setVisible(ShopSettingFragment.this.mShopQualificationErrorTV, true);
                    NoNullUtils.setText(ShopSettingFragment.this.mShopQualificationErrorTV, shopQualificationBean.getObjection());
                }
                String licensePendingListMsg = shopQualificationBean.getLicensePendingListMsg();
                // The pending-license row is visible exactly when a message exists, which is the
                // same test onClick makes before opening it.
                if (NoNullUtils.isEmpty(licensePendingListMsg)) {
                    NoNullUtils.setVisible(ShopSettingFragment.this.mShopZizhiShengheLayout, false);
                } else {
                    NoNullUtils.setVisible(ShopSettingFragment.this.mShopZizhiShengheLayout, true);
                    NoNullUtils.setText(ShopSettingFragment.this.mShopZizhiShengheTV, licensePendingListMsg);
                }
                return super.onSuccess(shopQualificationBean);
            }

            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Same cleanup as the logo save, except that a failure is reported through the
                // fragment's own toast helper.
                ShopSettingFragment.this.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    ShopSettingFragment.this.toast(resultMessage.getMessage());
                }
            }
        });
    }

    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        // Forwarded so the photo helper can continue a selection that comes back through a new
        // intent.
        this.photoSelectHelper.onNewIntent(bundle);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the photo helper first and then the check below; a resultCode of -1
        // is Activity.RESULT_OK.
        this.photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        // reload the qualification state after a successful return from request 102
        if (requestCode == 102 && resultCode == -1) {
            getShopQualificationInfo();
        }
    }
}
