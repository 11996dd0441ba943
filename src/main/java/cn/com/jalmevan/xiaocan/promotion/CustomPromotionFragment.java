/*
 * Hosts two child fragments, CustomNewPromotionFragment and CustomOldPromotionFragment, inside
 * contentFL and switches between them with two text tabs. changeFragment restyles the tabs and
 * looks up existing fragments in the fragment manager by their class-name tags. It creates a
 * fragment the first time its tab is opened, then shows the chosen fragment and hides the other.
 * currentIndex records the visible tab so that repeated taps do nothing. A result with request
 * code 103 and RESULT_OK moves to the second tab and sets that fragment's current item to 0.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.xiaocan.R;

public class CustomPromotionFragment extends BaseFragment {

    /**
     * Tab labels: newActivity is tab 0 and oldActivity is tab 1.
     */
    TextView newActivity;
    TextView oldActivity;
    /**
     * Each is null until changeFragment either finds it by tag or creates it.
     */
    Fragment newPromotionFragment;
    Fragment oldPromotionFragment;

    @Override
    public void initToolBar() {
        removeTopbanner();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.backIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        newActivity = (TextView) findViewById(R.id.newActivityTV);
        newActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(0);

            }
        });

        oldActivity = (TextView) findViewById(R.id.oldActivityTV);
        oldActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(1);
            }
        });

        // Opening tab 0 at start is what makes newPromotionFragment exist before tab 1 can be
        // opened, which the hide calls for tab 1 rely on.
        changeFragment(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_promotion;
    }

    /**
     * Starts at -1 so the guard never skips the first changeFragment call, whichever tab it asks
     * for.
     */
    int currentIndex = -1;

    private void changeFragment(int i) {

        // Tapping the tab that is already visible returns before any restyling or transaction.
        if (currentIndex == i) {
            return;
        }
        currentIndex = i;

        // The selected tab gets pink text on its checked shape, and the other tab gets white text
        // on its default shape.
        if (i == 0) {
            newActivity.setTextColor(getResources().getColor(R.color.app_pink));
            newActivity.setBackgroundResource(R.drawable.shape_btn_left_checked);
            oldActivity.setTextColor(Color.WHITE);
            oldActivity.setBackgroundResource(R.drawable.shape_btn_right_default);
        } else {
            newActivity.setTextColor(Color.WHITE);
            newActivity.setBackgroundResource(R.drawable.shape_btn_left_default);
            oldActivity.setTextColor(getResources().getColor(R.color.app_pink));
            oldActivity.setBackgroundResource(R.drawable.shape_btn_right_checked);
        }

        // Tab 0 is always created first, in initView, so newPromotionFragment is non-null whenever
        // tab 1 is opened. After a restore, the tab 1 fragment may not exist yet.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The tags are the class names, so fragments the framework restored are found again
        // instead of being added a second time.
        if (null == newPromotionFragment) {
            newPromotionFragment = mFragmentManager.findFragmentByTag(CustomNewPromotionFragment.class.getName());
        }
        if (null == oldPromotionFragment) {
            oldPromotionFragment = mFragmentManager.findFragmentByTag(CustomOldPromotionFragment.class.getName());
        }
        if (i == 0) {
            if (null == newPromotionFragment) {
                newPromotionFragment = BaseFragment.instantiate(mActivity, CustomNewPromotionFragment.class.getName(), null);
                // The tag used here matches the lookup above, so later calls find this fragment.
                transaction.add(R.id.contentFL, newPromotionFragment, CustomNewPromotionFragment.class.getName()).commitAllowingStateLoss();
            } else {
                transaction.show(newPromotionFragment);
                if (null != oldPromotionFragment) {
                    transaction.hide(oldPromotionFragment);
                }
                transaction.commitAllowingStateLoss();
            }
        } else {
            if (null == oldPromotionFragment) {
                oldPromotionFragment = BaseFragment.instantiate(mActivity, CustomOldPromotionFragment.class.getName(), null);
                // On the first visit to tab 1, tab 0 is hidden and the second fragment is added in
                // a single transaction.
                transaction.hide(newPromotionFragment).add(R.id.contentFL, oldPromotionFragment, CustomOldPromotionFragment.class.getName()).commitAllowingStateLoss();
            } else {
                transaction.show(oldPromotionFragment).hide(newPromotionFragment).commitAllowingStateLoss();
                // Later returns to tab 1 ask the existing fragment to refresh; the first visit,
                // which creates the fragment, does not.
                if (oldPromotionFragment instanceof CustomOldPromotionFragment) {
                    ((CustomOldPromotionFragment) oldPromotionFragment).refresh();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If tab 1 is already showing, changeFragment returns early, so only setCurrentItem(0)
        // takes effect and refresh is not called.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            changeFragment(1);
            if (oldPromotionFragment != null) {
                if (oldPromotionFragment instanceof CustomOldPromotionFragment) {
                    ((CustomOldPromotionFragment) oldPromotionFragment).setCurrentItem(0);
                }
            }
        }
    }
}
