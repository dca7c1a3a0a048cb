/*
 * Shows a pull-to-refresh list of articles under a search box whose hint rotates through
 * hot-search words. The root view is inflated once and cached; later onCreateView calls detach it
 * from its old parent and return it, so setup and first loads run only once. Article pages come
 * from an OkHttp request, and parseAndResetData drops stale responses by request time, appends
 * results and advances curPage. Hot words come from a Retrofit call into mWarningTextList;
 * setTextRunData shows them and startFlipping cycles them every 3 s through mTextRunnable. onPause
 * and onDestroyView stop the rotation, and onResume restarts it.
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

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.ModuleFragment;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.m_news.search.SearchActivity;
import cn.lornelor.international.model.mybeans.NewsResBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SpecialFragment extends ModuleFragment implements View.OnClickListener {
    /**
     * Cached root view, reused on every later onCreateView.
     */
    private View view;
    private RefreshRecylerView.InternalRecyclerView mInternalRecyclerView;
    private RefreshRecylerView pullrefreshList;
    private HomeZbjxNewsRecyclerAdapter mMainAdapter;
    private SAASNetworkService saasNetworkService;
    private long mTabLastRequestTimeMills;
    /**
     * Uptime of the request whose response was last applied; responses from requests sent before
     * it are ignored.
     */
    private long mMainLastRequestTimeMills;
    private List<String> mWarningTextList = new ArrayList<>();
    private Handler mHandler = new Handler();
    /**
     * Checked at the start of each rotation tick, so a tick that runs after stopFlipping does
     * nothing.
     */
    private boolean mIsFlipping = false;
    /**
     * 1-based page number for the next article request; reset to 1 on pull-down and increased
     * after each accepted response.
     */
    private int curPage = 1;
    private RelativeLayout rl_search;
    private TextSwitcher mTextSwitcher;
    /**
     * Counts rotation ticks and is always read modulo the word count, so it never indexes past the
     * list.
     */
    private int mTextIndex = 0;
    /**
     * Handler that carries the rotation ticks and the delayed reset in setTextRunData.
     */
    private Handler mTextRunhandler = new Handler();
    private HomeActivity activity;

    private Runnable mTextRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsFlipping) {
                return;
            }
            // With three words: showing word 0, ticks move the index to 1 and 2, then to 3, which
            // shows 3 % 3 = word 0 and resets the index to 0, so the next tick shows word 1.
            mTextIndex++;
            // The shown word is also stored in the host activity's searchPre.
            activity.searchPre = mWarningTextList.get(mTextIndex % mWarningTextList.size());
            mTextSwitcher.setText(mWarningTextList.get(mTextIndex % mWarningTextList.size()));
            if (mTextIndex == mWarningTextList.size()) {

                mTextIndex = 0;
            }
            // Queues the next tick, making a 3 s chain that lasts until stopFlipping clears the
            // flag and removes the pending post.
            startFlipping();
        }
    };
    private boolean getBannerIng = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            // A view can have only one parent; without detaching it, adding the cached view to the
            // new container throws IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_nxq, null);
            // The order matters: the network service and host activity are set first, and the list
            // and switcher must exist before the data callbacks touch them.
            init();
            iniview();
            inidata();
            Log.e("解析", "111");
        }
        return view;
    }

    private void init() {
        saasNetworkService = SAASRetrofitFactory.createCmsApi();
        activity = (HomeActivity) getActivity();
    }

    //初始化数据
    private void inidata() {
        initMainData();
        getFirstData();
    }

    //初始化控件,与刷新list相关的
    private void iniview() {
        inititlebar();
        initSearch();
        inilist();
    }

    //初始化搜索相关的控件 及效果
    private void initSearch() {
        mTextSwitcher = (TextSwitcher) view.findViewById(R.id.switcher);
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));

        // Supplies the two TextViews that the TextSwitcher alternates between: 12sp, grey, single
        // line, cut off with an ellipsis.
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
            public void onClick(View view) {
                ShenceStatic.setSearchType("index");

                // With no hot words the search opens with a fixed keyword; otherwise it uses the
                // word now shown, found with the same modulo as the rotation.
                if (mWarningTextList.size() == 0) {
                    SearchActivity.start(getActivity(), "Elephant");
                } else {
                    SearchActivity.start(getActivity(), mWarningTextList.get(mTextIndex % mWarningTextList.size()));
                }

            }
        });
    }

    private void inilist() {
        pullrefreshList = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
        mInternalRecyclerView = pullrefreshList.getRefreshableView();
        // Pull-down restarts from page 1 and reloads the hot words; pull-up asks for curPage as it
        // stands.
        pullrefreshList.setMode(RefreshBase.Mode.BOTH);
        pullrefreshList.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Reset before loading so the request asks for page 1 and the parser clears the
                // old items.
                curPage = 1;
                inidata();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                initMainData();
            }
        });
        mMainAdapter = new HomeZbjxNewsRecyclerAdapter(getActivity(), this, mInternalRecyclerView, true);
        pullrefreshList.setAdapter(mMainAdapter);
    }

    //初始化标题部分
    private void inititlebar() {
        View toolbar = view.findViewById(R.id.toolbar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(layoutParams);
        rl_search = view.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Loads the next page at curPage; the unactivity_text case loads a fixed channel of up
            // to 1000 items.
            case R.id.activity_text:
                initMainData();
                break;
            case R.id.unactivity_text:
                initUnMainData();
                break;
            case R.id.rl_search:
                SearchActivity.start(getActivity(), SearchActivity.TYPE_NEWS_SEARCH);
                break;

        }
    }

    private void initMainData() {

        // Captured when the request is sent, so the stale check in parseAndResetData compares
        // requests by send order, not arrival order.
        final long requestTimeMills = SystemClock.uptimeMillis();

        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("pageNum", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))//一开始默认给个10
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only ends the refresh animation; curPage is unchanged, so the next
                        // pull-up asks for the same page.
                        pullrefreshList.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullrefreshList.onRefreshComplete();
                        parseAndResetData(response, requestTimeMills);
                    }
                });
    }

    private void initUnMainData() {

        final long requestTimeMills = SystemClock.uptimeMillis();

        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", "1823994547062669313")
                .addParams("version", "v3")
                .addParams("pageNo", Integer.toString(1))
                .addParams("pageSize", Integer.toString(1000))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pullrefreshList.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("已结束",  response);
                        pullrefreshList.onRefreshComplete();
                        // Goes through the same parser, so whether the list is cleared depends on
                        // curPage, not on the pageNo sent in this request.
                        parseAndResetData(response, requestTimeMills);
                    }
                });


    }

    /**
     * 解析
     *
     * @param response
     * @param requestTimeMills
     */
    private boolean parseAndResetData(String response, long requestTimeMills) {
        // Null or empty responses change nothing and return false; the refresh animation has
        // already been ended by the caller.
        if (TextUtils.isEmpty(response)) return false;
        boolean isHasData = false;
        try {
            Log.e("解析", response);
            NewsResBean newsResBean = GSON.toObject(response, NewsResBean.class);
            // Example: request A is sent at 1000 ms and B at 1200 ms; if B arrives first it sets
            // the mark to 1200, and A is then dropped because 1200 < 1000 is false.
            if (newsResBean.getCode() == 200 && mMainLastRequestTimeMills < requestTimeMills) {
                mMainLastRequestTimeMills = requestTimeMills;
                List resultBeans = newsResBean.getResult();
                int total = newsResBean.getTotal();
                // Uses the request's page size of 10: total 25 gives 25 / 10 + 1 = 3, so after
                // page 2 more data remains because 2 < 3.
                int totalPage = total / 10  + 1;
                pullrefreshList.setHasMoreData(curPage < totalPage);
                Log.e("解析", "6666");
                if (resultBeans != null && !resultBeans.isEmpty()) {
                    isHasData = true;
                    // The old items are cleared only when page 1 returns items; an empty page 1
                    // keeps what is already listed.
                    if (curPage == 1) {
                        mMainAdapter.clear();
                        mMainAdapter.notifyDataSetChanged();
                    }
                }
                // addAll returns how many items were added; the insert covers that many items at
                // the end, and the item just before them is redrawn. For example, 10 old items
                // plus 10 new gives a count of 20, inserts positions 10 to 19 and changes position
                // 9.
                int count = mMainAdapter.addAll(resultBeans);
                //再上一个数据前面插入，生成notifyItemInserted动画
                mMainAdapter.notifyItemRangeInserted(mMainAdapter.getItemCount() - count, count);
                //将上一个数据的底部换一下，生成notifyItemChanged动画
                mMainAdapter.notifyItemChanged(mMainAdapter.getItemCount() - count - 1);
                curPage++;
            }
        } catch (Exception e) {
            // Any parse or adapter exception is only logged; the method then returns whatever
            // isHasData held so far.
            Log.e("解析", e.toString());
        }

        return isHasData;
    }


    /**
     * 加载首页热搜词
     */
    private void getFirstData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("tenant_id", "YOUR_TENANT_ID");

        SAASNetworkService service = SAASRetrofitFactory.createCmsApi();
        // An empty or null word list keeps the previous words and rotation unchanged.
        service.getHotList(map).enqueue(new MyBaseCallback<BaseEntity<List<String>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<List<String>> data) {
                super.onSuccess(data);
                List<String> list = data.getResult();

                if (list != null && list.size() > 0) {
                    // Removes the pending tick before setTextRunData starts a new one, so two tick
                    // chains do not run at once.
                    stopFlipping();
                    mWarningTextList.clear();
                    mWarningTextList.addAll(list);
                    setTextRunData();
                }
            }

            @Override
            public void onFail(String response) {

            }
        });
    }


    /**
     * 设置小字幕滚动数据
     */
    private void setTextRunData() {

        // A single word is shown without rotation, since startFlipping needs at least two.
        if (mWarningTextList.size() == 1) {
            activity.searchPre = mWarningTextList.get(0);
            mTextSwitcher.setText(mWarningTextList.get(0));
            mTextIndex = 0;
        }

        if (mWarningTextList.size() > 1) {
            activity.searchPre = mWarningTextList.get(0);
            mTextSwitcher.setText(mWarningTextList.get(0));
            // Runs once after 3 s, showing word 0 again and resetting the index to 0.
            mTextRunhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTextSwitcher.setText(mWarningTextList.get(0));
                    mTextIndex = 0;
                }
            }, 3000);
            // getActivity() returns null once the fragment is detached, and loading an animation
            // with a null context throws; this catch keeps the network callback from crashing.
            try {
                mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
                mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));
            } catch (NullPointerException npe) {

            }

            startFlipping();
        }
    }

    /**
     * 小字幕轮播开始
     */
    public void startFlipping() {
        // Does nothing with fewer than two words; otherwise it sets the flag and schedules the
        // next tick 3 s later.
        if (mWarningTextList.size() > 1) {
            mHandler.removeCallbacks(mTextRunnable);
            mIsFlipping = true;
            mTextRunhandler.postDelayed(mTextRunnable, 3000);
        }
    }

    /**
     * 小字幕轮播停止
     */
    public void stopFlipping() {

        if (mWarningTextList.size() > 1) {
            // Clearing the flag makes any tick that still runs return at once, and removeCallbacks
            // drops the pending one.
            mIsFlipping = false;
            mTextRunhandler.removeCallbacks(mTextRunnable);
        }
    }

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
        // Restarts the rotation stopped in onPause; with fewer than two words this does nothing.
        startFlipping();
    }
}
