package cn.lornelor.international.adapter;

import androidx.fragment.app.FragmentManager;

import cn.lornelor.international.bean.NavigationBean;

import java.util.List;

/**
 * The pager of ElephantTvNavAdapter with each bean's title as its page title, for tab layouts set
 * up from the pager.
 */
public class NavigationAdapter extends ElephantTvNavAdapter {

    private List<NavigationBean> mNavigationBeans;

    public NavigationAdapter(FragmentManager fm, List<NavigationBean> navigationBeans) {
        super(fm, navigationBeans);
        mNavigationBeans = navigationBeans;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mNavigationBeans.get(position).title;
    }
}
