/*
 * The home news page. It builds its view once, with a search box that rotates hot words, channel
 * tabs tied to a ViewPager of channel pages, and buttons for the channel editor and the politics
 * page. Channels are fetched over OkHttp. The tabs come from the channels saved by the editor, or
 * else from the ones the server marks selected. setChannels rebuilds pages and tabs together, so
 * tab i and page i always show the same channel. Switches asked for through EventBus before any
 * load succeeds are held in pending fields, and runPending carries them out after the load.
 */
package cn.lornelor.international.m_news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.ModuleFragment;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.CurrentPoliticsActivity;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.event.HomeOnlyTabClickEvent2;
import cn.lornelor.international.event.NewsTabClickEvent;
import cn.lornelor.international.fragment.ElephantFilmFrag;
import cn.lornelor.international.fragment.HuaYuZhiMenFragment;
import cn.lornelor.international.gaozhao.GaoZhaoFragment;
import cn.lornelor.international.m_dxh.DxhFragment;
import cn.lornelor.international.m_news.cdcq.CdCqFragment;
import cn.lornelor.international.m_news.channel.ChannelActivity;
import cn.lornelor.international.m_news.city.NewsCityFragment;
import cn.lornelor.international.m_news.hdw.NewsHdwFrag;
import cn.lornelor.international.m_news.headerLline.HeadlinesFragment;
import cn.lornelor.international.m_news.homepager.HomePageFrag;
import cn.lornelor.international.m_news.live.Live5_0Fragment;
import cn.lornelor.international.m_news.lyc.NewsLycFragment;
import cn.lornelor.international.m_news.redscarf.RedScarFragment;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.m_news.yshn.NewsYshnFrag;
import cn.lornelor.international.m_news.zbhn.ZbhnFragment;
import cn.lornelor.international.m_video.FineClassFragment;
import cn.lornelor.international.m_video.RecentLessionFrag;
import cn.lornelor.international.model.SkipColumn;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.ShenceStatic;

import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 首页新闻：顶部搜索框（热词轮播）、频道标签和频道页面，右侧按钮进入频道编辑。
 */
public class NewsFragment extends ModuleFragment {

    /**
     * Parent channel whose child channels are the home tabs.
     */
    private static final String HOME_CHANNEL_ID = "home";
    /**
     * Request code for the channel editor; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CHANNEL = 1001;

    /**
     * Channel codes that pick the page of a channel; see getFragmentByChannel.
     */
    private static final String ATTENTION = "attention";
    private static final String CLASSROOM = "classroom";
    private static final String GAOZHAO = "gzxx";
    private static final String RECOMMEND = "recommend";
    private static final String DAXIANG = "daxiang";
    private static final String YSHN = "yshn";
    private static final String ZBHN = "zbhn";
    private static final String LIVE = "zhibo";
    private static final String ELEPHANT_VIDEO = "xsp";
    private static final String TJ = "tj";
    private static final String DXYS = "dxys";
    private static final String HDW = "hdw";
    private static final String NEWS_CITY = "NewsCity";
    private static final String EDU = "jiaoyu";
    private static final String YXW = "yxw";
    private static final String DXH = "dxh";
    private static final String HLJ = "hlj";
    private static final String FINANCE = "finance";
    private static final String CDCQ = "cdcq";
    private static final String HEADLINES = "toutiao";

    /**
     * Pages with auto-play video; HomeActivity leaves their fullscreen on back.
     */
    public HomePageFrag mHomePageFragment;
    public HeadlinesFragment mHeadlinesFragment;

    private View mView;
    private TabLayout mTablayout;
    private ViewPager mViewPager;
    private View mPoliticsView;
    private TextSwitcher mTextSwitcher;
    private NewsPagerAdapter mPagerAdapter;

    /**
     * Every channel the server offers, and the ones shown as tabs in their order.
     */
    private ArrayList<Channel.ResultBean> mAllChannels = new ArrayList<>();
    private ArrayList<Channel.ResultBean> mUserChannels = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Number of successful channel loads; HomeActivity waits for it before switching tabs.
     */
    private int mIsLoadSuc = 0;
    /**
     * Bottom tab asked for by HomeOnlyTabClickEvent2 before the channels were loaded, -1 if none.
     */
    private int mPendingHomeIndex = -1;
    /**
     * Channel id asked for before the channels were loaded, null if none.
     */
    private String mPendingChannelId;
    /**
     * True while a channel request is in flight.
     */
    private boolean mLoadingChannels = false;

