/*
 * Shows a pull-to-refresh list of hot news under a search bar whose hint text cycles through hot
 * search words. onCreateView inflates the layout once and then reuses it. It wires the network
 * service, views and list, then starts two loads: the hot news list and the hot search words. News
 * responses from either endpoint go through parseAndResetData, which compares request start times
 * so that an older response cannot overwrite a newer one. Hot words fill mWarningTextList, and a
 * handler-driven runnable rotates them every 3000 ms, copying the current word into the host
 * activity. Pause and resume stop and restart that rotation.
 */
package cn.lornelor.international.m_dxq;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.cardview.widget.CardView;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.ModuleFragment;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.search.HotSearchNewsAdapter;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.NewsResBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own click listener for the search bar and for the two data-switch ids handled in
 * onClick.
 */
public class NxqFragment extends ModuleFragment implements View.OnClickListener {
    private SAASNetworkService saasNetworkService;
    private RefreshRecylerView pullrefreshList;
    /**
     * Sent as pageSize with pageNo fixed at 1, so the article list asks for up to 1000 items in a
     * single request.
     */
    private static final int PageNum = 1000;
    private HotSearchNewsAdapter mMainAdapter;
    private RefreshRecylerView.InternalRecyclerView mInternalRecyclerView;
    /**
     * Uptime of the request whose response last replaced the list; only responses from requests
     * that started later are applied.
     */
    private long mMainLastRequestTimeMills;
    private long mTabLastRequestTimeMills;
    private boolean mIsLoadTabDataSuccess;
    private boolean mIsCurBottomTab;
    private boolean mAlreadyLoadTabData;
    private TextSwitcher mTextSwitcher;
    /**
     * Hot search words for the switcher; cleared and refilled only when a non-empty result
     * arrives.
     */
    private List<String> mWarningTextList = new ArrayList<>();
    private RelativeLayout rl_search;
    private CardView mRlFeatureArea;
    /**
     * Cached root view, so the layout and its listeners are built only once across repeated
     * onCreateView calls.
     */
    private View view;
    private boolean unactivity;
    private View headerView;
    /**
     * Set by casting getActivity() in init, so the fragment must be hosted by a HomeActivity or
     * the cast throws ClassCastException.
     */
    private HomeActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view may still belong to an earlier container; it is detached first because a
        // view that already has a parent cannot be added to another one.
        if (view != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }

