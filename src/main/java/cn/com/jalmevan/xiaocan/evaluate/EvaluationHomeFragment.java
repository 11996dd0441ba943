/*
 * Hosts three tabs of evaluation lists in a ViewPager, with a PagerSlidingTabStrip above it.
 * initView creates one EvaluationListFragment per title, passing the tab index under "key-int". It
 * then attaches MyFragmentAdapter and binds the tab strip. It finally requests the comment counts.
 * A successful count request refills commentNumList in tab order and asks the strip to refresh.
 * createTabView reads that list by position to show the counts. refreshAll triggers a pull-down
 * refresh in every child and then requests the counts again.
 */
package cn.com.jalmevan.xiaocan.evaluate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.EstimateCountBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluationHomeFragment extends BaseFragment {
    private ViewPager mViewPager;
    private PagerSlidingTabStrip tabs;
    /**
     * The array index is both the child's type argument and its index into commentNumList: 0 is
     * unreplied bad reviews, 1 is unreplied, 2 is all.
     */
    private String[] mTitles = {"未回复差评", "未回复", "全部"};
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Filled once in initView. The adapter's getCount and getItem read it directly, so it must be
     * complete before the adapter is set.
     */
    private List<EvaluationListFragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: children are built before the adapter reads their count, and the count
        // request runs last, after tabs is assigned, because its success callback calls
        // tabs.notifyDataSetChanged.
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        initChildFragment();
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(mViewPager);
        getCommentNum();
    }

    /**
     * Each child pulls down its own list. The counts are then fetched once for all tabs.
     */
    public void refreshAll() {
        //刷新子tab最新数据
        for (EvaluationListFragment fragment : mFragmentList) {
            fragment.onAutoPullDown();
        }

        //刷新评论数量
        getCommentNum();
    }

    public void notifyTabSetChanged() {
        tabs.notifyDataSetChanged();
    }

    private void initChildFragment() {
        // Adds one child per title, so the pager and the tab strip always have the same number of
        // pages as mTitles has entries.
        for (int i = 0; i < mTitles.length; i++) {
            EvaluationListFragment evaluationListFragment = getEvaluationListFragment(i);
            mFragmentList.add(evaluationListFragment);
        }
    }

    /**
     * Stores the type in the arguments Bundle rather than a constructor, and Fragment.instantiate
     * creates the child from its class name with those arguments.
     */
    private EvaluationListFragment getEvaluationListFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        return (EvaluationListFragment) Fragment.instantiate(mActivity, EvaluationListFragment.class.getName(), bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation_home;
    }

    /**
     * Serves the prebuilt child fragments by position and builds custom tab views. Each tab view
     * has a title and a count in parentheses.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.LayoutTabProvider {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public View createTabView(final int position) {

            View tabView = View.inflate(mActivity, R.layout.item_evaluation_home_tab, null);
            ((TextView) tabView.findViewById(R.id.tabTitleTV)).setText(getPageTitle(position));
            TextView numTV = (TextView) tabView.findViewById(R.id.numTV);
            if (commentNumList.size()> position && commentNumList.get(position) != null) {
                numTV.setVisibility(View.VISIBLE);
                numTV.setText("(" + String.valueOf(commentNumList.get(position)) + ")");
            } else {
                numTV.setVisibility(View.GONE);
            }
            //全部选项不需要显示评论数量
            if (position==2) {
                numTV.setVisibility(View.GONE);
            }
            return tabView;
        }

        @Override
        public void changeTabStyle(View v, boolean isSelect) {
            TextView titleTV = (TextView) v.findViewById(R.id.tabTitleTV);
            TextView numTV = (TextView) v.findViewById(R.id.numTV);
            if (isSelect) {
                titleTV.setTextColor(Color.parseColor("#f2596c"));
                numTV.setTextColor(Color.parseColor("#f2596c"));
            } else {
                titleTV.setTextColor(Color.parseColor("#4a4a4a"));
                numTV.setTextColor(Color.parseColor("#4a4a4a"));
            }
        }
    }

    /**
     * Empty until the first successful count request. After that it holds one entry per tab, in
     * the same order as mTitles.
     */
    List<Integer> commentNumList = new ArrayList<>();

    private void getCommentNum() {
        RequestParem param = RequestParemUtils.getEstimateCount();
        // The request is asynchronous. Its result only reaches the tabs through the onSuccess
        // callback below.
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<EstimateCountBean>(EstimateCountBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(EstimateCountBean params) throws Exception {
                // A null response leaves the previous counts and the tab views as they were.
                if (params != null) {
                    // Clearing before adding keeps exactly three entries, matching the three tab
                    // positions, after every successful response.
                    commentNumList.clear();
                    commentNumList.add(params.getNoReplyBad());
                    commentNumList.add(params.getNoReplyNum());
                    commentNumList.add(params.getTotalNum());
                    notifyTabSetChanged();
                }
                return super.onSuccess(params);
            }


            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On failure the server message is shown as a toast and the tabs keep their last
                // counts.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }
}
