/*
 * Shows a row of three custom-text tabs tied to a ViewPager of three child list fragments, and
 * passes refresh requests to whichever page is visible. onCreateView builds the view once and
 * caches it. initTabLayout then creates the tabs, attaches listeners that keep tab and page in
 * step, fills the page list and opens the second page. The tab order and the order of the
 * fragments list must match, because the listeners and refresh use one index for both.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.utils.ShenCeUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DxqGzFragment extends NewsChildFragBase {
    private View view;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    /**
     * Child pages in tab order: index i is the page shown for tab i and the one refresh forwards
     * to while it is visible.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept from onCreateView because initTabLayout inflates the tab label views with it.
     */
    protected LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Later calls return the cached view, but first detach it from its old parent, since a
        // view that still has a parent cannot be added to a new one.
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        } else {
            // Runs on the first call only, so the tabs are built and the fragments list is filled
            // a single time.
            view = inflater.inflate(R.layout.fragment_dxq_gz, container, false);
            this.inflater = inflater;

            tabLayout = view.findViewById(R.id.tab);
            mViewPager = view.findViewById(R.id.viewpager);

            initTabLayout();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initTabLayout() {
        tabLayout.removeAllTabs();
        TabLayout.Tab tab1 = tabLayout.newTab();
        // Each tab's custom view is the TextView inflated from tab_text, and the listeners look up
        // R.id.text inside it, so that layout's root must carry that id.
        TextView tv1 = (TextView) inflater.inflate(R.layout.tab_text, tabLayout, false);
        tab1.setCustomView(tv1);
        tv1.setSelected(true);
        tv1.getPaint().setFakeBoldText(true);
        // The text takes the tab bar's own colour state list, so its selected state can pick the
        // selected or unselected colour.
        tv1.setTextColor(tabLayout.getTabTextColors());
        tv1.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        tv1.setText("我的圈子");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        TextView tv2 = (TextView) inflater.inflate(R.layout.tab_text, tabLayout, false);
        tab2.setCustomView(tv2);
        tv2.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        tv2.setText("圈友动态");
        tv2.setSelected(false);
        tv2.setTextColor(tabLayout.getTabTextColors());
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3 = tabLayout.newTab();
        TextView tv3 = (TextView) inflater.inflate(R.layout.tab_text, tabLayout, false);
        tab3.setCustomView(tv3);
        tv3.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        tv3.setText("我的作品");
        tv3.setSelected(false);
        tv3.setTextColor(tabLayout.getTabTextColors());
        tabLayout.addTab(tab3);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.text);
                // Logs a module click named by the prefix plus the tab's visible label, so
                // changing a label changes the logged name.
                ShenCeUtils.baseModuleClick("dxq", "gz_tab_" + tv.getText());
                tv.getPaint().setFakeBoldText(true);
                // The tab position is used directly as the page index.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.text);
                tv.getPaint().setFakeBoldText(false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.text);
                tv.getPaint().setFakeBoldText(true);
                // Reselecting the current tab keeps it bold and sets the page that is already
                // showing.
                mViewPager.setCurrentItem(tab.getPosition());
            }
        });

        fragments.add(new DxqGzMineFragment());
        fragments.add(new DxqGzQydtFragment());
        fragments.add(new DxqGzWdzpFragment());

        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab bar in step with swipes. select() also runs onTabSelected, which
                // logs a click and sets the page already shown.
                tabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Opens on the second page. The selection goes through onTabSelected, so at start-up the
        // tab is bolded, the pager moves and a click event is logged.
        tabLayout.getTabAt(1).select();

    }


    @Override
    public void refresh() {
        super.refresh();
        // Finds the page by the pager's current index, so only the visible child reloads and the
        // other two keep their data.
        Fragment fragment = fragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof DxqGzMineFragment) {
            ((DxqGzMineFragment) fragment).refresh();
        } else if (fragment instanceof DxqGzQydtFragment) {
            ((DxqGzQydtFragment) fragment).refresh();
        } else if (fragment instanceof DxqGzWdzpFragment) {
            ((DxqGzWdzpFragment) fragment).refresh();
        }
    }

}
