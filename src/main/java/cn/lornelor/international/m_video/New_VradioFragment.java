/*
 * Hosts the video section's tabbed screen: a TabLayout of custom text tabs over a ViewPager whose
 * pages come from the shared fragment list, with a single television page at present. onCreateView
 * builds the view once and reuses it afterwards, wiring the pager first, then the tabs, then the
 * adapter and page listener. Tab selection and page swipes drive each other, so tab styling and
 * the current page stay in step. Theme, text-size and visibility changes are applied to the header
 * and tabs and then forwarded to the child fragments.
 */
package cn.lornelor.international.m_video;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.ModuleFragment;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.personview.ScreenUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class New_VradioFragment extends ModuleFragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private View view;
    /**
     * Backing list for the pager adapter, which reads it directly; the order here sets each page's
     * position and must match the tab order.
     */
    private List<Fragment> list = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager view_pager;
    private View titlelayout;

    @Override
    public void onThemeChange() {
        super.onThemeChange();
        if (titlelayout != null && getActivity() !=null){
            // Slot 5 of the host activity's drawable array is the themed header background, the
            // same slot used when the view is first built.
            titlelayout.setBackground(((HomeActivity)getActivity()).drawables[5]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // The inflated view is cached so later calls reuse it instead of rebuilding the tabs
            // and pages.
            view = inflater.inflate(R.layout.new_vradiofragment_layout, null);
            titlelayout =  view.findViewById(R.id.titlelayout_vradio);

            ViewGroup.LayoutParams layoutParams = titlelayout.getLayoutParams();
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
            // Header height is status bar plus title bar: a 72 px status bar and a 144 px title
            // dimension give 216; the float dimension is truncated by the cast.
            layoutParams.height = (int) (statusBarHeight+getResources().getDimension(R.dimen.titlebar_height));
            HomeActivity homeActivity = (HomeActivity) getActivity();
            Drawable[] drawables = homeActivity.drawables;
            if (homeActivity.isThemeApplyed()) {
                titlelayout.setBackground(drawables[5]);

            }
            // Order matters: the tab selection in initab calls onTabSelected, which needs
            // view_pager, and the page listener added in inidata needs tabLayout.
            iniview();
            initab(inflater);

            inidata();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned for a new one.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }

        }
        return view;
    }

    //全局字体大小改变通知
    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        if (tabLayout == null) {
            return;
        }

        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt == null) {
                continue;
            }
            View customView = tabAt.getCustomView();
            TextView text = customView.findViewById(R.id.text);
            // Selected and unselected tabs take different sizes from the global text style,
            // matching what the tab listeners apply.
            text.setTextSize(tabAt.isSelected() ? MyApp.myApp.textSizeStyle.getChanneltitleselected() : MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        }
        //fragment通知
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Fragment fragment = list.get(i);
            // Only children implementing the config interface are told; others keep their sizes.
            if (fragment instanceof GlobalConfigChangeInterface) {
                ((GlobalConfigChangeInterface) fragment).onTextSizeChanged();
            }

        }
    }

    //底部视频要隐藏fragment
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Hiding this fragment also marks every child page invisible, so a playing child can
            // react to being hidden.
            if (list.size() > 0) {
                for (Fragment fragment : list) {
                    if (fragment != null) {
                        fragment.setUserVisibleHint(false);
                    }
                }
            }
            Log.e("setUserVisibleHint--", "New_VradioFragment底部视频隐藏");
        } else {
            Log.e("setUserVisibleHint--", "New_VradioFragment底部视频显示");

        }

    }

    private void inidata() {
        list.add(new TelevisionFragment());
        view_pager.setAdapter(new VradioPageAdap(getChildFragmentManager()));
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }

    private void initab(LayoutInflater inflater) {
        tabLayout = view.findViewById(R.id.vradio_tablayout);
        tabLayout.newTab();
        View inflate1 = inflater.inflate(R.layout.tab_text, null, false);
        TabLayout.Tab tab = tabLayout.newTab();
        View inflate = inflater.inflate(R.layout.tab_text, null, false);
        // The tab_text layout's root is itself the TextView, so the cast works and the same view
        // is the tab's custom view.
        TextView text = (TextView) inflate;
        tab.setCustomView(inflate);
        text.getPaint().setFakeBoldText(false);
        // Tabs start in the unselected style; the selected style is applied by the listener.
        text.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        text.setTextColor(tabLayout.getTabTextColors());
        text.setText("电视");
        text.setSelected(false);
        tabLayout.addTab(tab);
        tabLayout.addOnTabSelectedListener(this);
        // addTab already selects the first tab added, before the listener is attached, so this
        // select() reaches the listener as a reselection, which is why onTabReselected applies the
        // selected style too.
        tabLayout.getTabAt(0).select();
    }

    private void iniview() {
        view_pager = view.findViewById(R.id.view_pager);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The custom view set in initab holds the label under R.id.text.
        TextView text = (TextView) tab.getCustomView().findViewById(R.id.text);
        text.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        text.getPaint().setFakeBoldText(true);
        // Moves the pager to the tab's position, which assumes tab and page positions line up.
        view_pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView text = (TextView) tab.getCustomView().findViewById(R.id.text);
        text.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        text.getPaint().setFakeBoldText(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TextView text = (TextView) tab.getCustomView().findViewById(R.id.text);
        text.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        text.getPaint().setFakeBoldText(true);
        view_pager.setCurrentItem(tab.getPosition());
    }

    public class VradioPageAdap extends FragmentPagerAdapter {

        public VradioPageAdap(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The base adapter returns null here; tab labels come from the custom tab views
            // instead.
            return super.getPageTitle(position);
        }
    }
}
