/*
 * Shows a news feed in a pull-to-refresh list topped by four header views: a tappable entry that
 * opens a fixed channel, a short headline list, an auto-scrolling image banner and a static block.
 * getData sends three GET requests to the same list endpoint with different channel ids. Their
 * responses fill the headline adapter, the banner and the main multi-type adapter, and accepted
 * payloads are written to SharePreferenceU. loadFirstPage reads those saved payloads on a worker
 * thread and shows them on the UI thread until fresh data arrives. Request timestamps and
 * isFirstPageDownloaded stop older or cached data from replacing newer data.
 */
package cn.lornelor.international.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.m_news.YxwMultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
import cn.lornelor.international.model.YxwPagerBean;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AbScreenUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class YingXwRecommendFragment extends NewsChildFragBase {
    /**
     * Root view kept across onCreateView calls, so headers, listeners and adapters are built once
     * and later reattached.
     */
    private View view;
    /**
     * Adapter of the headline list inside the headline header, filled by the first request in
     * getData or from its cached payload.
     */
    private YxwHeaderTwoLinesAdapter adapter;
    private RecyclerView headLines;
    private View header_lines;
    private Channel.ResultBean.ValueBean extra;
    private View header_xxxd;
    /**
     * Read by runnable on every tick; once true, the banner stops posting itself again.
     */
    public boolean stopBannerFlag = false;
    YxwMultipleNewsRecyclerAdapter multiAdap;
    /**
     * Page requested on pull-up; set to pageNo + 1 after a page with items is applied, so loading
     * page 1 makes it 2.
     */
    int curPage = 1;
    ViewPager viewPager;
    /**
     * Index of the dot currently drawn enlarged, so onPageSelected can shrink it when another page
     * is selected.
     */
    int preBannerPos = 0;


    private TextView bannerDescripText;
    private LinearLayout dotslinner;
    /**
     * Drawable resource for every dot, assigned in parseAndSetViewPager before any dot is created.
     */
    int dotBg;

    private BannerAdapter bannerAdapter;
    private View header_banner;
    private View header_24;

    private RefreshRecylerView refreshRecyclerView;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private View mViewNoData;

    /**
     * Uptime stamp of the newest banner request applied; responses with an older or equal stamp
     * are ignored.
     */
    private long lastViewPagerRequestTimeMills;
    /**
     * Items backing the banner title and the per-page colour event; the pager itself holds at most
     * the first six.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    /**
     * Uptime stamp of the newest main-list request applied, compared in parseAndResetAllData.
     */
    private long lastRequestTimeAllMills;
    /**
     * Becomes true when network page 1 of the main list is applied, so cached content read later
     * is not shown over it.
     */
    boolean isFirstPageDownloaded = false;


    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds the
     * fragment.
     */
    Handler handler = new Handler();
    /**
     * Each tick moves the pager one page forward with animation and reschedules itself 5000 ms
     * later. The position only grows, so onPageSelected maps it back to a data index with modulo.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!stopBannerFlag) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, 5000);
            }
        }
    };

    /**
     * On repeat calls the cached view is detached from its old parent and returned again.
     * loadFirstPage runs on every call, so the cache is re-read and a refresh is requested each
     * time the view is attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                //先从父容器中移除view
                parent.removeView(view);
            }
        } else {
            // EXTRA is read only when arguments exist; otherwise extra stays null.
            if (getArguments() != null) {
                extra = (Channel.ResultBean.ValueBean)getArguments().
                        getSerializable("EXTRA");
            }

            view = inflater.inflate(R.layout.fragment_yxw_rec, container, false);
            refreshRecyclerView = view.findViewById(R.id.pullrefreshList);

            mViewNoData = view.findViewById(R.id.view_no_data);
            // BOTH enables pull-down (reload from page 1) and pull-up (next page) on the same
            // list.
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {

                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    getData(1);

                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Pull-up asks for curPage, which only advances after a page with items was
                    // applied, so a failed or empty page is requested again.
                    getData(curPage);

                }

            });

            // Assigned before the header and scroll setup below, because those methods inflate
            // into this view and add headers to it; headers are added in the order of these calls.
            internalRecyclerView = refreshRecyclerView.getRefreshableView();
            initScrollListener();
            initHeaderXxxD(inflater);//头部，学习心得
            initHeaderLinesView(inflater);//头条
            initHeaderBannerView(inflater);//banner
            initHeader24Hour(inflater);//24小时
            // Created after the headers are in place and then set on the refresh wrapper.
            multiAdap = new YxwMultipleNewsRecyclerAdapter(getActivity(), internalRecyclerView, "", "", this,
                    true);

            refreshRecyclerView.setAdapter(multiAdap);


        }
        loadFirstPage();
        return view;

    }

    private void initHeaderXxxD(LayoutInflater inflater) {
        header_xxxd = inflater.inflate(R.layout.header_header_yxw_xxxd, internalRecyclerView, false);
        header_xxxd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RecommendTabBean.ResultBean channels = new RecommendTabBean.ResultBean();
                channels.setName("学习心得");
                channels.setId("1185134977000542208");
                channels.setChannelCode("yxw");
                Intent intent = new Intent(getActivity(), NewsFragmentActivity.class);
                intent.putExtra("NewsFragmentActivity_selectionChannel", channels);
                startActivity(intent);

            }
        });

        internalRecyclerView.addHeaderView(header_xxxd);
    }

    private void initHeader24Hour(LayoutInflater inflater) {
        header_24 = inflater.inflate(R.layout.header_header_yxw_24hour, internalRecyclerView, false);
        internalRecyclerView.addHeaderView(header_24);
    }

    /**
     * Cached payloads are read off the UI thread and then parsed inside a post so the views change
     * on the UI thread. Cache parsing uses the fixed stamp 1, so any network response, stamped
     * with a larger uptime value, replaces cached content. refresh() then puts the list into its
     * refreshing state.
     */
    public void loadFirstPage() {

        // Reset before the cache read so cached content can be shown until a network first page
        // arrives.
        isFirstPageDownloaded = false;

        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                String resetAllData = SharePreferenceU.read(
                        "1185134428796620800yxw_Multi_ListView", "");

                String HLFour = SharePreferenceU.read(
                        "1605036848637362177yxw_HLFour", "");

                String HLBanner = SharePreferenceU.read(
                        "1203845251052212224yxw_HLBanner", "");

                refreshRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // If network page 1 was applied while the cache was being read, the cached
                        // main list, headlines and banner are all skipped.
                        if (!isFirstPageDownloaded) {
                            // isHitCache true: the list is cleared and refilled, but
                            // isFirstPageDownloaded stays false and nothing is written back.
                            parseAndResetAllData(resetAllData, true, 1, 1);

                            NewsBean HLFOur = GSON.toObject(HLFour, NewsBean.class);
                            // Headlines from cache are applied only when the adapter exists and
                            // the saved payload has at least one item; a missing or unparsable
                            // payload leaves the list as it is.
                            if (adapter != null && HLFOur != null && HLFOur.getResult() != null && HLFOur.getResult().getContent() != null && HLFOur.getResult().getContent().size() > 0) {
                                if(HLFOur.getResult().getPageNo()==1) {
                                    adapter.setNewData(HLFOur.getResult().getContent());
                                }else{
                                    adapter.setNewData(HLFOur.getResult().getContent());

                                }
                            }
                            // Stamp 1 passes the check only while no banner has been applied yet,
                            // since the stored stamp starts at 0.
                            parseAndSetViewPager(HLBanner,1);


                        }
                    }
                });
            }
        });

        refresh();
    }

    @Override
    public void refresh() {
        // Null when called before onCreateView has built the list; the post delays the call until
        // the view's message queue runs it.
        if (refreshRecyclerView != null) {
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }

    private void initScrollListener() {
        internalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // These are the three RecyclerView scroll states, so this block runs on every
                // state change.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING ||
                        newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManagers = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
                    if (layoutManagers != null) {
                        // The two checks are complementary, so each state change posts exactly one
                        // YxwPagerBean carrying the first visible position.
                        if (layoutManagers.findFirstVisibleItemPosition() >= 3) {
                            EventBus.getDefault().post(new YxwPagerBean(layoutManagers.findFirstVisibleItemPosition()));
                        }
                    }
                    if (layoutManagers != null) {
                        if (layoutManagers.findFirstVisibleItemPosition() < 3) {
                            EventBus.getDefault().post(new YxwPagerBean(layoutManagers.findFirstVisibleItemPosition()));
                        }
                    }

                    Log.d("layoutManagers", layoutManagers.findFirstVisibleItemPosition() + "" + "" + "" + "******" + "" + layoutManagers.findLastVisibleItemPosition());


                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The headline header holds its own vertical RecyclerView; its card gets a 4 dp top margin
     * through margin().
     */
    private void initHeaderLinesView(LayoutInflater inflater) {
        header_lines = inflater.inflate(R.layout.header_header_yxw_lines, internalRecyclerView, false);
        headLines = header_lines.findViewById(R.id.recyclerView);
        View cardView = header_lines.findViewById(R.id.cardview);
        margin(cardView, 0, AbScreenUtils.dp2px(getActivity(), 4), 0, 0);
        headLines.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new YxwHeaderTwoLinesAdapter(new ArrayList<>());
        headLines.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Qualified with YingXwRecommendFragment.this because the callback parameter named
                // adapter hides the field; the whole headline list is passed to the detail screen.
                NewsItem newsItem = YingXwRecommendFragment.this.adapter.getData().get(position);
                newsItem.jumpIntoDetail(getActivity(), YingXwRecommendFragment.this.adapter.getData());
            }
        });
        internalRecyclerView.addHeaderView(header_lines);
    }

    private void initHeaderBannerView(LayoutInflater inflater) {

        header_banner = inflater.inflate(R.layout.header_heailines_yxw_banner, internalRecyclerView, false);
        viewPager = (ViewPager) header_banner.findViewById(R.id.pager);
        bannerDescripText = (TextView) header_banner.findViewById(R.id.text_slider);
        dotslinner = (LinearLayout) header_banner.findViewById(R.id.dotslinner);
        ViewpagerScroller viewpagerScroller = new ViewpagerScroller(getActivity());
        header_banner.setFocusableInTouchMode(false);
        header_banner.requestFocus();
        // Page change animation lasts 2000 ms, well inside the 5000 ms auto-advance interval.
        viewpagerScroller.setScrollDuration(2000);
        viewpagerScroller.initViewPagerScroll(viewPager);

        // Starts empty; parseAndSetViewPager replaces it with a filled adapter.
        bannerAdapter = new BannerAdapter(getActivity(), this, null);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The position can exceed the item count because the auto-advance keeps increasing
                // it, so it is reduced modulo size; with 4 items, position 9 gives index 1.
                int size = bannerAdapter.datasList.size();
                if (size == 0) return;
                int index = position % size;
                // getChildAt returns null when no dot exists at an index, which the checks below
                // handle.
                ImageView imageView = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView newImageView = (ImageView) dotslinner.getChildAt(index);

                if (newImageView != null) {

                    // The selected dot is widened to 15 by 4.5 dp, and the previous one is shrunk
                    // back to 4 by 4 dp.
                    newImageView.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams = newImageView.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(15F);
                    layoutParams.height = UIUtils.dp2px(4.5F);

                    newImageView.setLayoutParams(layoutParams);
                }
                if (imageView != null) {
                    imageView.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(4F);
                    layoutParams.height = UIUtils.dp2px(4F);
                    imageView.setLayoutParams(layoutParams);
                }
                preBannerPos = index;

                // The page's cover colour is posted as a ChangeTitleColorEvent; any parse failure
                // is swallowed so the title below is still updated.
                try {
                    GradientDrawable drawable = new GradientDrawable();
                    String coverImageColor = MyStringUtils.getCoverImageColor(banners.get(index).getCoverImagesList());
                    EventBus.getDefault().post(new ChangeTitleColorEvent(coverImageColor, 2));
                    int[] colors = {
                            Color.parseColor(coverImageColor),
                            Color.parseColor(MyStringUtils.getToumingColor(coverImageColor))
                    };
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setColors(colors);

                } catch (Exception e) {
                }
                // The index stays inside banners because the pager adapter holds at most the first
                // six of its items.
                bannerDescripText.setText(banners.get(index).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        internalRecyclerView.addHeaderView(header_banner);


    }


    /**
     * Three independent asynchronous requests share one uptime stamp, and their responses can
     * arrive in any order. The headline and banner requests always ask for page 1, with sizes 3
     * and 10. Only the main list request uses pageNo, and only it ends the refresh indicator.
     */
    public void getData(int pageNo) {

        // Uptime is monotonic and unaffected by wall-clock changes, so comparing stamps shows
        // which request was sent later.
        final long requestTimeMills = SystemClock.uptimeMillis();
        OkHttpUtils
                .get()
                .url(BaseUrlList.YxwURl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", "1605036848637362177")
                .addParams("version", "v3")
                .addParams("pageNo", "1")
                .addParams("pageSize", "3")
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("e", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Items are tagged with rootin "yxw"; when pageNo has reached totalPage,
                        // load-more is marked as ended. A parse error or a missing body is
                        // ignored.
                        try {
                            NewsBean val = GSON.toObject(response, NewsBean.class);
                            if (val.getResult() != null && val.getResult().getContent() != null) {
                                for (int i = 0; i < val.getResult().getContent().size(); i++) {
                                    val.getResult().getContent().get(i).setRootin("yxw");
                                }
                                if (val.getResult().getPageNo() >= val.getResult().getTotalPage()) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                                if (val.getResult().getPageNo() == 1) {
                                    adapter.setNewData(val.getResult().getContent());
                                } else {
                                    adapter.setNewData(val.getResult().getContent());

                                }
                                // The raw response is saved only after it parsed with content, for
                                // loadFirstPage to show next time.
                                SharePreferenceU.write("1605036848637362177yxw_HLFour",response);

                            } else {
                                adapter.loadMoreFail();
                            }

                        } catch (Exception ee) {
                        }

                    }
                });

        OkHttpUtils
                .get()
                .url(BaseUrlList.YxwURl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", "1203845251052212224")
                .addParams("version", "v3")
                .addParams("pageNo", "1")
                .addParams("commentVersion", "v2")
                .addParams("pageSize", "10")
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("jrjqwegrj", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("jrjqwegrj", response);
                        // The banner payload is saved only when it was accepted and shown.
                        if (parseAndSetViewPager(response, requestTimeMills)) {// ViewPager

                            SharePreferenceU.write("1203845251052212224yxw_HLBanner", response);
                        }

                    }
                });

        OkHttpUtils
                .get().url(BaseUrlList.YxwURl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", "1185134428796620800")
                .addParams("version", "v3")
                .addParams("mustNotTag", "焦点")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(pageNo))
                .addParams("pageSize", Integer.toString(10))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("businessId", "YSNYAPP_LY")
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 // Ends the refreshing state on failure as well, so the indicator
                                 // does not keep spinning.
                                 refreshRecyclerView.onRefreshComplete();

                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 LogUtils.str("jfkslafdsa",refreshRecyclerView.isRefreshing()+"=="+response);
                                 refreshRecyclerView.onRefreshComplete();
                                 // Only a network page 1 that was applied returns true, so later
                                 // pages never overwrite the cached first page.
                                 if (parseAndResetAllData(response, false, requestTimeMills, pageNo)) {
                                     SharePreferenceU.write("1185134428796620800yxw_Multi_ListView", response);
                                 }

                             }
                         }
                );


    }

    /**
     * Returns true only when the payload is applied: non-empty text, code 200, at least one item
     * and a stamp newer than the last applied one. If the cache (stamp 1) was shown first, a
     * network reply stamped 50000 still replaces it, but a cache stamped 1 never replaces network
     * data. A missing result throws, is logged, and yields false.
     */
    private boolean parseAndSetViewPager(String s, long requestTimeMills) {
        if (TextUtils.isEmpty(s)) {//如果内容为空
            return false;
        }
        boolean applied = false;
        try {
            NewsBean newsBean = GSON.toObject(s, NewsBean.class);
            List<NewsItem> content = newsBean.getResult().getContent();
            if (newsBean.getCode() == 200 && //如果返回的新闻列表不为空
                    content != null && !content.isEmpty()
                    && lastViewPagerRequestTimeMills < requestTimeMills) {
                lastViewPagerRequestTimeMills = requestTimeMills;
                banners.clear();
                banners.addAll(newsBean.getResult().getContent());

                GradientDrawable drawable  = new GradientDrawable();
                // A fixed title colour is posted when new banner data arrives; later page
                // selections post each item's own colour.
                EventBus.getDefault().post(new ChangeTitleColorEvent("#ff036EB8", 2));
                int[] colors = {
                        Color.parseColor("#ff036EB8"),
                        Color.parseColor("#00036EB8")
                };
                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                drawable.setColors(colors);
                applied = true;


                // A fresh adapter is filled here and attached further down, replacing the previous
                // one.
                bannerAdapter = new BannerAdapter(getActivity(), this, null);//设置适配器
                dotslinner.removeAllViews();
                // The dimension only seeds the constructor; width and height are then overwritten
                // with 5 dp.
                int bannerDotSize = (int) getResources().getDimension(R.dimen.bannerdotheight);

                dotBg = R.drawable.btn_radius_themedarkest_2;


                int count = 0;
                LinearLayout.LayoutParams layoutParams = null;
                for (NewsItem slidepicturesBean : banners) {  //加载内容
                    slidepicturesBean.setRootin("yxw");
                    bannerAdapter.add(slidepicturesBean);
                    ImageView dotImageView = new ImageView(getActivity());
                    layoutParams = new LinearLayout.LayoutParams(bannerDotSize, bannerDotSize);
                    layoutParams.width = UIUtils.dp2px(5F);
                    layoutParams.height = UIUtils.dp2px(5F);
                    layoutParams.rightMargin = UIUtils.dp2px(6F);
                    dotImageView.setBackgroundResource(dotBg);
                    dotslinner.addView(dotImageView, layoutParams);
                    // Pre-increment stops the loop after the sixth item, so the pager and the dot
                    // row hold at most six entries.
                    if (++count == 6) break;

                }


                // layoutParams belongs to the last dot added (the loop ran at least once because
                // content is non-empty), so the last dot loses its right spacing.
                layoutParams.rightMargin = 0;
                dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(layoutParams);
                // The first dot is enlarged and preBannerPos reset to 0, matching the first page
                // shown after the new adapter is set.
                ImageView imageView = (ImageView) dotslinner.getChildAt(0);

                imageView.setBackgroundResource(dotBg);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = UIUtils.dp2px(15F);
                params.height = UIUtils.dp2px(5F);
                imageView.setLayoutParams(params);
                preBannerPos = 0;

                bannerDescripText.setText(banners.get(0).getTitle());

                // Setting the new adapter shows its first page.
                viewPager.setAdapter(bannerAdapter);

                // Auto-scroll starts only while the fragment has a view; startBanner cancels any
                // pending tick first, so repeated loads do not stack timers.
                if (getView() != null) {
                    startBanner();
                }
                return true;
            }
        } catch (Exception e) {
            Log.e("新的", e.toString());
        }
        return applied;

    }

    /**
     * Clearing the flag and removing a pending tick before posting keeps a single 5000 ms cycle
     * running.
     */
    private void startBanner() {
        stopBannerFlag = false;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Setting the flag also stops a tick that is already running from posting itself again.
     */
    private void stopBanner() {
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    /**
     * Auto-scroll stops when the view is torn down. It starts again only when parseAndSetViewPager
     * next accepts banner data.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopBanner();//停止轮播
    }

    /**
     * Applies a main-list page when the code is 200 and the stamp is newer. It returns true only
     * for network page 1 with items, which the caller uses to decide whether to cache. The stamp
     * is recorded even when the page has no items, but curPage then stays unchanged.
     */
    private boolean parseAndResetAllData(String response, boolean isHitCache, long requestTimeMills, int pageNo) {
        if (TextUtils.isEmpty(response)) {//如果内容为空
            return false;
        }
        boolean firstPageLoaded = false;
        try {
            NewsBean newsBean = GSON.toObject(response, NewsBean.class);
            if (newsBean.getCode() == 200 &&
                    lastRequestTimeAllMills < requestTimeMills) {

                lastRequestTimeAllMills = requestTimeMills;
                NewsBean.ResultBean result = newsBean.getResult();
                // More data exists while pageNo is below totalPage: page 2 of 3 allows pull-up,
                // page 3 of 3 does not.
                refreshRecyclerView.setHasMoreData(pageNo < result.getTotalPage());//判断是否允许上拉加载更多的功能：


                final List<NewsItem> newsTodayItems = result.getContent();
                if (newsTodayItems != null && !newsTodayItems.isEmpty()) {//如果返回的新闻列表不为空
                    for (int i = 0; i < newsTodayItems.size(); i++) {
                        newsTodayItems.get(i).setRootin("yxw");
                    }
                    // Page 1 replaces the list; later pages are appended.
                    if (pageNo == 1) {
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                        if (!isHitCache) {//如果不是是Cache
                            isFirstPageDownloaded = true;//第一页已经下载好了
                            firstPageLoaded = true;
                        }
                    }

                    // The insertion range comes from addAll's returned count. If the count becomes
                    // 20 after 10 items are added, positions 10 to 19 are inserted and item 9,
                    // just before them, is redrawn.
                    int addCount = multiAdap.addAll(newsTodayItems);

                    //根据新增的项目的个数进行插入

                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - addCount, addCount);
                    multiAdap.notifyItemChanged(multiAdap.getItemCount() - addCount - 1);

                    // Set only when items were added, so pull-up asks for the following page.
                    curPage = pageNo + 1;
                }

            }

        } catch (Exception e) {
            // Any exception while parsing or applying marks the list as failed to load; the method
            // still returns false.
            refreshRecyclerView.setLoadFailed();
        }
        return firstPageLoaded;
    }


    /**
     * 将view自带的margin参数接口化，写成函数
     * @param view
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void margin(View view, int left, int top, int right, int bottom) {
        // Margins are applied only when the view's layout params support them; otherwise the call
        // does nothing. requestLayout makes the new margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

}
