/*
 * Hosts the news search results as a tab strip over a view pager, with one inner result page per
 * tab title. onCreateView builds the view once and keeps it, so later calls return the same tree;
 * initview creates the tabs, the pager and the listeners that keep tab and page selection in step.
 * The pager adapter records each inner page it creates or restores in frags, and searchNewStr and
 * clear fan out to that list. The latest query is also kept so pages created after a search start
 * with it.
 */
package cn.lornelor.international.m_news.search;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.utils.ShenCeUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsResultFrag extends SearchResultFrag {
    static final String ALL = "全部";
    static final String IMAGE_TEXT = "图文";
    static final String VIDEO = "视频";
    static final String LIVE = "直播";
    static final String SPECIAL = "专题";
    static final String DXH = "南阳号";
    static final String DXQ = "南阳圈";
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private String[] titles;

    /**
     * Filled by the pager adapter as pages are created or restored; searchNewStr and clear reach
     * the inner pages only through this list.
     */
    private List<NewsResultInnerFrag> frags = new ArrayList<>();
    private SearchActivity searchActivity;
    View view;
    private String channelCodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view built earlier, detaching it from its old parent first, since a view
        // cannot be added to a new parent while it still has one.
        if (view != null) {
            ViewParent p = view.getParent();
            if (p != null) {
                ((ViewGroup) p).removeView(view);
            }
            return view;
        }

        // Arguments are optional here; without them qualify_type keeps its inherited value and
        // channelCodes stays null, which the pages then receive in their own arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            qualify_type = bundle.getInt("EXTRA_TYPE");
            channelCodes = bundle.getString("EXTRA");
        }

        searchActivity = (SearchActivity) getActivity();
        view = inflater.inflate(R.layout.activity_searched_result_viewpager, container, false);
        initview();
        return view;
    }

    private void initview() {
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        if (qualify_type == SearchActivity.TYPE_NEWS_SEARCH) {
            titles = new String[]{ALL, IMAGE_TEXT, VIDEO, LIVE, SPECIAL};
        } else {
            titles = new String[]{ALL, IMAGE_TEXT, VIDEO, LIVE, SPECIAL};
        }
        // The tab strip is shown only when the hosting activity's channelCodes is "home";
        // otherwise only the pager is visible and pages change by swiping.
        if ("home".equals(searchActivity.channelCodes)) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // Selecting a tab moves the pager and logs an analytics click named "sp_tab_" followed by
        // the tab's text; reselecting only moves the pager.
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    viewpager.setCurrentItem(tab.getPosition());

                    TextView views = tab.getCustomView().findViewById(R.id.nametext);
                    ShenCeUtils.baseModuleClickNoPinyin("searchpage", "sp_tab_" + views.getText());
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                try {
                    int position = tab.getPosition();
                    viewpager.setCurrentItem(position);
                } catch (Exception e) {
                }
            }
        };

        LayoutInflater inflater = getLayoutInflater();
        // Each tab gets an inflated text view as its custom view, given the strip's tab text
        // colour state list so selected and unselected tabs keep their distinct colours.
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            String title = titles[i];
            View tabview = inflater.inflate(R.layout.item_tagtext_transparentback2, tabLayout, false);
            tab.setCustomView(tabview);
            ColorStateList colorStateList = tabLayout.getTabTextColors();
            TextView tv = (TextView) tabview;
            tv.setTextColor(colorStateList);
            tv.setText(title);
            tabLayout.addTab(tab);
        }
        // Registered after the tabs are added, so the automatic selection of the first added tab
        // does not reach this listener, which would otherwise call into the pager before it is
        // assigned below.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);


        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        ViewpagerAdapter adapter = new ViewpagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Mirrors a swipe back onto the tab strip; together with the tab listener this keeps
            // tab and page in step both ways.
            @Override
            public void onPageSelected(int position) {
                try {
                    TabLayout.Tab tab = tabLayout.getTabAt(position);
                    if (tab != null) {
                        tab.select();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Latest query, handed to pages created later through their EXTRA_2 argument.
     */
    private String searchStrAwait;

    /**
     * Needs onCreateView to have run, since tabLayout is used directly. Switches back to the first
     * tab and gives each tracked page the new query, but starts a search right away only in pages
     * whose title equals the first or second title; the rest just hold the query.
     */
    @Override
    public void searchNewStr(String newStr) {
        ShenCeUtils.baseModuleClickNoPinyin("searchpage", "sp_tab_" + "全部");
        searchStrAwait = newStr;
        lastSearchStr = newStr;
        if (tabLayout.getTabCount() > 0 && tabLayout.getSelectedTabPosition() != 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }
        //修改所有相应的frag
        if (frags == null || frags.isEmpty()) return;
        for (Fragment fragment : frags) {
            if (fragment instanceof NewsResultInnerFrag) {
                NewsResultInnerFrag frag = (NewsResultInnerFrag) fragment;
                frag.setNewSearch(newStr);
                Bundle bundle = frag.getArguments();
                if (bundle != null) {
                    String channelName = bundle.getString("EXTRA_1");
                    if (titles[0].equals(channelName) || titles[1].equals(channelName)) {
                        frag.searchNewStr(newStr);
                    }
                }
            }
        }
    }

    @Override
    public void clear() {
        //修改所有相应的frag
        if (frags == null || frags.isEmpty()) return;
        // Forwards the clear to each tracked inner page.
        for (NewsResultInnerFrag frag : frags) {
            frag.clear();
        }
    }

    public class ViewpagerAdapter extends FragmentPagerAdapter {

        ViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Called by the fragment manager only for positions that have no existing fragment; the
         * new page is recorded in frags and receives the channel codes, the type, its tab title
         * and any pending query.
         */
        @Override
        public Fragment getItem(int position) {
            String channelName = titles[position];
            NewsResultInnerFrag frag = new NewsResultInnerFrag();
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA", channelCodes);
            bundle.putInt("EXTRA_TYPE", qualify_type);
            bundle.putString("EXTRA_1", channelName);
            bundle.putString("EXTRA_2", searchStrAwait);
            frags.add(frag);
            frag.setArguments(bundle);
            return frag;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages restored by the fragment manager skip getItem, so they are tracked here too.
            Object item = super.instantiateItem(container, position);
            // The contains check keeps a page from being listed twice, since a page just made by
            // getItem also passes through here.
            if (item instanceof NewsResultInnerFrag && !frags.contains(item)) {
                frags.add((NewsResultInnerFrag) item);
            }
            return item;
        }
    }

}
