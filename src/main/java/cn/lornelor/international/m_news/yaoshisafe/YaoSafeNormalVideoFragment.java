/*
 * Shows one channel's articles in a pull-to-refresh list that loads page by page, optionally
 * topped by an auto-scrolling banner of up to five items from a separate list id. onCreateView
 * inflates the layout once and keeps it. It wires a swipe refresh that reloads page 1 and the
 * banner, and a pull-up that loads the next page, then calls refresh. The getData callback
 * replaces or appends the adapter list based on the page number the server reports, and on failure
 * steps the page counter back. The hideBanner flag, read from the arguments in onCreate, decides
 * whether the banner header is built, filled, and paused and resumed with the lifecycle.
 */
package cn.lornelor.international.m_news.yaoshisafe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.event.CityUpdataBannerEvent;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;
import cn.lornelor.international.widgets.bannerview.BaseBannerAdapter;
import cn.lornelor.international.widgets.bannerview.BaseViewHolder;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.viewpager2.CornerImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.greenrobot.event.EventBus;

import java.util.List;

public class YaoSafeNormalVideoFragment extends NewsChildFragBase {
    private Channel.ResultBean extra;
    private SafeNormalVideoAdapter mMultiAdapter;

    private SAASNetworkService saasNetworkService;
    private RefreshRecylerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private View view;

