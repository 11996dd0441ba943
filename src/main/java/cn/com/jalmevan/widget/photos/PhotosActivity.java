/*
 * A PhotosBaseActivity that turns isIntro on and supplies a PhotosFragment as its fragment.
 */
package cn.com.jalmevan.widget.photos;

import androidx.fragment.app.Fragment;

public class PhotosActivity<T extends Photos> extends PhotosBaseActivity {

    @Override
    protected boolean isIntro() {
        return true;
    }

    @Override
    protected PhotosBaseFragment getFragment() {
        // Reuses the inherited bundle as fragment arguments.
        return (PhotosFragment) Fragment.instantiate(getApplicationContext(), PhotosFragment.class.getName(), bundle);
    }
}
