/*
 * Runs a silent face liveness check on a full-screen camera view. onCreate makes the window's
 * status bar transparent, stops with result 2 if camera or storage permission is missing, builds
 * the views and a camera facing the side the auth config picks, and copies the license and model
 * assets into internal storage. onResume starts the preview and makes this activity the frame
 * callback. onPause releases the SDK and camera and always finishes, so a check that is
 * interrupted is never resumed. Subclasses supply onPreviewFrame and reBegin and share
 * mStartInputData and mIsCanceled with onPause.
 */
package com.zalnemex.auth.sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalnemex.auth.sdk.AuthenFactory;
import com.zalnemex.auth.sdk.utils.ToastUtil;
import com.zalnemex.auth.sdk.view.AbstractOverlayView;
import com.zalnemex.auth.sdk.view.camera.SenseCamera;
import com.zalnemex.auth.sdk.view.camera.SenseCameraPreview;
import com.zalnemex.face.detect.sdk.R;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.util.FileUtil;
import com.sensetime.senseid.sdk.liveness.silent.common.util.ImageUtil;

import java.io.File;
import java.util.List;

/**
 * Implements Camera.PreviewCallback without defining onPreviewFrame, so each concrete subclass
 * must feed frames itself; StartListener reports preview start failures through onFail.
 */
