/*
 * Hosts a two-tab pager of promotion lists. initView creates one PromotionTabFragment per tab,
 * passing tab ids 1 and 2 under "key-list-tab", and links the pager to the tab layout so the tab
 * titles come from mTitles. When a result with request code 101 arrives and its "key-boolean"
 * extra is true, every tab's list is refreshed.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.xiaocan.R;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PromotionMainFragment extends BaseFragment {

	/**
	 * Index order matches the fragment order in initFragment. getPageTitle returns "" for any
	 * position past the end of this array.
	 */
	private String[] mTitles = new String[]{"可参加活动", " 已参加活动"};
	/**
	 * Filled once by initFragment; getItem indexes into it directly, and onActivityResult walks it
	 * to refresh each tab.
	 */
	private List<Fragment> fragmentList = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_promotion_list;
	}

	@Override
	public void initToolBar() {
		super.initToolBar();
		if (topBanner != null) {
			topBanner.setLeft(R.drawable.arrow_white_left, "", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The back arrow calls finishAll rather than only popping this fragment.
					finishAll();
				}
			});
			topBanner.setCentre(null, "平台活动", null);
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		initFragment();
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(mFragmentManager) {
			@Override
			public Fragment getItem(int i) {
				return fragmentList.get(i);
			}

			@Override
			public int getCount() {
				return fragmentList != null ? fragmentList.size() : 0;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return position >= mTitles.length ? "" : mTitles[position];
			}
		};
		viewPager.setAdapter(pagerAdapter);
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		tabLayout.setupWithViewPager(viewPager);
	}

	private void initFragment() {
		// Tab id 1 comes first and 2 second. PromotionTabFragment uses the id in its list request
		// and passes it to its adapter.
		fragmentList.add(getActivityListFragment(1));
		fragmentList.add(getActivityListFragment(2));
	}

	private Fragment getActivityListFragment(int tab) {
		Bundle bundle = new Bundle();
		bundle.putInt("key-list-tab", tab);
		// Builds the fragment by class name with the bundle as its arguments; PromotionTabFragment
		// reads the tab id from those arguments.
		return instantiate(mActivity, PromotionTabFragment.class.getName(), bundle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		if (requestCode == 101) {
			if (result != null && result.getExtras() != null) {
				for (Fragment fragment : fragmentList) {
					if (fragment instanceof PromotionTabFragment) {
						// A missing key reads as false, so only an explicit true triggers the
						// refresh.
						if (result.getExtras().getBoolean("key-boolean")) {
							((PromotionTabFragment) fragment).onAutoPullDown();
						}
					}
				}
			}
		}

	}
}
