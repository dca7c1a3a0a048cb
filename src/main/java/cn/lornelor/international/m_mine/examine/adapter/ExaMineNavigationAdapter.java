/*
 * Pages the fragments held in a list of NavigationBean, taking each page's fragment and title from
 * the bean at the same index. The adapter keeps the caller's list itself, not a copy. Changes made
 * through addAll, or directly on that list by its owner, are what the pager shows after
 * notifyDataSetChanged.
 */
package cn.lornelor.international.m_mine.examine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.lornelor.international.FragmentPagerAdapter;
import cn.lornelor.international.bean.NavigationBean;

import java.util.ArrayList;
import java.util.List;

public class ExaMineNavigationAdapter extends
        FragmentPagerAdapter {

    private ArrayList<NavigationBean> mNavigationBeans;
    public ExaMineNavigationAdapter(FragmentManager fm,ArrayList<NavigationBean> mNavigationBeans) {
        super(fm);
        this.mNavigationBeans = mNavigationBeans;
    }


    /**
     * Replaces the whole page list in place: it clears the stored list, then copies in the given
     * one, so the caller's original list object is emptied and refilled too.
     */
    public void addAll(List<NavigationBean> list) {
        mNavigationBeans.clear();
        mNavigationBeans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mNavigationBeans.get(position).fragment;
    }

    @Override
    public int getCount() {
        return mNavigationBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mNavigationBeans.get(position).title;
    }


    /**
     * The id is simply the index, so a page's id follows its position and changes whenever the
     * list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
