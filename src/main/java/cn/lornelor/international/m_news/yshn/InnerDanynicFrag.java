/*
 * Shows one channel's news feed as a pull-to-refresh list with an auto-scrolling image banner as
 * its header, filled from several CMS article-list requests. A pull down sets curPage to 1.
 * getNews then fires, all at once, the banner request, three module requests that replace the data
 * of sub-adapters held by MultipleNewsRecyclerAdapter, and the paged main-list request;
 * recommendOrigins refreshes the recommend sub-adapter alongside them. A pull up fetches only the
 * next main-list page. Each request is tagged with the SystemClock.uptimeMillis time it started,
 * and the parsers use that tag to drop responses older than one already applied.
 */
package cn.lornelor.international.m_news.yshn;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.model.mybeans.OriginsBaseBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;
import cn.lornelor.international.widgets.bannerview.BaseBannerAdapter;
import cn.lornelor.international.widgets.bannerview.BaseViewHolder;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.DividerItemDecoration;
import cn.lornelor.international.widgets.viewpager2.CornerImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Built once per fragment instance: the root view, adapters and banner are kept in fields and
 * reused each time onCreateView runs again.
 */
public class InnerDanynicFrag extends NewsChildFragBase {

    /**
     * Start time of the newest main-list request whose response was applied. parseAndResetData
     * drops any response that started at or before it.
     */
    long lastRequestTimeMills;
    /**
     * Same guard as lastRequestTimeMills, applied to the banner responses in parseAndSetViewPager.
     */
    long lastViewPagerRequestTimeMills;
    /**
     * Next main-list page to request. A pull down resets it to 1, and it advances only after a
     * non-empty page is appended, so a failed or empty page is asked for again on the next pull.
     */
    private int curPage = 1;
    private RefreshRecylerView refreshRecylerView;
    private MultipleNewsRecyclerAdapter multiAdap;
    /**
     * Cached root view, so the list and its adapters survive view re-creation.
     */
    private View view;
    BannerViewPager<NewsItem, ImageViewHolder> bannerViewPager;
    private BannerAdapter bannerAdapter;
    /**
     * Fixed NewsItem instances built with ids "-2", "-5" and "-6". parseAndResetData splices the
     * same instances into every first page.
     */
    private NewsItem origins = new NewsItem("-2");
    /**
     * Channel read from the "EXTRA" argument. Its name decides whether a divider is added and
     * which placeholders the first page gets.
     */
    Channel.ResultBean bean;
    private NewsItem Hn_item = new NewsItem("-5");
    private NewsItem Hn_ztzl = new NewsItem("-6");

