/*
 * Hosts three child feeds in a swipeable pager under a three-tab TabLayout, plus toolbar buttons
 * for the drawer, publishing, search and messages. initView fills the fragment list once, sets up
 * the pager and calls initTab, whose selection of tab 1 moves the pager to the second page. Tabs
 * and pages are kept in step both ways: selecting a page selects its tab, and selecting a tab sets
 * the pager item. Text size changes and onSelect are passed on to the child fragments by pager
 * index, so the order of fragments must match the tab order.
 */
package cn.lornelor.international.m_dxq;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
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

public class DxqFragment extends BaseDisclosureFragment implements TabLayout.OnTabSelectedListener {

    MyViewPager view_pager;
    TabLayout tabLayout;
    public TextView tv_un_read;
    LinearLayout ll_content;
    TextView tv_push;
    ImageView img_msg,img_search;
    HomeActivity activity;

    DisclosurePageAdap pagerAdapter;
    /**
     * Child fragments in pager order; the adapter serves items straight from this list, so index i
     * is both tab i and page i.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        // Before initView has run there are no tabs to resize.
        if (tabLayout == null)
            return;
        int count = tabLayout.getTabCount();

        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                TextView tv_tab_content = (TextView) tab.getCustomView().findViewById(R.id.text);
                // Selected tabs use the selected channel-title size and others the unselected
                // size, read from the app's current text size style.
                tv_tab_content.setTextSize(tab.isSelected() ? MyApp.myApp.textSizeStyle.getChanneltitleselected() : MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
            }
            // Each child must implement GlobalConfigChangeInterface, since it is cast without a
            // check.
            Fragment fragment = pagerAdapter.getItem(i);
            ((GlobalConfigChangeInterface) fragment).onTextSizeChanged();

        }

    }

    @Override
    public void initView() {

        activity = (HomeActivity) getActivity();
        view.findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get a DrawerEvent posted on the default EventBus; others are
                // sent to login.
                if(AppHelper.isLogined()) {
                    //打开侧边抽屉
                    ShenCeUtils.baseModuleClick("dxq","up_功能键");
                    EventBus.getDefault().post(new DrawerEvent(true));
                }else{
                    AppHelper.jumpLogin(getActivity());
                }
            }
        });
        tv_un_read = (TextView)view.findViewById(R.id.tv_un_read);
        ll_content = (LinearLayout)view.findViewById(R.id.ll_content);
        tv_push = (TextView)view.findViewById(R.id.tv_push);
        img_msg = (ImageView)view.findViewById(R.id.img_msg);
        img_search = (ImageView)view.findViewById(R.id.img_search);
        view_pager = (MyViewPager)view.findViewById(R.id.vp_disclosure);
        tabLayout = (TabLayout)view.findViewById(R.id.tab_disclosure);
        View toolbar = view.findViewById(R.id.toolbar);
        LinearLayout.LayoutParams toolbarLP = (LinearLayout.LayoutParams)toolbar.getLayoutParams();
        // The toolbar is pushed down by the status bar height.
        toolbarLP.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(toolbarLP);

        pagerAdapter = new DisclosurePageAdap(getChildFragmentManager());


        // The list is filled only when empty, so running initView again reuses the same three
        // child instances.
        if (fragments.isEmpty()) {
            DxqHotFragment dxqHot = new DxqHotFragment();
            fragments.add(dxqHot);
            DxqFindFragment dxqFind = new DxqFindFragment();
            fragments.add(dxqFind);
            DxqGzFragment dxqGzFragment = new DxqGzFragment();
            fragments.add(dxqGzFragment);
        }
        // With three pages and a limit of 3, every child fragment is kept alive while swiping.
        view_pager.setOffscreenPageLimit(3);
        view_pager.setAdapter(pagerAdapter);
        view_pager.setEnableScroll(true);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes the pager.
                tabLayout.getTabAt(position).select();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        tv_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModuleClick("dxq","up_发布");
                DxhUtils.showPublishOriginPop(getActivity(), ll_content, false);
            }

        });



        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModuleClick("dxq","up_Search");
                SearchActivity.start(getActivity(), activity.searchPre);
            }
        });
        img_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message list opens only for logged-in users; others are sent to login.
                if (AppHelper.isLogined()) {
                    //进入消息界面
                    ShenCeUtils.baseModuleClick("dxq","up_Message");
                    startActivity(new Intent(getActivity(), MessageListActivity.class));
                }else{
                    AppHelper.jumpLogin(getActivity());
                }
            }
        });
        initSearch();
        initTab();

    }
    private void initSearch() {


    }
    private void initTab() {
        tabLayout.removeAllTabs();
        TabLayout.Tab tab_left = tabLayout.newTab();
        // Each tab uses a custom TextView inflated from tab_text, which the tab callbacks restyle
        // by finding R.id.text.
        TextView tv_tab_left = (TextView) inflater.inflate(R.layout.tab_text, tabLayout, false);
        tab_left.setCustomView(tv_tab_left);
        tv_tab_left.setSelected(false);
        tv_tab_left.setTextColor(Color.parseColor("#999999"));
        tv_tab_left.setTextColor(tabLayout.getTabTextColors());
        tv_tab_left.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        tv_tab_left.setText("热榜");
        tabLayout.addTab(tab_left);


        TabLayout.Tab tab_center = tabLayout.newTab();
        TextView tv_tab_center = (TextView) inflater.inflate(R.layout.tab_text, tabLayout, false);
        tab_center.setCustomView(tv_tab_center);
        tv_tab_center.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        tv_tab_center.setText("发现");
        tv_tab_center.setTextColor(Color.parseColor("#444444"));
        tv_tab_center.setSelected(true);
        tv_tab_center.setTextColor(tabLayout.getTabTextColors());
        tabLayout.addTab(tab_center);
        tabLayout.addOnTabSelectedListener(this);


        TabLayout.Tab tab_right = tabLayout.newTab();
        TextView tv_tab_right = (TextView) inflater.inflate(R.layout.tab_text, tabLayout, false);
        tab_right.setCustomView(tv_tab_right);
        tv_tab_right.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        tv_tab_right.setText("关注");
        tv_tab_right.setSelected(false);
        tv_tab_right.setTextColor(Color.parseColor("#999999"));
        tv_tab_right.setTextColor(tabLayout.getTabTextColors());
        tabLayout.addTab(tab_right);
        tabLayout.addOnTabSelectedListener(this);
        // Selecting the middle tab runs onTabSelected, which moves the pager to page 1, the find
        // feed.
        tabLayout.getTabAt(1).select();

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tv_tab_center = (TextView) tab.getCustomView().findViewById(R.id.text);

        // Logs a click event whose name is "up_" followed by the tab's text.
        ShenCeUtils.baseModuleClick("dxq", "up" + "_" + tv_tab_center.getText().toString());
        tv_tab_center.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        tv_tab_center.setTextColor(Color.parseColor("#444444"));

        TextPaint tp = tv_tab_center.getPaint();
        // Fake bold marks the selected tab without switching typeface; onTabUnselected clears it.
        tp.setFakeBoldText(true);

        // Moves the pager to the tab's index, the other half of the two-way tab/page link.
        view_pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tv_tab_title = (TextView) tab.getCustomView().findViewById(R.id.text);
        TextPaint tp = tv_tab_title.getPaint();
        tp.setFakeBoldText(false);
        tv_tab_title.setTextColor(Color.parseColor("#999999"));
        tv_tab_title.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reapplies the selected style and page, so tapping the current tab again leaves it styled
        // as selected.
        TextView tv_tab_selected = (TextView) tab.getCustomView().findViewById(R.id.text);
        tv_tab_selected.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        TextPaint tp = tv_tab_selected.getPaint();
        tp.setFakeBoldText(true);
        tv_tab_selected.setTextColor(Color.parseColor("#444444"));
        view_pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dxq;
    }

    /**
     * 切换到第position个view
     */
    public void setCurrentPosition(int position) {
        if (view_pager!=null) {
            // Positions at or beyond the number of pages are ignored.
            if(position<pagerAdapter.getCount()) {
                view_pager.setCurrentItem(position);
            }
        }
    }

    /**
     * fragment被激活
     */
    @Override
    public void onSelect() {
        super.onSelect();
        // The child matching the current page is asked to refresh, chosen by its type.
        int currentItem = view_pager.getCurrentItem();
        Fragment fragment = fragments.get(currentItem);
        if (fragment instanceof DxqFindFragment) {
            ((DxqFindFragment) fragment).refresh();
        } else if (fragment instanceof DxqHotFragment) {

            ((DxqHotFragment) fragment).refresh();

        }else if (fragment instanceof DxqGzFragment) {

            ((DxqGzFragment) fragment).refresh();

        }
    }

    @Override
    public void initViewAfter() {



    }

    /**
     * Serves the fragments list by index; the count is the list size.
     */
    class DisclosurePageAdap extends FragmentPagerAdapter {

        public DisclosurePageAdap(FragmentManager fm) {
            super(fm);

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
}
