/*
 * Tab-bar screen that owns a MainHelper, which does the actual tab switching inside this
 * fragment's layout. It chooses the starting tab from arguments, defaulting to index 4, and saves
 * the current index for recreation. Activity results, resume and back events are passed on to the
 * helper.
 */
package cn.com.jalmevan.xiaocan.main;

import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.update.UpdateHelper;

public class MainFragment extends BaseFragment {

    private static final String INDEX = "INDEX";

    MainHelper mainHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // On recreation the fragment does not rebuild its tabs in place: it finishes all
        // activities and relaunches the main screen at the saved index (default 4), so cached tab
        // fragments are never restored half-attached.
        if (savedInstanceState != null) {
            finishAll();
            int index = savedInstanceState.getInt(INDEX, 4);
            JumpUtils.toMainFragment(mActivity, index, 0);
            return;
        }
        // Index 4 is the initial highlighted tab, matching the default shown below.
        if (mainHelper == null){
            mainHelper = new MainHelper(4, getActivity(), cacheView,
                    mFragmentManager);
        }
        if (getArguments() != null) {
            // "key-int" picks the starting tab; e.g. an absent key gives 4, the mine tab.
            int index = bundle.getInt("key-int", 4);

            mainHelper.showFragment(index, 0, false);
        } else {
            mainHelper.showFragment(4, 0, false);
        }
        UpdateHelper update = new UpdateHelper(this);
        update.loadUpdate(mActivity);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mainHelper != null) {
            outState.putInt(INDEX, mainHelper.getCurrentIndex());
        }
    }

    public void onChangeFragment(String fragmentName) {
        if (mainHelper != null)
            mainHelper.showFragment(fragmentName, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a helper exists the result goes only to it (and on to the visible tab), not to
        // super.
        if (mainHelper != null) {
            mainHelper.updateRodNum();
            mainHelper.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onChangeFragment(int indext,  int id) {
        if (mainHelper != null)
            mainHelper.showFragment(indext, id, false);

    }

    /*
     * 更新个人中心小红点
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mainHelper != null)
            mainHelper.updateRodNum();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (mainHelper != null)
            mainHelper.onBackPressed();
    }
}
