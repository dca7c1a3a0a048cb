/*
 * Supplies one fragment per podcast category to a ViewPager and titles each tab from its bean.
 * getItem attaches the category title to the fragment under the key EXTRA. getItemPosition makes
 * every page rebuild on a data change, and setNewData shifts the item ids so fragments from an
 * earlier data set are not matched to the new pages.
 */
package cn.lornelor.international.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.lornelor.international.bean.PodcastClassifyBean;

import java.util.List;

public class PodcastClassifyNavAdapter extends FragmentPagerAdapter {
    private List<PodcastClassifyBean> mPodcastClassifyBeans;
    private long mIdOffset;

    public PodcastClassifyNavAdapter(FragmentManager fm, List<PodcastClassifyBean> podcastClassifyBeans) {
        super(fm);
        this.mPodcastClassifyBeans = podcastClassifyBeans;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment comes from the bean, and its arguments are replaced with a new bundle each
        // time it is requested.
        Fragment f=mPodcastClassifyBeans.get(position).getFragment();
        String title = mPodcastClassifyBeans.get(position).getTitle();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA", title);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getCount() {
        return mPodcastClassifyBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPodcastClassifyBeans.get(position).getTitle();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions offset per data set, so fragments are matched to pages of the current data.
        return mIdOffset + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
        // keeping existing ones.
        return POSITION_NONE;
    }

    public void setNewData(List<PodcastClassifyBean> classifyBeans) {
        // The offset grows by the old page count: with 4 old pages, offset 0 becomes 4, so the new
        // first page gets id 4. The list given to the constructor is cleared and refilled in
        // place.
        this.mIdOffset += this.mPodcastClassifyBeans.size();
        this.mPodcastClassifyBeans.clear();
        this.mPodcastClassifyBeans.addAll(classifyBeans);
        this.notifyDataSetChanged();
    }
}
