/*
 * Runs a two-page screen where a TabLayout with custom text tabs and a swipeable ViewPager stay in
 * step, each driving the other. initView wires the toolbar buttons, pushes the toolbar below the
 * status bar, fills the page list once, attaches the inner adapter and then builds the tabs. Page
 * swipes select the matching tab, and tab selection moves the pager and restyles the titles.
 * Text-size changes restyle the tab titles and are forwarded to every page. onSelect refreshes
 * whichever page is showing.
 */
package cn.lornelor.international.m_dxq;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.event.DrawerEvent;
import cn.lornelor.international.m_disclosure.BaseDisclosureFragment;
import cn.lornelor.international.m_mine.MessageListActivity;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.MyViewPager;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class QzFragment extends BaseDisclosureFragment implements TabLayout.OnTabSelectedListener {

    TabLayout tabLayout;
    DisclosurePageAdap pagerAdapter;
    MyViewPager view_pager;
    /**
     * Backs the pager adapter and is filled only while empty, so a second initView reuses the same
     * page instances; index 0 is DxqHotFragment and index 1 is DxqGzQydtFragment, matching tab
     * positions.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    TextView tv_push;//发布
    ImageView img_search;
    ImageView img_msg;
    public TextView tv_un_read;
    LinearLayout ll_content;
    HomeActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        // Tabs exist only after initView, so an earlier text-size change has nothing to restyle.
        if (tabLayout == null) {
            return;
        }
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // A tab_text view is cast straight to TextView in initTab, and findViewById on a
                // view returns the view itself when its own id matches, so this lookup depends on
                // that root carrying R.id.text.
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text);
                textView.setTextSize(tab.isSelected() ? MyApp.myApp.textSizeStyle.getChanneltitleselected() : MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
            }
            ((GlobalConfigChangeInterface) pagerAdapter.getItem(i)).onTextSizeChanged();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dxq;
    }

    @Override
    public void initView() {
        // Assumes the host is a HomeActivity; any other host fails this cast.
        activity = (HomeActivity) getActivity();
        view.findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.isLogined()) {
                    ShenCeUtils.baseModuleClick("dxq", "up_" + "功能键");
                    EventBus.getDefault().post(new DrawerEvent(true));
                } else {
                    AppHelper.jumpLogin(getActivity());
                }
            }
        });
        tv_un_read = view.findViewById(R.id.tv_un_read);
        ll_content = view.findViewById(R.id.ll_content);
        tv_push = (TextView) view.findViewById(R.id.tv_push);
        img_msg = (ImageView) view.findViewById(R.id.img_msg);
        img_search = (ImageView) view.findViewById(R.id.img_search);
        view_pager = view.findViewById(R.id.vp_disclosure);
        tabLayout = view.findViewById(R.id.tab_disclosure);
        View toolbar = view.findViewById(R.id.toolbar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar's parent must be a LinearLayout for this cast; the top margin equals the
        // status-bar height so the toolbar sits below it.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(layoutParams);
        // Pages are nested in this fragment, so they belong to the child fragment manager.
        pagerAdapter = new DisclosurePageAdap(getChildFragmentManager());
        if (fragments.isEmpty()) {
            fragments.add(new DxqHotFragment());
            fragments.add(new DxqGzQydtFragment());
        }
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not recreate
        // either one.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(pagerAdapter);
        view_pager.setEnableScroll(true);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab calls onTabSelected, which sets the pager to the same item;
                // ViewPager does nothing when the item is already current, so the round trip stops
                // there.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tv_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClick("dxq", "up_发布");
                DxhUtils.showPublishOriginPop(getActivity(), ll_content, false);
            }
        });
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(getActivity(), SearchActivity.TYPE_NEWS_SEARCH);
            }
        });
        img_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.isLogined()) {
                    startActivity(new Intent(getActivity(), MessageListActivity.class));
                } else {
                    AppHelper.jumpLogin(getActivity());
                }
            }
        });
        initSearch();
        initTab();
    }

    @Override
    public void initViewAfter() {

    }

    private void initTab() {
        // Clears the tabs so that running initView again does not duplicate them.
        tabLayout.removeAllTabs();
        TabLayout.Tab tab1 = tabLayout.newTab();
        View customeView = inflater.inflate(R.layout.tab_text, tabLayout, false);
        TextView textView = (TextView) customeView;
        tab1.setCustomView(customeView);
        textView.setSelected(false);
        textView.setTextColor(getResources().getColor(R.color.text_852));
        // This ColorStateList replaces the colour set just above; the final colours come from the
        // selection callbacks.
        textView.setTextColor(tabLayout.getTabTextColors());
        textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        textView.setText(getString(R.string.app_quanzi));
        // addTab auto-selects the first tab added to an empty TabLayout, before any listener is
        // attached.
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        View customeView2 = inflater.inflate(R.layout.tab_text, tabLayout, false);
        TextView textView2 = (TextView) customeView2;
        tab2.setCustomView(customeView2);
        textView2.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        textView2.setText(getString(R.string.app_dongtai));
        textView2.setTextColor(getResources().getColor(R.color.f4b_color));
        textView2.setSelected(true);
        textView2.setTextColor(tabLayout.getTabTextColors());
        tabLayout.addTab(tab2);
        tabLayout.addOnTabSelectedListener(this);
        // Tab 0 is already selected, so select() dispatches onTabReselected rather than
        // onTabSelected; that is why onTabReselected applies the same selected style and pager
        // position.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text);
        // Reports an analytics click named "up_" plus the tab's title.
        ShenCeUtils.baseModuleClick("dxq", "up_" + textView.getText());
        textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        textView.setTextColor(getResources().getColor(R.color.text_852));
        // Bold comes from the paint's fake-bold flag; onTabUnselected clears it again.
        textView.getPaint().setFakeBoldText(true);
        view_pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text);
        textView.getPaint().setFakeBoldText(false);
        textView.setTextColor(getResources().getColor(R.color.f4b_color));
        textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text);
        textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        textView.getPaint().setFakeBoldText(true);
        textView.setTextColor(getResources().getColor(R.color.text_852));
        view_pager.setCurrentItem(tab.getPosition());
    }

    private void initSearch() {

    }

    public void setCurrentPosition(int position) {
        // Ignored before initView has set view_pager, or when the position is past the last page
        // (for example 2 with two pages).
        if (view_pager != null && position < pagerAdapter.getCount()) {
            view_pager.setCurrentItem(position);
        }
    }

    /**
     * Reads the outer fragments list directly, so its count and items are always those of that
     * list.
     */
    class DisclosurePageAdap extends FragmentPagerAdapter {

        public DisclosurePageAdap(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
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

    @Override
    public void onSelect() {
        super.onSelect();
        // The current pager index selects the page from fragments; page 0 is a DxqHotFragment and
        // so takes the second branch.
        Fragment fragment = fragments.get(view_pager.getCurrentItem());
        if (fragment instanceof DxqFindFragment) {
            ((DxqFindFragment) fragment).refresh();
        } else if (fragment instanceof DxqHotFragment) {
            ((DxqHotFragment) fragment).refresh();
        } else if (fragment instanceof DxqGzFragment) {
            ((DxqGzFragment) fragment).refresh();
        }

    }


}
