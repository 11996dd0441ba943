/*
 * Bottom tab controller for the main screen: it binds five tab views, keeps one cached fragment
 * per index and switches them with show/hide transactions in base_fragment_replace. currentIndex,
 * currentFragment and isAnim are shared by the click listener and the public showFragment methods,
 * which all route through onChangeFragment. The helper must be built with a non-null activity and
 * root view, otherwise it returns before wiring anything.
 */
package cn.com.jalmevan.xiaocan.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;

import java.util.HashMap;

/***
 * 主退内容调用工具类 view宿主，由Activity或Fragment负责传递
 */
public class MainHelper {

    private FragmentManager fragmentManager;
    private FragmentActivity activity;

    /**
     * Position in this array is the tab index used everywhere: 0 home, 1 ready, 2 notify orders, 3
     * business, 4 mine.
     */
    private String[] fragmentNames = {HomeTabFragment.class.getName(),
            HomeReadyTabFragment.class.getName(), NotifyOrderTabFragment.class.getName(),
            BusinessTabFragment.class.getName(), MineTabFragment.class.getName()};
    /**
     * Must equal the length of fragmentNames and the number of keys in tabMap, since onChangeBg
     * and range checks loop over it.
     */
    private int MAX_TAB_SIZE = 5;

    private boolean isAnim = true;
    private LinearLayout mainTabLayout;
    private RelativeLayout tabBusinessLayout;
    private RelativeLayout tabHomeLayout;
    private RelativeLayout tabMineLayout;
    private RelativeLayout tabNotifyLayout;
    private RelativeLayout tabReadyLayout;
    private CheckedTextView tabHome;
    private CheckedTextView tabMine;
    private CheckedTextView tabready;
    private CheckedTextView tabbusiness;
    private CheckedTextView tabnotify;
    private View rootView;
    private BaseTabFragment currentFragment;
    private int currentIndex = 0;
    /**
     * Keyed by the same tab index as fragmentNames; the put order below does not matter.
     */
    private HashMap<Integer, CheckedTextView> tabMap;
    private HashMap<Integer, BaseTabFragment> fragmentMap;

    public MainHelper(int currentIndex, final FragmentActivity activity, View rootView, FragmentManager fragmentManager) {
        if (activity == null || rootView == null) {
            return;
        }

        this.currentIndex = currentIndex;
        this.activity = activity;
        this.rootView = rootView;

        fragmentMap = new HashMap<>();
        this.fragmentManager = fragmentManager;

        initView(rootView);
    }

    private void initView(View rootView) {
        if (rootView == null)
            return;
        tabHomeLayout = (RelativeLayout) rootView.
                findViewById(R.id.main_tab_home_layout);
        tabReadyLayout = (RelativeLayout) rootView.
                findViewById(R.id.main_tab_ready_layout);
        tabBusinessLayout = (RelativeLayout) rootView.
                findViewById(R.id.main_tab_business_layout);
        tabMineLayout = (RelativeLayout) rootView.
                findViewById(R.id.main_tab_mine_layout);
        tabNotifyLayout =  (RelativeLayout) rootView.
                findViewById(R.id.main_tab_notify_layout);
        mainTabLayout =  (LinearLayout) rootView.
                findViewById(R.id.main_tab_layout);

        tabHome = (CheckedTextView) rootView.findViewById(R.id.main_tab_home);
        tabready = (CheckedTextView) rootView.findViewById(R.id.main_tab_ready);
        tabnotify = (CheckedTextView) rootView.findViewById(R.id.main_tab_notify);
        tabbusiness = (CheckedTextView) rootView.findViewById(R.id.main_tab_business);
        tabMine = (CheckedTextView) rootView.findViewById(R.id.main_tab_mine);

        tabMineLayout.setOnClickListener(onClickListener);
        tabHomeLayout.setOnClickListener(onClickListener);
        tabReadyLayout.setOnClickListener(onClickListener);
        tabBusinessLayout.setOnClickListener(onClickListener);
        tabNotifyLayout.setOnClickListener(onClickListener);

        tabMap = new HashMap<>();
        tabMap.put(0, tabHome);
        tabMap.put(1, tabready);
        tabMap.put(3, tabbusiness);
        tabMap.put(4, tabMine);
        tabMap.put(2, tabnotify);

        onChangeBg(currentIndex);
    }
    /**
     * Taps always animate. Four layouts switch tabs, while the notify layout opens the scan-code
     * screen instead of showing its fragment.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isAnim = true;
            switch (v.getId()) {
                case R.id.main_tab_mine_layout:
                    onClickMine();
                    break;
                case R.id.main_tab_home_layout:
                    onClickHome();
                    break;
                case R.id.main_tab_business_layout:
                    onClickBusiness();
                    break;
                case R.id.main_tab_ready_layout:
                    onClickReady();
                    break;
                case R.id.main_tab_notify_layout:
                    onClickNofify();
                    break;
            }
        }
    };

    private void onClickHome() {
        onChangeFragment(0, 0);
    }

    private void onClickMine() {

        onChangeFragment(4, 0);
    }
    private void onClickReady() {
        onChangeFragment(1, 0);
    }

    private void onClickBusiness() {
        onChangeFragment(3, 0);
    }

    private void onClickNofify() {

        JumpUtils.toShopScanQrCodeActivity(activity);

    }
    /**
     * An out-of-range index falls back to the current tab; e.g. index 7 with current tab 1
     * resolves to 1, finds the cached fragment equal to currentFragment and returns without a
     * transaction. Reselecting the visible tab likewise only updates currentIndex.
     */
    private void onChangeFragment(int index, final int secondKey) {
        if (index < 0 || index >= MAX_TAB_SIZE) {
            index = currentIndex;
        }

        final BaseTabFragment fragment = getFragment(index, secondKey);
        if (activity == null || activity.isFinishing() || fragment == currentFragment
                ) {
            currentIndex = index;
            return;
        }

        FragmentManager manager = fragmentManager;
        if (manager != null) {
            final FragmentTransaction beginTransaction = manager.beginTransaction();
            if (isAnim) {
                // Must run before onChangeBg, which overwrites currentIndex; afterwards the old
                // index needed to pick the slide direction would be gone.
                setAnimation(beginTransaction, currentIndex, index);
            }
            onChangeBg(index);
            // The first tab is added without hiding anything. Later switches show or add the new
            // tab and hide the old one, so every visited tab stays in the manager.
            // commitAllowingStateLoss lets the switch happen even after state has been saved.
            if (currentFragment == null) {
                beginTransaction.
                        add(R.id.base_fragment_replace, fragment, fragment.getClass().getName()).
                        commitAllowingStateLoss();
            } else {
                if (fragment.isAdded()) {
                    beginTransaction.
                            show(fragment).
                            hide(currentFragment).
                            commitAllowingStateLoss();
                } else {
                    beginTransaction.
                            add(R.id.base_fragment_replace, fragment, fragment.getClass().getName()).
                            hide(currentFragment).
                            commitAllowingStateLoss();
                }
                // Hidden fragments stay resumed, so these explicit callbacks tell each tab that it
                // became visible or hidden.
                fragment.onChangeResume();
                currentFragment.onChangePause();
            }
            currentFragment = fragment;
        }
        currentIndex = index;
    }

