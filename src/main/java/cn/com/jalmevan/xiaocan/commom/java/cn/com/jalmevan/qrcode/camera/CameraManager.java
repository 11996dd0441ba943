/*
 * Owns one android.hardware.Camera for the scan screens, and every method holds the instance lock,
 * so calls from different threads stay in order. The expected sequence is openDriver with a ready
 * surface, then startPreview, then requestPreviewFrame once for each frame wanted, and closeDriver
 * last. closeDriver stops the preview before it releases the camera, and a later openDriver opens
 * a fresh camera. The previewing flag keeps start and stop from running twice, and keeps frame
 * requests out while no preview runs.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.qrcode.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import cn.com.jalmevan.utils.LogUtils;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the QR scan screens: opens it onto a preview surface, hands out single
 * preview frames for decoding, and switches the torch.
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    private static final String TAG = "CameraManager";
    private Camera camera;
    /**
     * True from startPreview until the next stopPreview. Frame requests are ignored while it is
     * false.
     */
    private boolean previewing;

    /**
     * Opens the back camera (once) and points its preview at the holder, turned for a portrait
     * screen.
     *
     * @throws IOException when there is no back camera or the surface can't take the preview
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // When the camera is already open, a second call only points the preview at the new holder
        // and keeps the focus settings already made.
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                // Camera.open throws a RuntimeException when the camera is in use or not
                // permitted. Wrapping it gives callers one failure type.
                throw new IOException("camera busy or not allowed", e);
            }
            // Camera.open returns null when the device has no back-facing camera.
            if (camera == null) {
                throw new IOException("no back camera");
            }
            // Turns the shown preview a quarter turn for portrait. It affects the display only,
            // not the frames given to a preview callback.
            camera.setDisplayOrientation(90);
            try {
                Camera.Parameters parameters = camera.getParameters();
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(parameters);
                }
            } catch (RuntimeException e) {
                // Some cameras refuse a focus mode they list; the preview works without it.
                LogUtils.d(TAG, "focus mode not set: " + e);
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Drops a pending one-shot callback, so no frame is delivered after the preview has
            // stopped.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void closeDriver() {
        stopPreview();
        if (camera != null) {
            camera.release();
            // Clearing the reference makes isOpen report false and lets a later openDriver open
            // the camera again.
            camera = null;
        }
    }

    /**
     * The next preview frame goes to the callback, in the camera's own size and NV21 format.
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // One-shot: the callback fires for a single frame only, so the decoder has to call
            // this again for each next frame.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * Switches the torch on when it is off and off when it is on. A camera without a torch stays as
     * it is.
     */
    public synchronized void flashHandler() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                return;
            }
            // getFlashMode may return null. Calling equals on the constant handles that case and
            // then turns the torch on.
            if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            LogUtils.d(TAG, "torch not switched: " + e);
        }
    }
}
