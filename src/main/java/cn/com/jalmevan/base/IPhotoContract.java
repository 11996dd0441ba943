package cn.com.jalmevan.base;

import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.utils.ImageResult;

import java.util.List;

/**
 * Contract between a photo screen and its presenter. The presenter starts camera or gallery
 * picking, with or without cropping, and uploads paths. It reports back through the view with the
 * picked local paths and with upload results paired with the local paths sent. The view supplies
 * its existing photos and its maximum count.
 */
public class IPhotoContract {

    public static interface IView extends IBaseView {


        public static final int MAX_PICS = 9;

        void onResultPhoto(List<String> list);

        /**
         * listLocal holds the local paths given to the latest upload call.
         */
        void onUploadComplete(List<ImageResult> list,List<String> listLocal,String msg);
        List<String> getExistPhoto();
        int getMax();
    }

    public static interface IPresenter {
        void toCamera();

        void toPhoto();

        void toCameraWithCrop();

        void toPhotoWithCrop();

        void upload(String path);

        void upload(List<String> list);

        void uploadSilence(String path);

        void uploadSilence(List<String> list);

        void handlerActivityResult(int requestCode, int resultCode, Intent data);

        void handlerNewIntent(Bundle intent);

        IView getPhotoContractView();

    }
}
