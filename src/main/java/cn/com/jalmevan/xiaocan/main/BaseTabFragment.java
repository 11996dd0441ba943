/*
 * Supplies the shared tab behaviour on top of BaseFragment: it reruns toolbar setup each time a
 * tab is shown, applies the divider choice, and forwards the activity's resume and pause only to
 * the visible tab. Subclasses implement the two change hooks and may override isVisibleDivider.
 */
package cn.com.jalmevan.xiaocan.main;

import cn.com.jalmevan.base.BaseFragment;

/**
 * Base of the main screen's tabs. MainHelper keeps the tabs added and switches them with show and
 * hide, which leave the lifecycle alone, so a tab gets its own hooks: onChangeResume when it comes
 * to the front and onChangePause when it leaves. They may run before the tab is attached, so
 * mActivity can still be null in them.
 */
public abstract class BaseTabFragment extends BaseFragment {

    /**
     * The tab has come to the front, by a tab switch or by the activity resuming.
     */
    protected abstract void onChangeResume();

    /**
     * The tab has left the front, by a tab switch or by the activity pausing.
     */
    protected abstract void onChangePause();

    /**
     * Whether the activity's divider under the top banner shows while this tab is in front.
     */
    protected boolean isVisibleDivider() {
        // The default keeps the divider. A tab returns false to have it removed whenever its
        // toolbar is set up.
        return true;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // This runs after the base setup, so removeDivider acts on the banner that was just
        // prepared.
        if (!isVisibleDivider()) {
            removeDivider();
        }
    }

    /**
     * The top banner belongs to the activity and every tab sets it up its own way, so a tab shown
     * again sets it up again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing a tab resets the shared banner, because the tab that was in front before may
            // have set it up differently.
            initToolBar();
        }
    }

    /**
     * Only the tab in front follows the activity's resume and pause; hidden tabs wait for their
     * switch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onChangeResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onChangePause();
        }
    }
}
