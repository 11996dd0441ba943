/*
 * Photo browser for plain URL strings with no caption panel, so single taps toggle only the top
 * banner.
 */
package cn.com.jalmevan.widget.photos;

import androidx.fragment.app.Fragment;

public class SimplePhotosActivity extends PhotosBaseActivity<String> {
    @Override
    protected boolean isIntro() {
        return false;
    }

    @Override
    protected PhotosBaseFragment<String> getFragment() {
        // The fragment's arguments are this activity's extras; the field is set so the save button
        // reaches it.
        fragment = (SimplePhotosFragment) Fragment.instantiate(getApplicationContext(), SimplePhotosFragment.class.getName(), bundle);
        return fragment;
    }
}
