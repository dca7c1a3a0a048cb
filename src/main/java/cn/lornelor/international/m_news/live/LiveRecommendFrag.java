/*
 * Shows a two-column grid of recommended videos for a live article: up to four related items
 * between two full-width title rows, followed by paged video items from the same source. getNews
 * issues the requests. On page one it also fetches the article detail, whose related list
 * parseAndResetRecommend turns into header rows, and every call fetches one list page that
 * parseAndResetData appends. ZbhnAdapter keeps one list in which each item is tagged as header
 * range or news range, and both the grid's span lookup and the holders read those tags. curPage
 * and lastRequestTimeMills are shared by the refresh listener, loadFirstPage and the response
 * handlers, so paging advances only when a response is accepted.
 */
package cn.lornelor.international.m_news.live;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderViewAdapter;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderViewGridLayoutManager;
import cn.lornelor.international.widgets.recylerlinktablayout.SpaceItemDecoration;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LiveRecommendFrag extends Fragment {
    private RefreshRecylerView refreshRecylerView;
    /**
     * The article this screen belongs to: its id drives the detail request, its origin id and
     * fixOn flag choose the list filter, and its origin names the second title row.
     */
    private NewsItem extra;

    /**
     * Inflated once and kept across onCreateView calls, so the adapter and its loaded items
     * survive a view rebuild.
     */
    private View view;
    /**
     * Next page to request; set back to 1 for a reload and advanced only after a non-empty page is
     * accepted.
     */
    private int curPage = 1;
    /**
     * Read from the "EXTRA_ACTION" argument; switches nested scrolling of the inner list on or
     * off.
     */
    private boolean nestScrollEnable;

    private ZbhnAdapter recommendAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null and carry a NewsItem under "EXTRA", because getNews
        // dereferences extra on every request.
        extra = (NewsItem) getArguments().getSerializable("EXTRA");
        nestScrollEnable = getArguments().getBoolean("EXTRA_ACTION");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view is detached from its previous parent first, since Android throws
        // IllegalStateException when a view that still has a parent is added again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        } else {
            view = inflater.inflate(R.layout.frag_newslive_recommend, null);

            refreshRecylerView = view.findViewById(R.id.pullrefreshList);
            // Two-column grid in which title rows fill the whole row and every other item takes
            // one column, so recommendations and videos sit two per row.
            HeaderViewGridLayoutManager gridLayoutManager = new HeaderViewGridLayoutManager(
                    getActivity(), 2, (HeaderViewAdapter) refreshRecylerView.getRefreshableView().getAdapter()) {
                @Override
                public int getSpanSize(int position) {
                    // isTitle goes through recommendAdapter, which is assigned further down before
                    // the adapter is attached, so it is set by the time layout asks for span
                    // sizes.
                    if (recommendAdapter.isTitle(position)) {
                        LogUtils.i("fjksdjaflda", position + "");
                        return getSpanCount();
                    }
                    return 1;
                }
            };
            gridLayoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
            refreshRecylerView.setLayoutManager(gridLayoutManager);
            refreshRecylerView.getRefreshableView().setNestedScrollingEnabled(nestScrollEnable);

            // Only the pull-from-end gesture is enabled, which maps to onPullUpToRefresh and loads
            // the next page.
            refreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_END);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);

            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // A reload restarts paging, which also makes getNews fetch the recommendation
                    // headers again.
                    curPage = 1;

                    // The uptime stamp goes with the request and lets parseAndResetData drop a
                    // response older than one already applied.
                    long requestTimeMills = SystemClock.uptimeMillis();
                    getNews(requestTimeMills);
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // curPage is left as the last accepted page advanced it, so this requests the
                    // next page.
                    long requestTimeMills = SystemClock.uptimeMillis();
                    getNews(requestTimeMills);
                }
            });

            RefreshRecylerView.InternalRecyclerView recyclerView = (refreshRecylerView).getRefreshableView();
            recommendAdapter = new ZbhnAdapter(recyclerView, true);

            recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(10), true));

            recyclerView.setAdapter(recommendAdapter);

        }
        // Runs on every onCreateView, including when the view is reused, so each rebuild reloads
        // page one; addNews skips items the list already contains.
        loadFirstPage();
        return view;
    }

    public void loadFirstPage() {
        LogUtils.i("fkdsajlkfda", "loadFirstPage==" + SystemClock.uptimeMillis());
        curPage = 1;

        long requestTimeMills = SystemClock.uptimeMillis();
        getNews(requestTimeMills);
    }

    /**
     * Only puts the pull view into its refreshing state; it does not call getNews itself.
     */
    public void refresh() {
        refreshRecylerView.setRefreshing(true);
    }

    /**
     * Sends up to two independent GET requests that may finish in either order: on page one the
     * article detail for the headers, and always the list page for curPage. The order does not
     * affect the layout, because headers are inserted at the front of the list and news pages are
     * appended at the end.
     */
    private void getNews(final long requestTimeMills) {
        if (curPage == 1) {
            GetBuilder builder = OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("version", "v3")
                    .addParams("articleId", extra.getId());
            // userId is sent only for a logged-in user.
            if (AppHelper.isLogined()) builder.addParams("userId", SharePreferenceU.getUserId());
            builder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed detail request is only logged; the list request and the
                            // refresh indicator are not touched.
                            LogUtils.e("jrjqwedsgrjrqwe", e.toString());
                        }

                        @Override
                        public void onResponse(String str, int id) {
                            LogUtils.str("jrjqwedsgrjrqwe", str);
                            parseAndResetRecommend(str);
                        }
                    });
        }

        GetBuilder builder = OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID");
        // A non-zero fixOn filters by fusion info and zero filters by source; both use the
        // article's origin id as the value.
        if (extra.getFixOn() != 0)
            builder.addParams("fusionInfoId", extra.getArticleOriginId());
        else builder.addParams("sourceId", extra.getArticleOriginId());

        // Ten items per page, and curPage is read when the request is sent, e.g. page 3 sends
        // pageNo=3.
        builder.addParams("pageNo", Integer.toString(curPage))
                .addParams("version", "v3")
                .addParams("pageSize", Integer.toString(10));
        if (AppHelper.isLogined()) builder.addParams("userId", SharePreferenceU.getUserId());
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The indicator is also ended on failure, so the pull view leaves its
                        // refreshing state.
                        refreshRecylerView.onRefreshComplete();
                        LogUtils.i("fjslkidajoe5643", e.getMessage());
                    }

                    @Override
                    public void onResponse(String str, int id) {
                        LogUtils.str("fjslkidajoe5643", str);
                        refreshRecylerView.onRefreshComplete();
                        parseAndResetData(str, requestTimeMills);
                    }
                });
    }

    /**
     * Uptime stamp of the newest accepted list response; it stays 0 until the first one, so the
     * first real stamp always passes the check.
     */
    long lastRequestTimeMills;

    /**
     * Parses one list page and appends its items only when the code is 200 and the request is
     * newer than the last accepted one. Example: requests stamped 1000 and 1200 are both pending;
     * if 1200 answers first it is applied, and 1000 is then ignored. Exceptions from parsing or a
     * missing result are caught and logged, and the list stays unchanged. Returns false on every
     * path.
     */
    private boolean parseAndResetData(String str, long requestTimeMills) {
        if (TextUtils.isEmpty(str)) return false;
        try {
            NewsBean newsBean = GSON.toObject(str, NewsBean.class);

            if (newsBean.getCode() == 200 && lastRequestTimeMills < requestTimeMills) {
                lastRequestTimeMills = requestTimeMills;

                NewsBean.ResultBean resultBean = newsBean.getResult();

                // Uses curPage before it is incremented, i.e. the page just received: page 2 of a
                // totalPage of 3 gives true, page 3 of 3 gives false.
                refreshRecylerView.setHasMoreData(curPage < resultBean.getTotalPage());


                List newsItemsBeanList = resultBean
                        .getContent();
                if (newsItemsBeanList != null && !newsItemsBeanList.isEmpty()) {
                    // The announced range starts at the old item count: with 16 items and 10 new
                    // ones the count becomes 26, and positions 16 to 25 are inserted. curPage
                    // advances whenever the page had content, even when every item was a duplicate
                    // and newsCount is 0.
                    int newsCount = recommendAdapter.addNews(newsItemsBeanList);
                    recommendAdapter.notifyItemRangeInserted(recommendAdapter.getItemCount() - newsCount, newsCount);
                    curPage++;
                }
            }
        } catch (Exception e) {
            LogUtils.i("fjdksafd", e.getMessage());
        }
        return false;
    }

    /**
     * Turns the detail response's related list into header rows: at most the first four, framed by
     * two title rows. With a non-200 code or no related items, the existing headers stay
     * untouched. Returns whether a related list was found; exceptions are caught and logged.
     */
    private boolean parseAndResetRecommend(String str) {
        if (TextUtils.isEmpty(str)) return false;
        boolean hasRecommend = false;
        try {
            ArticleDetail articleDetail = GSON.toObject(str, ArticleDetail.class);
            if (articleDetail.getCode() == 200) {

                List relatedListBean = articleDetail.getResult()
                        .getRelatedList();
                if (relatedListBean != null && !relatedListBean.isEmpty()) {

                    hasRecommend = true;
                    List<NewsItem> recommendslist = relatedListBean;
                    // subList is a view backed by the parsed list, so the range tags that
                    // addHeaders sets land on those same item objects.
                    if (relatedListBean.size() > 4)
                        recommendslist = recommendslist.subList(0, 4);
                    // 先移除已有的推荐头部（两个标题和最多四条推荐）
                    recommendAdapter.removeHeaders(6);
                    recommendAdapter.addHeaders(recommendslist);
                }
            }
        } catch (Exception e) {
            LogUtils.i("fjdksafd", e.getMessage());
        }
        return hasRecommend;
    }

    /**
     * Single list backing the grid: header-range items (two titles plus up to four
     * recommendations) at the front and news-range items after them. articleRangesType decides
     * which group an item belongs to for removal and for the bottom row, while articleShowStyle
     * decides between the title layout and the card layout.
     */
    public class ZbhnAdapter extends RecyclerView.Adapter<ZbhnAdapter.BaseHolder>
            implements View.OnClickListener {
        ArrayList<NewsItem> list;
        /**
         * Used in onClick to turn a child's adapter position into a list index by subtracting its
         * header view count.
         */
        HeaderRecyclerView headerRecyclerView;
        RecyclerView recyclerView;
        FormatUtils formatUtils;
        LayoutInflater layoutInflater;

        /**
         * Background colours for the live-state badge, parsed once here instead of on each bind.
         */
        int colorLiveStateForeshow;
        int colorLiveStateLiving;
        int colorLiveStateReplay;

        /**
         * Range tags that addHeaders and addNews write onto items; they are compared with equals.
         */
        private final String RANGE_TYPE_HEADER = "RANGE_TYPE_HEADER";
        private final String RANGE_TYPE_NEWS = "RANGE_TYPE_NEWS";
        /**
         * Items whose show style is "headerStyle" use TYPE_TITLE and all others use TYPE_NEWS.
         */
        private final int TYPE_TITLE = 0;
        private final int TYPE_NEWS = 1;

        public ZbhnAdapter(HeaderRecyclerView headerRecyclerView, boolean b) {
            list = new ArrayList<>(4);
            this.headerRecyclerView = headerRecyclerView;

            formatUtils = new FormatUtils();
            // Uses the fragment's getLayoutInflater(), so the adapter has to be built while the
            // fragment is attached, as it is in onCreateView.
            layoutInflater = getLayoutInflater();

            colorLiveStateForeshow = Color.parseColor("#E69F15");
            colorLiveStateLiving = Color.parseColor("#EF0000");
            colorLiveStateReplay = Color.parseColor("#5400EF");
        }

        /**
         * Replaces every item, headers included, and redraws the whole list.
         */
        public void refresh(List<NewsItem> items) {
            list.clear();
            list.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than TYPE_NEWS gets the title layout.
            BaseHolder holder = null;
            if (viewType == TYPE_NEWS)
                holder = new ZbhnAdapter.ViewHolder(layoutInflater.inflate(R.layout.item_newslivedetail_recommedfrag, parent,
                        false));
            else
                holder = new ZbhnAdapter.TitleHolder(layoutInflater.inflate(R.layout.item_title_newslivedetail_recommend, parent,
                        false));
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            holder.bindData(list.get(position));
        }

        public NewsItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            NewsItem newsItem = list.get(position);
            // Calls equals on the show style directly, so every item here needs a non-null show
            // style.
            return newsItem.getArticleShowStyle().equals("headerStyle") ? TYPE_TITLE : TYPE_NEWS;
        }

        /**
         * Handles taps on news cards, since only ViewHolder registers this listener. The position
         * comes from the header recycler view minus its header view count, and -1 (no position) is
         * ignored. If IntentUtil.openSmallRoutine handles the item, nothing else happens;
         * otherwise the item opens its detail with the whole list passed along. Exceptions are
         * swallowed, so a failed tap does nothing.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.root) {
                try {
                    int adapterPosition = headerRecyclerView == null ? recyclerView.getChildAdapterPosition(v)
                            : headerRecyclerView.getChildAdapterPosition(v) - headerRecyclerView.getHeadersCount();
                    if (adapterPosition != -1) {
                        NewsItem newsItemsBean = getItem(adapterPosition);
                        if (newsItemsBean != null && IntentUtil.openSmallRoutine(getActivity(), newsItemsBean))
                            return;
                        newsItemsBean.jumpIntoDetail(getActivity(), list);
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * Full-width title row that shows only the title text, which is empty for the first title
         * row.
         */
        class TitleHolder extends BaseHolder {
            TextView titletext;

            public TitleHolder(View itemView) {
                super(itemView);
                titletext = itemView.findViewById(R.id.titletext);
            }

            @Override
            void bindData(NewsItem data) {
                titletext.setText(data.getTitle());
            }

        }

        class ViewHolder extends BaseHolder {
            ImageView img;
            TextView titletext;
            TextView statetext;
            TextView viewtext;
            ImageView iconImg;
            TextView origintext;
            View bottom_layout;

            public ViewHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                titletext = itemView.findViewById(R.id.titletext);
                statetext = itemView.findViewById(R.id.statetext);
                viewtext = itemView.findViewById(R.id.viewtext);
                iconImg = itemView.findViewById(R.id.iconimg);
                origintext = itemView.findViewById(R.id.origintext);
                bottom_layout = itemView.findViewById(R.id.bottom_layout);
                itemView.setOnClickListener(ZbhnAdapter.this);
            }

            @Override
            void bindData(NewsItem data) {
                // Visibility is set both ways on every bind because holders are recycled: news
                // items show the bottom row and header recommendations hide it. The check skips
                // setVisibility when nothing would change.
                if (data.getArticleRangesType().equals(RANGE_TYPE_NEWS)) {
                    if (bottom_layout.getVisibility() != View.VISIBLE) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bottom_layout.getVisibility() != View.GONE) {
                        bottom_layout.setVisibility(View.GONE);
                    }
                }

                Glide.with(getActivity()).load(data.getCoverImg())
                        .apply(GlideConfigs.item_pic4x3)
                        .into(img);

                // Only article type "3" gets the live-state badge; other types hide it with
                // INVISIBLE, which keeps its space in the layout.
                if ("3".equals(data.getArticleType())) {
                    statetext.setVisibility(View.VISIBLE);
                    NewsItem.LiveState liveState = data.getLiveState();

                    statetext.setText(liveState.liveStateTag);

                    // 0 预告，1 直播中，2 回放
                    switch (liveState.liveState) {
                        case 2:
                            statetext.setBackgroundColor(colorLiveStateReplay);
                            break;

                        case 0:
                            statetext.setBackgroundColor(colorLiveStateForeshow);
                            break;

                        case 1:
                            statetext.setBackgroundColor(colorLiveStateLiving);
                            break;

                        default:
                            // Any unlisted state gets the replay colour.
                            statetext.setBackgroundColor(colorLiveStateReplay);
                    }

                } else {
                    statetext.setVisibility(View.INVISIBLE);
                }

                // Appends the view-count suffix to the formatted click count.
                viewtext.setText(data.getClickNumFormated() + "人次观看");

                titletext.setText(data.getTitle());
                Glide.with(getActivity()).load(data.getArticleOriginLogo())
                        .apply(GlideConfigs.origin)
                        .into(iconImg);
                origintext.setText(data.getOrigin());
            }
        }

        /**
         * Removes everything from the first news-range item to the end, keeping the headers before
         * it, and redraws through the fragment's adapter field.
         */
        public void removeNews() {
            int removeBegin = 0;
            final int newsItemsCount = list.size();
            for (int i = 0; i < newsItemsCount; i++) {
                NewsItem newsItemsBean = list.get(i);
                if (RANGE_TYPE_NEWS.equals(newsItemsBean.getArticleRangesType())) {
                    removeBegin = i;
                    break;
                }
            }
            list.subList(removeBegin, list.size()).clear();
            recommendAdapter.notifyDataSetChanged();
        }

        /**
         * @param newsItems
         * @return 新增条数
         */
        public int addNews(List<NewsItem> newsItems) {
            if (newsItems != null && !newsItems.isEmpty()) {
                int addNewsCount = 0;
                final int newsItemsCount = newsItems.size();
                for (int i = 0; i < newsItemsCount; i++) {
                    NewsItem newsItemsBean = newsItems.get(i);
                    newsItemsBean.setArticleRangesType(RANGE_TYPE_NEWS);
                    if (!list.contains(newsItemsBean)) {
                        addNewsCount++;
                        list.add(newsItemsBean);
                    }
                }
                return addNewsCount;
            }
            return 0;
        }

        /**
         * 移除列表前 headersCount 条中的推荐头部
         *
         * @param headersCount
         */
        public void removeHeaders(int headersCount) {
            ArrayList<NewsItem> removeList = new ArrayList<>(headersCount);
            final int searchAndRemoveCount = Math.min(headersCount, list
                    .size());
            for (int i = 0; i < searchAndRemoveCount; i++) {
                if (RANGE_TYPE_HEADER.equals(list.get(i).getArticleRangesType())) {
                    removeList.add(list.get(i));
                }
            }
            list.removeAll(removeList);
            notifyDataSetChanged();
        }

        /**
         * Builds the header block at the front: an empty-titled title row at 0, the given items
         * from position 1, then a title row naming the origin right after them. With four items
         * the block fills positions 0 to 5, which matches the 6 positions that
         * parseAndResetRecommend clears first.
         */
        public void addHeaders(List<NewsItem> items) {
            NewsItem titleBean = new NewsItem("headerStyle");
            titleBean.setArticleRangesType(RANGE_TYPE_HEADER);
            titleBean.setTitle("");
            list.add(0, titleBean);

            final int count = items.size();
            for (int i = 0; i < count; i++) {
                items.get(i).setArticleRangesType(RANGE_TYPE_HEADER);
            }
            list.addAll(1, items);

            NewsItem titleBean1 = new NewsItem("headerStyle");
            titleBean1.setArticleRangesType(RANGE_TYPE_HEADER);
            titleBean1.setTitle(extra.getOrigin() + "往期视频");
            list.add(items.size() + 1, titleBean1);
            notifyDataSetChanged();
        }

        /**
         * Null-safe title test used by the grid's span lookup, where titles take both columns.
         */
        public boolean isTitle(int position) {
            NewsItem newsItem = list.get(position);
            String articleShowStyle = newsItem.getArticleShowStyle();
            return (articleShowStyle != null && articleShowStyle.equals("headerStyle"));
        }

        abstract class BaseHolder extends RecyclerView.ViewHolder {
            public BaseHolder(View itemView) {
                super(itemView);
            }

            abstract void bindData(NewsItem data);
        }

        /**
         * Ids equal positions, so an id follows the slot and not the item.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