    /**
     * Cutoff times passed to parseAndSetTongyong for the module responses. lastZtjRequestTimeMills
     * serves both the first module and the special module.
     */
    long lastZtjRequestTimeMills;
    long lastDxjxRequestTimeMills;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment has no arguments or "EXTRA" holds another type, because neither
        // getArguments nor the cast is checked.
        bean = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the container from an earlier pass. A view can
        // have only one parent, so it must be detached before it is returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_refreshlist, null);
            refreshRecylerView = view.findViewById(R.id.pullrefreshList);
            // BOTH enables a pull down, which reloads from page 1, and a pull up, which loads the
            // next page.
            refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Set first so that getNews sees page 1 and also fires the banner and module
                    // requests.
                    curPage = 1;
                    // The same start time tags every request getNews fires. This lets each parser
                    // drop results older than ones already shown.
                    long requestTime = SystemClock.uptimeMillis();
                    getNews(requestTime);
                    recommendOrigins();
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // curPage is left as it is, because it already names the next page to fetch.
                    long requestTime = SystemClock.uptimeMillis();
                    getNews(requestTime);
                }
            });
            View innerBannerView = inflater.inflate(R.layout.header_news_xsdt, null);
            bannerViewPager = innerBannerView.findViewById(R.id.viewpager);
            bannerAdapter = new BannerAdapter();
            bannerAdapter.setCanLoop(true);

            // The banner auto-advances every 5000 ms with an 800 ms scroll, hides its indicator,
            // and uses page style 4 with a 14 dp margin and a 25 dp reveal width.
            bannerViewPager.setAdapter(bannerAdapter)
                    .setIndicatorVisibility(View.GONE)
                    .setScrollDuration(800).setInterval(5000)
                    .setPageMargin(ScreenUtils.dp2px(14))
                    .setRevealWidth(ScreenUtils.dp2px(25))
                    .setPageStyle(4)
                    .create();
            // The banner is added as a header of the inner RecyclerView, so it scrolls away
            // together with the list.
            refreshRecylerView.getRefreshableView().addHeaderView(innerBannerView);

            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), refreshRecylerView.getRefreshableView(),null);
            multiAdap.setBusinessType(1);
            refreshRecylerView.setAdapter(multiAdap);

            // Added only when the view is first built, so a reused view keeps a single divider.
            if (!bean.getChannelName().equals("县市动态")) {
                refreshRecylerView.getRefreshableView().addItemDecoration(new DividerItemDecoration(getActivity()));
            }
        }

        // Runs on every onCreateView, including when the cached view is reused, so coming back to
        // the fragment starts a new refresh.
        loadFirstPage();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (bannerViewPager != null) {
            // Auto-scrolling stops while the fragment is paused and restarts in onResume. The null
            // checks cover lifecycle calls made before onCreateView has built the banner.
            bannerViewPager.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerViewPager != null) {
            bannerViewPager.startLoop();
        }
    }

    /**
     * Starts the first-page load through refresh() rather than by calling getNews directly.
     */
    public void loadFirstPage() {
        refresh();
    }

    /**
     * Binds one banner page. The list it holds is the adapter's own mList, handed over in
     * createViewHolder.
     */
    public class ImageViewHolder extends BaseViewHolder<NewsItem> {
        CornerImageView imageView;
        TextView textView;
        private List<NewsItem> list;

        public ImageViewHolder(View itemView, int roundCorner, List<NewsItem> list) {
            super(itemView);
            this.list = list;
            imageView = (CornerImageView) findView(R.id.banner_image);
            textView = (TextView) findView(R.id.text_slider);
            imageView.setRoundCorner(roundCorner);
            // One listener per holder. It finds its item through the view tag set in bindData, so
            // a click always matches the page bound last.
            imageView.setOnClickListener(listener);
        }

        @Override
        public void bindData(NewsItem data, int position, int pageSize) {
            textView.setText(data.getTitle());
            // Stored on the image view so the shared click listener can find the item currently
            // bound to it.
            imageView.setTag(R.id.view_default_tagkey, data);
            Glide.with(getActivity()).load(data.getCoverImg()).apply(bannerAdapter.screenwidth16x9).into(imageView);
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsItem tag = (NewsItem) v.getTag(R.id.view_default_tagkey);
                // The whole banner list goes to the detail screen along with the clicked item.
                tag.jumpIntoDetail(getActivity(), list);
            }
        };
    }

    public class BannerAdapter extends BaseBannerAdapter<NewsItem, ImageViewHolder> {
        /**
         * 720×405 is a 16:9 size (720 / 16 × 9 = 405), so Glide loads a small image in the
         * banner's aspect ratio. ALL keeps both the source image and the resized result in the
         * disk cache.
         */
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405); //耍一个小聪明，为了请求小尺寸，提前告诉Glide设置好图片的宽，高，即可
        /**
         * 10 dp converted to pixels: at density 3.0 this gives 30 px, truncated to int.
         */
        private int roundCorner = (int) (ScreenUtils.density * 10);

        @Override
        protected void onBind(ImageViewHolder holder, NewsItem data, int realPosition, int pageSize) {
            holder.bindData(data, realPosition, pageSize);
        }

        @Override
        public ImageViewHolder createViewHolder(View itemView, int viewType) {
            // Passes the mList reference itself, so every holder shares the list the banner is
            // showing.
            return new ImageViewHolder(itemView, roundCorner, mList);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_yshn_sxdt;
        }

        public void clear() {
            mList.clear();
        }
    }

    /**
     * Returns false without touching the banner in any of these cases: empty input, a parse
     * failure, a non-200 code, an empty list, or a response that is not newer than
     * lastViewPagerRequestTimeMills. The local bean shadows the channel field.
     */
    private boolean parseAndSetViewPager(String jsonString, long requestTimeMills){
        if(TextUtils.isEmpty(jsonString)){
            return false;
        }
        ArrayList<NewsItem> content;
        try{
            NewsBean bean = GSON.toObject(jsonString, NewsBean.class);
            content = bean.getResult().getContent();
            // Example: pull downs start at 1000 and 1500. If the 1500 response arrives first, the
            // field becomes 1500, and the later 1000 response fails the check 1500 >= 1000 and is
            // dropped.
            if(bean.getCode() != 200 || content == null || content.isEmpty() || lastViewPagerRequestTimeMills >= requestTimeMills){
                return false;
            }
            // Written only after every check passes, so a rejected response does not block a valid
            // one from an earlier request.
            lastViewPagerRequestTimeMills = requestTimeMills;
        }catch (Exception e){
            return false;
        }

        try {
            // Shows at most five pages: from a list of eight, only items 0 to 4 go into the
            // banner.
            if(content.size() > 5){
                bannerViewPager.create(content.subList(0, 5));
            }else{
                bannerViewPager.create(content);

            }

            // Jumps back to the first page without animation after the pages are replaced.
            bannerViewPager.setCurrentItem(0,false);

        }catch(Exception e){

        }
        // Returns true once the response has been accepted, even if create or setCurrentItem threw
        // and the error was swallowed above.
        return true;
    }

    @Override
    public void refresh() {
        if (refreshRecylerView != null) {
            // post queues the call on the view's message queue, so setRefreshing runs after
            // onCreateView has returned the view, not during inflation.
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
     * Fetches the recommend list in one request with pageSize 10000 and hands the items of the
     * first result entry to the recommend sub-adapter. It is called only on a pull down. A non-200
     * code leaves the sub-adapter unchanged. A null or empty result throws inside the try and
     * shows a toast instead.
     */
    public void recommendOrigins() {
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "plugins-config/appconfig/fusionInfocaIds")
                .addParams("PageNo", "1")
                .addParams("ids", "1402201564990406656")
                .addParams("pageSize", "10000")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("呵呵", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e("结果", response);
                            OriginsBaseBean orig
                                    = GSON.toObject(response, OriginsBaseBean.class);

                            if (orig.getCode() == 200) {
                                List<Origins.ResultBean> content = orig.getResult().get(0).getItems();
                                multiAdap.getRecommendAdap().setDataSource(content);
                                multiAdap.getRecommendAdap().notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            AlertUtils.getsingleton().toast("数据错误加载异常");
                        }
                    }
                });
    }

    /**
     * On page 1 this fires four extra requests beside the main list, none waiting for another, so
     * their callbacks can arrive in any order. Only the main-list callbacks end the refresh state,
     * so module and banner data can land after the pull widget has settled.
     */
    private void getNews(long requestTimeMills) {
        // Checks curPage as it is at call time. A pull up after a failed first page also sees 1,
        // so it reloads the banner and the modules too.
        if (curPage == 1) {
            //推荐轮播
            OkHttpUtils
                    .get()
                    .url(BaseUrlList.CMSUrl + "api/article/list")
                    .addParams("channelId", "1267262893825593344")
                    .addParams("version", "v3")
                    .addParams("pageNo", "1")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "10")
                    .addParams("distinct_id",
                            SensorsDataAPI.sharedInstance().getDistinctId() + "")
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
                            parseAndSetViewPager(response,requestTimeMills);
                        }
                    });
            //推荐通用
            OkHttpUtils
                    .get()
                    .url(BaseUrlList.CMSUrl + "api/article/list")
                    .addParams("channelId", "1315858392002203648")
                    .addParams("version", "v3")
                    .addParams("pageNo", "1")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "10")
                    .addParams("distinct_id",
                            SensorsDataAPI.sharedInstance().getDistinctId() + "")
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
                            // Replaces the data of the first module's sub-adapter.
                            parseAndSetTongyong(response, requestTimeMills, lastZtjRequestTimeMills, multiAdap.getAdapter_first());
                        }
                    });
            //专题专栏
            OkHttpUtils
                    .get()
                    .url(BaseUrlList.CMSUrl + "api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("version", "v3")
                    .addParams("channelId", "1575030877550632962")
                    .addParams("pageNo", "1")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "6")
                    .addParams("distinct_id",
                            SensorsDataAPI.sharedInstance().getDistinctId() + "")
                    .addParams("tenantId", "YOUR_TENANT_ID").build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("jrjqwegrj", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj", response);
                            // Uses the same cutoff field as the first module.
                            parseAndSetTongyong(response, requestTimeMills, lastZtjRequestTimeMills, multiAdap.getAdapter_special());
                        }
                    });
            OkHttpUtils
                    .get()
                    .url(BaseUrlList.CMSUrl + "api/article/list")
                    .addParams("channelId", "1315858297965907968")
                    .addParams("pageNo", "1")
                    .addParams("version", "v3")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "6")
                    .addParams("distinct_id",
                            SensorsDataAPI.sharedInstance().getDistinctId() + "")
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
                            // Replaces the data of the second module's sub-adapter, using
                            // lastDxjxRequestTimeMills as its cutoff.
                            parseAndSetTongyong(response, requestTimeMills, lastDxjxRequestTimeMills, multiAdap.getmMoudle2Adapter());
                        }
                    });
        }



        // The main list is fetched on every call: page curPage, with 10 items per page.
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", "1218088102917181440")
                .addParams("commentVersion", "v2")
                .addParams("version", "v3")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // onRefreshComplete runs on both error and success, so the pull widget
                        // does not stay stuck in its refreshing state.
                        refreshRecylerView.onRefreshComplete();
                        LogUtils.i("fjslkidajoe5643", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("fjslkidajoe5643", response);
                        refreshRecylerView.onRefreshComplete();
                        parseAndResetData(response, requestTimeMills);
                    }

                });
    }

    /**
     * Appends one main-list page, or replaces the whole list when curPage is 1. Returns true only
     * when a first page was applied. Stale, non-200 or unparsable responses change nothing except
     * the logs.
     */
    private boolean parseAndResetData(String jsonString, long requestTimeMills) {
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        boolean firstPage = false;
        try {
            NewsBean bean = GSON.toObject(jsonString, NewsBean.class);
            // Uses the same stale-response guard as the banner: a response is applied only if its
            // request started after the last applied one.
            if (bean.getCode() != 200 || lastRequestTimeMills >= requestTimeMills) {
                return false;
            }
            // Stored before the empty-content check, so an empty page still counts as the newest
            // applied response.
            lastRequestTimeMills = requestTimeMills;

            NewsBean.ResultBean resultBean = bean.getResult();
            // Computed before curPage++. On page 2 of 3 more pages remain; on page 3 of 3 none do.
            refreshRecylerView.setHasMoreData(curPage < resultBean.getTotalPage());

            List<NewsItem> content = resultBean.getContent();
            if (content == null || content.isEmpty()) {
                return false;
            }
            // A first page replaces everything: the adapter is cleared and notified before the new
            // items are added.
            if (curPage == 1) {
                firstPage = true;
                multiAdap.clear();
                multiAdap.notifyDataSetChanged();
                // Finds the first item whose topFlag is not "1" and inserts the placeholders
                // there. The loop breaks right after inserting, so the indices shifted by the
                // inserts are never iterated. If every item is pinned, no placeholders are
                // inserted.
                for (int i = 0, l = content.size(); i < l; i++) {
                    NewsItem newsItem = content.get(i);
                    //如果有置顶，则直接插入到置顶下面一位
                    if (!"1".equals(newsItem.getTopFlag())) {
                        // Placeholders never go past index 2. With pinned items at 0 to 3, the
                        // first unpinned item is at 4, yet the placeholders go in at 2. With one
                        // pinned item, i is 1 and they go in at 1.
                        if (i >= 2) {
                            // For the "县市动态" channel, Hn_ztzl goes first, then origins and
                            // Hn_item. Other channels get only origins and Hn_item.
                            if(this.bean.getChannelName().equals("县市动态")){
                                content.add(2, Hn_ztzl);
                                content.add(3, origins);
                                content.add(4, Hn_item);
                            }else {
                                content.add(2, origins);
                                content.add(3, Hn_item);
                            }
                        } else {
                            if(this.bean.getChannelName().equals("县市动态")){
                                content.add(i, Hn_ztzl);
                                content.add(i + 1, origins);
                                content.add(i + 2, Hn_item);
                            }else {
                                content.add(i, origins);
                                content.add(i +1, Hn_item);
                            }
                        }
                        break;
                    }
                }
            }
            // Expects addAll to append at the end and return how many items it added. For example,
            // with 30 items after adding 10, the inserted range starts at 20.
            int num = multiAdap.addAll(content);
            multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - num, num);
            // Advances only after a non-empty page has been added.
            curPage++;
            return firstPage;
        } catch (Exception e) {
            // Any parse or null error is logged here, and curPage stays unchanged.
            LogUtils.i("fjdksafd", e.getMessage());
        }
        return firstPage;
    }

    /**
     * Replaces a module sub-adapter's data with the response content when the code is 200, the
     * list is not empty, and requestTimeMills is later than the cutoff passed in by value. Returns
     * whether the data was set. Any exception is logged and yields false.
     */
    private boolean parseAndSetTongyong(String jsonString, long requestTimeMills, long lastTimeMills, BaseQuickAdapter adap) {
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        boolean updated = false;
        try {
            NewsBean bean = GSON.toObject(jsonString, NewsBean.class);
            ArrayList<NewsItem> content = bean.getResult().getContent();
            LogUtils.e("666", "进入");
            if (bean.getCode() == 200 && content != null && content.size() > 0 && lastTimeMills < requestTimeMills) {
                updated = true;
                adap.setNewData(content);
                LogUtils.e("666", jsonString);
            }
        } catch (Exception e) {
            Log.e("666", e.toString());
        }
        return updated;
    }
}
