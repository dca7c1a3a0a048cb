/*
 * Builds the disclosure home screen: a toolbar pushed below the status bar, a tab strip kept in
 * step with a pager, and a rotating search hint. initView wires the pager, then runs initSearch,
 * initTab and getFirstData in that order. When the hot-list request succeeds it fills
 * mWarningTextList, and setTextRunData shows the first entry and starts a 3-second rotation that
 * mTextRunnable keeps going through startFlipping. Pause and view destruction stop the rotation
 * and resume restarts it. The hint on screen is mirrored into the host HomeActivity's searchPre
 * field, and tapping the switcher opens SearchActivity with that hint.
 */
package cn.lornelor.international.m_disclosure;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.MyViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 爆料首页
 */
public class DisclosureFragment extends BaseDisclosureFragment implements TabLayout.OnTabSelectedListener {
    TabLayout tabLayout;
    MyViewPager view_pager;
    /**
     * Built in initView; onTextSizeChanged indexes it by tab position, so there must never be more
     * tabs than pages.
     */
    DisclosurePageAdap pagerAdapter;
    /**
     * The host must be a HomeActivity, otherwise the cast in initView throws; its searchPre field
     * always receives the hint currently displayed.
     */
    HomeActivity activity;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending rotation step so it cannot run against a switcher whose view is
        // gone.
        stopFlipping();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the rotation stopped in onPause; startFlipping does nothing unless there are at
        // least two hints.
        startFlipping();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ShenCeUtils.baseModuleClick("dxb_5", "dxb_up_DaXiangBang", "南阳帮");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();

        // Text size can change before initView has run; in that case there are no tabs to update.
        if (tabLayout == null)
            return;

