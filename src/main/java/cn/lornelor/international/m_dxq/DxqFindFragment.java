/*
 * Shows a two-column staggered feed of articles under a banner header, loading pages of 40 items
 * from the CMS service and a separate banner list of up to five items. onCreateView builds the
 * list, the banner header and the pull-to-refresh listener once, then reuses that view; each
 * creation and each pull-down calls getBannerData and getData. getData passes every page through
 * removeBis against dataSet, the ids seen since the last reset, so dataSet must be cleared
 * whenever paging restarts at page 1. Each banner response rebuilds the dot strip and title, and a
 * page-change listener keeps them and preBannerPos in step with the visible slide.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxqFindAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DxqFindFragment extends NewsChildFragBase {

    /**
     * Root view kept across onCreateView calls so the list, adapter and banner are built only once
     * per fragment instance.
     */
    private View view;
    private SAASNetworkService cmsService;
    private RefreshRecylerView refreshRecylerView;

    private DxqFindAdapter mainAdapter;

    /**
     * 1-based page last requested; raised before a pull-up load and lowered again when that load
     * fails.
     */
    private int curPage = 1;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by a
     * notify call rather than replaced.
     */
    private List<NewsItem> list = new ArrayList<>();

    private BGABanner bgaBanner;//轮播图控件
    private TextView bannerDescripText;
    private LinearLayout dotslinner;
    List<NewsItem> banner_list = new ArrayList<>();//轮播图资源

    /**
     * Index of the dot currently drawn as selected, so the next page change can shrink it back.
     */
    private int preBannerPos = 0;//上一张图片的位置
    private int dotBg;
    private int undotBg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still be attached to the previous container, and a view can have only
        // one parent, so it is detached before being returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_dxq_main_list, null);
            cmsService = SAASRetrofitFactory.createCmsApi();

            refreshRecylerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Pull-down restarts at page 1 and empties the seen-id set, otherwise every
                    // item of the first page would be filtered out as a duplicate.
                    curPage = 1;
                    dataSet.clear();
                    getBannerData();
                    getData();
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // The page number is raised before the request; getData lowers it again if the
                    // request fails.
                    curPage++;
                    getData();
                }
            });
            mainAdapter = new DxqFindAdapter(getActivity(), list);

            refreshRecylerView.setAdapter(mainAdapter);
            initBanner(inflater);

            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // Lets the staggered layout move items between the two columns to close gaps that
            // appear as items change.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            // Item animations are turned off so inserts and full refreshes redraw immediately.
            refreshRecylerView.getRefreshableView().setItemAnimator(null);
            refreshRecylerView.setLayoutManager(layoutManager);

        }
        // When onCreateView runs again after paging past page 1, dataSet is kept, so items already
        // shown are filtered out when the current page is fetched again.
        if (curPage == 1) dataSet.clear();
        getBannerData();
        getData();
        return view;
    }
    private void initBanner( LayoutInflater inflater) {
        View headView = inflater.inflate(R.layout.header_dxq_find_banner, refreshRecylerView.getRefreshableView(), false);
        CardView cardView=headView.findViewById(R.id.card);
        // The banner card spans the screen minus 30dp and is a quarter as tall; on a 1080px screen
        // where 30dp is 90px, width is 990 and height Math.round(247.5f) = 248.
        int cardwidth=ScreenUtils.widthPixels-UIUtils.dp2px(30);
        int cardheight=Math.round(cardwidth/4f);
        ViewGroup.LayoutParams layoutParams=cardView.getLayoutParams();
        layoutParams.width=cardwidth;
        layoutParams.height=cardheight;
        cardView.setLayoutParams(layoutParams);
        bgaBanner = (BGABanner) headView.findViewById(R.id.banner);
        // Each slide loads the item's cover image selected by type "1" into the slide's ImageView.
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, NewsItem>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, NewsItem model, int position) {
                GlideUtil.loadImage(getActivity(), model.getCoverImgByType("1"), itemView);
            }
        });
        bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, NewsItem>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, NewsItem model, int position) {
                if (model != null) {
                    model.jumpIntoDetail(getActivity());
                }
            }
        });
        bannerDescripText = (TextView) headView.findViewById(R.id.text_slider);
        dotslinner = (LinearLayout) headView.findViewById(R.id.dotslinner);
        // The banner is added as a list header, so it scrolls away with the feed.
        refreshRecylerView.getRefreshableView().addHeaderView(headView);

    }

    /**
     * Ids of every item shown since the last reset to page 1; removeBis both reads and fills it.
     */
    private HashSet<String> dataSet = new HashSet<>();
    /**
     * Returns the items whose id is not yet in dataSet and records those ids as it goes;
     * duplicates inside the same page are dropped too. Example: dataSet {a, b} and items [b, c, c]
     * give [c] and leave dataSet {a, b, c}. A null set disables filtering and returns every item.
     */
    public ArrayList removeBis(HashSet<String> dataSet, List<NewsItem> itemList) {
        ArrayList newList = new ArrayList();
        for (int i = 0; i < itemList.size(); i++) {
            NewsItem listsonbean = itemList.get(i);
            if (dataSet != null) {
                if (!dataSet.contains((listsonbean).getId())) {
                    dataSet.add((listsonbean).getId());
                    newList.add((listsonbean));
                }
            } else {
                newList.add((listsonbean));
            }

        }
        return newList;
    }
    private void getData() {
        // Requests page curPage with 40 items per page; the response decides between replacing and
        // appending.
        cmsService.getDxqFind(SharePreferenceU.getUserId(),"1660822803642130433",curPage,40).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> result) {
                //刷新完成
                super.onSuccess(result);
                refreshRecylerView.onRefreshComplete();

                // A response without a result or content is handled like a failed load.
                if (result.getResult() != null && result.getResult().getContent() != null) {

                    List<NewsItem> datalist = result.getResult().getContent();
                    List<NewsItem> newdata = removeBis(dataSet, datalist);
                    //第一页
                    if (result.getResult().getPageNo() == 1) {

                        list.clear();
                        list.addAll(newdata);
                        mainAdapter.notifyDataSetChanged();

                    } else {
                        // Appending notifies only the inserted range, starting at the old size, so
                        // existing cells stay in place; with 40 shown and 35 new, positions 40 to
                        // 74 are inserted.
                        int start = list.size();
                        list.addAll(newdata);
                        mainAdapter.notifyItemRangeInserted(start, newdata.size());
                    }
                    // More pages are offered while curPage is below the total page count; on page
                    // 3 of 3 pull-up loading stops.
                    refreshRecylerView.setHasMoreData(curPage < result.getResult().getTotalPage() ? true : false);


                } else {
                    // Rolling the page back means the next pull-up asks for the same page again,
                    // e.g. a failed page 3 returns curPage to 2, and the next pull-up raises it to
                    // 3.
                    if (curPage > 1) curPage--;
                    refreshRecylerView.setLoadFailed();
                }
            }

            @Override
            public void onFail(String ErrorMessage) {
                if (curPage > 1) curPage--;
                refreshRecylerView.setLoadFailed();
            }
        });
    }

    private void getBannerData() {

        // Fetches the first page of up to five banner articles; a failed request leaves the
        // current banner unchanged.
        cmsService.getArticleListById("v3","e5cd7e4891bf95d1d19206ce24a7b32e","1728967369184923649",1,5).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> newsInfo) {
                super.onSuccess(newsInfo);

                // Everything below runs only for a non-empty banner list, which is what makes the
                // loop below leave params set and child 0 present.
                if (newsInfo != null && newsInfo.getResult() != null && newsInfo.getResult().getContent() != null && newsInfo.getResult().getContent().size() > 0) {

                    banner_list = newsInfo.getResult().getContent();
                    bgaBanner.setData(banner_list, null);
                    // Old dots are removed so a repeated response does not stack a second strip.
                    dotslinner.removeAllViews();
                    int dotheight = (int) dotslinner.getResources().getDimension(R.dimen.bannerdotheight);

                     dotBg = R.drawable.roll_banner_5_white;
                     undotBg = R.drawable.roll_banner_16_white;


                    LinearLayout.LayoutParams params = null;
                    //动态添加点
                    for (NewsItem str : banner_list) {
                        ImageView iv = new ImageView(dotslinner.getContext());
                        params = new LinearLayout.LayoutParams(dotheight, dotheight);
                        params.width = UIUtils.dp2px(5);
                        params.height = UIUtils.dp2px(5);
                        params.rightMargin = UIUtils.dp2px(6);
                        iv.setBackgroundResource(undotBg);
                        dotslinner.addView(iv, params);
                    }
                    // params still points at the last dot's parameters, so only the last dot loses
                    // its trailing margin.
                    params.rightMargin =  0;
                    dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(params);

                    //设置选中的点
                    ImageView iv = (ImageView) dotslinner.getChildAt(0);
                    // The first dot is shown as selected by stretching it to 16dp by 5dp, and
                    // preBannerPos is reset to match.
                    iv.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(16);
                    layoutParams.height = UIUtils.dp2px(5);
                    iv.setLayoutParams(layoutParams);

                    preBannerPos=0;

                    // The title is shown when the item's extra field is empty or "true", and
                    // hidden for any other value.
                    if(TextUtils.isEmpty(banner_list.get(0).getExtField("是否显示标题"))||"true".equals(banner_list.get(0).getExtField("是否显示标题"))){
                        bannerDescripText.setVisibility(View.VISIBLE);
                    }else{
                        bannerDescripText.setVisibility(View.GONE);
                    }
                    bannerDescripText.setText(banner_list.get(0).getTitle());
                    bgaBanner.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int i) {
                            //哪一页
                            int tbannersize = banner_list.size();
                            if (tbannersize == 0)
                                return;
                            // The pager position is reduced to a banner index; with 5 banners,
                            // position 7 selects dot 2.
                            i = i % tbannersize;
                            // The previous dot is shrunk back to 5dp square and the new one
                            // widened to 16dp, after which preBannerPos moves to the new index.
                            ImageView preiv = (ImageView) dotslinner.getChildAt(preBannerPos);
                            ImageView iv = (ImageView) dotslinner.getChildAt(i);
                            if (iv != null) {
                                iv.setBackgroundResource(dotBg);
                                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                                layoutParams.width = UIUtils.dp2px(16);
                                layoutParams.height = UIUtils.dp2px(5);
                                iv.setLayoutParams(layoutParams);
                            }
                            if (preiv != null) {
                                preiv.setBackgroundResource(undotBg);

                                ViewGroup.LayoutParams layoutParams = preiv.getLayoutParams();
                                layoutParams.width = UIUtils.dp2px(5);
                                layoutParams.height = UIUtils.dp2px(5);
                                preiv.setLayoutParams(layoutParams);
                            }


                            preBannerPos = i;

                            // Same title visibility rule as for the first item, applied to the
                            // newly shown slide.
                            if(TextUtils.isEmpty(banner_list.get(i).getExtField("是否显示标题"))||"true".equals(banner_list.get(i).getExtField("是否显示标题"))){
                                bannerDescripText.setVisibility(View.VISIBLE);
                            }else{
                                bannerDescripText.setVisibility(View.GONE);
                            }
                            bannerDescripText.setText(banner_list.get(i).getTitle());
                        }

                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });


                }
            }

            @Override
            public void onFail(String ErrorMessage) {

            }
        });
    }


    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    @Override
    public void refresh() {
        if (refreshRecylerView != null) {
            // Posting defers setRefreshing until the view handles its message queue instead of
            // calling it during the current step.
            refreshRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecylerView.setRefreshing(true);
                }
            });
        }
    }
}
