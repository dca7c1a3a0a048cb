/*
 * Hosts a two-page ViewPager, a TvFragment and a New_PodcastFragment, under a custom-view
 * TabLayout, with a search bar whose hint rotates through hot-search words. onCreateView builds
 * the view once and returns the cached view afterwards; the first time it sets up search, requests
 * the hot words, fetches an article detail and builds the tabs. The hot words go into
 * mWarningTextList, and mTextRunnable re-posts itself every 3 seconds on mTextRunhandler while
 * mIsFlipping is true; onResume, onPause and onDestroyView start and stop it. Tab selection and
 * page changes keep each other in step, and each page change is posted on EventBus.
 */
package cn.lornelor.international.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.ModuleFragment;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ElephantTvNavAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.NavigationBean;
import cn.lornelor.international.event.TVSelectEvent;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.m_video_tv.TvFragment;
import cn.lornelor.international.m_walkmusic.podcast.New_PodcastFragment;
import cn.lornelor.international.model.ElephantTvViewPagerBean;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsDetailBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ArticleInfoUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.utils.UIUtils;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ElephantTvFragment extends ModuleFragment {
    private TabLayout mTablayout;
    private ViewPager mViewPager;
    private View mView;
    private ElephantTvNavAdapter mElephantTvNavAdapter;
    private RelativeLayout mRlSearch;
    private TextSwitcher mTextSwitcher;
    /**
     * Checked first by mTextRunnable; once false, a pending step returns without re-posting, which
     * ends the loop.
     */
    private boolean mIsFlipping = false;
    /**
     * Position of the shown hot word; the search click uses mTextIndex % list size, so it opens
     * the word on screen.
     */
    private int mTextIndex = 0;
    private Handler mHandler = new Handler();
    /**
     * Does nothing before initTabLayout has run (mViewPager null) or when position is not below
     * the page count; the TVSelectEvent is posted only after the page switch and only for a name
     * MyStringUtils.isString accepts.
     */
    public void setCurrentPosition(int position,String channelname){
        if (mViewPager!=null){
            if (position<mElephantTvNavAdapter.getCount()){
                mViewPager.setCurrentItem(position);
                if (MyStringUtils.isString(channelname)) {
                    EventBus.getDefault().post(new TVSelectEvent(channelname));
                }
            }
        }
    }
    /**
     * The cached mView outlives this call and is returned by the next onCreateView, so only the
     * rotation needs stopping here; onResume starts it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        startFlipping();
    }

    /**
     * Filled only by getFirstData. Its size picks the search bar mode: more than one word rotates,
     * one word stays fixed, and none makes a click search "Elephant".
     */
    private List<String> mWarningTextList = new ArrayList<>();
    /**
     * Tab i and adapter item i are treated as the same page, which holds because addTab adds
     * titles in navigationBeans order. The cast requires every page fragment to implement
     * GlobalConfigChangeInterface.
     */
    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        if(mTablayout==null){
            return;
        }
        int tabCount = mTablayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabAt = mTablayout.getTabAt(i);
            if(tabAt!=null){
                TextView tetView = tabAt.getCustomView().findViewById(R.id.text);
                tetView.setTextSize(tabAt.isSelected()?MyApp.myApp.textSizeStyle.getChanneltitleselected():
                        MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
            }
            ((GlobalConfigChangeInterface) mElephantTvNavAdapter.getItem(i)).onTextSizeChanged();
        }
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: the view keeps its tabs, pager and search state, so none of the setup below
        // runs again.
        if (mView != null) {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null) {//复用已加载的View，先从原父布局中移除
                viewGroup.removeView(mView);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.fragment_elephant_tv, null);
        LinearLayout toolbar = mView.findViewById(R.id.toolbar);
        UIUtils.setViewGray(toolbar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // Pushes the toolbar down by the status bar height.
        params.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(params);
        // initSearch must run before getFirstData, because the hot-word callback writes into
        // mTextSwitcher.
        initSearch();
        getFirstData();
        getArticleId();
        initTabLayout();
        return mView;
    }

    private void initSearch() {
        mRlSearch = (RelativeLayout) mView.findViewById(R.id.rl_search);
        mTextSwitcher = (TextSwitcher) mView.findViewById(R.id.switcher);
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));
        // Each view the switcher swaps in is a 12sp grey single-line TextView that ends in an
        // ellipsis when too long.
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getActivity());
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLineSpacing(0f, 1.2f);
                textView.setLines(1);
                return textView;
            }
        });
        mTextSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShenceStatic.setSearchType("index");
                // With no hot words loaded, a default keyword is used. Otherwise, for example,
                // with 3 words and mTextIndex 2, the third word is passed on.
                if (mWarningTextList.size() == 0) {
                    SearchActivity.start(getActivity(),"Elephant");
                }else {
                    SearchActivity.start(getActivity(),mWarningTextList.get(mTextIndex % mWarningTextList.size()));
                }
            }
        });
    }

    /**
     * With one word it only shows that word. With more, it shows the first word, posts a one-off
     * reset to word 0 and index 0 on the rotation's handler 3 s later, reapplies the animations
     * and starts rotation.
     */
    private void setTextRunData() {
        if (mWarningTextList.size() == 1) {
            mTextSwitcher.setText(mWarningTextList.get(0));
            mTextIndex = 0;
        }
        if (mWarningTextList.size()>1){
            mTextSwitcher.setText(mWarningTextList.get(0));
            mTextRunhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTextSwitcher.setText(mWarningTextList.get(0));
                    mTextIndex = 0;
                }
            },3000);
            // This runs from a network callback, possibly after the fragment has left its
            // activity, when getActivity() returns null. The NullPointerException is then ignored
            // and the animations set in initSearch remain.
            try {
                mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
                mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));
            }catch (NullPointerException e){
            }
            startFlipping();
        }
    }
    /**
     * Schedules one rotation step 3 s later; mTextRunnable calls this again, which forms the
     * repeating loop. With one word or none it does nothing.
     */
    public void startFlipping() {
        if (mWarningTextList.size()>1){
            mHandler.removeCallbacks(mTextRunnable);
            this.mIsFlipping = true;
            mTextRunhandler.postDelayed(this.mTextRunnable, 3000L);
        }
    }

    /**
     * Guarded by the same size check as startFlipping, so with one word or none it leaves the flag
     * and handler untouched.
     */
    public void stopFlipping() {
        if (mWarningTextList.size()>1) {
            this.mIsFlipping = false;
            mTextRunhandler.removeCallbacks(this.mTextRunnable);
        }
    }

    /**
     * Asynchronous. A null or empty result, or a failure, keeps the current list. A new result
     * first stops the running loop so only the loop started in setTextRunData remains.
     */
    public void getFirstData(){
        HashMap<String, String> map = new HashMap<>();
        map.put("tenant_id","e5cd7e4891bf95d1d19206ce24a7b32e");
        SAASRetrofitFactory.createCmsApi().getHotList(map).enqueue(new MyBaseCallback<BaseEntity<List<String>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<List<String>> listBaseEntity) {
                super.onSuccess(listBaseEntity);

                List<String> result = listBaseEntity.getResult();
                if (result!=null&&result.size()>0){
                    stopFlipping();
                    mWarningTextList.clear();
                    mWarningTextList.addAll(result);
                    setTextRunData();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
    /**
     * Copies the fetched article's linkTo into the "EXTRA" argument of the third navigation entry
     * and posts that ValueBean on EventBus. This happens only when navigationBeans has more than
     * two entries and that entry's fragment is an ActFrag.
     */
    private void getArticleId() {
        ArticleInfoUtils.getCmsArticleDetail(getActivity(), "1631098960958283777", new ArticleInfoUtils.OnGetArticleDetailCallBack() {
            @Override
            public void onSuccess(BaseEntity<NewsDetailBean> newsDetailBeanBaseEntity, int operationType) {
                if(newsDetailBeanBaseEntity.getResult()!=null){
                    String linkTo = newsDetailBeanBaseEntity.getResult().getData().getLinkTo();
                    if(navigationBeans.size()>2){
                        if(navigationBeans.get(2).getFragment() instanceof ActFrag){
                            Channel.ResultBean.ValueBean valueBean = (Channel.ResultBean.ValueBean) ((ActFrag) navigationBeans.get(2).getFragment()).getArguments().getSerializable("EXTRA");
                            valueBean.setLink(linkTo);
                            EventBus.getDefault().post(valueBean);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg, int operationType) {

            }

            @Override
            public void onSuccess(String msg, int operationType) {

            }
        });
    }

    /**
     * Page order for the adapter; onPageSelected and getArticleId index into it by page position.
     */
    List<NavigationBean> navigationBeans = new ArrayList<>();
    public TvFragment mTvFragment;
    private void initTabLayout() {
        mTvFragment = new TvFragment();
        navigationBeans.add(new NavigationBean("看电视",mTvFragment));
        navigationBeans.add(new NavigationBean("听广播",new New_PodcastFragment()));
        mTablayout = mView.findViewById(R.id.tablayout);
        UIUtils.setViewGray(mTablayout);
        mViewPager = mView.findViewById(R.id.viewpager);
        // A limit of 3 covers every page here, so swiping never destroys either page.
        mViewPager.setOffscreenPageLimit(3);
        mElephantTvNavAdapter = new ElephantTvNavAdapter(getChildFragmentManager(), navigationBeans);
        mViewPager.setAdapter(mElephantTvNavAdapter);
        // setupWithViewPager creates plain tabs from the adapter; they are removed and replaced by
        // custom-view tabs in the same order, keeping tab index equal to page index.
        mTablayout.setupWithViewPager(mViewPager);
        mTablayout.removeAllTabs();
        addTab("看电视");
        addTab("听广播");
        // The selected tab's title gets the larger size and fake bold, which is undone on
        // unselect; selecting or reselecting also moves the pager.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textview = (TextView) tab.getCustomView().findViewById(R.id.text);
                textview.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
                textview.getPaint().setFakeBoldText(true);
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textview = (TextView) tab.getCustomView().findViewById(R.id.text);
                textview.getPaint().setFakeBoldText(false);
                textview.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView textview = (TextView) tab.getCustomView().findViewById(R.id.text);
                textview.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
                textview.getPaint().setFakeBoldText(true);
                mViewPager.setCurrentItem(tab.getPosition());
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports the page title under the "dxt" module. Selecting the matching tab makes
                // swipes restyle the tabs; its listener then sets the pager to the page already
                // shown, which does not fire onPageSelected again.
                ShenCeUtils.baseModuleClick("dxt",navigationBeans.get(position).getTitle()+"");
                EventBus.getDefault().post(new ElephantTvViewPagerBean(position));
                mTablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Reselecting tab 0 runs the listener so the first tab gets the selected style.
        mTablayout.getTabAt(0).select();
    }

    /**
     * Each tab is half the screen wide, so the two tabs fill the width; the text starts at the
     * selected size until the listener changes it.
     */
    private void addTab(String title) {
        TabLayout.Tab tab = mTablayout.newTab();
        TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_text, mTablayout, false);
        tab.setCustomView(view);
        view.setSelected(false);
        view.setWidth(ScreenUtils.widthPixels/2);
        view.setTextColor(mTablayout.getTabTextColors());
        view.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
        view.setText(title);
        mTablayout.addTab(tab);
    }

    /**
     * Waits 500 ms before selecting the first tab; the null checks cover a call made before the
     * tabs exist.
     */
    public void selectTvFrag() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mTablayout!=null) {
                    TabLayout.Tab tab = mTablayout.getTabAt(0);
                    if(tab!=null)
                        tab.select();
                }
            }
        }, 500);
    }

    private Handler mTextRunhandler = new Handler();
    /**
     * One rotation step. Example with 3 words: index 2 becomes 3, 3 % 3 shows word 0, and the
     * index resets to 0, so the next step shows word 1.
     */
    private Runnable mTextRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsFlipping) {
                return;
            }
            mTextIndex++;
            mTextSwitcher.setText(mWarningTextList.get(mTextIndex % mWarningTextList.size()));
            if (mTextIndex == mWarningTextList.size()) {
                mTextIndex = 0;
            }
            startFlipping();
        }
    };

    /**
     * Refreshes whichever child page is visible, using its own refresh method.
     */
    @Override
    public void onSelect() {
        super.onSelect();
       List<Fragment> fragments = getChildFragmentManager().getFragments();
       for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                if (fragment instanceof TvFragment) {
                    ((TvFragment) fragment).refresh();
                } else if (fragment instanceof New_PodcastFragment) {
                    ((New_PodcastFragment) fragment).refresh();
                }
            }
        }
    }
}