    private List<String> mHotWords = new ArrayList<>();
    private int mTextIndex = 0;
    private boolean mIsFlipping = false;
    private Handler mHandler = new Handler();
    /**
     * Shows the next hot word every 3 s while flipping.
     */
    private Runnable mTextRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops repeating once flipping is off, or when there are fewer than two words to
            // rotate.
            if (!mIsFlipping || mHotWords.size() <= 1) {
                return;
            }
            // The index wraps around. With 3 words it goes 0, 1, 2 and back to 0.
            mTextIndex = (mTextIndex + 1) % mHotWords.size();
            mTextSwitcher.setText(mHotWords.get(mTextIndex));
            // Reposts itself, so the word changes every 3 s until stopFlipping removes the
            // callback.
            mHandler.postDelayed(mTextRunnable, 3000L);
        }
    };

    /**
     * 根据频道取对应页面。频道页面从 "EXTRA" 读取频道。没有 id 和 code 的频道没有页面，返回 null。
     */
    public static Fragment getFragmentByChannel(Channel.ResultBean.ValueBean valueBean) {
        // Channels with neither id nor code get no page; setChannels skips them.
        if (valueBean == null || (TextUtils.isEmpty(valueBean.getId()) && TextUtils.isEmpty(valueBean.getChannelCode()))) {
            return null;
        }
        String channelCode = valueBean.getChannelCode();
        Fragment fragment;
        // Pages are picked by channel code only. The constant is on the left of equals, so a null
        // code is safe and falls through, like any unknown code, to NewsMultiTypeFrag.
        if (ATTENTION.equals(channelCode)) {
            fragment = new NewsGzFrag();
        } else if (CLASSROOM.equals(channelCode)) {
            fragment = new RecentLessionFrag();
        } else if (GAOZHAO.equals(channelCode)) {
            fragment = new GaoZhaoFragment();
        } else if ("jingpinketang".equals(channelCode)) {
            fragment = new FineClassFragment();
        } else if (RECOMMEND.equals(channelCode)) {
            fragment = new NewsRecommendFragment();
        } else if (DAXIANG.equals(channelCode)) {
            fragment = new NewsDxFrag();
        } else if (YSHN.equals(channelCode)) {
            fragment = new NewsYshnFrag();
        } else if (ZBHN.equals(channelCode)) {
            fragment = new ZbhnFragment();
        } else if (ELEPHANT_VIDEO.equals(channelCode)) {
            fragment = new ElephantVideoFrag();
        } else if (LIVE.equals(channelCode)) {
            fragment = new Live5_0Fragment();
        } else if (TJ.equals(channelCode)) {
            fragment = new HomePageFrag();
        } else if (EDU.equals(channelCode)) {
            fragment = new EduFragment();
        } else if (DXYS.equals(channelCode)) {
            fragment = new ElephantFilmFrag();
        } else if (HDW.equals(channelCode)) {
            fragment = new NewsHdwFrag();
        } else if (NEWS_CITY.equals(channelCode)) {
            fragment = new NewsCityFragment();
        } else if ("gddjt".equals(channelCode)) {
            fragment = new GddjtFragment();
        } else if (YXW.equals(channelCode)) {
            fragment = new YxwNewsMultiTypeFrag();
        } else if (DXH.equals(channelCode)) {
            fragment = new DxhFragment();
        } else if (HLJ.equals(channelCode)) {
            fragment = new RedScarFragment();
        } else if (FINANCE.equals(channelCode)) {
            fragment = new MoneyFragment();
        } else if (CDCQ.equals(channelCode)) {
            fragment = new CdCqFragment();
        } else if (HEADLINES.equals(channelCode)) {
            fragment = new HeadlinesFragment();
        } else if ("hyzm".equals(channelCode)) {
            fragment = new HuaYuZhiMenFragment();
        } else if ("liyuanchun".equals(channelCode)) {
            fragment = new NewsLycFragment();
        } else {
            fragment = new NewsMultiTypeFrag();
        }
        // Every page gets the channel under "EXTRA", where ChannelListFragBase and the other
        // channel pages read it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA", valueBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static Channel.ResultBean.ValueBean toValueBean(Channel.ResultBean channel) {
        // The channel id is copied into both id and channelId. This lets the id check in
        // getFragmentByChannel pass for any channel that has an id.
        Channel.ResultBean.ValueBean value = new Channel.ResultBean.ValueBean();
        value.setId(channel.getChannelId());
        value.setChannelId(channel.getChannelId());
        value.setChannelCode(channel.getChannelCode());
        value.setName(channel.getChannelName());
        return value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and the pages are built once; a kept view is detached from its old parent.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.fragment_news, container, false);
        // The isRegistered check avoids a second registration on the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayout toolbar = mView.findViewById(R.id.toolbar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // Pushed below the status bar, which HomeActivity makes transparent.
        params.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(params);

        mTablayout = mView.findViewById(R.id.tablayout);
        mViewPager = mView.findViewById(R.id.viewpager);
        mPagerAdapter = new NewsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps the tabs in step with swipes. The isSelected check stops a selection from feeding
        // back into setCurrentItem again.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = mTablayout.getTabAt(position);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }
        });
        // Tab selection drives the pager and sets the tab text size and boldness through
        // setTabStyle.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabStyle(tab, true);
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setTabStyle(tab, true);
            }
        });
        mView.findViewById(R.id.img_channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor opens only after channels have loaded. It gets every channel under
                // "EXTRA" and the shown ones under "EXTRA_1".
                if (mAllChannels.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                intent.putExtra("EXTRA", mAllChannels);
                intent.putExtra("EXTRA_1", mUserChannels);
                startActivityForResult(intent, REQUEST_CHANNEL);
            }
        });
        mPoliticsView = mView.findViewById(R.id.img_politics);
        mPoliticsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CurrentPoliticsActivity.class));
            }
        });
        mPoliticsView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        // initSearch must run before getHotWords, because the hot-word answer writes into the
        // mTextSwitcher that initSearch looks up.
        initSearch();
        getHotWords();
        getChannels();
        return mView;
    }

    private void initSearch() {
        mTextSwitcher = mView.findViewById(R.id.switcher);
        // The factory makes the two TextViews that the switcher alternates between when it changes
        // words.
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getActivity());
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLines(1);
                return textView;
            }
        });
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));
        mView.findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenceStatic.setSearchType("index");
                // Opens the search with the hot word on show, if any.
                if (mHotWords.isEmpty()) {
                    SearchActivity.start(getActivity(), "");
                } else {
                    // The modulo keeps the index inside the list when looking up the word on show.
                    SearchActivity.start(getActivity(), mHotWords.get(mTextIndex % mHotWords.size()));
                }
            }
        });
    }

    /**
     * Loads the hot-search words shown in turn in the search box. A failed or empty answer keeps
     * the current words.
     */
    private void getHotWords() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tenant_id", "YOUR_TENANT_ID");
        SAASRetrofitFactory.createCmsApi().getHotList(map).enqueue(new MyBaseCallback<BaseEntity<List<String>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<List<String>> listBaseEntity) {
                super.onSuccess(listBaseEntity);
                List<String> result = listBaseEntity.getResult();
                // An empty result keeps the old words and their rotation.
                if (result != null && result.size() > 0) {
                    // Rotation is stopped before the list is replaced, so a pending callback
                    // cannot read it mid-change. It restarts from the first word.
                    stopFlipping();
                    mHotWords.clear();
                    mHotWords.addAll(result);
                    mTextIndex = 0;
                    mTextSwitcher.setText(mHotWords.get(0));
                    startFlipping();
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void startFlipping() {
        // A single word stays still. Removing any pending callback first keeps repeated calls,
        // such as onResume after a load, from doubling the rate.
        if (mHotWords.size() > 1) {
            mHandler.removeCallbacks(mTextRunnable);
            mIsFlipping = true;
            mHandler.postDelayed(mTextRunnable, 3000L);
        }
    }

    private void stopFlipping() {
        mIsFlipping = false;
        mHandler.removeCallbacks(mTextRunnable);
    }

    /**
     * Loads the home channels. The tabs are the channels saved by the channel editor, in their
     * order, or else the ones the server marks selected; the others are offered in the editor.
     */
    private void getChannels() {
        // Set before the request so that retryChannels does not start a second one while this one
        // is in flight.
        mLoadingChannels = true;
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/childChannel2/" + HOME_CHANNEL_ID)
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request leaves mIsLoadSuc unchanged, so the next onResume or
                        // onSelect tries again.
                        mLoadingChannels = false;
                        Log.e("NewsFragment", "频道 " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mLoadingChannels = false;
                        Channel channel = GSON.toObject(response, Channel.class);
                        // An unparsable or empty answer keeps the current tabs and does not count
                        // as a success. The loading flag is already cleared, though, so a retry
                        // can run.
                        if (channel == null || channel.getData() == null || channel.getData().isEmpty()) {
                            return;
                        }
                        mAllChannels.clear();
                        mAllChannels.addAll(channel.getData());
                        mUserChannels.clear();
                        // Channels saved in the local database take precedence. The server's
                        // selected flag (1) is used only when none are saved.
                        mUserChannels.addAll(DbManager.getInstance(getActivity()).getChannelDao().getUserChannel());
                        if (mUserChannels.isEmpty()) {
                            for (Channel.ResultBean bean : channel.getData()) {
                                if (bean.getSelected() == 1) {
                                    mUserChannels.add(bean);
                                }
                            }
                        }
                        setChannels();
                        // Counted after the tabs exist, so that runPending can find the channel it
                        // is asked for.
                        mIsLoadSuc++;
                        runPending();
                    }
                });
    }

    /**
     * Rebuilds tabs and pages from mUserChannels.
     */
    private void setChannels() {
        mFragments.clear();
        // The references to the auto-play pages are reset so they can only point at pages in the
        // new list.
        mHomePageFragment = null;
        mHeadlinesFragment = null;
        List<Channel.ResultBean> shown = new ArrayList<>();
        for (Channel.ResultBean channel : mUserChannels) {
            Fragment fragment = getFragmentByChannel(toValueBean(channel));
            // A channel without a page is left out of both lists, which keeps tab positions equal
            // to page positions.
            if (fragment == null) {
                continue;
            }
            if (fragment instanceof HomePageFrag) {
                mHomePageFragment = (HomePageFrag) fragment;
            } else if (fragment instanceof HeadlinesFragment) {
                mHeadlinesFragment = (HeadlinesFragment) fragment;
            }
            mFragments.add(fragment);
            shown.add(channel);
        }
        // The pager adapter returns POSITION_NONE, so notifying it drops every old page and takes
        // the new list.
        mPagerAdapter.notifyDataSetChanged();
        mTablayout.removeAllTabs();
        for (Channel.ResultBean channel : shown) {
            TabLayout.Tab tab = mTablayout.newTab();
            // Starts at the unselected size in the tab colours; setTabStyle changes the size and
            // boldness when a tab is selected.
            TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_text, mTablayout, false);
            view.setText(channel.getChannelName());
            view.setTextColor(mTablayout.getTabTextColors());
            view.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
            tab.setCustomView(view);
            // The tag holds the channel, so selectChannel can match a tab by channel id or code.
            tab.setTag(channel);
            // Tabs are added unselected, so that selection happens only once, below.
            mTablayout.addTab(tab, false);
        }
        if (mTablayout.getTabCount() > 0) {
            // Selecting tab 0 styles it and moves the pager through onTabSelected.
            // setCurrentItem(0, false) also puts the pager on page 0 without a scroll animation.
            mTablayout.getTabAt(0).select();
            mViewPager.setCurrentItem(0, false);
        }
    }

    private void setTabStyle(TabLayout.Tab tab, boolean selected) {
        if (tab.getCustomView() == null) {
            return;
        }
        TextView textView = tab.getCustomView().findViewById(R.id.text);
        textView.setTextSize(selected ? MyApp.myApp.textSizeStyle.getChanneltitleselected()
                : MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        // Selected tabs are drawn in fake bold as well as at the larger size.
        textView.getPaint().setFakeBoldText(selected);
        textView.invalidate();
    }

    /**
     * Selects the tab of the channel with this id or code; false if none is shown.
     */
    private boolean selectChannel(String idOrCode) {
        // The first tab whose channel id or code equals the argument wins; a null argument matches
        // only a channel with a null id or code.
        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTablayout.getTabAt(i);
            Channel.ResultBean channel = (Channel.ResultBean) tab.getTag();
            if (channel != null && (TextUtils.equals(idOrCode, channel.getChannelId())
                    || TextUtils.equals(idOrCode, channel.getChannelCode()))) {
                tab.select();
                return true;
            }
        }
        return false;
    }

    /**
     * Carries out a tab switch asked for while the channels were still loading.
     */
    private void runPending() {
        // The pending channel is cleared even when no tab matches, so it is tried only once.
        if (mPendingChannelId != null) {
            selectChannel(mPendingChannelId);
            mPendingChannelId = null;
        }
        // The bottom tab is switched only when the host is HomeActivity; otherwise the index stays
        // pending.
        if (mPendingHomeIndex != -1 && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).selectFrag(mPendingHomeIndex, false);
            mPendingHomeIndex = -1;
        }
    }

    public int getIsLoadSuc() {
        return mIsLoadSuc;
    }

    /**
     * Requests the channels again if no load has succeeded and none is in flight.
     */
    private void retryChannels() {
        // Called from onResume and onSelect, so a failed first load is repeated when the page
        // comes back.
        if (mView != null && mIsLoadSuc == 0 && !mLoadingChannels) {
            getChannels();
        }
    }

    /**
     * 跳转到精品课堂频道：id 为频道 id。
     */
    public void jumpToFineClass(String id) {
        if (mIsLoadSuc <= 0) {
            mPendingChannelId = id;
            return;
        }
        // Falls back to the fine-class channel by its code. If neither has a tab, the selection
        // does not change.
        if (!selectChannel(id)) {
            selectChannel("jingpinketang");
        }
    }

    /**
     * 隐藏时政入口（离开首页时）
     */
    public void hidePoliticsAnim() {
        if (mPoliticsView != null) {
            // The fade is cleared before the view is hidden.
            mPoliticsView.clearAnimation();
            mPoliticsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelect() {
        super.onSelect();
        retryChannels();
        // Shown and faded in again only if it was hidden, so repeated selection does not restart
        // the animation.
        if (mPoliticsView != null && mPoliticsView.getVisibility() != View.VISIBLE) {
            mPoliticsView.setVisibility(View.VISIBLE);
            mPoliticsView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        }
    }

    /**
     * Selects the channel now, or once the channels are loaded.
     */
    private void showChannel(String idOrCode) {
        if (mIsLoadSuc > 0) {
            selectChannel(idOrCode);
        } else {
            mPendingChannelId = idOrCode;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onNewsTabClick(NewsTabClickEvent event) {
        showChannel(event.id);
    }

    /**
     * A channel picked in the channel banner or a list's link to a channel.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onSkipColumn(SkipColumn event) {
        showChannel(event.channelCode);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onHomeOnlyTabClick(HomeOnlyTabClickEvent2 event) {
        // The index is stored first. It runs at once if channels are loaded; otherwise runPending
        // picks it up after the load.
        mPendingHomeIndex = event.index;
        if (mIsLoadSuc > 0) {
            runPending();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHANNEL || data == null) {
            return;
        }
        // 99: the user list changed and comes back under "EXTRA". A tapped channel comes back
        // under "EXTRA_1" with either code.
        if (resultCode == 99) {
            // An unchecked cast of the editor's list; a missing list keeps the current tabs.
            ArrayList<Channel.ResultBean> userChannels = (ArrayList<Channel.ResultBean>) data.getSerializableExtra("EXTRA");
            if (userChannels != null) {
                mUserChannels.clear();
                mUserChannels.addAll(userChannels);
                setChannels();
            }
        }
        // Runs after any rebuild, so the tapped channel is looked up among the new tabs by its
        // channel id.
        Channel.ResultBean selected = (Channel.ResultBean) data.getSerializableExtra("EXTRA_1");
        if (selected != null) {
            selectChannel(selected.getChannelId());
        }
    }

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        if (mTablayout == null) {
            return;
        }
        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTablayout.getTabAt(i);
            // Restyles every tab at its current selection state, so the new sizes apply.
            setTabStyle(tab, tab.isSelected());
        }
        // Passes the change on to pages that implement the config interface.
        for (Fragment fragment : mFragments) {
            if (fragment instanceof GlobalConfigChangeInterface) {
                ((GlobalConfigChangeInterface) fragment).onTextSizeChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the hot-word rotation and retries a channel load that has not yet succeeded.
        startFlipping();
        retryChannels();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the rotation so no callback runs while the page is paused.
        stopFlipping();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending rotation callback and the EventBus registration made in
        // onCreateView.
        stopFlipping();
        EventBus.getDefault().unregister(this);
    }

    private class NewsPagerAdapter extends FragmentStatePagerAdapter {

        NewsPagerAdapter(FragmentManager fm) {
            // Built on the child fragment manager, so the channel pages belong to this fragment.
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come from mFragments by position, the same index as their tab.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a channel edit, so old pages are dropped.
            return POSITION_NONE;
        }
    }
}