        for (int i = 0, count = tabLayout.getTabCount(); i < count; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // Selected tabs use the larger channel-title size and unselected tabs the smaller one,
            // matching what onTabSelected and onTabUnselected apply.
            if (tabAt != null)
                ((TextView) tabAt.getCustomView().findViewById(R.id.text))
                        .setTextSize(tabAt.isSelected() ? MyApp.myApp.textSizeStyle.getChanneltitleselected() : MyApp.myApp.textSizeStyle.getChanneltitleUnselected());

            // Every page fragment must implement GlobalConfigChangeInterface for this cast to
            // succeed; the adapter hands back the same instance it created.
            GlobalConfigChangeInterface item = (GlobalConfigChangeInterface) pagerAdapter.getItem(i);
            item.onTextSizeChanged();
        }
    }

    @Override
    public void initView() {
        activity = (HomeActivity) getActivity();
        tabLayout = view.findViewById(R.id.tab_disclosure);
        view_pager = view.findViewById(R.id.vp_disclosure);
        LinearLayout toolbar = view.findViewById(R.id.toolbar);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // Example: a status bar 72 px tall gives the toolbar a 72 px top margin, so the toolbar is
        // not drawn under the status bar.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        lp.topMargin = statusBarHeight;
        toolbar.setLayoutParams(lp);
        UIUtils.setViewGray(tabLayout);
        pagerAdapter = new DisclosurePageAdap(getChildFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        view_pager.setEnableScroll(true);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 report an analytics event, each with its own event name.
                if (position == 0) {
                    ShenCeUtils.baseModuleClick("dxb_5", "dxb_up_DaXiangBang", "南阳帮");
                } else if (position == 1) {
                    ShenCeUtils.baseModuleClick("dxb_5", "dxb_up_PaiKe", "拍客");
                }
                // Keeps the tab strip in step when the user swipes; the tab listener then calls
                // setCurrentItem for the page that is already shown.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // initSearch must run before getFirstData because the response writes into mTextSwitcher,
        // and initTab needs the adapter already set because onTabSelected moves the pager.
        initSearch();
        initTab();
        getFirstData();
    }

    private TextSwitcher mTextSwitcher;
    private boolean mIsFlipping = false;
    /**
     * Rotation step counter. The hint shown is mTextIndex modulo the list size, and the runnable
     * sets it back to 0 once it reaches the size.
     */
    private int mTextIndex = 0;
    private Handler mHandler = new Handler();
    /**
     * Hot search terms. The list stays empty until getFirstData succeeds and is replaced as a
     * whole on each non-empty response.
     */
    private List<String> mWarningTextList = new ArrayList<>();
    private Handler mTextRunhandler = new Handler();

    /**
     * switcher
     */
    private void initSearch() {
        mTextSwitcher = view.findViewById(R.id.switcher);
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));

        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                //生成轮播的文本内容
                TextView textView = new TextView(getActivity());
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLineSpacing(0, 1.2f);
                textView.setLines(1);
                return textView;
            }
        });
        mTextSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenceStatic.setSearchType("index");
                // With no hints loaded, the search opens with a fixed keyword. Otherwise it opens
                // with the hint on screen; for example, 3 hints and mTextIndex 4 give hint 1.
                if (mWarningTextList.size() == 0) {
                    SearchActivity.start(getActivity(), "Elephant");
                } else {
                    SearchActivity.start(getActivity(), mWarningTextList.get(mTextIndex % mWarningTextList.size()));
                }
            }
        });
    }

    private void getFirstData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tenant_id", "YOUR_TENANT_ID");
        SAASRetrofitFactory.createCmsApi().getHotList(map)
                .enqueue(new MyBaseCallback<BaseEntity<List<String>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<List<String>> result) {
                        super.onSuccess(result);
                        List<String> result2 = result.getResult();
                        // A null or empty result keeps the earlier hints and rotation. Otherwise
                        // the pending step is removed before the list is replaced.
                        if (result2 != null && result2.size() > 0) {
                            stopFlipping();
                            mWarningTextList.clear();
                            mWarningTextList.addAll(result2);
                            setTextRunData();
                        }
                    }

                    @Override
                    public void onFail(String failstring) {

                    }
                });
    }

    private void setTextRunData() {

        // A single hint is shown without rotation, because startFlipping needs more than one
        // entry.
        if (mWarningTextList.size() == 1) {
            activity.searchPre = mWarningTextList.get(0);
            mTextSwitcher.setText(mWarningTextList.get(0));
            mTextIndex = 0;
        }
        if (mWarningTextList.size() > 1) {
            activity.searchPre = mWarningTextList.get(0);
            mTextSwitcher.setText(mWarningTextList.get(0));
            // Posted just before startFlipping schedules mTextRunnable with the same delay, so the
            // first hint and index 0 are set again right before the first rotation step.
            mTextRunhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTextSwitcher.setText(mWarningTextList.get(0));
                    mTextIndex = 0;
                }
            }, 3000);
            // If the fragment is detached, getActivity() returns null and loading the animation
            // fails; that exception is ignored and the animations already set are kept.
            try {
                mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
                mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));
            } catch (NullPointerException e) {

            }
            startFlipping();
        }


    }

    /**
     * Schedules one rotation step 3 s from now. The runnable calls this again at its end, which
     * forms a loop that only stopFlipping or the mIsFlipping flag ends.
     */
    public void startFlipping() {
        if (mWarningTextList.size() > 1) {
            mHandler.removeCallbacks(mTextRunnable);
            mIsFlipping = true;
            mTextRunhandler.postDelayed(mTextRunnable, 3000);
        }
    }

    public void stopFlipping() {
        if (mWarningTextList.size() > 1) {
            // Clearing the flag also stops a step that is already running, because the runnable
            // checks it first.
            mIsFlipping = false;
            mTextRunhandler.removeCallbacks(mTextRunnable);
        }
    }


    private Runnable mTextRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsFlipping) return;

            // Trace with 3 hints: index 0→1 shows hint 1, 1→2 shows hint 2, 2→3 shows 3%3 = hint 0
            // and sets the index back to 0.
            mTextIndex++;
            activity.searchPre = mWarningTextList.get(mTextIndex % mWarningTextList.size());
            mTextSwitcher.setText(mWarningTextList.get(mTextIndex % mWarningTextList.size()));

            if (mTextIndex == mWarningTextList.size()) {
                mTextIndex = 0;
            }

            startFlipping();
        }
    };

    private void initTab() {
        // Clearing first means a repeated initTab cannot duplicate tabs.
        tabLayout.removeAllTabs();
        TabLayout.Tab tab1 = tabLayout.newTab();
        TextView view1 = (TextView) inflater.inflate(R.layout.tab_text, tabLayout, false);
        tab1.setCustomView(view1);
        // The selected look is set by hand because the first addTab selects this tab before any
        // listener is registered.
        view1.setSelected(true);
        view1.setTextColor(tabLayout.getTabTextColors());
        view1.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());//设置tab字体大小
        view1.setText("南阳帮");
        tabLayout.addTab(tab1);

        tabLayout.addOnTabSelectedListener(this);
        // The tab is already selected, so select() here fires onTabReselected, which applies the
        // bold selected style.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The custom view is the inflated tab_text TextView itself, found by its own id.
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text);
        textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        textView.getPaint().setFakeBoldText(true);
        view_pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text);
        textView.getPaint().setFakeBoldText(false);
        textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text);
        textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        textView.getPaint().setFakeBoldText(true);
        view_pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onSelect() {
        super.onSelect();
        // No attached activity means initView may not have run, so tabLayout could still be null.
        if (getActivity() == null)
            return;
        tabLayout.getTabAt(0).select();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_disclosure;
    }

    @Override
    public void initViewAfter() {

    }

    /**
     * Page fragments are created once and kept in the list, so getItem always returns the same
     * instances that onTextSizeChanged casts.
     */
    public class DisclosurePageAdap extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public DisclosurePageAdap(@NonNull FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            fragments.add(new DXHelpFragment());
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
