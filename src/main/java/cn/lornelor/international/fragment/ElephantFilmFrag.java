/*
 * Hosts a channel tab strip over a ViewPager whose pages are per-channel article fragments, built
 * from Constant.elephantFilmChannels. The pager adapter owns the channel list and creates each
 * page fragment, passing that page's channel as the "EXTRA" argument. The view is inflated once
 * and reused. When hosted by HomeActivity, the view gets top padding to sit below the status bar
 * and header. onTextSizeChanged resizes each tab title to match its selected state.
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.Constant;
import cn.lornelor.international.FragmentPagerAdapter;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.ChannelTablayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ElephantFilmFrag extends NewsChildFragBase {
    private View mView;
    private ChannelTablayout mTabLayout;
    private ViewPager mViewPager;
    private NavigationAdapter mPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.frag_elephant_film, container, false);
            initView(mView);
            initListener();
        }
        if (getActivity() instanceof HomeActivity) {
            // Top padding is the status bar height plus 78dp in pixels. It is reapplied each time
            // the view is returned, but only under HomeActivity.
            mView.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        }
        return mView;
    }

    private void initView(View view) {
        mTabLayout = view.findViewById(R.id.horscrollview);
        mViewPager = view.findViewById(R.id.pager);
        // The adapter starts with its own empty list. Channels are added only after the tab layout
        // is linked to the pager, so the tabs are rebuilt from the page titles when the adapter
        // reports the change.
        mPagerAdapter = new NavigationAdapter(getChildFragmentManager(),new ArrayList<>());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mPagerAdapter.addAll(Constant.elephantFilmChannels);
    }

    @Override
    public void onTextSizeChanged() {
        // Each tab must carry a custom view containing a text view with id text. Selected tabs get
        // the selected title size, and every other tab gets the unselected size.
        super.onTextSizeChanged();
        // Nothing to resize if the view has not been built yet.
        if (mTabLayout == null) {
            return;
        }
        int count = mTabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = tab.getCustomView().findViewById(R.id.text);
                textView.setTextSize(tab.isSelected() ? MyApp.myApp.textSizeStyle.getChanneltitleselected() : MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
            }
        }
    }

    private void initListener() {
    }

    private class NavigationAdapter extends FragmentPagerAdapter {
        private List<Channel.ResultBean> mNavigationBeans;

        private NavigationAdapter(FragmentManager fm, List<Channel.ResultBean> mNavigationBeans) {
            super(fm);
            this.mNavigationBeans = mNavigationBeans;
        }

        /**
         * Replaces the whole channel list rather than appending, then notifies the pager and the
         * linked tabs.
         */
        public void addAll(List<Channel.ResultBean> list) {
            mNavigationBeans.clear();
            mNavigationBeans.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            Channel.ResultBean navigationBean = mNavigationBeans.get(i);
            // Each page fragment receives its channel bean under "EXTRA", which the child reads in
            // onCreateView.
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA", navigationBean);
            Fragment fragment;
            // the first tab is the recommend channel
            if (i == 0) {
                fragment = new ElephantFilmRecommendChildFrag();
            } else {
                fragment = new ElephantFilmCommonChildFrag();
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just the page positions.
            return position;
        }

        @Override
        public int getCount() {
            return mNavigationBeans.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the channel names, in list order.
            return mNavigationBeans.get(position).getChannelName();
        }
    }
}
