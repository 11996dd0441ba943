/*
 * Hosts the album-list fragment and gives it the launching intent's extras. When this activity is
 * reused with a new intent, it hands that intent's "key-list" string list to the fragment as the
 * current selection.
 */
package cn.com.jalmevan.photo;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class PhotosCatalogueActivity extends BaseActivity {

    private PhotosCatalogueFragment fragment;

    @Override
    protected Fragment getFragment() {
        return fragment = (PhotosCatalogueFragment) Fragment.instantiate(this,PhotosCatalogueFragment.class.getName(),getIntent().getExtras());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(fragment != null && intent != null && intent.getExtras() != null){
            fragment.setSelectList(intent.getExtras().getStringArrayList("key-list"));
        }
    }
}
