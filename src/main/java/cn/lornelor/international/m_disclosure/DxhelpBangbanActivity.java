/*
 * Hosts five category tabs over a pager of BangbanFragment pages, each built with its own string
 * argument. initView sets up the back button, the adapter and a page listener that selects the
 * matching tab. initTab then builds the tabs and adds a tab listener that reports analytics and
 * moves the pager, so tabs and pages follow each other in both directions. The status bar is
 * tinted to the screen background.
 */
package cn.lornelor.international.m_disclosure;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.MyViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class DxhelpBangbanActivity extends BaseActivity {

    private int page = 1;
    private TabLayout tabLayout;
    private MyViewPager viewpager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxhelp_bangban);
        ScreenUtils.setStatusBarColor(this, Color.parseColor("#f5f5f5"));
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tabLayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        viewpager.setEnableScroll(true);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTab();
    }

    /**
     * Each tab gets its label both on the custom view, which is displayed, and as tab text, which
     * the selection listener reads for the analytics label.
     */
    private void initTab() {
        tabLayout.removeAllTabs();
        TabLayout.Tab tab1 = tabLayout.newTab();
        TextView view1 = (TextView) getLayoutInflater().inflate(R.layout.tab_text, tabLayout, false);
        tab1.setCustomView(view1);
        view1.setSelected(false);
        view1.setTextColor(tabLayout.getTabTextColors());
        // Unlike the other tabs, the first label uses the selected-size font from the start.
        view1.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());//设置tab字体大小
        view1.setText("全部");
        tab1.setText("全部");
        tabLayout.addTab(tab1);


        TabLayout.Tab tab2 = tabLayout.newTab();
        TextView view2 = (TextView) getLayoutInflater().inflate(R.layout.tab_text, tabLayout, false);
        tab2.setCustomView(view2);
        view2.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());//设置tab字体大小
        view2.setText("视频");
        tab2.setText("视频");
        view2.setSelected(true);
        view2.setTextColor(tabLayout.getTabTextColors());
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3 = tabLayout.newTab();
        TextView view3 = (TextView) getLayoutInflater().inflate(R.layout.tab_text, tabLayout, false);
        tab3.setCustomView(view3);
        view3.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());//设置tab字体大小
        view3.setText("直播");
        tab3.setText("直播");
        view3.setSelected(false);
        view3.setTextColor(tabLayout.getTabTextColors());
        tabLayout.addTab(tab3);

        TabLayout.Tab tab4 = tabLayout.newTab();
        TextView view4 = (TextView) getLayoutInflater().inflate(R.layout.tab_text, tabLayout, false);
        tab4.setCustomView(view4);
        view4.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());//设置tab字体大小
        view4.setText("图文");
        tab4.setText("图文");
        view4.setSelected(false);
        view4.setTextColor(tabLayout.getTabTextColors());
        tabLayout.addTab(tab4);

        TabLayout.Tab tab5 = tabLayout.newTab();
        TextView view5 = (TextView) getLayoutInflater().inflate(R.layout.tab_text, tabLayout, false);
        tab5.setCustomView(view5);
        view5.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());//设置tab字体大小
        view5.setText("专题");
        tab5.setText("专题");
        view5.setSelected(false);
        view5.setTextColor(tabLayout.getTabTextColors());
        tabLayout.addTab(tab5);

        // The first tab was already selected by the first addTab. No listener exists yet, so the
        // initial selection is reported only by the explicit call below.
        tabLayout.getTabAt(0).select();
        ShenCeUtils.baseModuleClick("dxb_5", "bbxw_全部");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: choosing the "视频" tab reports "bbxw_视频" and shows page 1.
                ShenCeUtils.baseModuleClick("dxb_5", "bbxw_" + tab.getText());
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Page order must match tab order: position 0 gets null, then "1", "3", "0" and "8" for tabs 1
     * to 4.
     */
    static class PagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public PagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            // Pages are created once here and kept, so getItem returns the same instance for a
            // position each time.
            fragments.add(new BangbanFragment(null));
            fragments.add(new BangbanFragment("1"));
            fragments.add(new BangbanFragment("3"));
            fragments.add(new BangbanFragment("0"));
            fragments.add(new BangbanFragment("8"));
        }

        @NonNull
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
