/*
 * Shows a news list with a looping image banner as its header, both filled from the same article
 * list endpoint but for different channels. onCreateView builds the banner and the list once. Each
 * pull gesture calls getNews, which on page 1 also requests the banner items and always requests
 * page curPage of the list. Replies go to parseAndSetViewPager and parseAndResetData, and each
 * keeps its own last-applied uptime stamp. onPause and onResume stop and restart the banner's
 * automatic paging, and ImageViewHolder with BannerAdapter bind each banner page and open the
 * tapped item.
 */
package cn.lornelor.international.m_news.yshn;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;
import cn.lornelor.international.widgets.bannerview.BaseBannerAdapter;
import cn.lornelor.international.widgets.bannerview.BaseViewHolder;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.viewpager2.CornerImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class YshnZwFragment extends NewsChildFragBase {
    private View view;
    private RefreshRecylerView refreshRecylerView;
    /**
     * Next list page to request; pull-down resets it to 1, and getNews also uses it to decide
     * whether the banner is reloaded.
     */
    private int curPage = 1;
    BannerViewPager<NewsItem, ImageViewHolder> bannerViewPager;
    private BannerAdapter bannerAdapter;
    private MultipleNewsRecyclerAdapter multiAdap;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and kept; an existing one is detached from its old parent first,
        // because a view with a parent cannot be added to another container.
        if (this.view != null) {
            ViewGroup parent = (ViewGroup) this.view.getParent();
            if (parent != null) {
                parent.removeView(this.view);
            }
        } else {
            this.view = inflater.inflate(R.layout.frag_refreshlist, null);

            refreshRecylerView = this.view.findViewById(R.id.pullrefreshList);
            refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);

            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Setting page 1 here also makes getNews reload the banner.
                    curPage = 1;
                    // One stamp covers both requests of this gesture, so each reply can be checked
                    // against the last reply of its own kind.
                    long requestTimeMills = SystemClock.uptimeMillis();
                    getNews(requestTimeMills);
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Pull-up keeps curPage above 1 once a page has been added, so only the list
                    // request is sent.
                    long requestTimeMills = SystemClock.uptimeMillis();
                    getNews(requestTimeMills);
                }
            });

            //头部banner
            View bannerHeadView = inflater.inflate(R.layout.header_yshn_zw, null);
            // The banner has its own header layout, inflated without a parent, and is added above
            // the list items below.
            bannerViewPager = bannerHeadView.findViewById(R.id.viewpager);
            bannerAdapter = new BannerAdapter();
            // Looping lets the banner wrap from its last page back to the first.
            bannerAdapter.setCanLoop(true);//设置可以循环滑动
            // Timings are in milliseconds: each swipe animates for 800 and pages turn every 5000.
            // Margin and reveal width are given in dp and converted to pixels for the screen.
            // create() runs here with no items, and parseAndSetViewPager supplies them later.
            bannerViewPager.setAdapter(bannerAdapter)
                    .setIndicatorVisibility(View.GONE)
                    .setScrollDuration(800)
                    .setInterval(5000)
                    .setPageMargin(ScreenUtils.dp2px(14))
                    .setRevealWidth(ScreenUtils.dp2px(25))
                    .setPageStyle(4)
                    .create();
            // The header goes onto the inner recycler view from getRefreshableView, the same view
            // the list adapter is built for.
            refreshRecylerView.getRefreshableView().addHeaderView(bannerHeadView);
            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(),refreshRecylerView.getRefreshableView(),null);
            multiAdap.setBusinessType(1);
            refreshRecylerView.setAdapter(multiAdap);
        }
        loadFirstPage();
        return this.view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause before onCreateView has built the banner; stopping the
        // loop halts automatic paging while the fragment is paused.
        if (bannerViewPager != null)
            bannerViewPager.stopLoop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the automatic paging stopped in onPause, once the banner exists.
        if (bannerViewPager != null)
            bannerViewPager.startLoop();
    }

    public void loadFirstPage() {
        refresh();
    }

    /**
     * Uptime stamp of the last banner reply applied. It is kept apart from lastRequestTimeMills
     * because both requests of one gesture carry the same stamp; a shared field would make the
     * second reply fail the strict less-than check.
     */
    long lastViewPagerRequestTimeMills;

    private boolean parseAndSetViewPager(String response,long requestTimeMills) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        List<NewsItem> result;
        boolean bannerDone = false;

        try {
            NewsBean netnews = GSON.toObject(response, NewsBean.class);
            // Reading the content inside the try means a missing result throws here and the method
            // returns false.
            result = netnews.getResult().getContent();
            // Only a non-empty, newer reply with code 200 replaces the banner; otherwise the
            // current pages stay.
            if (netnews.getCode() == 200
                    && result != null && !result.isEmpty()
                    && lastViewPagerRequestTimeMills < requestTimeMills) {
                lastViewPagerRequestTimeMills = requestTimeMills;
            }else return false;
        } catch (Exception e) {
            return false;
        }

        try {
            // At most five items go into the banner: with 8 items, subList(0, 5) shows the first
            // five, and with 3 all three are used.
            if (result.size() > 5) {
                List<NewsItem> viewResult = result.subList(0 , 5);
                bannerViewPager.create(viewResult);
            } else {
                bannerViewPager.create(result);
            }
            // Jumps to the first page without animation, so a reload starts from the beginning.
            bannerViewPager.setCurrentItem(0, false);
        } catch (Exception e) {
        }
        // Reached even if create threw above, because that exception is swallowed.
        bannerDone = true;
        return bannerDone;
    }

    @Override
    public void refresh() {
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

    long lastRequestTimeMills;
    private void getNews(long requestTimeMills){
        // The banner request is sent only for page 1 and separately from the list request. Its
        // errors are only logged and do not end the refreshing state; the list request's callbacks
        // do that.
        if (curPage == 1) {
            OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                    .addParams("channelId", "1620588938905071617")
                    .addParams("pageNo", "1")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "10")
                    .addParams("distinct_id", ""+SensorsDataAPI.sharedInstance().getDistinctId())
                    .addParams("tenantId","e5cd7e4891bf95d1d19206ce24a7b32e")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("jrjqwegrj", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj",response);
                            parseAndSetViewPager(response, requestTimeMills);
                        }
                    });
        }

        // List request for page curPage, ten items per page, on a different channel from the
        // banner.
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", "1620588873472675842")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("distinct_id", ""+SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId","e5cd7e4891bf95d1d19206ce24a7b32e")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ends the refreshing state on failure too, so the indicator does not stay
                        // on.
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

    private boolean parseAndResetData(String response,long requestTimeMills) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        boolean hasNewPage = false;
        try {
            NewsBean netnews = GSON.toObject(response, NewsBean.class);
            // A reply with another code or an older stamp is ignored and leaves
            // lastRequestTimeMills unchanged.
            if (netnews.getCode() == 200
                    && lastRequestTimeMills < requestTimeMills) {
                lastRequestTimeMills = requestTimeMills;

                NewsBean.ResultBean resultBean = netnews.getResult();
                // curPage is still the page just requested, so receiving the last page turns off
                // further pull-up loading.
                int totalPage = resultBean.getTotalPage();
                //刷新完成之后，设置是否有下一页
                refreshRecylerView.setHasMoreData(curPage < totalPage);

                List<NewsItem> list = resultBean.getContent();
                if (list != null && !list.isEmpty()) {
                    // Page 1 replaces the list: the adapter is emptied before the new items are
                    // added.
                    if (curPage == 1) {
                        hasNewPage = true;
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                    }
                    // addAll returns the number added, and the insert is reported from the
                    // previous count; for example, 10 shown plus 10 added is reported from
                    // position 10.
                    int size = multiAdap.addAll(list);
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount()-size,size);
                    // An empty page does not advance curPage, so the next pull-up asks for the
                    // same page again.
                    curPage++;
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing result is only logged, and the list keeps its current
            // items.
            LogUtils.i("fjdksafd",e.getMessage());
        }
        return hasNewPage;
    }

    /**
     * Binds one banner page with the title and cover image of a NewsItem, and opens that item when
     * the image is tapped.
     */
    public class ImageViewHolder extends BaseViewHolder<NewsItem> {

        CornerImageView imageView;
        TextView textView;
        /**
         * The adapter's item list, passed to jumpIntoDetail together with the tapped item.
         */
        private List<NewsItem> list;

        public ImageViewHolder(View itemView, int roundCorner, List<NewsItem> list) {
            super(itemView);
            this.list = list;
            imageView = findView(R.id.banner_image);
            textView = findView(R.id.text_slider);

            // One listener per holder; it finds its item through the view tag, so it still works
            // after the holder is bound to another item.
            imageView.setRoundCorner(roundCorner);
            imageView.setOnClickListener(listener);
        }

        @Override
        public void bindData(NewsItem data, int position, int pageSize) {
            // The item is stored as the image's tag on the next line, and the click listener reads
            // it from there.
            textView.setText(data.getTitle());
            //Glide 加载图片简单用法
            imageView.setTag(R.id.view_default_tagkey, data);
            // The image loads with the adapter's shared 16:9 request options.
            Glide.with(getActivity())
                    .load(data.getCoverImg())
                    .apply(bannerAdapter.screenwidth16x9)
                    .into(imageView);

        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set in bindData gives the item this holder currently shows.
                NewsItem aEntity = (NewsItem) v.getTag(R.id.view_default_tagkey);
                aEntity.jumpIntoDetail(getActivity(), list);
            }
        };
    }

    /**
     * Creates ImageViewHolder pages over the base adapter's mList, which clear empties.
     */
    public class BannerAdapter extends BaseBannerAdapter<NewsItem, ImageViewHolder> {

        /**
         * Shared load options: images are cached on disk, show a placeholder while loading, and
         * are sized to 720 by 405 pixels, a 16:9 ratio since 720 / 16 * 9 = 405.
         */
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);// 长宽指设 为16：9的短边和长边的像素值

        /**
         * A 10 dp corner radius converted to pixels; with a density of 3 it is 30.
         */
        private int roundCorner = (int) (10 * ScreenUtils.density);

        @Override
        protected void onBind(ImageViewHolder holder, NewsItem data, int position, int pageSize) {
            holder.bindData(data, position, pageSize);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_yshn_sxdt;
        }

        @Override
        public ImageViewHolder createViewHolder(View itemView, int viewType) {
            // Every holder receives the adapter's mList reference, so taps pass the adapter's
            // current list.
            return new ImageViewHolder(itemView, roundCorner, mList);
        }

        public void clear() {
            mList.clear();
        }
    }
}
