package com.zalnemex.auth.sdk.view.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * The camera of the liveness screen (android.hardware.Camera): the one facing the asked way, with
 * the supported NV21 preview size nearest to the asked one. Each preview frame goes to the frame
 * callback.
 */
public class SenseCamera {
    private final Context mContext;
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int mRequestedWidth = 640;
    private int mRequestedHeight = 480;

    private Camera mCamera;
    private Size mPreviewSize;
    private int mRotationDegrees;
    private Camera.PreviewCallback mPreviewCallback;

    private SenseCamera(Context context) {
        mContext = context;
    }

    public static class Builder {
        private final SenseCamera mSenseCamera;

        public Builder(Context context) {
            mSenseCamera = new SenseCamera(context);
        }

        public Builder setFacing(int facing) {
            mSenseCamera.mFacing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            mSenseCamera.mRequestedWidth = width;
            mSenseCamera.mRequestedHeight = height;
            return this;
        }

        public SenseCamera build() {
            return mSenseCamera;
        }
    }

    /**
     * Opens the camera and starts its preview on the surface.
     * @throws IOException when no camera faces the asked way or the surface can't take the preview
     */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (mCamera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId < 0) {
            throw new IOException("no camera facing " + mFacing);
        }
        Camera camera = Camera.open(cameraId);
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(size.width, size.height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            mPreviewSize = new Size(size.width, size.height);

            int degrees = displayDegrees();
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mRotationDegrees = (info.orientation + degrees) % 360;
                // the front preview is mirrored
                camera.setDisplayOrientation((360 - mRotationDegrees) % 360);
            } else {
                mRotationDegrees = (info.orientation - degrees + 360) % 360;
                camera.setDisplayOrientation(mRotationDegrees);
            }
            camera.setPreviewCallback(mPreviewCallback);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            camera.release();
            throw e;
        }
        mCamera = camera;
    }

    /**
     * Stops the preview and frees the camera; start opens it again.
     */
    public synchronized void stop() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public synchronized void setOnPreviewFrameCallback(Camera.PreviewCallback callback) {
        mPreviewCallback = callback;
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    /**
     * The size of the preview frames, null before the camera has started.
     */
    public Size getPreviewSize() {
        return mPreviewSize;
    }

    /**
     * How far a frame must turn clockwise to stand upright on the screen.
     */
    public int getRotationDegrees() {
        return mRotationDegrees;
    }

    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = sizes.get(0);
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - mRequestedWidth) + Math.abs(size.height - mRequestedHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private int displayDegrees() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
