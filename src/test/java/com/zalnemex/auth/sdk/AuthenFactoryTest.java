/*
 * Runs AuthenFactory's whole face authentication in Robolectric: startAuth from a host activity
 * opens FaceDetectActivity, which opens SilentLivenessActivity, which is fed one camera frame.
 * Robolectric does not pass activity results between activities, so each result is delivered by
 * hand with receiveResult using the intent that started that activity. Each test first fixes the
 * liveness result code through SilentLivenessApi.answer; one then takes the success path and the
 * other a detection failure. The factory is a singleton set up before each test, and its getters
 * are read once the flow has ended.
 */
package com.zalnemex.auth.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.zalnemex.auth.sdk.activity.AbstractSilentLivenessActivity;
import com.zalnemex.auth.sdk.activity.FaceDetectActivity;
import com.zalnemex.auth.sdk.activity.SilentLivenessActivity;
import com.zalnemex.auth.sdk.beans.AuthConf;
import com.zalnemex.auth.sdk.beans.AuthData;
import com.zalnemex.auth.sdk.beans.UserData;
import com.zalnemex.auth.sdk.utils.CryptoUtil;
import com.zalnemex.auth.sdk.utils.CtidLiveUtil;
import com.zalnemex.face.detect.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthenFactoryTest {
    private Activity host;
    private Intent faceIntent;
    private FaceDetectActivity face;
    private SilentLivenessActivity live;

    /** 调用方按 AuthenFactory 的公开方法配置并启动，打开人脸检测页 */
    @Before
    public void startAuth() {
        // Granted up front so the camera and storage permission checks in the activities pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A front camera at index 0 with orientation 270, matching the CAMERA_FRONT choice below,
        // gives the liveness page a camera to open.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);

        AuthData data = new AuthData();
        // A workflow of one step, fld, so the success test finds no further step after the face
        // check.
        data.setWorkFlow("[{\"code\":\"fld\",\"attr\":\"\"}]");
        data.setRandomData("random-0815");
        // stream-4711 comes back inside the UserData whose hash the success test checks.
        data.setStreamData("stream-4711");
        AuthConf conf = new AuthConf();
        conf.setCameraPosition(AuthConf.CAMERA_FRONT);
        // initial must come before startAuth; the singleton keeps this configuration and data for
        // the rest of the test.
        AuthenFactory.getInstance().initial(conf, data);

        host = Robolectric.buildActivity(Activity.class).setup().get();
        AuthenFactory.getInstance().startAuth(host);
        // startAuth starts the face page for a result with request code AUTH_TRUST. Its intent is
        // kept so the final result can be delivered to the host under that request.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(AuthenFactory.AUTH_TRUST, started.requestCode);
        faceIntent = started.intent;
        // The face page is built from that intent, so it sees exactly what startAuth put into it.
        face = Robolectric.buildActivity(FaceDetectActivity.class, faceIntent).setup().get();
    }

    /** 点开始检测，活体页经前置相机送一帧给 SDK，其结果交回人脸检测页 */
    private Intent runLiveness() {
        // The start button opens the liveness page for a result.
        face.findViewById(R.id.btn_face_start).performClick();
        ShadowActivity.IntentForResult started = shadowOf(face).getNextStartedActivityForResult();
        ActivityController<SilentLivenessActivity> controller =
                Robolectric.buildActivity(SilentLivenessActivity.class, started.intent).setup();
        live = controller.get();
        SurfaceView surface = (SurfaceView) ((ViewGroup) live.findViewById(R.id.camera_preview)).getChildAt(0);
        // The callbacks are copied before looping in case surfaceCreated changes the list. Firing
        // surfaceCreated by hand makes the surface ready, which Robolectric never does on its own.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Idling runs the work posted to the main looper, so the preview is running before a frame
        // is sent.
        shadowOf(Looper.getMainLooper()).idle();

        // The camera is reached through the private fields mSenseCamera and then mCamera, so
        // renaming either field breaks this test.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(live, "mSenseCamera"), "mCamera");
        assertTrue(shadowOf(camera).isPreviewing());
        // 640 * 480 * 3 / 2 = 460800 bytes, the size of one YUV 4:2:0 frame at 640x480; its
        // content is all zeros.
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(live.isFinishing());
        ShadowActivity shadowLive = shadowOf(live);
        // The liveness result goes to the face page under the same intent that started the
        // liveness page.
        shadowOf(face).receiveResult(started.intent, shadowLive.getResultCode(), shadowLive.getResultIntent());
        return shadowLive.getResultIntent();
    }

    private String text(int id) {
        return ((TextView) face.findViewById(id)).getText().toString();
    }

    @Test
    public void liveFacePassesAndHandsBackEncryptedData() {
        // Set before runLiveness, so the frame sent there gets this result.
        SilentLivenessApi.answer(ResultCode.OK);
        Intent result = runLiveness();

        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
        String faceData = result.getStringExtra("faceData");
        // faceData is non-empty and becomes UserData.pictFace below.
        assertFalse(faceData.isEmpty());
        assertEquals(View.VISIBLE, face.findViewById(R.id.img_face_succ).getVisibility());
        assertEquals(face.getString(R.string.i2trust_face_info_tip_success), text(R.id.lbl_face_head));
        assertEquals(face.getString(R.string.i2trust_btn_next), ((Button) face.findViewById(R.id.btn_face_start)).getText().toString());

        // 下一步：流程只有 fld 一步，认证成功并交回调用方
        face.findViewById(R.id.btn_face_start).performClick();
        // The face page finishes with AUTH_CODE_SUCCESS.
        assertTrue(face.isFinishing());
        assertEquals(AuthenFactory.AUTH_CODE_SUCCESS, shadowOf(face).getResultCode());
        // The data intent is null, so the factory's results cannot come from it; they are held in
        // the singleton.
        shadowOf(host).receiveResult(faceIntent, shadowOf(face).getResultCode(), null);

        AuthenFactory factory = AuthenFactory.getInstance();
        assertEquals(AuthenFactory.AUTH_CODE_SUCCESS, factory.getErrCode());
        // Rebuilding UserData with the same fields and an empty rectFace must give JSON whose
        // SHA-1 equals getAuthHash. Any change to these values or to toJsonData's output breaks
        // this check.
        UserData expected = new UserData();
        expected.setPictFace(faceData);
        expected.setRectFace("");
        expected.setStreamData("stream-4711");
        String json = expected.toJsonData();
        assertEquals(CryptoUtil.getSHA1(json), factory.getAuthHash());
        String authData = factory.getAuthData();
        assertFalse(authData.isEmpty());
        // authData differs from plain Base64 of the JSON, so it is more than an encoding of it.
        assertNotEquals(CryptoUtil.base64(json.getBytes()), authData);
        assertFalse(factory.getAuthExtra().isEmpty());
    }

    @Test
    public void failedLivenessShowsItsErrorAndCancelReturnsCancel() {
        // This code must end the liveness page with RESULT_CODE_DETECT_FAIL and the interactive
        // detection failure message, as the checks below show.
        SilentLivenessApi.answer(ResultCode.STID_E_HACK);
        Intent result = runLiveness();

        assertEquals(CtidLiveUtil.RESULT_CODE_DETECT_FAIL, shadowOf(live).getResultCode());
        assertEquals(live.getString(R.string.common_silent_error_interactive_detection_fail),
                result.getStringExtra(AbstractSilentLivenessActivity.RESULT_INFO));
        assertEquals(View.VISIBLE, face.findViewById(R.id.img_face_fail).getVisibility());
        assertEquals(face.getString(R.string.live_detect_fail), text(R.id.lbl_face_head));
        assertEquals(face.getString(R.string.i2trust_btn_face_again), ((Button) face.findViewById(R.id.btn_face_start)).getText().toString());
        // After a failure the face page stays open for another try, with its button now reading
        // face-again.
        assertFalse(face.isFinishing());

        // Back on the face page finishes it with AUTH_CODE_CANCEL. The factory already holds that
        // code and the cancel message even though the host has not received the result.
        face.onBackPressed();
        assertTrue(face.isFinishing());
        assertEquals(AuthenFactory.AUTH_CODE_CANCEL, shadowOf(face).getResultCode());
        assertEquals(AuthenFactory.AUTH_CODE_CANCEL, AuthenFactory.getInstance().getErrCode());
        assertEquals(face.getString(R.string.fail_i2trust_cancel), AuthenFactory.getInstance().getErrInfo());
    }
}
