/*
 * Scans by looping over single preview frames. initCamera opens the camera once both the surface
 * and the permission are there, and asks for one frame. onPreviewFrame hands it to the decode
 * thread, and the result comes back to the main thread: a miss asks for the next frame, a hit
 * clears scanning and calls onHandlerResult. scanning is the shared switch: restartRunnable sets
 * it again, and results arriving while it is off are dropped. onPause closes the camera; onDestroy
 * clears the main handler and stops the decode thread.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.qrcode.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.qrcode.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Base of the QR scan screens. It puts the camera preview behind the subclass's layout
 * (getLayoutId), a scan box in the middle and a top banner above, asks for the camera permission,
 * and decodes preview frames with zxing until a QR code is read. The text of the first code read
 * goes to onHandlerResult on the main thread; scanning then stops until restartPreviewAfterDelay.
 */
@SuppressWarnings("deprecation")
public abstract class BaseQrCodeCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    protected CstTopBanner cstTopBanner;
    protected CameraManager cameraManager;
    /**
     * The scan box on the screen, in pixels; empty until the screen is laid out.
     */
    protected Rect mCropRect = new Rect();

    private SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean hasSurface;
    /**
     * Set when the permission callback succeeds; initCamera does nothing before then.
     */
    private boolean cameraPermitted;
    /**
     * Whether a result may still be accepted; the first result clears it and restartRunnable sets
     * it again.
     */
    private boolean scanning = true;
    /**
     * Decoding runs on its own thread so zxing does not hold up the main thread.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader with QR-only hints, used only from the decode thread, which runs one task at a
     * time.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private final Runnable restartRunnable = new Runnable() {
        // Runs on the main thread; onPause removes it, so no frame is asked for after the camera
        // is closed.
        @Override
        public void run() {
            scanning = true;
            cameraManager.requestPreviewFrame(BaseQrCodeCaptureActivity.this);
        }
    };

    /**
     * The layout shown over the camera preview; 0 shows the preview, box and banner alone.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * A code has been read. result is the decoded text, rawResult zxing's result, and bundle a
     * fresh Bundle the subclass may fill for its caller.
     */
    public abstract void onHandlerResult(String result, Result rawResult, Bundle bundle);

    @Override
    protected boolean hasContentView() {
        return false;
    }

    @Override
    protected Fragment getFragment() {
        return null;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The hints restrict decoding to QR codes and read their bytes as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(hints);
        cameraManager = new CameraManager();

        // Layers from bottom to top: preview, scan box, subclass layout, top banner.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final View cropView = new View(this);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.TRANSPARENT);
        box.setStroke(Math.round(3 * getResources().getDisplayMetrics().density), Color.parseColor("#4F94EF"));
        cropView.setBackground(box);
        // A square box at 70% of the screen width, 756 px on a 1080 px wide screen, with a 3 dp
        // stroke.
        int boxSize = Math.round(getResources().getDisplayMetrics().widthPixels * 0.7f);
        root.addView(cropView, new FrameLayout.LayoutParams(boxSize, boxSize, Gravity.CENTER));
        // Keeps mCropRect equal to the box's bounds in root coordinates; decode still reads the
        // whole frame, not this box.
        cropView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mCropRect.set(left, top, right, bottom);
            }
        });

        if (getLayoutId() != 0) {
            // Inflated against root for its layout params and added here, above the box and below
            // the banner.
            root.addView(LayoutInflater.from(this).inflate(getLayoutId(), root, false));
        }

        cstTopBanner = new CstTopBanner(this);
        cstTopBanner.setCentre(null, "扫一扫", null);
        root.addView(cstTopBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);

        // Started in onCreate, so decodeHandler exists before any frame can arrive.
        decodeThread = new HandlerThread("qrcode-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());

        surfaceHolder = surfaceView.getHolder();
        // surfaceCreated opens the camera when the surface comes, provided the permission is
        // already in.
        surfaceHolder.addCallback(this);

        // The camera opens from here only if the surface already exists; otherwise surfaceCreated
        // opens it later. A refused permission leaves the screen without a camera.
        RunTimePermissionUtils.onCameraOnly(this, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                cameraPermitted = true;
                if (hasSurface && !isFinishing()) {
                    initCamera();
                }
            }

            @Override
            public void onPermissionFailure() {
            }
        }, "相机权限");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera that onPause closed; if the surface is not there yet, surfaceCreated
        // opens it instead.
        if (hasSurface) {
            initCamera();
        }
    }

    @Override
    protected void onPause() {
        // The pending restart is removed before closing, so it cannot ask the closed camera for a
        // frame.
        mainHandler.removeCallbacks(restartRunnable);
        cameraManager.closeDriver();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // null removes every pending callback and message, including result posts from the decode
        // thread.
        mainHandler.removeCallbacksAndMessages(null);
        if (decodeThread != null) {
            // quit stops the decode thread's looper, dropping frames still queued.
            decodeThread.quit();
        }
        super.onDestroy();
    }

    /**
     * Scans again after the delay, e.g. once a result has been shown.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        // Removing first keeps only one restart pending, timed from the latest call.
        mainHandler.removeCallbacks(restartRunnable);
        mainHandler.postDelayed(restartRunnable, delayMS);
    }

    private void initCamera() {
        // Needs the permission and leaves an open camera alone, so onResume, surfaceCreated and
        // the permission callback together open it only once.
        if (!cameraPermitted || cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            cameraManager.startPreview();
            // With scanning off after a result, the preview runs but no frame is asked for until
            // the restart.
            if (scanning) {
                cameraManager.requestPreviewFrame(this);
            }
        } catch (IOException e) {
            // On failure the driver is closed again and a toast tells the user.
            cameraManager.closeDriver();
            AlyToast.show("相机打开失败，请检查相机权限");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guarded so a repeated surfaceCreated does not run initCamera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not closed here; onPause does that.
        hasSurface = false;
    }

    /**
     * One frame from the camera, decoded on the decode thread; a frame with no code asks for the
     * next one.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (data == null || camera == null) {
            return;
        }
        // The preview size is read here, before posting, and travels with the bytes to the decode
        // task.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, size.width, size.height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A result arriving after scanning stopped, or while finishing, is dropped
                        // and asks for no further frame.
                        if (!scanning || isFinishing()) {
                            return;
                        }
                        if (result == null) {
                            // Only one frame is in flight at a time: the next is requested only
                            // after this one was decoded.
                            cameraManager.requestPreviewFrame(BaseQrCodeCaptureActivity.this);
                        } else {
                            // Cleared before the callback, so results still in flight are dropped
                            // while the subclass handles this one.
                            scanning = false;
                            onHandlerResult(result.getText(), result, new Bundle());
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the whole frame (NV21: its first width * height bytes are the luminance); null when it
     * holds no QR code.
     */
    private Result decode(byte[] data, int width, int height) {
        try {
            // The crop is the full frame from (0,0); a 1280x720 preview reads 921600 luminance
            // bytes. false means no horizontal flip.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // reset clears the reader's state after every frame, hit or miss.
            multiFormatReader.reset();
        }
    }
}