    /**
     * This factory stores true under EXTRA_1, so fragments built this way never build or load a
     * banner and carry no banner id.
     */
    public static YaoSafeNormalVideoFragment newInstance(Channel.ResultBean extra) {
        Bundle args = new Bundle();
        YaoSafeNormalVideoFragment fragment = new YaoSafeNormalVideoFragment();
        args.putSerializable("EXTRA", extra);
        args.putSerializable("EXTRA_1", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When hideBanner is false the banner id is stored and a banner header is built; when true the id
     * is dropped.
     */
    public static YaoSafeNormalVideoFragment newInstance(Channel.ResultBean extra, boolean hideBanner, String bannerId) {
        Bundle args = new Bundle();
        YaoSafeNormalVideoFragment fragment = new YaoSafeNormalVideoFragment();
        args.putSerializable("EXTRA", extra);
        args.putSerializable("EXTRA_1", hideBanner);
        if (!hideBanner) args.putSerializable("EXTRA_2", bannerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from a newInstance factory, because EXTRA_1 is cast to Boolean and
        // unboxed. EXTRA_2 is read only when the banner is shown, so bannerId stays null
        // otherwise.
        extra = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
        hideBanner = (Boolean) getArguments().getSerializable("EXTRA_1");
        if (!hideBanner) bannerId = (String) getArguments().getSerializable("EXTRA_2");
    }

    /**
     * 当前页码
     */
    private int mCurPage = 1;
    /**
     * Keeps banner requests from overlapping: it is set before the request and cleared in both
     * callbacks.
     */
    private boolean getBannerIng = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. When it is reused it is first
        // detached from its old parent, since a view can have only one parent, and none of the
        // setup in the else branch runs again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_city_multiple, null);
            saasNetworkService = SAASRetrofitFactory.createCmsApi();
            mRecyclerView = view.findViewById(R.id.pullrefreshList);
            mSwipeRefreshLayout = view.findViewById(R.id.swp);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A swipe also posts a CityUpdataBannerEvent on the default EventBus for any
                    // subscribers, then reloads from page 1.
                    EventBus.getDefault().post(new CityUpdataBannerEvent());
                    mCurPage = 1;
                    getData();
                    if (!hideBanner) {
                        getBannerData();
                    }
                }
            });
            // Only pulling from the end is enabled, so this widget handles load-more only. Top
            // refresh goes through the SwipeRefreshLayout, which is why onPullDownToRefresh is
            // empty.
            mRecyclerView.setMode(RefreshBase.Mode.PULL_FROM_END);
            mRecyclerView.setScrollingWhileRefreshingEnabled(true);
            mRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // The page is advanced before the request. If it fails, getData's onFail steps
                    // it back, so the next pull-up asks for the same page again.
                    mCurPage++;
                    getData();
                }
            });
            mMultiAdapter = new SafeNormalVideoAdapter(getActivity(), mRecyclerView.getRefreshableView(), null);
            mMultiAdapter.setGoneTimeView(true);
            mRecyclerView.setAdapter(mMultiAdapter);
            // The banner header is added only here, on the first inflation, so reusing the view
            // never adds a second one.
            if (!hideBanner) {
                initBanner();
            }
        }

        // Runs on every onCreateView, including when the kept view is reused, so the list reloads
        // from page 1 each time the view is recreated.
        refresh();
        return view;
    }
    @Override
    public void refresh() {
        super.refresh();
        // Resetting to 1 makes the response report page 1, so the callback clears the adapter
        // instead of appending.
        mCurPage = 1;
        getData();
        if (!hideBanner) {
            getBannerData();
        }
    }
    private void initBanner() {
        // Inflated with the inner recycler view as parent for layout params but not attached;
        // addHeaderView attaches it. The banner loops and auto-plays every 3000 ms with a 1000 ms
        // scroll and no indicator.
        View bannerV = LayoutInflater.from(getActivity()).inflate(R.layout.ya_banner, mRecyclerView.getRefreshableView(), false);
        banner = bannerV.findViewById(R.id.banner);
        bannerAdapter = new BannerAdapter();
        bannerAdapter.setCanLoop(true);
        banner.setAdapter(bannerAdapter)
                .setIndicatorVisibility(View.GONE)
                .setCanLoop(true)
                .setPageStyle(8)
                .setAutoPlay(true)
                .setInterval(3000)
                .setScrollDuration(1000)
                .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dp_30))
                .create();
        mRecyclerView.getRefreshableView().addHeaderView(bannerV);
    }
    private BannerViewPager<NewsItem, ImageViewHolder> banner;
    private BannerAdapter bannerAdapter;
    private boolean hideBanner;
    private String bannerId;
    private void getBannerData() {
        if (getBannerIng) {
            return;
        }
        getBannerIng = true;
        // Asks for page 1, size 5, of the list named by bannerId. The banner is replaced only when
        // at least one item comes back, so an empty or failed response leaves the old pages
        // showing.
        saasNetworkService.getArticleListById("v3", "YOUR_APP_ID", bannerId, 1, 5)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        getBannerIng = false;
                        if (response != null && response.getResult() != null && response.getResult().getContent() != null && response.getResult().getContent().size() > 0) {
                            banner.create(response.getResult().getContent());
                            // After create swaps in the new data, the current position is
                            // re-applied without animation and the loop is restarted.
                            banner.setCurrentItem(banner.getCurrentItem(), false);
                            banner.startLoop();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        getBannerIng = false;
                    }
                });
    }
    //获取数据
    private void getData() {
        // Without a channel there is nothing to load. The counter goes back to 1 so repeated
        // pull-ups do not keep advancing it.
        if(extra==null){
            mCurPage = 1;
            return;
        }
        saasNetworkService.getArticleListById("v3", "YOUR_APP_ID", extra.getChannelId(), mCurPage, 10)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        // Both refresh indicators are stopped first, whatever the response
                        // contains.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mRecyclerView.onRefreshComplete();
                        if (response != null && response.getResult() != null && response.getResult().getContent() != null) {
                            // The server's pageNo, not mCurPage, decides between replacing the
                            // list and appending to it. With totalPage 3, loading page 2 gives
                            // setHasMoreData(2 < 3), which is true; after page 3 it is false and
                            // the list stops offering more.
                            if (response.getResult().getPageNo() == 1) {
                                mMultiAdapter.clear();
                                mMultiAdapter.list.addAll(response.getResult().getContent());
                            } else {
                                mMultiAdapter.list.addAll(response.getResult().getContent());
                            }
                            mMultiAdapter.notifyDataSetChanged();
                            mRecyclerView.setHasMoreData(mCurPage < response.getResult().getTotalPage());
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mRecyclerView.onRefreshComplete();
                        // Undoes the increment from onPullUpToRefresh; page 1 is never lowered.
                        if (mCurPage > 1) {
                            mCurPage--;
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is only built when hideBanner is false, hence the null checks here and in
        // onResume. Auto-scroll runs only while the page is resumed.
        if (banner != null) {
            banner.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startLoop();
        }
    }

    public class BannerAdapter extends BaseBannerAdapter<NewsItem, ImageViewHolder> {
        private int roundCorner;

        public BannerAdapter() {
            // The corner radius is 10 dp converted to pixels; for example, a density of 3.0 gives
            // 30 px.
            roundCorner = (int) (ScreenUtils.density * 10.0F);
        }

        @Override
        protected void onBind(ImageViewHolder holder, NewsItem data, int position, int pageSize) {
            holder.bindData(data, position, pageSize);
        }

        @Override
        public ImageViewHolder createViewHolder(View itemView, int viewType) {
            // Each holder keeps the adapter's mList, so a tap can pass the whole banner list to
            // the detail screen along with the tapped item.
            return new ImageViewHolder(itemView, roundCorner, mList);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_city;
        }

        public void clear() {
            mList.clear();
        }

    }

    public class ImageViewHolder extends BaseViewHolder<NewsItem> {
        CornerImageView imageView;
        TextView textView;
        private List<NewsItem> list;

        /**
         * Glide caches images on disk with the ALL strategy, shows a placeholder while loading,
         * and sizes them to 720x405, which is 16:9.
         */
        RequestOptions screenwidth16x9  = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);

        public ImageViewHolder(View view, int roundCorner, List<NewsItem> list) {
            super(view);
            this.list = list;
            imageView = (CornerImageView) findView(R.id.banner_image);
            textView = (TextView) findView(R.id.text_slider);
            imageView.setRoundCorner(roundCorner);
            imageView.setOnClickListener(listener);
        }

        @Override
        public void bindData(NewsItem data, int position, int pagerSize) {
            textView.setLines(1);
            textView.setText(data.getTitle());
            // The bound item is stored as a tag on the view, so the shared click listener can find
            // which item was tapped.
            imageView.setTag(R.id.view_default_tagkey, data);
            Glide.with(getActivity()).load(data.getCoverImg()).apply(screenwidth16x9).into(imageView);
        }

        /**
         * Field initializers run after super(view) but before the constructor body, so this
         * listener already exists when the constructor registers it.
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener per holder serves every rebind; the item comes from the tag that
                // bindData set last.
                NewsItem newsItem = (NewsItem) v.getTag(R.id.view_default_tagkey);
                newsItem.jumpIntoDetail(getActivity(), list);
            }
        };
    }

}
