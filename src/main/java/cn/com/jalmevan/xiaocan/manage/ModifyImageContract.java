/*
 * Declares the contract for replacing an image: the presenter takes three identifiers, runs photo
 * selection through the host's intent callbacks, and reports the uploaded URL to the view.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.base.IPhotoSelelctView;

public interface ModifyImageContract {
    interface IView{
        void modifyImageResult(String id,String subId,String gdCode, String urlStr);
    }

    interface IPresenter extends IPhotoSelelctView{
        void showSelectDialog(String id,String subId,String gdCode);
        void onNewIntent(Bundle savedInstanceState);
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