            return view;
        }
        view = inflater.inflate(R.layout.fragment_nxq, null);
        // Order matters: init sets the service and activity, and iniview creates pullrefreshList,
        // mMainAdapter and mTextSwitcher before inidata's callbacks use them.
        init();
        iniview(inflater);
        inidata();

        Log.e("解析","111");
        return view;
    }

    private void init() {
        saasNetworkService = SAASRetrofitFactory.createCmsApi();
        activity=(HomeActivity)getActivity();
    }

    private void inidata() {
        initMainData();
        getFirstData();
    }

    private void iniview(LayoutInflater inflater) {

        inititlebar();
        initSearch();
        inilist();
        initHeaderTitle(inflater);
    }
    private void initHeaderTitle(LayoutInflater inflater) {
        // Inflated against the recycler with attachToRoot false so its layout params suit it; the
        // header shifts click positions by getHeadersCount().
        View view = inflater.inflate(R.layout.header_hot_text, mInternalRecyclerView, false);
        mInternalRecyclerView.addHeaderView(view);
    }
    private void initSearch() {

        mTextSwitcher = (TextSwitcher) view.findViewById(R.id.switcher);
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));
        // The factory supplies the TextViews the switcher alternates between, and it must be set
        // before any setText call.
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getActivity());
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLineSpacing(0, 1.2F);
                textView.setLines(1);
                return textView;
            }
        });
        mTextSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenceStatic.setSearchType("index");
                // Opens search with the word being shown, taken as mTextIndex modulo the list
                // size; with 3 words, index 4 gives word 1. An empty list passes a fixed fallback
                // string instead.
                if (mWarningTextList.size() == 0) {
                    SearchActivity.start(getActivity(), "Elephant");
                } else {
                    SearchActivity.start(getActivity(), mWarningTextList.get(mTextIndex % mWarningTextList.size()));
                }

            }
        });
    }

    private void inilist() {
        pullrefreshList = view.findViewById(R.id.pullrefreshList);
        mInternalRecyclerView = pullrefreshList.getRefreshableView();


        //设置刷新模式
        pullrefreshList.setMode(RefreshBase.Mode.BOTH);
        // Pull down reloads the hot list; pull up does nothing, since every accepted response sets
        // has-more-data to false.
        pullrefreshList.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                initMainData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
            }
        });

        mMainAdapter = new HotSearchNewsAdapter(new ArrayList<NewsItem>(), mInternalRecyclerView);
        mMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Click positions count header rows, so the header count is subtracted: with
                    // one header, position 1 maps to item 0. Any exception, such as an
                    // out-of-range index, is caught and logged.
                    NewsItem newsItem = mMainAdapter.getData().get(position - mInternalRecyclerView.getHeadersCount());
                    // openSmallRoutine is tried first; the detail page opens only when it returns
                    // false.
                    if (IntentUtil.openSmallRoutine(getContext(), newsItem)) {
                        return;
                    } else {
                        newsItem.jumpIntoDetail(getContext());
                    }
                } catch (Exception e) {
                    Log.e("--", "");
                }

            }
        });

        pullrefreshList.setAdapter(mMainAdapter);

    }

    private void inititlebar() {
        View toolbar = view.findViewById(R.id.toolbar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // The top margin equals the status bar height, so the toolbar sits below the status bar.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(layoutParams);

        rl_search = view.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Of these ids, only rl_search is registered in this file; activity_text and
        // unactivity_text choose between the hot list and the article list.
        int i = v.getId();
        if (i == R.id.activity_text) {
            initMainData();

        } else if (i == R.id.unactivity_text) {
            initUnMainData();
        } else if (i == R.id.rl_search) {
           SearchActivity.start(getActivity(),SearchActivity.TYPE_NEWS_SEARCH);

        }
    }

    private void initMainData() {
        // Captured before sending so the response can be ordered against other requests; uptime is
        // not affected by wall-clock changes.
        final long mainRequestTimeMills = SystemClock.uptimeMillis();
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/hot")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh indicator is completed on error as well, otherwise the pull-down
                // spinner would stay visible.
                pullrefreshList.onRefreshComplete();

            }

            @Override
            public void onResponse(String response, int id) {
                pullrefreshList.onRefreshComplete();
                parseAndResetData(response, mainRequestTimeMills);
            }
        });
    }

    private void initUnMainData() {
        final long mainRequestTimeMills = SystemClock.uptimeMillis();
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", "1823994547062669313")
                .addParams("version", "v3")
                .addParams("pageNo", Integer.toString(1))
                .addParams("pageSize", Integer.toString(PageNum))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("distinct_id", ""+SensorsDataAPI.sharedInstance().getDistinctId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pullrefreshList.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("已结束", response);
                        pullrefreshList.onRefreshComplete();
                        parseAndResetData(response, mainRequestTimeMills);
                    }
                });
    }

    /**
     * 解析并刷新数据
     */
    private boolean parseAndResetData(String response, long mainRequestTimeMills) {
        boolean isSuccessful = false;
        // A null or empty body returns false and leaves the list untouched.
        if (TextUtils.isEmpty(response)) return isSuccessful;
        Log.e("解析n", response);
        NewsResBean resBean = GSON.toObject(response, NewsResBean.class);
        // Applied only with code 200 and a newer request. Example: request A starts at 1000 ms and
        // B at 1500 ms; if B answers first the mark becomes 1500, and A's later response fails
        // 1500 < 1000 and is dropped.
        if (resBean.getCode() == 200 && mMainLastRequestTimeMills < mainRequestTimeMills) {
            mMainLastRequestTimeMills = mainRequestTimeMills;
            pullrefreshList.setHasMoreData(false);
            // The list is cleared before the emptiness check, so an accepted response without
            // items leaves the list blank and returns false.
            mMainAdapter.clear();
            Log.e("解析n", "6666");
            final List<NewsItem> itemList = resBean.getData();
            if (itemList != null && !itemList.isEmpty()) {
                Log.e("解析n", "7777");
                mMainAdapter.addAll(itemList);
                isSuccessful = true;
            }

            mMainAdapter.notifyDataSetChanged();
        }
        return isSuccessful;
    }

    /**
     * Loads hot search words through the Retrofit CMS api; a null or empty result, or a failure,
     * keeps the current words and rotation.
     */
    private void getFirstData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tenant_id", "YOUR_TENANT_ID");
        SAASRetrofitFactory.createCmsApi().getHotList(map)
                .enqueue(new MyBaseCallback<BaseEntity<List<String>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<List<String>> response) {
                        super.onSuccess(response);
                        List<String> beens = response.getResult();
                        if (beens != null && beens.size() > 0) {
                            // Rotation is halted before the list is replaced, so a queued step
                            // does not run against a half-updated list.
                            stopFlipping();
                            mWarningTextList.clear();
                            mWarningTextList.addAll(beens);

                            setTextRunData();
                        }
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
    }

    /**
     * 设置轮播热词数据
     */
    private void setTextRunData() {
        // With a single word, it is shown statically and copied to activity.searchPre;
        // startFlipping needs at least two words, so nothing rotates.
        if (mWarningTextList.size() == 1) {
            activity.searchPre=mWarningTextList.get(0);
            mTextSwitcher.setText(mWarningTextList.get(0));
            mTextIndex = 0;
        }
        if (mWarningTextList.size() > 1) {
            activity.searchPre=mWarningTextList.get(0);
            mTextSwitcher.setText(mWarningTextList.get(0));
            // A separate one-shot task shows the first word again and sets mTextIndex to 0 after
            // 3000 ms, alongside the rotation scheduled by startFlipping below.
            mTextRunhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTextSwitcher.setText(mWarningTextList.get(0));
                    mTextIndex = 0;
                }
            }, 3000);
            try {
                // Animations are reapplied here; a NullPointerException is ignored so that
                // rotation still starts.
                mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
                mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));
            } catch (NullPointerException e) {

            }
            startFlipping();
        }
    }
    /**
     * Checked by the runnable on each run; stopFlipping clears it, so a run that is already queued
     * returns without changing the text.
     */
    private boolean mIsFlipping = false;
    private int mTextIndex = 0;

    public void startFlipping() {
        // Needs at least two words; each run of mTextRunnable calls this again, giving one step
        // every 3000 ms.
        if (mWarningTextList.size() > 1) {
            mHandler.removeCallbacks(mTextRunnable);
            mIsFlipping = true;
            mTextRunhandler.postDelayed(mTextRunnable, 3000);
        }
    }

    private Handler mHandler = new Handler();
    private Handler mTextRunhandler = new Handler();
    private Runnable mTextRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsFlipping) {
                return;
            }
            // Trace with 3 words: the index goes 1, 2, 3, and at 3 it shows word 3 % 3 = 0 and
            // resets to 0, so the display cycles through words 1, 2, 0. The shown word is also
            // stored in activity.searchPre.
            mTextIndex++;
            activity.searchPre=mWarningTextList.get(mTextIndex % mWarningTextList.size());
            mTextSwitcher.setText(mWarningTextList.get(mTextIndex % mWarningTextList.size()));
            //切换到第一个文字
            if (mTextIndex == mWarningTextList.size()) {
                mTextIndex = 0;
            }

            startFlipping();
        }
    };

    public void stopFlipping() {
        // Mirrors the guard in startFlipping: with fewer than two words nothing is scheduled, so
        // there is nothing to cancel.
        if (mWarningTextList.size() > 1) {
            mIsFlipping = false;
            mTextRunhandler.removeCallbacks(mTextRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Rotation stops when the view is torn down, so queued steps no longer update the cached
        // switcher.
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
        // Resumes rotation when the fragment becomes visible; before the hot words load the list
        // has fewer than two entries, so this does nothing.
        startFlipping();
    }

    private boolean getBannerIng = false;
}
