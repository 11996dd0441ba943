/*
 * Pages a list of seven-day sales beans in reverse order, so page 0 shows the last bean. Each page
 * is a SellSevenItemFragment. getItemPosition always returns POSITION_NONE, so after setDatas
 * calls notifyDataSetChanged the pager rebuilds every page. instantiateItem pushes the current
 * bean into fragments the base class restores from saved state.
 */
package cn.com.jalmevan.xiaocan.main;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.jalmevan.xiaocan.main.model.SellStatisticsSevenBean;

import java.util.List;

public class SellSevenDaysPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference and must be non-null; setDatas clears and refills this same list, so the
     * caller's list changes too.
     */
    private List<SellStatisticsSevenBean> mShopBeans;

    public SellSevenDaysPagerAdapter(FragmentManager fm, List<SellStatisticsSevenBean> list) {
        super(fm);
        this.mShopBeans = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Reversed index: with 7 beans, position 0 reads index 6 and position 6 reads index 0.
        Fragment fragment = SellSevenItemFragment.newInstance(mShopBeans.get((mShopBeans.size() - 1 - position)));
        return fragment;
    }

    @Override
    public int getCount() {
        return mShopBeans.size();
    }


    /**
     * On a null list the data is cleared; the pager is told of the change either way.
     */
    public void setDatas(List<SellStatisticsSevenBean> list) {
        mShopBeans.clear();
        if (null != list) {
            mShopBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SellSevenItemFragment fragment = (SellSevenItemFragment) super.instantiateItem(container, position);
        // Same reversed index as getItem; a fragment restored by the base class would otherwise
        // still carry the bean it was saved with.
        fragment.updateArguments(mShopBeans.get(mShopBeans.size() - position - 1));
        return super.instantiateItem(container, position);
    }
}
