/*
 * Shows a pull-to-refresh two-column grid of live-stream items under a header that holds an
 * auto-scrolling banner carousel with dot indicators. Whenever getNews runs with curPage at 1, it
 * sends two requests: a three-item banner request that rebuilds the carousel adapter and dots, and
 * a 20-item list request. A pull-up sends only the list request for the current curPage. List
 * responses go through parseAndResetData, which uses the request start times kept in
 * lastRequestTimeMills and firstPageRequestTimeMills to drop stale answers before it clears or
 * appends to the grid adapter. The banner timer advances the pager every five seconds until
 * stopBanner runs, which onDestroyView calls.
 */
package cn.lornelor.international.m_news.yshn;

import android.graphics.Color;
import android.graphics.Rect;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InnerZxzbFrag extends NewsChildFragBase {

    /**
     * Root view, kept across onCreateView calls so the same inflated tree and adapters are reused
     * when the fragment view is recreated.
     */
    private View view;

    /**
     * Next list page to request. A pull-down resets it to 1, and parseAndResetData increments it
     * only after a non-empty page has been applied, so an empty or rejected response makes the
     * next pull-up ask for the same page again.
     */
    private int curPage = 1;

    private RefreshRecylerView refreshRecylerView;

    private ZxzbAdapter zxzbAdapter;
    //轮播
    private ViewPager viewPager;

    private LinearLayout dotslinner;

    private TextView bannerDescripText;

    private BannerAdapter bannerAdapter;

    /**
     * Index in dotslinner of the dot currently drawn as selected; onPageSelected resets that dot
     * when another page is selected.
     */
    private int preBannerPos = 0;

    /**
     * Items from the latest successful banner response. onPageSelected reads colours from it by
     * the wrapped pager position, so it must stay in step with bannerAdapter's data.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();


    /**
     * Drawable resource ids for the selected and unselected dot. They stay 0 until the first
     * banner response assigns them.
     */
    private int undotBg, dotBg;

    /**
     * Created with the looper of the constructing thread; the banner runnable is posted here.
     */
    Handler handler = new Handler();
    boolean stopBannerFlag = false;
    /**
     * Moves the pager forward one page and reschedules itself every 5000 ms. It reposts only while
     * stopBannerFlag is false, so setting the flag ends the loop even if a run is already under
     * way.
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view survives while the fragment instance lives. It is detached from its old parent
        // first, because a view that still has a parent cannot be added to a new container.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_yshn_zb, null);
            refreshRecylerView = view.findViewById(R.id.pullrefreshList);
            // Two columns. The header added in initHeaderView occupies layout position 0, which
            // the item decoration below treats specially.
            refreshRecylerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            // Pull-down restarts from page 1. Both directions stamp the request with
            // SystemClock.uptimeMillis so parseAndResetData can order responses that overlap.
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    curPage = 1;
                    long upTime = SystemClock.uptimeMillis();
                    getNews(upTime);
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    long upTime = SystemClock.uptimeMillis();
                    getNews(upTime);


                }
            });
            RefreshRecylerView.InternalRecyclerView refreshableView = refreshRecylerView.getRefreshableView();
            initHeaderView(inflater, refreshableView);
            zxzbAdapter = new ZxzbAdapter(refreshableView, false);
            // Header at position 0 gets no spacing. Even layout positions get a 5 dp left inset
            // and odd ones a 5 dp right inset, which leaves a gap between the two columns.
            refreshableView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int pos = parent.getChildLayoutPosition(view);
                    if (pos == 0) {
                        // header: no offset
                    } else if (pos % 2 == 0) {
                        outRect.left = ScreenUtils.dp2px(5);
                    } else {
                        outRect.right = ScreenUtils.dp2px(5);
                    }

                }
            });
            refreshableView.setAdapter(zxzbAdapter);
        }
        // Runs on every onCreateView, including when the cached view is reused, so each display of
        // the fragment asks for a refresh.
        loadFirstPage();
        return view;
    }

    /**
     * Builds the carousel header: it sizes the card, wires the pager with a slower scroller and a
     * page listener that moves the dot highlight and title, then adds the header to the list.
     */
    private void initHeaderView(LayoutInflater inflater, RefreshRecylerView.InternalRecyclerView listView) {
        View headerView = inflater.inflate(R.layout.header_yshn_zb, null);

        View card = headerView.findViewById(R.id.card);
        // The card spans the screen width minus 30 dp, and its height follows a 16:9 ratio; for
        // example, 1050 px wide gives Math.round(1050 / 1.7778) = 591 px high.
        int width = ScreenUtils.widthPixels - UIUtils.dp2px(30f);
        int height = Math.round(width / 1.77777778f);
        ViewGroup.LayoutParams layoutParams1 = card.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = height;
        card.setLayoutParams(layoutParams1);
        viewPager = headerView.findViewById(R.id.pager);
        bannerDescripText = headerView.findViewById(R.id.text_slider);
        dotslinner = headerView.findViewById(R.id.dotslinner);
        ViewpagerScroller viewpagerScroller = new ViewpagerScroller(getActivity());
        headerView.setFocusableInTouchMode(false);
        headerView.requestFocus();
        // Each page-change animation takes 2000 ms, set through ViewpagerScroller on this pager.
        viewpagerScroller.setScrollDuration(2000);
        viewpagerScroller.initViewPagerScroll(viewPager);
        // Placeholder adapter until a banner response arrives; getNews replaces it with a filled
        // BannerAdapter and sets it on the pager again.
        bannerAdapter = new BannerAdapter(getActivity(), this);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions can grow past the data size, so they are wrapped to a data
                // index; with 4 banners, position 9 becomes 1. An empty list returns early, which
                // also avoids dividing by zero.
                int size = bannerAdapter.datasList.size();
                if (size == 0) {
                    return;
                }
                position %= size;
                // Only up to six dots exist, so getChildAt can return null for higher indexes;
                // both lookups are null-checked before use.
                ImageView preview = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView imageView = (ImageView) dotslinner.getChildAt(position);
                if (imageView != null) {
                    imageView.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(10f);
                    layoutParams.height = UIUtils.dp2px(2.5f);
                    imageView.setLayoutParams(layoutParams);
                }
                if (preview != null) {
                    preview.setBackgroundResource(undotBg);
                    ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(10f);
                    layoutParams.height = UIUtils.dp2px(2.5f);
                    preview.setLayoutParams(layoutParams);
                }
                preBannerPos = position;


                // Posts the banner's cover colour as a ChangeTitleColorEvent. Any exception here,
                // such as a colour string that Color.parseColor rejects, skips only this block and
                // leaves the dot and title updates in place.
                try {
                    GradientDrawable drawable = new GradientDrawable();
                    String cover = MyStringUtils.getCoverImageColor(banners.get(position).getCoverImagesList());
                    EventBus.getDefault().post(new ChangeTitleColorEvent(cover, 2));
                    int[] colors = new int[]{Color.parseColor(cover), Color.parseColor(MyStringUtils.getToumingColor(cover))};
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setColors(colors);
                } catch (Exception e) {
                }

                // The title is shown when the ext field is absent or empty, or equals "true"; any
                // other value hides it.
                if (TextUtils.isEmpty(bannerAdapter.datasList.get(position).getExtField("是否显示标题")) ||
                        "true".equals(bannerAdapter.datasList.get(position).getExtField("是否显示标题"))) {
                    bannerDescripText.setVisibility(View.VISIBLE);
                } else {
                    bannerDescripText.setVisibility(View.GONE);
                }
                bannerDescripText.setText(bannerAdapter.datasList.get(position).getTitle());

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        listView.addHeaderView(headerView);
    }


    /**
     * Entry point for the first load; it delegates to refresh.
     */
    public void loadFirstPage() {
        refresh();
    }

    @Override
    public void refresh() {
        // Null until onCreateView has run, so calling it earlier does nothing. setRefreshing is
        // posted to the view's queue instead of running inline.
        if (refreshRecylerView != null) {
            refreshRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecylerView.setRefreshing(true);
                }
            });
        }
    }


    @Override
    public void onNetReconnect() {
        super.onNetReconnect();

    }

    /**
     * Start time of the last list request whose response was applied. Any response with an equal
     * or earlier start time is discarded.
     */
    long lastRequestTimeMills;

    /**
     * Start time of the newest page-one request.
     */
    long firstPageRequestTimeMills;

    /**
     * Sends requests tagged with requestTimeMills. On page 1 it first records the time as the
     * newest page-one start and requests the banner list as well. The list request always follows
     * and ends the refreshing state on both error and response.
     */
    private void getNews(long requestTimeMills) {
        if (curPage == 1) {
            firstPageRequestTimeMills = requestTimeMills;
            OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list").addParams("channelId", "1265465432836542464")
                    .addParams("pageNo", "1")
                    .addParams("version", "v3")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "3")
                    .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                    .addParams("tenantId", "YOUR_TENANT_ID").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // Any parse or view exception is caught and logged, leaving the previous
                    // carousel in place. The carousel is rebuilt only for code 200 with non-empty
                    // content and while the fragment still has a view.
                    try {
                        NewsBean newsBean = GSON.toObject(response, NewsBean.class);
                        ArrayList<NewsItem> bannerImgsItemsTemp = newsBean.getResult().getContent();
                        if (newsBean.getCode() == 200 && !(bannerImgsItemsTemp == null || bannerImgsItemsTemp.isEmpty()) && getView() != null) {
                            banners.clear();
                            banners.addAll(newsBean.getResult().getContent());
                            // A fresh adapter, not the current one cleared, so the pager is reset
                            // through setAdapter below and starts again from page 0.
                            bannerAdapter = new BannerAdapter(getActivity(), InnerZxzbFrag.this);
                            dotslinner.removeAllViews();

                            int dotsWT = (int) getResources().getDimension(R.dimen.bannerdotheight);
                            dotBg = R.drawable.icon_banner_select;
                            undotBg = R.drawable.icon_banner_unselect;
                            LinearLayout.LayoutParams layoutParams1 = null;
                            int count = 0;
                            // Each banner is added to the adapter, but dots stop at six; a seventh
                            // banner would get no dot.
                            for (NewsItem banner : banners) {
                                bannerAdapter.add(banner);
                                ImageView imageView = new ImageView(getActivity());
                                layoutParams1 = new LinearLayout.LayoutParams(dotsWT, dotsWT);
                                layoutParams1.width = UIUtils.dp2px(10f);
                                layoutParams1.height = UIUtils.dp2px(2.5f);
                                layoutParams1.rightMargin = UIUtils.dp2px(2f);
                                imageView.setBackgroundResource(undotBg);
                                dotslinner.addView(imageView, layoutParams1);
                                count++;
                                if (count == 6) {
                                    break;
                                }
                            }
                            // layoutParams1 still belongs to the last dot added, so clearing its
                            // right margin and reapplying it removes the trailing gap after the
                            // final dot. The loop ran at least once because content was checked to
                            // be non-empty.
                            layoutParams1.rightMargin = 0;
                            View lastImageView = dotslinner.getChildAt(dotslinner.getChildCount() - 1);
                            lastImageView.setLayoutParams(layoutParams1);

                            // The first dot starts selected and preBannerPos is reset to match, so
                            // the next onPageSelected clears the right dot.
                            ImageView imageAt = (ImageView) dotslinner.getChildAt(0);
                            imageAt.setBackgroundResource(dotBg);
                            ViewGroup.LayoutParams layoutParams = imageAt.getLayoutParams();
                            layoutParams.width = UIUtils.dp2px(10f);
                            layoutParams.height = UIUtils.dp2px(2.5f);
                            imageAt.setLayoutParams(layoutParams);
                            preBannerPos = 0;
                            if (TextUtils.isEmpty(banners.get(0).getExtField("是否显示标题")) ||
                                    "true".equals(banners.get(0).getExtField("是否显示标题"))) {
                                bannerDescripText.setVisibility(View.VISIBLE);
                            } else {
                                bannerDescripText.setVisibility(View.GONE);
                            }
                            bannerDescripText.setText(banners.get(0).getTitle());
                            viewPager.setAdapter(bannerAdapter);
                            // Restarts the five-second auto-scroll for the new adapter.
                            startBanner();
                        }
                    } catch (Exception e) {
                        Log.e("新的", e.toString());
                    }


                }
            });
        }


        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", "1265463791659913216")
                .addParams("commentVersion", "v2")
                .addParams("version", "v3")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", "20")
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ends the pull indicator even on failure, so the user can pull again.
                        refreshRecylerView.onRefreshComplete();
                        LogUtils.i("fjslkidajoe5643", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("fjslkidajoe5643", response);
                        refreshRecylerView.onRefreshComplete();
                        // The return value (whether page 1 cleared the grid) is not used here.
                        parseAndResetData(response, requestTimeMills);
                    }
                });
    }

    /**
     * Clears the stop flag and removes any pending run before scheduling, so repeated calls keep a
     * single timer instead of stacking several.
     */
    private void startBanner() {
        stopBannerFlag = false;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Sets the flag as well as removing callbacks, so a run that is already executing will not
     * post itself again.
     */
    private void stopBanner() {
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer when the view goes away; the handler would otherwise keep moving a
        // detached pager.
        stopBanner();
    }

    /**
     * Applies one list response and returns true only when page 1 cleared and refilled the grid.
     * Empty input or any exception returns false and changes nothing.
     */
    private boolean parseAndResetData(String response, long requestTimeMills) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        boolean dataHasChanged = false;
        try {
            NewsBean newsBean = GSON.toObject(response, NewsBean.class);
            // Responses can arrive out of order when pull-down and pull-up overlap. Only a
            // response whose request started later than the last applied one is used; an equal or
            // earlier start time is dropped, as is one started before the newest page-one request.
            if (newsBean.getCode() == 200 && this.lastRequestTimeMills < requestTimeMills
                    && requestTimeMills >= this.firstPageRequestTimeMills) {
                // Example: a pull-up started at 90 and a pull-down at 100. The pull-down sets
                // firstPageRequestTimeMills to 100, so the late pull-up answer (90 < 100) is
                // dropped, and after the page-one answer is applied, lastRequestTimeMills becomes
                // 100.
                this.lastRequestTimeMills = requestTimeMills;
                NewsBean.ResultBean result = newsBean.getResult();
                // Checked before curPage is incremented: with curPage 2 and totalPage 2, no more
                // data is reported, so the next pull-up is not offered.
                refreshRecylerView.setHasMoreData(curPage < result.getTotalPage());
                List<NewsItem> content = result.getContent();
                if (content != null && !content.isEmpty()) {
                    // Page 1 replaces the grid, so the old items are cleared and the change is
                    // announced before the new ones are added.
                    if (curPage == 1) {
                        zxzbAdapter.clear();
                        zxzbAdapter.notifyDataSetChanged();
                        dataHasChanged = true;
                    }
                    // addAll skips items already in the list, so only the count actually added is
                    // announced. With 20 items present and 20 received, 3 of them duplicates, 17
                    // are inserted starting at position 20.
                    int added = zxzbAdapter.addAll(content);
                    zxzbAdapter.notifyItemRangeInserted(zxzbAdapter.getItemCount() - added, added);
                    curPage++;
                }

            }
        } catch (Exception e) {
            LogUtils.i("fjdksafd", e.getMessage());
        }

        return dataHasChanged;
    }

    /**
     * Grid adapter backed by an in-memory list. It handles clicks itself and turns the clicked
     * view's position into a list index by subtracting the header count.
     */
    class ZxzbAdapter extends RecyclerView.Adapter<ZxzbAdapter.ViewHolder> implements View.OnClickListener {

        ArrayList<NewsItem> list;

        RecyclerView recyclerView;

        boolean hasState;
        FormatUtils formatUtils;
        LayoutInflater layoutInflater;
        HeaderRecyclerView headerRecyclerView;

        public ZxzbAdapter(HeaderRecyclerView refreshableView, boolean hasState) {
            list = new ArrayList<>(4);
            this.headerRecyclerView = refreshableView;
            this.hasState = hasState;
            formatUtils = new FormatUtils();

            layoutInflater = getLayoutInflater();
        }

        /**
         * Replaces the whole list and redraws every row.
         */
        public void refresh(List<NewsItem> datas) {
            list.clear();
            list.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public ZxzbAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = layoutInflater.inflate(R.layout.item_zxzbfrag, viewGroup, false);
            return new ZxzbAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ZxzbAdapter.ViewHolder holder, int i) {
            holder.bindData(list.get(i));
        }

        public NewsItem getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onClick(View v) {
            // Only the item root view reaches this handler, because each ViewHolder sets the
            // adapter as its listener.
            if (v.getId() == R.id.root) {
                try {
                    int itemPosition = -1;
                    if (headerRecyclerView == null) {
                        itemPosition = recyclerView.getChildAdapterPosition(v);
                    } else {
                        // The list index is the child's adapter position minus the headers in
                        // front of it. An index of -1 means no position, and any other failure,
                        // such as an index out of range, is swallowed by the catch.
                        itemPosition = headerRecyclerView.getChildAdapterPosition(v) - headerRecyclerView.getHeadersCount();
                    }
                    if (itemPosition == -1) {
                        return;
                    }
                    NewsItem item = list.get(itemPosition);
                    if (item == null) {
                        return;
                    }
                    // The whole list is passed along with the clicked item when opening its detail
                    // page.
                    item.jumpIntoDetail(getActivity(), list);
                } catch (Exception e) {
                }
            }

        }

        @Override
        public long getItemId(int position) {
            // Uses the position itself as the stable id.
            return position;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;
            ImageView img_live;
            TextView tv_title;
            TextView tv_live;
            LinearLayout lin_live;

            public ViewHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                tv_title = itemView.findViewById(R.id.tv_title);
                img_live = itemView.findViewById(R.id.img_live);
                tv_live = itemView.findViewById(R.id.tv_live);
                lin_live = itemView.findViewById(R.id.lin_live);
                itemView.setOnClickListener(ZxzbAdapter.this);
            }

            /**
             * Loads the cover and title, then picks one of three states by comparing the live
             * start and end times with System.currentTimeMillis: a start time in the future,
             * running now (start passed and end not yet reached), or finished.
             */
            void bindData(NewsItem newsItem) {
                Glide.with(getActivity()).load(newsItem.getCoverImg()).apply(GlideConfigs.item_pic4x3).into(img);
                tv_title.setText(newsItem.getTitle());

                String live = "回看";
                // Not started yet: red badge without the playing icon.
                if (newsItem.getLiveBeginTime() > System.currentTimeMillis()) {
                    //预约
                    lin_live.setBackground(getResources().getDrawable(R.drawable.bg_radius_2_red));
                    img_live.setVisibility(View.GONE);
                    live = "预约";
                } else if (newsItem.getLiveBeginTime() <= System.currentTimeMillis()
                        && newsItem.getLiveEndTime() > System.currentTimeMillis()) {
                    //直播中
                    lin_live.setBackground(getResources().getDrawable(R.drawable.bg_radius_2_red));
                    img_live.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(R.drawable.ic_player_no).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(img_live);
                    live = "直播中";
                } else {
                    //回看
                    lin_live.setBackground(getResources().getDrawable(R.drawable.bg_radius_2_blue6));
                    img_live.setVisibility(View.GONE);
                    live = "回看";
                }
                tv_live.setText(live);
            }
        }

        /**
         * Empties the list without notifying; callers must announce the change themselves, as
         * parseAndResetData does.
         */
        public void clear() {
            list.clear();
        }

        /**
         * Appends each item not already present according to list.contains, which uses NewsItem's
         * equals, and returns how many were added. Duplicates within content itself are also
         * skipped after the first one. A null or empty input adds nothing and returns 0.
         */
        public int addAll(List<NewsItem> content) {
            if (content != null && !content.isEmpty()) {
                int add = 0;
                int tempSize = content.size();
                for (int i = 0; i < tempSize; i++) {
                    NewsItem itemTemp = content.get(i);
                    if (!list.contains(itemTemp)) {
                        add++;
                        list.add(itemTemp);
                    }
                }
                return add;
            }
            return 0;
        }
    }
}
