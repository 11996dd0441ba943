/*
 * Switches between child fragments inside a tab, with one visible at a time. getFragment creates
 * each child by class name on first request and caches it by position in mapFragments, which
 * onCreate must have made first. onExchangeFragment adds or shows the wanted child, hides the
 * current one and returns the child now visible, which callers keep for the next switch.
 * setAnimation picks the slide direction from the two positions.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.BaseTabFragment;

import java.util.HashMap;
import java.util.Map;

public abstract class MainBaseFragment extends BaseTabFragment {

    @Override
    public void initToolBar()
    {
        // Hides the inherited top banner.
        setVisible(topBanner, false);
    }

    protected BaseFragment onExchangeFragment(BaseFragment showFragment,BaseFragment currentFragment,int clkedPos,int index)
    {
        FragmentActivity activity = getActivity();

        // Returns currentFragment unchanged when the activity is gone or finishing, when the
        // fragment manager is null, or when the requested child is already current.
        if (activity == null || activity.isFinishing()||!(showFragment!=currentFragment&(mFragmentManager != null)))
        {
            return currentFragment;
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        setAnimation(fragmentTransaction, clkedPos, index, isOrientationDownUp());

        if(currentFragment==null)
        {
            if(!showFragment.isAdded())
            {
                // On the first switch, with nothing shown yet, a child not yet added is added and
                // one already added is only shown.
                fragmentTransaction.add(getFragmentId(), showFragment).commitAllowingStateLoss();
            }
            else {
                // initToolBar is called only for children being shown again, not for newly added
                // ones.
                showFragment.initToolBar();
                fragmentTransaction.show(showFragment).commitAllowingStateLoss();
            }
        }else if(showFragment.isAdded())
        {
            showFragment.initToolBar();
            // commitAllowingStateLoss lets the switch go through without throwing even after state
            // has been saved.
            fragmentTransaction.show(showFragment).hide(currentFragment).commitAllowingStateLoss();
        }else
        {
            fragmentTransaction.add(getFragmentId(), showFragment).hide(currentFragment).commitAllowingStateLoss();
        }

        return showFragment;
    }

    protected void setAnimation(FragmentTransaction fragmentTransaction, int lastPotion, int currentPotion,boolean isUpDown) {
        if (isUpDown) {
            if (lastPotion != currentPotion) {
                // Direction follows position. In vertical mode, going from 2 to 0 uses
                // bottom_in/top_out and going from 0 to 2 uses top_in/bottom_out; equal positions
                // get no animation.
                if (lastPotion > currentPotion)
                    fragmentTransaction.setCustomAnimations(R.anim.bottom_in,
                            R.anim.top_out);
                else
                    fragmentTransaction.setCustomAnimations(R.anim.top_in,
                            R.anim.bottom_out);
            }
        } else
        {
            if (lastPotion != currentPotion) {
                if (lastPotion > currentPotion)
                    fragmentTransaction.setCustomAnimations(R.anim.right_in,
                            R.anim.left_out);
                else
                    fragmentTransaction.setCustomAnimations(R.anim.left_in,
                            R.anim.right_out);
            }
        }
    }

    protected Map<Integer, BaseFragment> mapFragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(mapFragments == null)
        {
            mapFragments = new HashMap<>();
        }
    }

    protected BaseFragment getFragment(int postion, String name, Bundle bundle)
    {
        // Cached per position, so the bundle applies only when the child is first created; later
        // bundles are ignored, and a null bundle becomes an empty one.
        BaseFragment fragment  =  mapFragments.get(postion);

        if(fragment == null)
        {
            fragment = (BaseFragment) Fragment.instantiate(getContext(),name);
            mapFragments.put(postion,fragment);

            if(bundle == null)
            {
                bundle = new Bundle();
            }
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    protected abstract int getFragmentId();


    protected boolean isOrientationDownUp()
    {
        // Slides are vertical by default; return false here to get horizontal slides.
        return true;
    }
}
