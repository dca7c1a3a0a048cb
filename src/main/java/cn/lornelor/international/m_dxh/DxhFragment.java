/*
 * Hosts three swipeable pages under a tab strip, plus a search bar whose hint text rotates through
 * a list of hot terms. The tabs and pager drive each other: choosing a tab styles it and moves the
 * pager, and swiping to a page selects its tab. initView runs once per cached root view. It builds
 * the pager, the search bar and the tabs, then requests the hot terms. Those terms feed
 * setTextRunData and a runnable that advances the hint every three seconds while the fragment is
 * resumed. Text-size changes are pushed to the tab labels and to each page fragment.
 */
package cn.lornelor.international.m_dxh;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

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
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.MyViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 大象汇
 */
public class DxhFragment extends NewsChildFragBase implements TabLayout.OnTabSelectedListener {

    /**
     * Root view kept across view destruction so onCreateView can reuse it; cleared only in
     * onDestroy.
     */
    private View view;
    TabLayout tabLayout;
    MyViewPager view_pager;
    DisclosurePageAdap pagerAdapter;
    LinearLayout ll_content;
    /**
     * Channel settings read from the "EXTRA" argument; initTab uses its channel code and position
     * to choose the starting tab.
     */
    Channel.ResultBean.ValueBean extra;

    LinearLayout ll_publish;
    // 搜索框滚动提示TextSwitcher
    private TextSwitcher mTextSwitcher;
    /**
     * Checked by mTextRunnable so that a run already taken off the queue does nothing once
     * stopFlipping has cleared it.
     */
    private boolean mIsFlipping = false; // 当前TextSwitcher是否在切换
    /**
     * Index of the hint on screen; mTextRunnable wraps it back to 0 when it reaches the list size,
     * and the click handler still takes it modulo the size.
     */
    private int mTextIndex = 0; // 当前的下标
    private Handler mHandler = new Handler();
    private List<String> mWarningTextList = new ArrayList<>();
    /**
     * Handler that carries both the flipping runnable and the one-off reset task from
     * setTextRunData.
     */
    private Handler mTextRunhandler = new Handler();
    /**
     * Delay in milliseconds between hint changes.
     */
    private static final long sDelayTime = 3000;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the hint loop so no runnable touches the switcher while the view is gone.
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