public abstract class AbstractSilentLivenessActivity extends Activity implements Camera.PreviewCallback,
        SenseCameraPreview.StartListener {

    /**
     * Keys for the extras in the result Intent: the SDK ResultCode name, a flag telling the caller
     * whether the error was already shown here, and a message for the caller to show.
     */
    public static final String RESULT_SDK_ERROR_CODE = "result_sdk_error_code";
    public static final String RESULT_DEAL_ERROR_INNER = "result_deal_error_inner";
    public static final String RESULT_INFO = "result_info";

    /**
     * 取消检测的回调状态码
     */
    public static final int CANCEL_INITIATIVE = 257;

    protected static final String FILES_PATH = Environment.getExternalStorageDirectory()
            .getPath() + "/i2trust/";

    /**
     * 授权文件名
     */
    protected static final String LICENSE_FILE_NAME = "SenseID_Liveness.lic";

    /**
     * 静默活体检测 SDK模型文件名
     */
    protected static final String DETECTION_MODEL_FILE_NAME = "M_Detect_Hunter_SmallFace.model";
    /**
     * The six asset names are used twice: onCreate copies each into getFilesDir()/assets, and the
     * subclass builds the same paths for SilentLivenessApi.init. Renaming one here changes both
     * sides at once.
     */
    protected static final String ALIGNMENT_MODEL_FILE_NAME = "M_Align_occlusion.model";
    protected static final String QUALITY_MODEL_FILE_NAME = "M_Face_Quality.model";
    protected static final String FRAME_SELECTOR_MODEL_FILE_NAME = "M_Liveness_Cnn_half.model";
    protected static final String ANTI_SPOOFING_MODEL_FILE_NAME = "M_Liveness_Antispoofing.model";

    /**
     * loading图标
     */
    protected View mLoadingView = null;
    /**
     * 提示文本框
     */
    protected TextView mTipsView = null;
    //相机预览相关
    protected AbstractOverlayView mOverlayView = null;
    protected SenseCameraPreview mCameraPreviewView = null;
    protected SenseCamera mSenseCamera;
    /**
     * Gates the frame stream. While false, onPreviewFrame drops each frame. The SDK callbacks set
     * it, onPause clears it, and reBegin sets it again.
     */
    protected boolean mStartInputData = false;
    //为true时, onPause中以CANCEL_INITIATIVE返回结果
    protected boolean mIsCanceled = true;

    /**
     * Defaults to the front camera. onCreate overrides it from the auth config, and the subclass
     * also passes it to SilentLivenessApi.inputData with every frame.
     */
    protected boolean useFront = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 21, lets the layout draw under a transparent status bar while keeping stable
        // insets.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            decorView.setSystemUiVisibility(option | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }


        // From API 23, also clears the translucent navigation flag and sets the status bar
        // transparent again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // If either permission is missing, the activity returns result 2 with
        // RESULT_DEAL_ERROR_INNER set and shows the message itself. Because finish() is called
        // inside onCreate, the system skips onResume and onPause, which would otherwise use the
        // preview view that was never set.
        if (!checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            final Intent extraData = new Intent();
            extraData.putExtra(RESULT_DEAL_ERROR_INNER, true);
            showError(getString(R.string.common_silent_no_permissions));
            this.setResult(2, extraData);
            this.finish();
            return;
        }

        this.setContentView(R.layout.activity_liveness_silent);
        final TextView titleView = (TextView) this.findViewById(R.id.txt_title);
        titleView.setText(this.getString(R.string.common_silent_liveness));
        this.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow reports a plain RESULT_CANCELED, which the caller treats as a
                // cancel without showing a failure.
                AbstractSilentLivenessActivity.this.setResult(RESULT_CANCELED);
                AbstractSilentLivenessActivity.this.finish();
            }
        });

        mTipsView = (TextView) this.findViewById(R.id.tips);
        mTipsView.setText(R.string.common_tracking_missed);
        mLoadingView = this.findViewById(R.id.img_loading);
        mTipsView.setText(R.string.common_tracking_missed);

        //设置overlay和preview
        mOverlayView = (AbstractOverlayView) this.findViewById(R.id.overlay_silent);
        mCameraPreviewView = (SenseCameraPreview) this.findViewById(R.id.camera_preview);
        mCameraPreviewView.setStartListener(this);

        // With no config, the front camera stays selected. A camera position of 0 selects the
        // front camera, and any other value selects the back.
        if(AuthenFactory.getInstance().getAuthConf() != null){
            useFront = AuthenFactory.getInstance().getAuthConf().getCameraPosition() == 0;
        }
        int facing = useFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // 640x480 is only requested. The subclass reads the size the camera actually chose from
        // getPreviewSize for every frame.
        mSenseCamera = new SenseCamera.Builder(this)
                .setFacing(facing)
                .setRequestedPreviewSize(640, 480)
                .build();

        // The copy runs on every creation, before onPostCreate, so the files exist when the
        // subclass's init reads them from the same folder.
        File internal = new File(getFilesDir(), "assets");
        FileUtil.copyAssetsToFile(this, LICENSE_FILE_NAME, new File(internal, LICENSE_FILE_NAME).getAbsolutePath());
        FileUtil.copyAssetsToFile(this, DETECTION_MODEL_FILE_NAME, new File(internal, DETECTION_MODEL_FILE_NAME).getAbsolutePath());
        FileUtil.copyAssetsToFile(this, ALIGNMENT_MODEL_FILE_NAME, new File(internal, ALIGNMENT_MODEL_FILE_NAME).getAbsolutePath());
        FileUtil.copyAssetsToFile(this, QUALITY_MODEL_FILE_NAME, new File(internal, QUALITY_MODEL_FILE_NAME).getAbsolutePath());
        FileUtil.copyAssetsToFile(this, FRAME_SELECTOR_MODEL_FILE_NAME, new File(internal, FRAME_SELECTOR_MODEL_FILE_NAME).getAbsolutePath());
        FileUtil.copyAssetsToFile(this, ANTI_SPOOFING_MODEL_FILE_NAME, new File(internal, ANTI_SPOOFING_MODEL_FILE_NAME).getAbsolutePath());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume之后立即开始相机预览
        try {
            // Any exception while starting the preview ends the activity with result 3, the same
            // code that onFail uses.
            mCameraPreviewView.start(mSenseCamera);
            // The callback is registered after the preview has started, and onPreviewFrame still
            // ignores frames until mStartInputData is true.
            mSenseCamera.setOnPreviewFrameCallback(this);
        } catch (Exception ex) {
            setResult(3);
            finish();
        }
    }

    //onPause()相机会停止
    @Override
    protected void onPause() {
        // mStartInputData is cleared first so that frames arriving during teardown are not passed
        // to the SDK, and the SDK is released before the camera is stopped.
        super.onPause();
        mStartInputData = false;
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.GONE);
        }
        SilentLivenessApi.release();
        mCameraPreviewView.stop();
        mCameraPreviewView.release();
        // mIsCanceled is still true only if neither onSuccess nor onFailure ran, so only an
        // interrupted check reports CANCEL_INITIATIVE. Resetting it keeps the cancel result from
        // being set twice.
        if (mIsCanceled) {
            mIsCanceled = false;
            setResult(CANCEL_INITIATIVE);
        }
        // Any pause, including moving to the background, ends the activity. A new check needs the
        // caller to launch it again.
        if (!isFinishing()){
            finish();
        }
    }

    @Override
    public void onFail() {
        final Intent extraData = new Intent();
        extraData.putExtra(RESULT_DEAL_ERROR_INNER, true);
        this.setResult(3, extraData);
        if (!isFinishing()) {
            this.finish();
        }

    }

    /**
     * Package-private hook that the subclass implements to restart detection after an error.
     */
    abstract void reBegin(ResultCode resultCode);

    /**
     * Returns true for a null or empty list and below API 23. Otherwise it returns false at the
     * first permission not granted, for example when CAMERA is granted but WRITE_EXTERNAL_STORAGE
     * is not.
     */
    protected boolean checkPermission(String... permissions) {
        if (permissions == null || permissions.length < 1) {
            return true;
        }
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Posts to the UI thread so SDK callbacks can call it from any thread. A null or empty message
     * is skipped, which matters because getErrorNotice returns null for codes it does not map.
     */
    protected void showError(final String errorMessage) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.show(AbstractSilentLivenessActivity.this, errorMessage);
                }
            }
        });
    }

    /**
     * Maps an SDK ResultCode to a localized message. Some codes share one text, such as
     * STID_E_HACK with STID_E_DETECT_FAIL, and STID_E_API_KEY_SECRET_NULL with
     * STID_E_API_KEY_INVALID.
     */
    protected String getErrorNotice(ResultCode code) {
        switch (code) {
            // handle call use in wrong state
            case STID_E_CALL_API_IN_WRONG_STATE:
                return getResources().getString(R.string.common_silent_error_wrong_state);
            case STID_E_CAPABILITY_NOT_SUPPORTED:
                return getResources().getString(R.string.common_silent_error_capability_not_support);
            // license verify
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                return getResources().getString(R.string.common_silent_error_platform_not_support);
            case STID_E_LICENSE_INVALID:
                return getResources().getString(R.string.common_silent_error_check_license_fail);
            case STID_E_MODEL_INVALID:
                return getResources().getString(R.string.common_silent_error_check_model_fail);
            case STID_E_MODEL_EXPIRE:
                return getResources().getString(R.string.common_silent_error_model_expire);
            case STID_E_LICENSE_FILE_NOT_FOUND:
                return getResources().getString(R.string.common_silent_error_license_file_not_found);
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                return getResources().getString(R.string.common_silent_error_license_package_name_mismatch);
            case STID_E_LICENSE_EXPIRE:
                return getResources().getString(R.string.common_silent_error_license_expire);
            case STID_E_MODEL_FILE_NOT_FOUND:
                return getResources().getString(R.string.common_silent_error_model_file_not_found);
            case STID_E_API_KEY_SECRET_NULL:
            case STID_E_API_KEY_INVALID:
                return getResources().getString(R.string.common_silent_error_api_key_secret);
            case STID_E_TIMEOUT:
                return getResources().getString(R.string.common_silent_error_error_time_out);
            case STID_E_SERVER_ACCESS:
                return getResources().getString(R.string.common_silent_error_error_server);
            case STID_E_CHECK_CONFIG_FAIL:
                return getResources().getString(R.string.common_silent_error_check_config_fail);
            //action process
            case STID_E_NOFACE_DETECTED:
                return getResources().getString(R.string.common_silent_error_action_over);
            case STID_E_HACK:
            case STID_E_DETECT_FAIL:
                return getResources().getString(R.string.common_silent_error_interactive_detection_fail);
            case STID_E_SERVER_TIMEOUT:
                return getResources().getString(R.string.common_silent_error_server_timeout);
            case STID_E_FACE_COVERED:
                return getResources().getString(R.string.common_silent_error_face_covered);

            // config error
            case STID_E_INVALID_ARGUMENTS:
                return getResources().getString(R.string.common_silent_error_invalid_arguments);
            case STID_E_DETECTION_MODEL_FILE_NOT_FOUND:
                return getResources().getString(R.string.common_silent_error_detection_model_not_found);
            case STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND:
                return getResources().getString(R.string.common_silent_error_alignment_model_not_found);
            case STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND:
                return getResources().getString(R.string.common_silent_error_frame_select_model_not_found);
            case STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND:
                return getResources().getString(R.string.common_silent_error_anti_spoofing_model_not_found);


        }
        // Any code not listed above, for example a success code, falls through to null, which
        // showError ignores.
        return null;
    }

    /**
     * Each part is written only when present and non-empty, under fixed names in internal storage,
     * so each call targets the same two paths.
     */
    protected void saveDataToFile(byte[] protobuf, List<byte[]> livenessImage) {
        if (protobuf != null && protobuf.length > 0) {
            final String path = new File(getFilesDir(), "protobuf") + File.separator + "silent_liveness_result_protobuf";
            FileUtil.saveDataToFile(protobuf, path);
        }

        if (livenessImage != null && !livenessImage.isEmpty()) {
            final String directory = new File(getFilesDir(), "images").getAbsolutePath();
            final String fileName = "silent_liveness_image";
            // Only the first image in the list is decoded and saved.
            ImageUtil.saveBitmapToFile(BitmapFactory.decodeByteArray(livenessImage.get(0), 0, livenessImage.get(0).length), directory + File.separator + fileName);
        }
    }


}
