/*
 * Feeds a ViewPager the fragments held in NavigationBean entries and supports replacing the whole
 * set. setNewData swaps the list, getItemPosition reports fragments no longer present as
 * POSITION_NONE, and getItemId keys each page by fragment identity, so new fragments are not
 * confused with stored ones at the same index.
 */
package cn.lornelor.international.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.lornelor.international.bean.NavigationBean;

import java.util.List;

public class ElephantTvNavAdapter extends FragmentPagerAdapter {

    /**
     * The same list object the caller passed in; setNewData changes it in place.
     */
    private List<NavigationBean> mNavigationBeans;

    public ElephantTvNavAdapter(FragmentManager fm, List<NavigationBean> navigationBeans) {
        super(fm);
        mNavigationBeans = navigationBeans;
    }

    @Override
    public Fragment getItem(int i) {
        return mNavigationBeans.get(i).fragment;
    }

    @Override
    public int getCount() {
        return mNavigationBeans.size();
    }

    public void setNewData(List<NavigationBean> data) {
        // data must be a different list from this one, since clearing first would leave nothing to
        // add.
        mNavigationBeans.clear();
        mNavigationBeans.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < mNavigationBeans.size(); i++) {
            if (mNavigationBeans.get(i).fragment == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags stored fragments by this id; an identity hash gives each
        // fragment instance its own tag, so a replaced fragment at the same position is not served
        // from the old tag.
        return System.identityHashCode(mNavigationBeans.get(position).fragment);
    }
}