        // Restarts the loop paused in onPause; with fewer than two hints this does nothing.
        startFlipping();
    }

    /**
     * Requests the hot terms with a fixed tenant_id. A non-empty reply stops any running loop,
     * replaces the hints and shows them through setTextRunData; an empty or missing reply keeps
     * the current hints.
     */
    private void getFirstData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tenant_id", "YOUR_TENANT_ID");

        SAASRetrofitFactory.createCmsApi().getHotList(map).enqueue(new MyBaseCallback<BaseEntity<List<String>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<List<String>> listBaseEntity) {
                super.onSuccess(listBaseEntity);
                List<String> result = listBaseEntity.getResult();
                if (result != null && result.size()> 0) {
                    stopFlipping();
                    mWarningTextList.clear();
                    mWarningTextList.addAll(result);
                    setTextRunData(); // 刷新提示文字
                }
            }

            @Override
            public void onFail(String content) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding a Serializable under "EXTRA";
        // initTab reads it without a null check.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
        Log.e("onCreate:", GSON.toJson(extra));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view from an earlier call is detached from its old parent before being
        // returned, since a view can have only one parent; only the first call inflates and runs
        // initView.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_dxh, null);
            ll_content = view.findViewById(R.id.ll_content);
            ll_publish = view.findViewById(R.id.ll_publish);

            view_pager = view.findViewById(R.id.vp_disclosure);

            tabLayout = view.findViewById(R.id.tab_disclosure);
            initView(inflater);
        }
        if (getActivity() instanceof HomeActivity) {
            // On the home screen the content is pushed below the status bar plus 78 dp; this is
            // applied on every call, including reuse.
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        }
        return view;
    }

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();

        // tabLayout is null until the first onCreateView, so size changes before then are ignored.
        if (tabLayout == null) {
            return;
        }
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {

            TabLayout.Tab at = tabLayout.getTabAt(i);
            if( at != null){
                TextView textView = at.getCustomView().findViewById(R.id.text);
                textView.setTextSize(at.isSelected() ? MyApp.myApp.textSizeStyle.getChanneltitleselected() : MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
            }

            // Each page must implement GlobalConfigChangeInterface or this cast fails; the loop
            // also relies on the tab count equaling the adapter's page count.
            GlobalConfigChangeInterface selectedFrag = (GlobalConfigChangeInterface) pagerAdapter.getItem(i);
            selectedFrag.onTextSizeChanged();

        }
    }

    public void initView(LayoutInflater inflater) {
        LinearLayout toolbar = view.findViewById(R.id.toolbar);
        UIUtils.setViewGray(toolbar);
        UIUtils.setViewGray(tabLayout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // Places the toolbar below the status bar by exactly its height.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(layoutParams);
        // The adapter must be set before initTab, because selecting a tab there calls
        // setCurrentItem on the pager.
        pagerAdapter = new DisclosurePageAdap(getChildFragmentManager());

        view_pager.setAdapter(pagerAdapter);
        view_pager.setEnableScroll(true);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the tab strip in step with swipes; the resulting onTabSelected calls
                // setCurrentItem with the page already shown.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // initSearch must run before getFirstData so that mTextSwitcher exists when the reply
        // reaches setTextRunData.
        initSearch();

        initTab(inflater);
        getFirstData();
    }

    private void initTab(LayoutInflater inflater) {
        // Tab order matches DisclosurePageAdap's page order, so a tab position is also a page
        // index.
        tabLayout.removeAllTabs();
        TabLayout.Tab tab = tabLayout.newTab();
        final View inflate = inflater.inflate(R.layout.tab_text, tabLayout, false);
        tab.setCustomView(inflate);
        final TextView textView = (TextView) inflate;
        textView.setSelected(false);
        textView.setTextColor(tabLayout.getTabTextColors());
        textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        textView.setText("政务");
        // TabLayout selects the first tab added to an empty strip; the listener is not attached
        // yet, so no onTabSelected fires for it.
        tabLayout.addTab(tab);
        TabLayout.Tab tab1 = tabLayout.newTab();
        final View inflate1 = inflater.inflate(R.layout.tab_text, tabLayout, false);
        tab1.setCustomView(inflate1);
        final TextView textView1 = (TextView) inflate1;
        textView1.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        textView1.setText("发现");
        textView1.setSelected(true);
        textView1.setTextColor(tabLayout.getTabTextColors());
        tabLayout.addTab(tab1);
        tabLayout.addOnTabSelectedListener(this);

        TabLayout.Tab tab2 = tabLayout.newTab();
        final View inflate2 = inflater.inflate(R.layout.tab_text, tabLayout, false);
        tab2.setCustomView(inflate2);
        final TextView textView2 = (TextView) inflate2;
        textView2.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        textView2.setText("万象");
        textView2.setSelected(false);
        textView2.setTextColor(tabLayout.getTabTextColors());
        tabLayout.addTab(tab2);
        tabLayout.addOnTabSelectedListener(this);

        // A "daxiang" channel at position 0 opens the third tab; otherwise the position picks the
        // tab directly and must lie between 0 and 2. Picking tab 0, which is already selected,
        // reaches onTabReselected instead of onTabSelected.
        if (extra.getChannelCode().equals("daxiang") && extra.getPosition() == 0) {
            tabLayout.getTabAt(2).select();

        } else {
            tabLayout.getTabAt(extra.getPosition()).select();

        }


    }



    private void initSearch() {

        mTextSwitcher = (TextSwitcher) view.findViewById(R.id.switcher);
        // Each new hint slides up from the bottom while the old one slides out of the top.
        mTextSwitcher.setInAnimation(AnimationUtils
                .loadAnimation(getActivity(), R.anim.slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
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
            public void onClick(View v) {

                ShenceStatic.setSearchType("index");
                // With no hints loaded, the search opens with a fixed term; otherwise it opens
                // with the hint currently shown.
                if (mWarningTextList.size() == 0) {
                    SearchActivity.start(DxhFragment.this.getActivity(), "Elephant");
                } else {
                    SearchActivity.start(DxhFragment.this.getActivity(), mWarningTextList.get(mTextIndex % mWarningTextList.size()));
                }

            }
        });
        ll_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a click event, then opens the publish popup anchored on ll_content.
                ShenCeUtils.baseModuleClick("dxhhome", "dxhhome_other_dxh_FaBu", "南阳号主页搜索框旁边的发布");
                DxhUtils.showPublishOriginPop(getActivity(), ll_content,false);


            }
        });
    }

    /**
     * One hint is shown without cycling. With two or more, the first is shown and cycling starts,
     * on a page that is not resumed at its next onResume.
     * A one-off task sets the text back to the first hint and the index to 0 after 3000 ms.
     */
    private void setTextRunData() {
        if (mWarningTextList.size() == 1) {
            mTextSwitcher.setText(mWarningTextList.get(0));
            mTextIndex = 0;
        }

        if (mWarningTextList.size() > 1) {
            mTextSwitcher.setText(mWarningTextList.get(0));
            // Posted on the same handler, with the same 3000 ms delay, before startFlipping posts
            // its runnable, so when the loop starts here this reset runs first and the first
            // advance then shows the second hint.
            mTextRunhandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 回第一个数据
                    mTextSwitcher.setText(mWarningTextList.get(0));
                    mTextIndex = 0;
                }
            }, 3000);

            try {
                mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
                mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));
            } catch (NullPointerException e) {

            }
            if (isResumed()) startFlipping();
        }
    }

    public void startFlipping() {
        // Each call schedules one advance after sDelayTime, and mTextRunnable calls back here,
        // which keeps the loop going.
        if (mWarningTextList.size() > 1) {
            mHandler.removeCallbacks(mTextRunnable);
            mIsFlipping = true;
            mTextRunhandler.postDelayed(mTextRunnable, sDelayTime);
        }
    }

    public void stopFlipping() {
        // Clears the flag and removes the pending advance; with fewer than two hints nothing was
        // scheduled, so nothing is done.
        if (mWarningTextList.size() > 1) {
            mIsFlipping = false;
            mTextRunhandler.removeCallbacks(mTextRunnable);
        }
    }

    private Runnable mTextRunnable = new Runnable() {

        @Override
        public void run() {
            // Exits when flipping was stopped after this run was queued.
            if (!mIsFlipping)
                return;
            // Advances and shows the hint at the index modulo the size; with three hints the index
            // goes 1, 2, then 3, which shows hint 0 and resets the index to 0.
            mTextIndex++;
            mTextSwitcher.setText(mWarningTextList.get(mTextIndex % mWarningTextList.size()));
            if (mTextIndex == mWarningTextList.size()) {
                mTextIndex = 0;
            }
            // Schedules the next advance.
            startFlipping();
        }
    };


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Enlarges and bolds the chosen label, moves the pager to match, and records an event
        // named "up_" plus the tab text.
        final TextView textView = tab.getCustomView().findViewById(R.id.text);
        textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(true);
        view_pager.setCurrentItem(tab.getPosition());
        ShenCeUtils.baseModuleClick("yshn", "up_" + textView.getText());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores normal weight and the unselected size.
        final TextView textView = tab.getCustomView().findViewById(R.id.text);
        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(false);
        textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Applies the same styling and paging as onTabSelected but records no event.
        final TextView textView = tab.getCustomView().findViewById(R.id.text);
        textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(true);
        view_pager.setCurrentItem(tab.getPosition());
    }

    public void setCurrentPosition(int position) {
        // Ignored before the pager exists, or when the position is at or past the page count.
        if (view_pager != null && position < pagerAdapter.getCount()) {
            view_pager.setCurrentItem(position);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the cached root view so the next onCreateView inflates a fresh one.
        view = null;
        super.onDestroy();
    }

    /**
     * Builds the three page fragments once, in its constructor, and getItem returns those same
     * instances; their order matches the tab order set in initTab.
     */
    static class DisclosurePageAdap extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public DisclosurePageAdap(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            DxhGovernFragment governFragment = new DxhGovernFragment();
            fragments.add(governFragment);

            DxhMediaFragment policy = new DxhMediaFragment();
            fragments.add(policy);

            DxhIvoryFragment ivoryFragment = new DxhIvoryFragment();
            fragments.add(ivoryFragment);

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
