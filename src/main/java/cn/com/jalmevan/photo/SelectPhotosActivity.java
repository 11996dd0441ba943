/*
 * Hosts the photo-selection fragment and rebuilds its arguments when an existing instance is
 * brought forward with a new intent. The title becomes the last segment of the "key-title" path.
 * Before setNewBundle is called, the fragment's bundle gets both the raw path and that short name
 * under "album_name".
 */
package cn.com.jalmevan.photo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

import java.io.File;

public class SelectPhotosActivity extends BaseActivity {

    private SelectPhotosFragment fragment;
    private String title;

    @Override
    protected Fragment getFragment() {
        return fragment = (SelectPhotosFragment) Fragment.instantiate(this,SelectPhotosFragment.class.getName(),getIntent().getExtras());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null ){
            title = getPathName(intent.getStringExtra("key-title"));
            if(title == null ){
                title = "最近照片";
            }
            if(fragment != null){
                fragment.setCentre();
                Bundle bundle = intent.getExtras();
                if(bundle == null )
                    bundle = new Bundle();
                // The untrimmed path is kept alongside the short name put under "album_name".
                bundle.putString("key-title",intent.getStringExtra("key-title"));
                bundle.putString("album_name",title);
                fragment.setNewBundle(bundle);
            }
        }
    }

    /**
     * For example, "/sdcard/DCIM/Camera" becomes "Camera", and a null or empty path gives an empty
     * string.
     */
    private String getPathName(String path){
        if(!TextUtils.isEmpty(path)){
            return path.substring(path.lastIndexOf(File.separator) + 1);
        }
        return "";
    }
}