    private void setAnimation(FragmentTransaction transaction, int currentIndex, int index) {

        if (currentIndex != index) {
            // Moving to a lower index slides in from the left; e.g. from 3 to 1 uses
            // left_in/right_out, and the same index sets no animation.
            if (currentIndex > index) {
                transaction.setCustomAnimations(R.anim.left_in, R.anim.right_out);
            } else {
                transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out);
            }
        }
    }

    private void onChangeBg(int currentIndex) {
        this.currentIndex = currentIndex;
        // The selected tab is checked and disabled so tapping it again has no effect; every other
        // tab is unchecked and re-enabled.
        for (int i = 0; i < MAX_TAB_SIZE; i++) {
            if (currentIndex == i) {
                tabMap.get(i).setChecked(true);
                tabMap.get(i).setEnabled(false);
            } else {
                tabMap.get(i).setChecked(false);
                tabMap.get(i).setEnabled(true);
            }

        }
    }



    /**
     * Creates a tab only on first request and caches it. The id goes into its arguments as
     * "key-int" at that moment only, so a different id for an already created tab is ignored.
     */
    private BaseTabFragment getFragment(int index, int id) {
        BaseTabFragment tabFragment = fragmentMap.get(index);
        if (tabFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("key-int", id);
            tabFragment = (BaseTabFragment) BaseTabFragment.instantiate(activity,
                    fragmentNames[index], bundle);
            fragmentMap.put(index, tabFragment);
        }
        return tabFragment;
    }



    /**
     * Selects a tab by fragment class name; an empty name goes home. The notify-orders name
     * returns without switching, and an unknown name does nothing.
     */
    public void showFragment(String fragmentName, boolean isAnim) {
        this.isAnim = isAnim;
        if (TextUtils.isEmpty(fragmentName)) {
            onClickHome();
            return;
        }
        if (fragmentNames[0].equals(fragmentName)) {
            onClickHome();
            return;
        }
        if (fragmentNames[1].equals(fragmentName)) {
            onClickReady();
            return;
        }
        if (fragmentNames[2].equals(fragmentName)) {

            return;
        }
        if (fragmentNames[3].equals(fragmentName)) {
            onClickBusiness();
            return;
        }
        if (fragmentNames[4].equals(fragmentName)) {

            onClickMine();
        }
    }

    public void showFragment(int indext,  int id,
                             boolean isAnim) {
        this.isAnim = isAnim;
        onChangeFragment(indext, id);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Only tells the visible tab it is paused; it does not change tabs.
     */
    public void onBackPressed() {
        if (currentFragment != null)
            currentFragment.onChangePause();
    }

    public void updateRodNum() {

    }

}
