/*
 * Concrete silent liveness screen. onPostCreate starts SilentLivenessApi with the files the base
 * class copied and a listener. The listener's onInitialized starts detection and sets
 * mStartInputData, which lets onPreviewFrame pass each NV21 frame, with the overlay mask area, to
 * the SDK. Face status updates drive the tip text, throttled to one change per 300 ms. onSuccess
 * and onFailure both clear the shared flags, set the activity result and finish.
 */
package com.zalnemex.auth.sdk.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.zalnemex.auth.sdk.utils.CtidLiveUtil;
import com.zalnemex.auth.sdk.utils.ImageUtil;
import com.zalnemex.face.detect.sdk.R;
import com.sensetime.senseid.sdk.liveness.silent.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;
import java.util.List;

public class SilentLivenessActivity extends AbstractSilentLivenessActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        File internal = new File(getFilesDir(), "assets");
        // Runs after the base onCreate, so the license and models copied into getFilesDir()/assets
        // are already in place. Detection only begins once the listener's onInitialized runs.
        SilentLivenessApi.init(this, new File(internal, LICENSE_FILE_NAME).getAbsolutePath(),
                new File(internal, DETECTION_MODEL_FILE_NAME).getAbsolutePath(),
                new File(internal, ALIGNMENT_MODEL_FILE_NAME).getAbsolutePath(),
                new File(internal, QUALITY_MODEL_FILE_NAME).getAbsolutePath(),
                new File(internal, FRAME_SELECTOR_MODEL_FILE_NAME).getAbsolutePath(),
                new File(internal, ANTI_SPOOFING_MODEL_FILE_NAME).getAbsolutePath(), mLivenessListener);
        SilentLivenessApi.setFaceDistanceRate(0.4f, 0.8f);
        SilentLivenessApi.setEyeOpenThreshold(1.0f);
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // Frames that arrive before onInitialized, or after a result or a pause, are dropped.
        if (!mStartInputData) {
            return;
        }
        // Uses the preview size the camera actually chose, which can differ from the 640x480
        // request.
        int width = mSenseCamera.getPreviewSize().getWidth();
        int height = mSenseCamera.getPreviewSize().getHeight();
        SilentLivenessApi.getSdkVersion();

        // The overlay's mask bounds are in view coordinates and are converted to picture
        // coordinates. The camera rotation and facing are passed so the SDK can orient each frame.
        SilentLivenessApi.inputData(bytes
                , PixelFormat.NV21
                , new Size(width, height)
                , mCameraPreviewView.convertViewRectToPicture(mOverlayView.getMaskBounds())
                , useFront
                , mSenseCamera.getRotationDegrees());
    }

    /********************************** callback **********************************************/

    private OnLivenessListener mLivenessListener = new OnLivenessListener() {
        @Override
        public void onInitialized() {
            // Detection starts, and only then are frames let through to the SDK.
            SilentLivenessApi.start();
            mStartInputData = true;

            // The blur and lighting filters are set after start, and the eye-open threshold is set
            // again here.
            SilentLivenessApi.setBlurryFilterEnable(true, 1.4f);
            SilentLivenessApi.setIlluminationFilterEnable(true, 1.899f, 4.997f);
            SilentLivenessApi.setEyeOpenThreshold(1.0f);
        }

        // Starts at 0, so the first status is always shown.
        private long lastStatusUpdateTime;

        @Override
        public void onFaceStatusChanged(int faceStatus, FaceOcclusion occlusion, int facePositionStatus, int lightingStatus) {
            // Within 300 ms of the last change, an update is skipped unless faceStatus is 0. For
            // example, after a change at 1000 ms, faceStatus 1 arrives at 1200 ms and is ignored.
            // The same status at 1350 ms is shown.
            if (SystemClock.elapsedRealtime() - lastStatusUpdateTime < 300 && faceStatus != 0) {
                return;
            }

            // The checks run in a fixed priority order, and only the first matching tip is shown.
            if (faceStatus == 1) {
                mTipsView.setText(R.string.common_tracking_missed);
            } else if (facePositionStatus == -1) {
                mTipsView.setText(R.string.common_face_too_close);
            } else if (faceStatus == 2) {
                mTipsView.setText(R.string.common_tracking_out_of_bound);
            } else if (occlusion != null && occlusion.isOcclusion()) {
                // Joins the names of the parts whose status is 2 with "、", adding the separator
                // only after the first part. For example, eye and mouth give the eye text, "、",
                // then the mouth text.
                StringBuilder sb = new StringBuilder();
                boolean isFirstPart = true;
                if (occlusion.getBrowOcclusionStatus() == 2) {
                    sb.append(getString(R.string.common_tracking_covered_brow));
                    isFirstPart = false;
                }
                if (occlusion.getEyeOcclusionStatus() == 2) {
                    sb.append(isFirstPart ? "" : "、");
                    sb.append(getString(R.string.common_tracking_covered_eye));
                    isFirstPart = false;
                }
                if (occlusion.getNoseOcclusionStatus() == 2) {
                    sb.append(isFirstPart ? "" : "、");
                    sb.append(getString(R.string.common_tracking_covered_nose));
                    isFirstPart = false;
                }
                if (occlusion.getMouthOcclusionStatus() == 2) {
                    sb.append(isFirstPart ? "" : "、");
                    sb.append(getString(R.string.common_tracking_covered_mouth));
                }
                mTipsView.setText(getString(R.string.common_tracking_covered, sb.toString()));
            } else if (lightingStatus == -1) {
                mTipsView.setText(R.string.common_light_too_dark);
            } else if (lightingStatus == 1) {
                mTipsView.setText(R.string.common_light_too_bright);
            } else if (facePositionStatus == 1) {
                mTipsView.setText(R.string.common_face_too_far);
            } else {
                mTipsView.setText(R.string.common_detecting);
            }

            // The throttle timer restarts only when a tip was actually applied.
            lastStatusUpdateTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onFailure(ResultCode resultCode, byte[] protobuf, List imageResultList, List<Rect> faceRect) {
            // Clearing mIsCanceled stops onPause from replacing this result with CANCEL_INITIATIVE
            // when finish() pauses the activity.
            mStartInputData = false;
            mIsCanceled = false;
            final Intent intent = new Intent();
            intent.putExtra(RESULT_SDK_ERROR_CODE, resultCode.name());
            switch (resultCode) {
                // For timeout, hack and detect failure, the message goes to the caller in
                // RESULT_INFO and is not shown here. All other codes are shown as a toast here and
                // flagged as handled. Both paths map the SDK code to an activity result with
                // CtidLiveUtil.convertResultCode.
                case STID_E_TIMEOUT:
                case STID_E_HACK:
                case STID_E_DETECT_FAIL:
                    intent.putExtra(RESULT_INFO, getErrorNotice(resultCode));
                    intent.putExtra(RESULT_DEAL_ERROR_INNER, false);
                    setResult(CtidLiveUtil.convertResultCode(resultCode), intent);
                    break;
                default:
                    intent.putExtra(RESULT_DEAL_ERROR_INNER, true);
                    showError(getErrorNotice(resultCode));
                    setResult(CtidLiveUtil.convertResultCode(resultCode), intent);
                    break;
            }
            finish();
        }

        @Override
        public void onSuccess(final byte[] protobuf, List imageResultList, List<Rect> faceRect) {

            // Same flag reset as onFailure, so the result set below survives the pause.
            mStartInputData = false;
            mIsCanceled = false;

            byte[] faceBytes = null;
            // Only the first image and the first face rect are used. Any others are ignored.
            if (imageResultList != null && !imageResultList.isEmpty()) {
                faceBytes = (byte[]) imageResultList.get(0);
            }

            Rect rect = null;
            if (faceRect != null && !faceRect.isEmpty()) {
                rect = faceRect.get(0);
            }

            Intent data = new Intent();

            // Without both an image and a rect the result is 15, with no data. An image that
            // cannot be decoded gives "" and counts as no image.
            String s = faceBytes != null && faceBytes.length > 0 && rect != null ? ImageUtil.getImage(faceBytes, rect) : "";
            if (!s.isEmpty()) {
                //将人脸数据传递
                data.putExtra("faceData", s);

                // The caller reads the face string under the "faceData" key.
                setResult(RESULT_OK, data);
            } else {
                setResult(15);
            }
            finish();
        }

    };

    /**
     * Restarts detection inside the same activity. It hides the loading view, stops and restarts
     * the SDK, lets frames through again, re-arms mIsCanceled so a later pause reports a cancel,
     * clears the tip, and shows a toast naming the code, or an empty string when the code is null.
     */
    @Override
    void reBegin(ResultCode code) {
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.GONE);
        }
        SilentLivenessApi.stop();

        mStartInputData = true;
        mIsCanceled = true;
        SilentLivenessApi.start();
        mTipsView.setText(null);

        Toast.makeText(SilentLivenessActivity.this, getString(R.string.common_silent_detect_again,
                code == null ? "" : code), Toast.LENGTH_SHORT).show();
    }

}
