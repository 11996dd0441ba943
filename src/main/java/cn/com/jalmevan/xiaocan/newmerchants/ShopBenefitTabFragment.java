/*
 * Shows a swipeable set of benefit packages, one tab per ShopBenefitBean passed in the arguments,
 * and lets the merchant go on to buy the selected one. onCreate copies the bean list and starting
 * position from the arguments. initView then builds one ShopBenefitItemFragment per bean, connects
 * the pager to the tab strip and keeps index in step with the selected page. The confirm button
 * uses that index to pick the bean, but only after the agreement checkbox is ticked.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitBean;

import java.util.ArrayList;
import java.util.List;

public class ShopBenefitTabFragment extends BaseFragment {

    ViewPager viewPager;

    /**
     * Filled by initFragment in the same order as list, so page i shows list entry i; the adapter
     * reads it for both count and pages.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<ShopBenefitBean> list = new ArrayList<>();
    private static List<String> mTitles;

    private TextView confirmTV, ruleTV;
    private CheckBox agreeCB;
    /**
     * Position of the chosen package: it starts from the "key-int" argument, follows
     * onPageSelected afterwards, and is read when confirm is tapped.
     */
    private int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            list.clear();
            // A missing "key-list" leaves list empty, so the pager has no pages.
            ArrayList<ShopBenefitBean> arrayList = getArguments().getParcelableArrayList("key-list");
            if (arrayList!=null){
                list.addAll(arrayList);
            }
            // Defaults to 0 when "key-int" is absent; it is range-checked later in initView.
            index = getArguments().getInt("key-int", 0);
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {

            topBanner.setLeft(R.drawable.icon_back_white, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishFragment();
                }
            });

            topBanner.setCentre(null, "推荐套餐", null);

            topBanner.setRight(null, "购买记录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toShopBenefitOrderListFragment(mActivity);
                }
            });

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the adapter is set, because getCount reads mFragmentList.
        initFragment();
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new MyFragmentAdapter(mFragmentManager));
        tabs.setViewPager(viewPager);

        confirmTV = (TextView) findViewById(R.id.tv_confirm);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the tick, a toast asks for agreement and nothing opens; otherwise the
                // bean at the current index and its type go to the create screen.
                if (!agreeCB.isChecked()) {
                    AlyToast.show("您还没有勾选同意《新媒体推广服务协议》哦");
                    return;
                }
                JumpUtils.toShopBenefitCreateFragment(mActivity, list.get(index).getType(), list.get(index));
            }
        });

        ruleTV = (TextView) findViewById(R.id.tv_rule);

        agreeCB = (CheckBox) findViewById(R.id.agree_cb);

        SpannableString spannableString = new SpannableString("我已阅读并同意《新媒体推广服务协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getMerchantsMediaProtocol(), "新媒体推广服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the app pink and without an underline.
                ds.setColor(getResources().getColor(R.color.app_pink));
                ds.setUnderlineText(false);
            }
        };
        // Start 7 and exclusive end 18 cover the 11 characters of the bracketed agreement title,
        // so only that part of the sentence is tinted and clickable.
        spannableString.setSpan(clickableSpan, 7, 7 + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleTV.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        ruleTV.setMovementMethod(LinkMovementMethod.getInstance());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps index in sync so that confirm sends the bean of the visible tab.
                index = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // An out-of-range starting index is reset to 0, so it matches the pager on page 0.
        if (index >= 0 && index < list.size()) {
            setCurrentItem(index);
        } else {
            index = 0;
        }

    }

    /**
     * Has no effect until initView has created the pager.
     */
    public void setCurrentItem(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }


    private void initFragment() {
        for (int i = 0; i < list.size(); i++) {
            mFragmentList.add(getFragment(list.get(i)));
        }
    }

    /**
     * Each page gets its own bean in a fresh argument Bundle under "key-bean".
     */
    private Fragment getFragment(ShopBenefitBean shopBenefitBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean", shopBenefitBean);
        return Fragment.instantiate(mActivity, ShopBenefitItemFragment.class.getName(), bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_benefit_tab;
    }


    private class MyFragmentAdapter extends FragmentPagerAdapter {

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

            // Titles come from list, which lines up index for index with mFragmentList because
            // both are built from the same loop.
            return list.get(position).getTitle();
        }

    }

}
