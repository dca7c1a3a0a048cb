/*
 * Shows one news channel as a paged list, with a cached first page shown until the network one
 * arrives and advert rows inserted in some channels. onCreateView builds the list and its pull
 * listeners once, then loadFirstPage reads the cached JSON and sets the list refreshing. getData
 * fetches a page and hands it to parseAndResetData, which parses it, drops responses older than
 * the last applied one, inserts adverts, updates the adapter and curPage, and reports whether the
 * text should be cached. BannerAdapter is an endless image pager over a list of items.
 */
package cn.lornelor.international.m_news;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.lornelor.international.Constant;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.model.SkipColumn;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class YxwNewsMultiTypeFrag extends NewsChildFragBase {
    /**
     * Next page for pull-up loading; parseAndResetData sets it to the applied page plus one, while
     * pull-down always asks for page 1.
     */
    int curPage = 1;
    /**
     * Channel read from the "EXTRA" argument; its id keys the requests and the cache, and its
     * channel code and parent ids decide which adverts are shown.
     */
    Channel.ResultBean.ValueBean extra;
    private RefreshRecylerView refreshRecyclerView;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    YxwMultipleNewsRecyclerAdapter multiAdap;
    View view;
    View mViewNoData;
    BannerAdapter bannerAdapter;
    TextView bannerDescripText;
    ArrayList<NewsItem> banners = new ArrayList<>();
    int preBannerPos = 0;
    LinearLayout dotslinner;
    int dotUnselectTint;
    int dotSelectTint;
    Handler handler = new Handler();
    /**
     * 广告图片
     */
    private ImageView ivAdvert;
    private RelativeLayout rlAdvert;
    /**
     * 自定义Loading对话框
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Keeps the banner description in step with the app-wide text size.
     */
    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        if (bannerDescripText != null) {
            bannerDescripText.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_15());
        }
    }

    @Override
    public void onNetReconnect() {
        super.onNetReconnect();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a serializable "EXTRA" channel; every later method reads extra
        // without a null check.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
        Log.e("onCreate:", GSON.toJson(extra));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the field and reused. A view can have only one parent, so
        // it is detached from the previous container before being returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_refreshlist_yxw, null);
            rlAdvert = (RelativeLayout) view.findViewById(R.id.rl_advert);
            ivAdvert = (ImageView) view.findViewById(R.id.iv_advert);
            mLoadingDialog = new LoadingDialog(getActivity());
            refreshRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            mViewNoData = view.findViewById(R.id.view_no_data);
            // BOTH enables pull-down, which reloads page 1, and pull-up, which loads curPage.
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    getData(1);
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {

                    getData(curPage);
                }

            });
            internalRecyclerView = refreshRecyclerView.getRefreshableView();

            // The adapter gets the channel code and parent ids along with the inner RecyclerView.
            multiAdap = new YxwMultipleNewsRecyclerAdapter(getActivity(), internalRecyclerView, extra.getChannelCode(), extra.getParentChannelIds());
            refreshRecyclerView.setAdapter(multiAdap);
        }
        // These calls run on every onCreateView, also when the view is reused, so the top advert
        // and the first page are set up again each time.
        if ("recommend".equals(extra.getChannelCode())) {
            showAdvert();
        }
        loadFirstPage();
        return view;
    }

    /**
     * Clearing the flag lets the cached page show. Once a network page 1 is applied the flag turns
     * true, and the posted cache parse is skipped, so old data never overwrites fresh data.
     */
    public void loadFirstPage() {
        isFirstPageDownloaded = false;
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                // The key is the channel id followed by "Multi_ListView", the same key getData
                // writes the downloaded first page to.
                String multi_listView = SharePreferenceU.read(extra.getId() + "Multi_ListView", "");
                // View.post runs the parse on the UI thread, where the adapter may be changed.
                refreshRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cache is parsed as page 1, so it clears the list first, and
                        // fromCache keeps it from being written back or setting the flag.
                        if (!isFirstPageDownloaded)
                            parseAndResetData(multi_listView, true, 0, 1);
                    }
                });
            }
        });
        refresh();
    }

    boolean isFirstPageDownloaded = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Start time of the newest applied response in uptime milliseconds; 0 until something is
     * applied.
     */
    long lastRequestTimeMills = 0;

    /**
     * The parameter shadows the curPage field, so the request and its parse use the page value
     * passed in when the request was made. Pages hold 10 items.
     */
    public void getData(final int curPage) {
        // uptimeMillis never goes backwards, so a later request always carries an equal or larger
        // stamp.
        final long requestTimeMills = SystemClock.uptimeMillis();
        OkHttpUtils.get().url(BaseUrlList.YxwURl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", extra.getId())
                .addParams("mustNotTag", "焦点")
                .addParams("version", "v3")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                // On error only the spinner stops; the list, curPage and the cache stay as they
                // were.
                refreshRecyclerView.onRefreshComplete();
            }

            @Override
            public void onResponse(final String response, int i) {
                LogUtils.str("jfkslafdsa", refreshRecyclerView.isRefreshing() + "==" + response);
                refreshRecyclerView.onRefreshComplete();
                // Only the raw text of a freshly downloaded, non-empty first page is saved, so the
                // next loadFirstPage can show it at once.
                boolean resetCache = parseAndResetData(response, false, requestTimeMills, curPage);
                if (resetCache) {
                    SharePreferenceU.write(extra.getId() + "Multi_ListView", response);
                }

            }
        });
    }

    /**
     * @param response
     * @param fromCache       是否是缓存
     * @param requestTimeMils
     * @param pageNo
     */
    private boolean parseAndResetData(String response, boolean fromCache, long requestTimeMils, int pageNo)
    {
        // Becomes true only when a network page-1 response with items is applied; the caller then
        // writes it to the cache.
        boolean resetCache = false;
        // Null or empty text changes nothing, not even the empty-view state.
        if (!TextUtils.isEmpty(response))
        {
            try {
                NewsBean newsBean = GSON.toObject(response, NewsBean.class);
                // Both a 200 code and a start time no older than the last applied response are
                // needed, so the cache (time 0) applies while nothing else has. Anything else
                // leaves the list unchanged.
                if (newsBean.getCode() == 200 && lastRequestTimeMills <= requestTimeMils) {
                    lastRequestTimeMills = requestTimeMils;
                    NewsBean.ResultBean result = newsBean.getResult();
                    // Example: page 2 of 5 leaves more data to load; page 5 of 5 turns pull-up
                    // loading off.
                    refreshRecyclerView.setHasMoreData(pageNo < result.getTotalPage());
                    List<NewsItem> items = result.getContent();
                    //判断是否添加广告（最新新闻/本地频道）
                    if ("recommend".equals(extra.getChannelCode())) {
                        addAdvertRecommend(items);
                    } else {
                        if (extra.getParentChannelIds() != null && extra.getParentChannelIds().contains("1161446679858253824")) {
                            addAdvertLocal(items);
                        }
                    }

                    if (items != null && !items.isEmpty()) {
                        for (int i = 0; i < items.size(); i++) {
                            // Every item of this list is marked with rootin "yxw".
                            items.get(i).setRootin("yxw");
                        }
                        // Page 1 replaces the list: the adapter is cleared before the new items
                        // are appended.
                        if (pageNo == 1) {
                            multiAdap.clear();
                            multiAdap.notifyDataSetChanged();
                            if (!fromCache) {
                                resetCache = true;
                                isFirstPageDownloaded = true;
                            }
                        }
                        List<NewsItem> itemList = new ArrayList<NewsItem>();
                        for (int index = 0; index < items.size(); index++) {
                            NewsItem newsItem = items.get(index);
                            // Items whose log id, algorithm id and experiment id all pass
                            // MyStringUtils.isString are reported as one batch to the
                            // recommendation tracking.
                            if (MyStringUtils.isString(newsItem.getLogId())
                                    && MyStringUtils.isString(newsItem.getAlgorithmId())
                                    && MyStringUtils.isString(newsItem.getExperimentId())) {
                                itemList.add(newsItem);
                            }
                        }
                        if (itemList.size() > 0) {
                            ShenCeUtils.trackRecommendList(itemList);
                        }

                        // The inserted range starts at the item count minus the count addAll
                        // returns. Example: if addAll reports 10 added and the adapter then holds
                        // 20 rows, rows 10 to 19 are announced.
                        int itemCounts = multiAdap.addAll(items);//防御式
                        multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - itemCounts, itemCounts);
                        // This writes the field, so the next pull-up asks for the page after the
                        // one just applied.
                        curPage = pageNo + 1;
                    }
                }
            } catch (Exception e)
            {
                // Any parse or data-shape error marks the load as failed on the list view.
                refreshRecyclerView.setLoadFailed();
            }
            //没有数据时显示空视图
            if (multiAdap.getData() == null || multiAdap.getData().size() == 0)
                mViewNoData.setVisibility(View.VISIBLE);
            else
                mViewNoData.setVisibility(View.GONE);
        }
        return resetCache;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refresh() {
        // Before onCreateView builds the list this does nothing; the post puts setRefreshing
        // behind the work already queued for that view.
        if (refreshRecyclerView != null) {
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Endless pager: while there is data the count is Integer.MAX_VALUE, positions wrap over
     * datasList, and six ImageViews are reused.
     */
    public class BannerAdapter extends PagerAdapter {
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);
        List<ImageView> viewList = new ArrayList<ImageView>();
        List<NewsItem> datasList = new ArrayList<>();

        public BannerAdapter() {
            // Six image views are made up front. A tap on the sixth view (index 5) posts a
            // SkipColumn event with channel code "yshn" instead of opening an article.
            for (int i = 0; i < 6; i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalI == viewList.size() - 1) {
                            SkipColumn skipColumn = new SkipColumn();
                            skipColumn.channelCode = "yshn";
                            EventBus.getDefault().post(skipColumn);
                        } else {
                            NewsItem p = (NewsItem) v.getTag(R.id.view_default_tagkey);
                            // A mini-program link is opened if IntentUtil accepts the item;
                            // otherwise its article detail opens along with the whole banner list.
                            if (IntentUtil.openSmallRoutine(getActivity(), p)) {
                            } else {
                                p.jumpIntoDetail(getActivity(), datasList);
                            }
                        }
                    }
                });
                viewList.add(imageView);
            }
        }

        public void clear() {
            datasList.clear();
        }

        public void add(NewsItem newsItem) {
            datasList.add(newsItem);
        }

        @Override
        public int getCount() {
            // An empty list reports no pages, since instantiateItem would take a modulo by zero.
            return datasList.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example: with 4 items, position 9 becomes item 1, shown in view 1 (1 % 6).
            position = position % datasList.size();
            int imgPos = position % viewList.size();
            ImageView imageView = viewList.get(imgPos);
            NewsItem p = datasList.get(position);
            imageView.setTag(R.id.view_default_tagkey, p);
            // A reused view may still sit in the container for another position, so it is removed
            // before being added again.
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            container.addView(imageView);
            // The image is loaded only when the item has cover images; the URL itself comes from
            // getCoverImg.
            if (p.getCoverImagesList() != null && p.getCoverImagesList().size() > 0) {
                Glide.with(getActivity()).load(p.getCoverImg()).apply(screenwidth16x9).into(imageView);
            }
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 添加广告-最新新闻
     *
     * @param items
     */
    private void addAdvertRecommend(List<NewsItem> items) {
        // Inserts at most one advert row, placed where the third unpinned item (topFlag not "1")
        // was, so that item moves down one place.
        if (AdsUtils.isHideAdvertVersion()) {
            return;
        }
        // No items, no adsenseBean162 config, open "0" or a closed advert means nothing is
        // inserted.
        if (items == null || items.size() <= 0 || Constant.adsenseBean162 == null
                || "0".equals(Constant.adsenseBean162.getOpen()) || Constant.adsenseBean162.isClose()) {
            return;
        }
        NewsItem advertItem = new NewsItem();
        int count = 0;
        // Example: topFlags 1,0,0,0 skip index 0 and count indexes 1, 2 and 3, so the advert goes
        // in at index 3. Fewer than three unpinned items means no advert.
        for (int i = 0; i < items.size(); i++) {
            String varTopFlag = items.get(i).getTopFlag();
            if ("1".equals(varTopFlag)) {
                continue;
            }
            count++;
            if (count == 3) {
                // Open "1" builds a self-served row from the first ad entry with style "100" and
                // id "-100"; open "3" inserts a style "101" row with id "-101" and the placement
                // id as its log id; any other value inserts nothing.
                if ("1".equals(Constant.adsenseBean162.getOpen())) {
                    // Without an image or a title the row is not added at all.
                    if (Constant.adsenseBean162.getAds() == null
                            || Constant.adsenseBean162.getAds().size() <= 0
                            || Constant.adsenseBean162.getAds().get(0) == null
                            || TextUtils.isEmpty(Constant.adsenseBean162.getAds().get(0).getImage_src())
                            || TextUtils.isEmpty(Constant.adsenseBean162.getAds().get(0).getTitle())) {
                        //广告图为空、广告标题为空、再不必执行以下代码，直接返回即可
                        return;
                    }
                    //自定义广告
                    ShenCeUtils.ADShow(Constant.adsenseBean162.getAds().get(0).getAid(),
                            "self", Constant.adsenseBean162.getPid());
                    advertItem.setAdvertTitle(Constant.adsenseBean162.getAds()
                            .get(0).getTitle());
                    if (!TextUtils.isEmpty(Constant.adsenseBean162.getAds()
                            .get(0).getIntroduce())) {
                        advertItem.setAdvertIntroduce(Constant.adsenseBean162.getAds()
                                .get(0).getIntroduce());
                    }
                    advertItem.setAdvertImgUrl(Constant.adsenseBean162.getAds().get(0)
                            .getImage_src());
                } else if ("3".equals(Constant.adsenseBean162.getOpen())) {
                    advertItem.setArticleShowStyle("101");
                    advertItem.setId("-101");
                    advertItem.setLogId(Constant.adsenseBean162.getPid());
                    items.add(i, advertItem);
                    return;
                } else {
                    return;
                }
                advertItem.setArticleShowStyle("100");
                advertItem.setId("-100");
                items.add(i, advertItem);
                return;
            }
        }
    }

    /**
     * 添加广告-本地新闻
     *
     * @param items
     */
    private void addAdvertLocal(List<NewsItem> items) {
        // Works like addAdvertRecommend but uses adsenseBean163, inserts before the fourth
        // unpinned item, and does not check isClose.
        if (AdsUtils.isHideAdvertVersion()) {
            return;
        }
        if (items == null || items.size() <= 0 || Constant.adsenseBean163 == null
                || "0".equals(Constant.adsenseBean163.getOpen())) {
            return;
        }
        NewsItem advertItem = new NewsItem();
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            String varTopFlag = items.get(i).getTopFlag();
            if ("1".equals(varTopFlag)) {
                continue;
            }
            count++;
            // Example: topFlags 0,1,0,0,0 count indexes 0, 2, 3 and 4, so the advert goes in at
            // index 4.
            if (count == 4) {
                if ("1".equals(Constant.adsenseBean163.getOpen())) {
                    if (Constant.adsenseBean163.getAds() == null
                            || Constant.adsenseBean163.getAds().size() <= 0
                            || Constant.adsenseBean163.getAds().get(0) == null
                            || TextUtils.isEmpty(Constant.adsenseBean163.getAds().get(0).getImage_src())
                            || TextUtils.isEmpty(Constant.adsenseBean163.getAds().get(0).getTitle())) {
                        //广告图为空、广告标题为空、再不必执行以下代码，直接返回即可
                        return;
                    }
                    //自定义广告
                    ShenCeUtils.ADShow(Constant.adsenseBean163.getAds().get(0).getAid(),
                            "self", Constant.adsenseBean163.getPid());
                    advertItem.setAdvertTitle(Constant.adsenseBean163.getAds()
                            .get(0).getTitle());
                    if (!TextUtils.isEmpty(Constant.adsenseBean163.getAds()
                            .get(0).getIntroduce())) {
                        advertItem.setAdvertIntroduce(Constant.adsenseBean163.getAds()
                                .get(0).getIntroduce());
                    }
                    advertItem.setAdvertImgUrl(Constant.adsenseBean163.getAds().get(0)
                            .getImage_src());
                } else if ("3".equals(Constant.adsenseBean163.getOpen())) {
                    advertItem.setArticleShowStyle("101");
                    advertItem.setId("-101");
                    advertItem.setLogId(Constant.adsenseBean163.getPid());
                    items.add(i, advertItem);
                    return;
                } else {
                    return;
                }
                advertItem.setArticleShowStyle("100");
                advertItem.setId("-100");
                items.add(i, advertItem);
                return;
            }
        }
    }

    /**
     * 显示广告
     */
    private void showAdvert() {
        // Shows the top image advert from adsenseBean161. Open "0" hides it; open "1" with an
        // image shows it, records the impression and sends taps to AdsUtils.jumpToAds; other open
        // values leave the view as it is.
        if (AdsUtils.isHideAdvertVersion()) {
            return;
        }
        // A missing or closed config returns before touching the view, so it keeps its current
        // visibility.
        if (Constant.adsenseBean161 == null || Constant.adsenseBean161.isClose()) {
            return;
        }
        if ("0".equals(Constant.adsenseBean161.getOpen())) {
            rlAdvert.setVisibility(View.GONE);
        } else if ("1".equals(Constant.adsenseBean161.getOpen())) {
            if (Constant.adsenseBean161.getAds() == null
                    || Constant.adsenseBean161.getAds().size() <= 0
                    || Constant.adsenseBean161.getAds().get(0) == null
                    || TextUtils.isEmpty(Constant.adsenseBean161.getAds().get(0).getImage_src())) {
                //广告图为空
                rlAdvert.setVisibility(View.GONE);
                return;
            }
            rlAdvert.setVisibility(View.VISIBLE);
            //自定义广告
            ShenCeUtils.ADShow(Constant.adsenseBean161.getAds().get(0).getAid(),
                    "self", Constant.adsenseBean161.getPid());
            // The image from the first ad entry is loaded with the shared 16x9 item options.
            Glide.with(this).load(Constant.adsenseBean161.getAds().get(0)
                    .getImage_src()).apply(GlideConfigs.item_pic16x9_1).into(ivAdvert);
            //设置点击监听
            rlAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转指定界面
                    AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean161, getActivity());
                }
            });
        }
    }
}
