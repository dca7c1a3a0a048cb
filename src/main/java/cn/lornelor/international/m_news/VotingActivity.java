/*
 * Voting screen: a two-column grid of articles under a header that holds a looping banner carousel
 * and a vertical "hot" list. getData starts three independent requests to the same article
 * endpoint with different channel ids, for the banner, the hot list and the first grid page. The
 * grid pages through the adapter's load-more callback, which increases page. A swipe refresh sets
 * page back to 1 and calls getData again. The banner's auto-loop is stopped in onPause and
 * restarted in onResume.
 */
package cn.lornelor.international.m_news;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.VotingQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_video_tv.CommonSearchActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.GridSpaceItemDecoration;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;
import cn.lornelor.international.widgets.bannerview.BaseBannerAdapter;
import cn.lornelor.international.widgets.bannerview.BaseViewHolder;
import cn.lornelor.international.widgets.viewpager2.CornerImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票互动
 */
public class VotingActivity extends BaseActivity {
    /**
     * Created in onCreate before setView, since setView ends by calling getData, which uses it.
     */
    private SAASNetworkService saasNetworkService;
    private TitleLayout titleLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView refreshRecylerView;
    private VotingQuickAdapter.MainAdapter mainAdapter;
    private View headerView;
    private RecyclerView header_rcy;
    private BannerViewPager<NewsItem, ImageViewHolder> bannerViewPager;
    private BannerAdapter bannerAdapter;
    /**
     * Page number of the grid list; 1 means the next reply replaces the grid rather than appending
     * to it.
     */
    private int page = 1;
    private VotingQuickAdapter.HotAdapter hotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voting);
        ScreenUtils.setStatusBarWhite(this);
        saasNetworkService = SAASRetrofitFactory.createCmsApi();
        setView();
    }

    private void setView() {
        titleLayout = (TitleLayout) findViewById(R.id.titlebar);
        // The search icon opens the common search screen, passing the list of search channels as a
        // comma-separated string.
        titleLayout.getTitleRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenceStatic.setSearchType("index_tphd");//设置搜索类型
                Intent intent = new Intent(VotingActivity.this, CommonSearchActivity.class);
                intent.putExtra("CommonSearchActivity_searchChannel", "tphd,tpht,tpjdt,tpxt");
                startActivity(intent);
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_voting);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes getList replace the grid data instead of appending it.
                page = 1;
                getData();
            }
        });
        refreshRecylerView = (RecyclerView) findViewById(R.id.rcy_voting);
        mainAdapter = new VotingQuickAdapter.MainAdapter(new ArrayList<NewsItem>());
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsItem newsItem = mainAdapter.getData().get(position);
                // Opens the tapped article with an empty list as the second argument; the banner
                // instead passes its own items.
                newsItem.jumpIntoDetail(VotingActivity.this, new ArrayList<NewsItem>());
            }
        });
        // Called by the adapter when the grid scrolls near its end; page is increased before the
        // request, and getList steps it back on failure.
        mainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getList();
            }
        }, refreshRecylerView);
        refreshRecylerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Both columns use spacing given in dp and turned into pixels for this screen's density.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(2, UIUtils.dp2px(this, 15f));
        gridSpaceItemDecoration.setStartFrom(1);
        gridSpaceItemDecoration.setShowFirst(true);
        gridSpaceItemDecoration.setmShuSpacing(UIUtils.dp2px(this, 9f));
        gridSpaceItemDecoration.setmHengSpacing(UIUtils.dp2px(this, 16f));
        refreshRecylerView.addItemDecoration(gridSpaceItemDecoration);
        refreshRecylerView.setAdapter(mainAdapter);

        headerView = LayoutInflater.from(this).inflate(R.layout.header_voting, null, false);
        bannerViewPager = (BannerViewPager<NewsItem, ImageViewHolder>) headerView.findViewById(R.id.viewpager);
        bannerAdapter = new BannerAdapter();
        // setCanLoop makes the banner wrap from the last page to the first. The builder sets 800
        // ms page scrolls, a 5000 ms auto-advance interval, an 8 dp page margin and 38 dp of the
        // neighbour pages showing.
        bannerAdapter.setCanLoop(true);
        bannerViewPager
                .setAdapter(bannerAdapter)//
                .setIndicatorVisibility(View.GONE)
                .setScrollDuration(800)//
                .setInterval(5000)//
                .setPageMargin(ScreenUtils.dp2px(8))//
                .setRevealWidth(ScreenUtils.dp2px(38))
                .setPageStyle(4)
                .create();
        bannerViewPager.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("11", "" + hasFocus);
            }
        });


        // The hot list is a plain vertical list inside the grid's header view; its taps open the
        // article the same way grid taps do.
        header_rcy = (RecyclerView) headerView.findViewById(R.id.rcy_voting_header);
        hotAdapter = new VotingQuickAdapter.HotAdapter(new ArrayList<NewsItem>());
        header_rcy.setLayoutManager(new LinearLayoutManager(this));
        header_rcy.setAdapter(hotAdapter);
        header_rcy.setFocusableInTouchMode(false);
        header_rcy.requestFocus();

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsItem newsItem = hotAdapter.getData().get(position);
                newsItem.jumpIntoDetail(VotingActivity.this, new ArrayList<NewsItem>());
            }
        });
        // The header is attached to the grid adapter before the first requests, so it shows above
        // whatever data arrives.
        mainAdapter.addHeaderView(headerView);
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        //获取banner
        getBanner();
        //获取热点
        getHot();
        //获取内容
        getList();
    }

    /**
     * 获取内容
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("channelId", "1468860061212209153");
        // page is sent as a string; the page size of 20 is fixed.
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", "20");
        map.put("version", "v3");
        saasNetworkService.getSaaSArticles(map).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                swipeRefreshLayout.setRefreshing(false);
                // A missing or empty result ends load-more, which also covers an empty first page.
                if (response.getResult() == null || response.getResult().getContent() == null || response.getResult().getContent().size() <= 0) {
                    mainAdapter.loadMoreEnd();
                } else {
                    if (page == 1) {
                        // Page 1 (first load or refresh) replaces the grid data; later pages are
                        // appended and the load-more state is reset.
                        mainAdapter.setNewData(response.getResult().getContent());
                    } else {
                        mainAdapter.addData(response.getResult().getContent());
                    }
                    mainAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String message) {
                // The refresh spinner is stopped on failure as well, so a failed refresh does not
                // leave it running.
                swipeRefreshLayout.setRefreshing(false);
                super.onFail(message);
                // Failure lets the adapter offer a retry, and the page is stepped back so the
                // retry asks for the same page again.
                if (page > 1) {
                    page--;
                }
                mainAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 获取热点
     */
    private void getHot() {
        // The hot list always asks for page 1 with up to 20 items; it has no paging of its own.
        Map<String, String> map = new HashMap<>();
        map.put("channelId", "1468860006883389441");
        map.put("pageNo", "1");
        map.put("pageSize", "20");
        map.put("version", "v3");
        saasNetworkService.getSaaSArticles(map).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                // Both the hot list and the grid request stop the refresh spinner, whichever
                // finishes first.
                swipeRefreshLayout.setRefreshing(false);
                if (response.getResult() == null || response.getResult().getContent() == null || response.getResult().getContent().size() <= 0) {
                } else {
                    // An empty or missing result keeps the hot list as it was.
                    hotAdapter.setNewData(response.getResult().getContent());
                }
            }

            @Override
            public void onFail(String message) {
                swipeRefreshLayout.setRefreshing(false);
                super.onFail(message);
            }
        });
    }

    /**
     * 获取banner
     */
    private void getBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("channelId", "1468859944555646977");
        map.put("pageNo", "1");
        // Up to 10 banner items are requested, but at most the first 5 are shown.
        map.put("pageSize", "10");
        map.put("version", "v3");
        saasNetworkService.getSaaSArticles(map).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                if (response.getResult() == null || response.getResult().getContent() == null || response.getResult().getContent().size() <= 0) {
                } else {
                    List<NewsItem> bannerList = response.getResult().getContent();
                    // For example, 8 returned items show as 5 pages; 3 show as 3.
                    if (bannerList.size() > 5) {
                        List<NewsItem> bannerList2 = bannerList.subList(0, 5);
                        bannerViewPager.create(bannerList2);
                    } else {
                        bannerViewPager.create(bannerList);
                    }
                    // Jumps to the first page without animation after the pages are replaced.
                    bannerViewPager.setCurrentItem(0, false);
                }
            }

            @Override
            public void onFail(String message) {
                // A failed banner load keeps the banner as it was and does not touch the refresh
                // spinner.
                super.onFail(message);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // pause轮播图
        if (bannerViewPager != null) {
            // Auto-scrolling stops while the screen is paused and restarts in onResume.
            bannerViewPager.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume轮播图
        if (bannerViewPager != null) {
            bannerViewPager.startLoop();
        }
    }


    /**
     * Binds banner pages: each page uses the same layout, and the holder draws the title and cover
     * image.
     */
    public class BannerAdapter extends BaseBannerAdapter<NewsItem, ImageViewHolder> {
        /**
         * Covers are cached on disk at every stage, shown with a 16:9 placeholder, and sized to
         * 720 by 405 pixels, also 16:9.
         */
        RequestOptions screenwidth16x9 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9).override(720, 405);

        /**
         * Corner radius of 10 dp in pixels; for example, a density of 3.0 gives 30.
         */
        private int roundCorner = (int) (ScreenUtils.density * 10.0F);

        @Override
        protected void onBind(ImageViewHolder holder, NewsItem data, int position, int pageSize) {
            holder.bindData(data, position, pageSize);
        }

        @Override
        public ImageViewHolder createViewHolder(View view, int viewType) {
            // Each holder gets the adapter's item list, so a tap can pass every banner item to the
            // detail screen.
            return new ImageViewHolder(view, roundCorner, mList);
        }

        public void clear() {
            mList.clear();
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_yshn_sxdt;
        }
    }

    public class ImageViewHolder extends BaseViewHolder<NewsItem> {

        CornerImageView imageView;
        TextView textView;
        private List<NewsItem> list;
        /**
         * One listener serves the image; the tapped item is read back from the view tag that
         * bindData sets.
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsItem newsItem = (NewsItem) v.getTag(R.id.view_default_tagkey);
                newsItem.jumpIntoDetail(VotingActivity.this, list);
            }
        };

        public ImageViewHolder(View view, int roundCorner, List<NewsItem> list) {
            super(view);
            this.list = list;
            imageView = (CornerImageView) findView(R.id.banner_image);
            textView = (TextView) findView(R.id.text_slider);
            imageView.setRoundCorner(roundCorner);
            imageView.setOnClickListener(listener);
        }

        @Override
        public void bindData(NewsItem data, int position, int pageSize) {
            textView.setText(data.getTitle());
            // The bound item is stored on the image view for the click listener, so a recycled
            // holder always opens the item it currently shows.
            imageView.setTag(R.id.view_default_tagkey, data);
            Glide.with(VotingActivity.this).load(data.getCoverImg())
                    .apply(bannerAdapter.screenwidth16x9)
                    .into(imageView);
        }
    }
}
