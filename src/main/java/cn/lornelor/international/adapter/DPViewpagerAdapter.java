/*
 * Serves a caller-supplied list of fragments to a ViewPager: the page count is the list size, and
 * each page is the fragment at that index.
 */
package cn.lornelor.international.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 电台页面（节目单、聊天室）的ViewPager适配器
 */
public class DPViewpagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public DPViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
