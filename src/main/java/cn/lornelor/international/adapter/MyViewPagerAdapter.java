package cn.lornelor.international.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the caller's fragment list. The list is kept by reference, so a caller may fill it
 * later and then call notifyDataSetChanged.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public MyViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
