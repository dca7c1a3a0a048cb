/*
 * Shows a news channel as a pull-to-refresh list with a looping image banner in its header, both
 * filled from the same article-list endpoint. Pulling down resets to page 1 and fires two
 * requests: one for the banner's fixed channel and one for this fragment's own channel. Pulling up
 * fires only the channel request for the next page. Each request carries its uptime stamp into the
 * parse step, where a per-target "last accepted" stamp drops any response older than one already
 * shown. The banner adapter and view holder are inner classes so they can reach the hosting
 * activity and the shared RequestOptions.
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
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * The view is kept in a field and reused across onCreateView calls, so the list, adapter and
 * banner survive view recreation and keep their loaded pages.
 */
public class InnerYxypFrag extends NewsChildFragBase  {
    private MultipleNewsRecyclerAdapter multiAdap;
    private RefreshRecylerView refreshRecylerView;
    private View view;
    /**
     * Next page to request; 1 means the next load replaces the list, and it only advances after a
     * non-empty page is added.
     */
    private int curPage=1;
    /**
     * Channel descriptor passed in the arguments under "EXTRA"; its channel id selects the list's
     * feed.
     */
    private Channel.ResultBean extra;
    /**
     * Uptime of the newest accepted list response; pull-down and pull-up share it, so a late reply
     * to an older request of either kind is dropped.
     */
    long lastRequestTimeMills;
    long lastOriginRequestTimeMills;
    long lastViewPagerRequestTimeMills;
    private  BannerAdapter bannerAdapter;
    BannerViewPager<NewsItem, ImageViewHolder> bannerViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the creator always supplies "EXTRA"; without arguments getArguments() is null
        // and this throws.
        extra = (Channel.ResultBean) getArguments().getSerializable("EXTRA");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call may still belong to its old parent, and a view cannot
        // be added to a second parent, so it is detached first.
        if(null!=view){
            ViewGroup parent=(ViewGroup) view.getParent();
            if (parent!=null) {
                parent.removeView(view);
            }
        }else{
            view=inflater.inflate(R.layout.frag_refreshlist,null);
            refreshRecylerView=(RefreshRecylerView)view.findViewById(R.id.pullrefreshList);

            // BOTH enables pull-down (reload page 1) and pull-up (append curPage) in the same
            // list.
            refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Resetting before the request makes getNews also reload the banner and makes
                    // the parse step clear the list.
                    curPage=1;
                    long netTimeMills=SystemClock.uptimeMillis();
                    getNews( netTimeMills);
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    long netTimeMills=SystemClock.uptimeMillis();
                    getNews( netTimeMills);
                }

            });
            // The banner lives in a header view of the recycler, so it scrolls away with the news
            // items.
            View headerView =  inflater.inflate(R.layout.header_news_yxyp, null);
            bannerViewPager = (BannerViewPager) headerView.findViewById(R.id.viewpager);
            bannerAdapter = new BannerAdapter();

            bannerAdapter.setCanLoop(true);
            bannerViewPager.setAdapter(bannerAdapter)
                    .setRoundCorner(ScreenUtils.dp2px(14))
                    .setScrollDuration(800) //设置切换动画时长
                    .setInterval(5000) //设置自动播放间隔
                    .setIndicatorStyle(0) //设置指示器风格
                    .setIndicatorSliderGap(ScreenUtils.dp2px(6)) //设置指示点之间的距离
                    .setIndicatorGravity(0)   //设置指示点位置
                    .setIndicatorSlideMode(2) //滑动模式
                    .setIndicatorSliderRadius(ScreenUtils.dp2px(4),ScreenUtils.dp2px(4)) //设置指示点半径
                    .setIndicatorSliderColor(getResources().getColor(R.color.transparent_white), getResources().getColor(R.color.white))
                    .create() ;

            // The header must be added before the adapter is set below.
            refreshRecylerView.getRefreshableView().addHeaderView(headerView);

            multiAdap=new MultipleNewsRecyclerAdapter(getActivity(),refreshRecylerView.getRefreshableView(),null);
            multiAdap.setBusinessType(1);
            refreshRecylerView.setAdapter(multiAdap);
            refreshRecylerView.getRefreshableView().addItemDecoration(new DividerItemDecoration(getActivity()));
        }

        // Runs on every onCreateView, including when the kept view is reused, so returning to the
        // fragment triggers a fresh refresh.
        loadFirstPage();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause and resume callbacks can arrive before any view was created, when the banner
        // field is still null.
        if (null!=bannerViewPager)
        bannerViewPager.stopLoop();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (null!=bannerViewPager)
        bannerViewPager.startLoop();
    }
    /**
     * The stamp is only logged; the requests take their own stamps when the refresh listener
     * fires.
     */
    public void loadFirstPage(){
        long netTimeMills=SystemClock.uptimeMillis();
        LogUtils.i("fkdsajlkfda","loadFirstPage=="+netTimeMills);
        refresh();
    }


    /**
     * Returns false without touching the banner when the body is empty, malformed, not code 200,
     * has no items, or is older than the last accepted banner response; the caller ignores the
     * result.
     */
    private boolean parseAndSetViewPager(String data, long netTimeMills) {
        if (TextUtils.isEmpty(data)) return false;
        NewsBean newsBean;
        List<NewsItem> result;
        try {
            newsBean = GSON.toObject(data, NewsBean.class);
            result = newsBean.getResult().getContent();

            if (newsBean.getCode() != 200 || null == result || result.isEmpty()) return false;
            // Example: requests stamped 1000 and 1200; if 1200 answers first it sets the stamp to
            // 1200, and the reply for 1000 then fails this test and is dropped.
            if (lastViewPagerRequestTimeMills < netTimeMills) {
                lastViewPagerRequestTimeMills = netTimeMills;

            } else return false;
        } catch (Exception e) {
            return false;
        }

        try {
            // The banner shows at most the first five items; subList is a view over result, not a
            // copy.
            if (result.size() > 5) {
                List<NewsItem> result1 = result.subList(0, 5);
                bannerViewPager.refreshData(result1);
            } else bannerViewPager.refreshData(result);

            // With looping on, the pager starts at a multiple of the list size far from zero, e.g.
            // 5 items give index 5000; false skips the scroll animation.
            int firstIndex = bannerAdapter.getListSize() * 1000;
            bannerViewPager.setCurrentItem(firstIndex, false);
        } catch (Exception e) {
        }

        // True once the stamp was accepted, even if the banner update above threw and was
        // swallowed.
        return true;
    }
    @Override
    public void refresh() {
        // Posting defers the call to the view's message queue, so it runs after the current layout
        // pass instead of inside onCreateView.
        if (null!=refreshRecylerView)
            refreshRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecylerView.setRefreshing(true);
                }
            });
    }
    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    /**
     * Same stamp rule as the other parsers, with its own stamp; on success the whole origins list
     * replaces the recommend adapter's data, and any parse error shows a toast and returns false.
     */
    private boolean parseAndSetOrigin(String data,long netTimeMills) {
        if (TextUtils.isEmpty(data)) return false;
        Origins originBean;
        try {
            originBean = GSON.toObject(data, Origins.class);
            if (originBean.getCode() == 200) {
                if (lastOriginRequestTimeMills < netTimeMills) {
                    lastOriginRequestTimeMills = netTimeMills;
                    List<Origins.ResultBean> origins = originBean.getResult();
                    multiAdap.getRecommendAdap().setDataSource(origins);
                    multiAdap.getRecommendAdap().notifyDataSetChanged();
                } else return false;
            } else return false;
        } catch (Exception e) {
            AlertUtils.getsingleton().toast("数据错误加载异常");
            return false;
        }
        return true;
    }

    private void getNews(long netTimeMills){

        // Only a page-1 load also fetches the banner; its stamp is the same value the list request
        // uses, but the two are checked against separate fields.
        if (curPage==1){
            OkHttpUtils
                    .get()
                    .url(BaseUrlList.CMSUrl+"api/article/list")
                    .addParams("channelId","1265465220986441728")
                    .addParams("pageNo","1")
                    .addParams("version","v3")
                    .addParams("commentVersion","v2")
                    .addParams("pageSize","10")
                    .addParams("distinct_id",""+ SensorsDataAPI.sharedInstance().getDistinctId())
                    .addParams("tenantId","e5cd7e4891bf95d1d19206ce24a7b32e")
                    .build()
                    .execute(new StringCallback(){

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed banner request only logs, leaving the previous banner items
                            // in place.
                            LogUtils.e("jrjqwegrj",e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj返",response);
                            parseAndSetViewPager(response,netTimeMills);
                        }
                    });
        }


        // Sent for every load; pageNo is whatever curPage holds when the request is built, so two
        // quick pull-ups can both ask for the same page.
        OkHttpUtils
                .get()
                .url(BaseUrlList.CMSUrl+"api/article/list")
                .addParams("channelId",extra.getChannelId())
                .addParams("commentVersion","v2")
                .addParams("version","v3")
                .addParams("pageNo",Integer.toString(curPage))
                .addParams("distinct_id",""+SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("pageSize",Integer.toString(10))
                .addParams("tenantId","e5cd7e4891bf95d1d19206ce24a7b32e")
                .build()
                .execute(new StringCallback(){

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh indicator is ended on both error and success, before
                        // parsing, so it stops even when the body is rejected.
                        refreshRecylerView.onRefreshComplete();
                        LogUtils.i("fjslkidajoe5643",e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("fjslkidajoe5643",response);
                        refreshRecylerView.onRefreshComplete();
                        parseAndResetData(response,netTimeMills);

                    }
                });
    }



    /**
     * Returns true only when a first page with items replaced the list; a stale stamp or a non-200
     * code returns false, and exceptions are only logged.
     */
    private boolean parseAndResetData(String data,long netTimeMills) {
        if (TextUtils.isEmpty(data)) return false;
        NewsBean newsBean ;
        NewsBean.ResultBean result ;
        List<NewsItem> content;
        boolean refresh=false;
        try {
            newsBean = GSON.toObject(data, NewsBean.class);
            if (newsBean.getCode()==200){
                if (lastRequestTimeMills<netTimeMills){
                    lastRequestTimeMills=netTimeMills;
                    result = newsBean.getResult();
                    // Checked before curPage is advanced: on page 2 of 3 it is still true; on page
                    // 3 of 3 it turns false and stops further pull-ups.
                    refreshRecylerView.setHasMoreData(curPage < result.getTotalPage());
                    content=result.getContent();

                    // An empty page changes nothing and leaves curPage where it was, so the next
                    // pull-up asks for the same page again.
                    if (null!=content&&!content.isEmpty()){
                        int size = 0;
                        if (curPage == 1) {
                            refresh=true;
                            multiAdap.clear();
                            multiAdap.notifyDataSetChanged();
                        }
                        size=multiAdap.addAll(content);
                        // addAll returns how many items were added; if 10 were present and 10 are
                        // added, itemCount is 20 and the insert starts at 20-10=10.
                        multiAdap.notifyItemRangeInserted(multiAdap.getItemCount()-size,size);

                        curPage+=1;
                    }
                }else return false;
            }else return false;
        } catch (Exception e) {
            LogUtils.i("fjdksafd",e.getMessage());
        }


        return refresh;
    }

    /**
     * Banner adapter whose holders receive the adapter's own item list, so a tap can hand the full
     * banner set to the detail screen.
     */
    public class BannerAdapter extends BaseBannerAdapter<NewsItem,ImageViewHolder> {
        /**
         * Density times 10 converts 10dp to pixels.
         */
        private int roundCorner=(int) (ScreenUtils.density*10);//图片圆角值

        /**
         * One shared options object: cache every form on disk, show a 16:9 placeholder while
         * loading, and decode at 720x405, a 16:9 size.
         */
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720 ,405);

        @Override
        protected void onBind(ImageViewHolder holder, NewsItem data, int position, int pageSize) {
            holder.bindData(data,position,pageSize);
        }

        @Override
        public int getLayoutId(int viewType) {
           return R.layout.item_slide_mode;//加载布局
        }

        @Override
        public ImageViewHolder createViewHolder(View view, int viewType) {
            // mList is passed by reference, so holders see later refreshData changes without being
            // recreated.
            return new ImageViewHolder(view,roundCorner,mList);
        }
        public void clear() {
            mList.clear();
        }
    }

    /**
     * Each holder keeps the full banner list for the click handler and reads its current item from
     * the image's tag.
     */
    public class ImageViewHolder extends BaseViewHolder<NewsItem> {
        private List<NewsItem> list;
        CornerImageView imageView;
        TextView textView;
        public ImageViewHolder(View itemView,int rc,List<NewsItem> list) {
            super(itemView);
            this.list=list;
            imageView= (CornerImageView) findView(R.id.banner_image);
            textView= (TextView) findView(R.id.text_slider);
            // The title view is hidden but still filled in bindData, so its text is set yet never
            // shown.
            textView.setVisibility(View.INVISIBLE);
            imageView.setRoundCorner(rc);
            imageView.setOnClickListener(listener);
        }
       View.OnClickListener listener=new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The tag is set in bindData, so a click always reads the item bound last to this
               // recycled view rather than one from its first use.
               NewsItem item= (NewsItem) v.getTag(R.id.view_default_tagkey);
               item.jumpIntoDetail(getActivity(),list);
           }
       };

        @Override
        public void bindData(NewsItem data, int position, int pageSize) {
            textView.setText(data.getTitle());
            imageView.setTag(R.id.view_default_tagkey,data);
            // Loads through the hosting activity's Glide request manager, using the outer
            // fragment's banner adapter options.
            Glide.with(getActivity()).load(data.getCoverImg()).apply(bannerAdapter.screenwidth16x9).into(imageView);
        }
    }
}
