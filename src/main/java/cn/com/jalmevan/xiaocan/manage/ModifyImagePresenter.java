/*
 * Chains photo picking, cropping and uploading for one image and hands the resulting URL back to
 * the view. showSelectDialog records id, subId and gdCode and opens the picker. The helper then
 * calls onResultPhoto with the chosen path, which starts the upload, and later onUploadComplete,
 * which closes the wait dialog and reports the first URL with the recorded identifiers. The host
 * must pass its onNewIntent and onActivityResult calls through, or the helper never sees the
 * picker's result.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class ModifyImagePresenter implements ModifyImageContract.IPresenter {
    private ModifyImageContract.IView iView;
    private PhotoSelectHelper photoSelectHelper;

    private CstWaitDialog waitDialog;
    private String id;
    private String subId;
    private String gdCode;


    /**
     * The context is cast to Activity for both the dialog and the helper, so any other Context
     * fails here.
     */
    public ModifyImagePresenter(Context context, ModifyImageContract.IView iView) {
        this.iView = iView;

        waitDialog = new CstWaitDialog((Activity)context);
        waitDialog.setCancelable(true);
        photoSelectHelper = new PhotoSelectHelper((Activity) context, this,false);
        photoSelectHelper.setMax(1)
                .setCrop(true)
                .isSquareCrop(true);
    }

    @Override
    public void onResultPhoto(List<String> list) {
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(list.get(0))) {
            if (!waitDialog.isShowing()) {
                waitDialog.show("图片上传中...", true, null);
            }
           photoSelectHelper.upload(list.get(0));
        }
    }

    @Override
    public void onUploadComplete(List<String> list) {
      waitDialog.cancel();

      if (list != null && !list.isEmpty() ){
          iView.modifyImageResult(id,subId,gdCode,list.get(0));
      }else{
          AlyToast.show("图片上传失败");
      }
    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public void showSelectDialog(String id,String subId,String gdCode) {
        // Each call overwrites these, so the result carries the identifiers of the most recent
        // request.
        this.id = id;
        this.subId = subId;
        this.gdCode = gdCode;
        photoSelectHelper.selectPhoto();
    }

    @Override
    public void onNewIntent(Bundle savedInstanceState) {
        photoSelectHelper.onNewIntent(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }


}
