/*
 * STAND-IN for the SenseTime silent liveness SDK (com.sensetime.senseid.sdk.liveness.silent), which
 * no registry serves: a face detector over camera frames, that is a device. Only the members that
 * com.zalnemex.auth.sdk calls, plus answer(), by which a test says what the detector finds.
 *
 * It reads neither the licence nor the models, and measures no distance, blur or light: the settings
 * are taken and not used. Nor can it check a licence, so until a test's own call to answer() it
 * refuses every run with STID_E_LICENSE_INVALID. Otherwise a run goes as the real one:
 * init() reports onInitialized (or a licence, model or configuration code through onFailure),
 * start() opens a session, and the first NV21 frame of a session ends it: onFaceStatusChanged for a
 * face in the given bounds, then onSuccess with the frame, turned upright, as a JPEG and the bounds
 * as the face, or onFailure with the answered code. Callbacks come on the main thread; release()
 * drops those not yet delivered.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

public final class SilentLivenessApi {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static ResultCode sAnswer = ResultCode.STID_E_LICENSE_INVALID;
    private static OnLivenessListener sListener;
    private static boolean sInitialized;
    private static boolean sRunning;
    /** Counts inits and releases, so that a callback posted before a release is dropped. */
    private static int sGeneration;

    private SilentLivenessApi() {
    }

    /** Tests only: the detector finds a live face for OK, else it fails with the code. */
    public static void answer(ResultCode code) {
        sAnswer = code;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static void init(Context context, String licensePath, String detectionModelPath,
                            String alignmentModelPath, String qualityModelPath,
                            String frameSelectorModelPath, String antiSpoofingModelPath,
                            final OnLivenessListener listener) {
        sListener = listener;
        sInitialized = false;
        sRunning = false;
        final int generation = ++sGeneration;
        final ResultCode answer = sAnswer;
        post(generation, new Runnable() {
            @Override
            public void run() {
                if (answer != ResultCode.OK && failsAtInit(answer)) {
                    listener.onFailure(answer, null, null, null);
                } else {
                    sInitialized = true;
                    listener.onInitialized();
                }
            }
        });
    }

    public static void setFaceDistanceRate(float closeRate, float farRate) {
    }

    public static void setEyeOpenThreshold(float threshold) {
    }

    public static void setBlurryFilterEnable(boolean enable, float threshold) {
    }

    public static void setIlluminationFilterEnable(boolean enable, float darkThreshold, float brightThreshold) {
    }

    public static void start() {
        if (!sInitialized) {
            fail(ResultCode.STID_E_CALL_API_IN_WRONG_STATE);
            return;
        }
        sRunning = true;
    }

    public static void stop() {
        sRunning = false;
    }

    public static void release() {
        sListener = null;
        sInitialized = false;
        sRunning = false;
        sGeneration++;
    }

    /**
     * One camera frame. The bounds are where the face must be, in the coordinates of the frame turned
     * upright by rotation degrees.
     */
    public static void inputData(byte[] data, PixelFormat format, Size size, Rect bounds, boolean front,
                                 int rotation) {
        if (!sRunning) {
            return;
        }
        sRunning = false;
        if (data == null || format != PixelFormat.NV21 || size == null || bounds == null
                || data.length < size.getWidth() * size.getHeight() * 3 / 2) {
            fail(ResultCode.STID_E_INVALID_ARGUMENTS);
            return;
        }
        final ResultCode answer = sAnswer;
        final OnLivenessListener listener = sListener;
        final Bitmap upright = upright(data, size, rotation);
        final Rect face = new Rect(bounds);
        if (upright == null || !face.intersect(0, 0, upright.getWidth(), upright.getHeight())) {
            fail(ResultCode.STID_E_NOFACE_DETECTED);
            return;
        }
        final byte[] image = jpeg(upright);
        post(sGeneration, new Runnable() {
            @Override
            public void run() {
                listener.onFaceStatusChanged(0, new FaceOcclusion(1, 1, 1, 1), 0, 0);
                if (answer == ResultCode.OK) {
                    listener.onSuccess(null, Collections.singletonList(image), Collections.singletonList(face));
                } else {
                    listener.onFailure(answer, null, null, null);
                }
            }
        });
    }

    private static boolean failsAtInit(ResultCode code) {
        String name = code.name();
        return name.startsWith("STID_E_LICENSE") || name.contains("MODEL") || name.startsWith("STID_E_API_KEY")
                || code == ResultCode.STID_E_CAPABILITY_NOT_SUPPORTED || code == ResultCode.STID_E_CHECK_CONFIG_FAIL;
    }

    private static void fail(final ResultCode code) {
        final OnLivenessListener listener = sListener;
        if (listener == null) {
            return;
        }
        post(sGeneration, new Runnable() {
            @Override
            public void run() {
                listener.onFailure(code, null, null, null);
            }
        });
    }

    private static void post(final int generation, final Runnable runnable) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (generation == sGeneration) {
                    runnable.run();
                }
            }
        });
    }

    /** The NV21 frame as an ARGB bitmap (BT.601), turned clockwise by rotation degrees. */
    private static Bitmap upright(byte[] nv21, Size size, int rotation) {
        int width = size.getWidth();
        int height = size.getHeight();
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = nv21[row * width + col] & 0xFF;
                int vu = width * height + (row >> 1) * width + (col & ~1);
                int v = (nv21[vu] & 0xFF) - 128;
                int u = (nv21[vu + 1] & 0xFF) - 128;
                int r = clamp(y + 1.402f * v);
                int g = clamp(y - 0.344f * u - 0.714f * v);
                int b = clamp(y + 1.772f * u);
                argb[row * width + col] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap frame = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        if (rotation % 360 == 0) {
            return frame;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true);
    }

    private static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
