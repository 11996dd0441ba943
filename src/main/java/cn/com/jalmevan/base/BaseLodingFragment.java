/*
 * Shows a page whose content switches between a success frame and a state frame. initView finds
 * both frames and puts the subclass's success view into the first. It then opens on loading or on
 * success, as firstShowLoding says, and only after that calls initSuccessView. Each show method
 * swaps which frame is visible: the loading, no-data and error states are child fragments placed
 * into the state frame, and showSuccessView removes whichever one is there. Both error pages send
 * their reload button back to this page as its OnReloadListener.
 */
package cn.com.jalmevan.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalsatra.R;

/**
 * A page with four states over one frame: the success view (the subclass's layout, or the view it
 * builds in getSuccessLayoutByView), and, laid over it as a child fragment, the loading page, the
 * no-data page or the error page whose button reloads through onReloadData. The loading request
 * listeners switch the states.
 */
public abstract class BaseLodingFragment extends BaseFragment implements OnReloadListener {

    /**
     * Holds the success view. Its visibility is always the opposite of the state frame's once a
     * show method has run.
     */
    private FrameLayout mSuccessLayout;
    /**
     * Stays null until initView runs, and every show method returns early while it is null, so a
     * show call made before the layout exists does nothing.
     */
    private View mStateLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.base_loding_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSuccessLayout = findViewById(R.id.base_loding_success);
        mStateLayout = findViewById(R.id.base_loding_state);
        // With inflateSuccessViewById true and the default layout id 0, no view is inflated and
        // the success frame stays empty.
        View successView = null;
        if (inflateSuccessViewById()) {
            if (getSuccessLayoutId() != 0) {
                // attachToRoot is false so the frame still supplies the layout params. The view is
                // added once below, on the same path used for views from getSuccessLayoutByView.
                successView = mInflater.inflate(getSuccessLayoutId(), mSuccessLayout, false);
            }
        } else {
            successView = getSuccessLayoutByView(mSuccessLayout);
        }
        if (successView != null) {
            mSuccessLayout.addView(successView);
        }
        // The first state is set before initSuccessView runs, so any show call made inside that
        // method replaces it.
        if (firstShowLoding()) {
            showLodingView();
        } else {
            showSuccessView();
        }
        initSuccessView(savedInstanceState);
    }

    /**
     * The layout of the success view, inflated when inflateSuccessViewById is true.
     */
    protected int getSuccessLayoutId() {
        return 0;
    }

    /**
     * True to inflate getSuccessLayoutId, false to take the view getSuccessLayoutByView builds.
     */
    protected boolean inflateSuccessViewById() {
        return true;
    }

    /**
     * Builds the success view for the frame it will be added to; the frame adds it.
     */
    protected View getSuccessLayoutByView(FrameLayout layout) {
        return null;
    }

    /**
     * Runs once the success view is in place.
     */
    protected abstract void initSuccessView(Bundle savedInstanceState);

    /**
     * Whether the page opens on the loading state rather than on the success view.
     */
    protected boolean firstShowLoding() {
        return true;
    }

    /**
     * Each call returns a new fragment, which showNoDataView places into the state frame; override
     * it to show a customised no-data page.
     */
    protected Fragment getNoDataFragment() {
        return new NoDataFragment();
    }

    private void showStateFragment(Fragment fragment) {
        // Does nothing before initView has found the frames or while the fragment is not attached
        // to an activity.
        if (mStateLayout == null || !isAdded()) {
            return;
        }
        mStateLayout.setVisibility(View.VISIBLE);
        // The success frame is hidden before the state fragment is swapped in, so the two never
        // show together.
        mSuccessLayout.setVisibility(View.GONE);
        replace(R.id.base_loding_state, fragment);
    }

    @Override
    public void showLodingView() {
        showStateFragment(new SimpleLodingFragment());
    }

    @Override
    public void showSuccessView() {
        if (mStateLayout == null) {
            return;
        }
        // The fragment manager is queried only while the page is attached. When it is not, the
        // frames are still toggled, but a state fragment is left in the container.
        Fragment state = isAdded() ? mFragmentManager.findFragmentById(R.id.base_loding_state) : null;
        if (state != null) {
            // commitAllowingStateLoss lets the removal run even after the activity has saved its
            // state, where a plain commit would throw.
            mFragmentManager.beginTransaction().remove(state).commitAllowingStateLoss();
        }
        mStateLayout.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoDataView() {
        showStateFragment(getNoDataFragment());
    }

    @Override
    public void showNoNetView() {
        // Each call builds a new error page carrying the network message, with this page as its
        // reload target.
        showStateFragment(new ExceptionFragment(getString(R.string.app_network_exception)).setOnReloadListener(this));
    }

    @Override
    public void showOtherErrorView(ResultMessage resultMessage) {
        // A null result message passes null on as the message.
        String msg = resultMessage == null ? null : resultMessage.getMessage();
        showStateFragment(new ExceptionFragment(msg).setOnReloadListener(this));
    }
}
