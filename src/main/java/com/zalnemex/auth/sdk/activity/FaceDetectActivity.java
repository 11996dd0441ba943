/*
 * Entry screen of face verification. The start button asks for any missing camera and storage
 * permission, then opens SilentLivenessActivity for a result. onActivityResult turns that result
 * into a success or failure view. On success it stores the face data in AuthenFactory and sets
 * checkPass, so the next press of the same button calls AuthenFactory.nextStep instead of running
 * the check again. Both the cancel icon and the back key hand control to AuthenFactory.userCancel.
 */
package com.zalnemex.auth.sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.zalnemex.auth.sdk.AuthenFactory;
import com.zalnemex.auth.sdk.utils.CheckPermissionsUtility;
import com.zalnemex.auth.sdk.utils.CtidLiveUtil;
import com.zalnemex.face.detect.sdk.R;

import java.util.List;

public class FaceDetectActivity extends Activity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * Request codes that route the permission callback and the liveness result back to this
     * screen.
     */
    private static final int RESULT_PERM_CODE = 19;
    private static final int RESULT_FACE_LIVE = 20;

    private ImageView imgLogo, imgSucc, imgFail;
    private TextView tipTitle, tipHead;
    private ViewGroup lyInfo;
    private Button btnStart;
    private ImageView btnCancel;


    protected String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private CheckPermissionsUtility permissUtil;

    /**
     * Set only after a result with RESULT_OK and data, and it stays set for the life of this
     * activity.
     */
    private boolean checkPass = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_face_detect);

        imgLogo = (ImageView) findViewById(R.id.img_face_logo);
        imgSucc = (ImageView) findViewById(R.id.img_face_succ);
        imgFail = (ImageView) findViewById(R.id.img_face_fail);
        tipTitle = (TextView) findViewById(R.id.lbl_face_tiph);
        tipHead = (TextView) findViewById(R.id.lbl_face_head);
        lyInfo = (ViewGroup) findViewById(R.id.ly_face_info);
        btnStart = (Button) findViewById(R.id.btn_face_start);
        btnCancel = (ImageView) findViewById(R.id.btn_face_cancel);

        btnStart.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        permissUtil = new CheckPermissionsUtility(this);
    }

    public void onClick(View view)
    {
        if (view.getId() == R.id.btn_face_start)
        {
            startLiveDect();
        }
        else if (view.getId()==R.id.btn_face_cancel){
            cancelLiveDect();
        }
    }

    private void startLiveDect()
    {
        // After a passed check, the start button, now labelled as next, advances the flow instead
        // of repeating detection.
        if (checkPass){
            btnStart.setEnabled(false);
            AuthenFactory.getInstance().nextStep(this);
            return;
        }

        // Only the denied permissions are requested. When all are granted,
        // onRequestPermissionsResult continues to the liveness screen.
        List<String> permissionsLack = permissUtil.findDeniedPermissions(needPermissions);
        int nSize = permissionsLack.size();
        if (nSize > 0)
        {
            permissUtil.requestPermissions(permissionsLack.toArray(new String[nSize]), RESULT_PERM_CODE);
        }
        else
        {
            // The button is disabled to prevent a second launch and is re-enabled in
            // onActivityResult for every liveness outcome.
            btnStart.setEnabled(false);
            startLivenessActivity();
        }
    }

    private void startLivenessActivity()
    {
        Intent intent = new Intent(this, SilentLivenessActivity.class);
        startActivityForResult(intent, RESULT_FACE_LIVE);
    }

    private void cancelLiveDect(){
        AuthenFactory.getInstance().userCancel(this);
    }

    //根据检测结果切换成功或失败的界面
    private void initView(boolean isOK)
    {
        // Hides the intro logo, title and info block, then shows the success or the failure image.
        imgLogo.setVisibility(View.GONE);
        tipTitle.setVisibility(View.GONE);
        tipHead.setVisibility(View.VISIBLE);
        lyInfo.setVisibility(View.GONE);
        if (isOK)
        {
            imgSucc.setVisibility(View.VISIBLE);
            imgFail.setVisibility(View.GONE);
        }
        else
        {
            imgSucc.setVisibility(View.GONE);
            imgFail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_FACE_LIVE)
        {
            // Re-enabled for every outcome so the user can retry or go to the next step.
            btnStart.setEnabled(true);

            // RESULT_OK with null data counts as a failure. Since -1 is not RESULT_CANCELED, it
            // falls into the branch below with code -1.
            if (resultCode == RESULT_OK && data != null)
            {
                checkPass = true;
                initView(true);
                tipHead.setText(R.string.i2trust_face_info_tip_success);
                btnStart.setText(R.string.i2trust_btn_next);
                btnCancel.setVisibility(View.GONE);

                // The Base64-like face string comes from SilentLivenessActivity.onSuccess under
                // "faceData". The second argument is always empty here.
                String s = data.getStringExtra("faceData");
                AuthenFactory.getInstance().setFaceInfo(s,"");
            }
            else if (resultCode!=RESULT_CANCELED)
            {
                // RESULT_CANCELED, from the back arrow, leaves the screen as it was. Any other
                // code, such as 2, 3, 15 or CANCEL_INITIATIVE, shows the failure view with a retry
                // label.
                initView(false);
                btnStart.setText(R.string.i2trust_btn_face_again);

                // A resource id of 0 or below means CtidLiveUtil has no message for the code, so
                // the raw code is shown after a fixed prefix.
                int resId = CtidLiveUtil.convertErrorCode(resultCode);
                if (resId > 0)
                    tipHead.setText(getString(resId));
                else tipHead.setText("未知错误: "+resultCode);
            }
        }
        else if (requestCode==1001)
        {
            // A result for request code 1001 is passed straight up to this activity's caller, and
            // this screen closes.
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == RESULT_PERM_CODE)
        {
            // When every requested permission is granted, the liveness screen opens at once.
            // Otherwise a short toast is shown and nothing starts.
            if (permissUtil.verifyPermissions(grantResults)) {
                startLivenessActivity();
            }
            else {
                Toast.makeText(this, "权限检测失败，请检查应用权限设置", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not just close the screen. It runs the same cancel path as the cancel icon.
        AuthenFactory.getInstance().userCancel(this);
    }
}
