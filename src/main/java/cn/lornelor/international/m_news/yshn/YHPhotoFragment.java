/*
 * Shows articles from the CMS list endpoint in a two-column staggered grid, ten per page, with
 * pull-down to reload and pull-up to load more. When the view is first created, it renders the
 * first-page JSON cached in shared preferences, then asks the list to show its refreshing state.
 * Cached and network bodies both go through parseAndSetData, which uses the shared pages counter
 * to choose between replacing and appending. Only page-one responses are written back to the
 * cache. Each cell shows cover, origin, title and like count, and tapping the like area goes
 * through solveDz, which updates the item and the cell when the server call succeeds.
 */
package cn.lornelor.international.m_news.yshn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.business.DzAction;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.ChangeGasStationImageView;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * One view and one item list are kept for the fragment's whole life, so coming back to it reuses
 * the grid already loaded instead of building a new one.
 */
public class YHPhotoFragment extends NewsChildFragBase {
    private RefreshRecylerView refreshListView;
    private View view;
    private RecyclerViewGridAdapter adapter;
    /**
     * Backing list shared by reference with every adapter built here. parseAndSetData changes it
     * in place and then notifies the adapter, so both must keep pointing at this same list.
     */
    private List<NewsItem> itembeanlist = new ArrayList<NewsItem>();
    /**
     * Next page number to request. It starts at 1, is reset to 1 by pull-down, and goes up by one
     * after each body that parses fully, the cached one included.
     */
    private int pages = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view may still sit in the container from an earlier onCreateView. Android refuses
        // to add a view that already has a parent, so it is detached before being returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.yhphoto_fragment_layout, null);
        // Views and the adapter must exist before any parsing, because parseAndSetData writes to
        // refreshListView and adapter.
        intiview();
        String local_data = SharePreferenceU.read("yh_photo_video", "");
        // Shows the cached first page at once. An empty cache is rejected inside, and nothing
        // changes. A successful parse moves pages from 1 to 2.
        parseAndSetData(local_data);
        refresh();
        return view;
    }

    /**
     * Requests the page held in pages, with page size 10. The body is handled in the callback, and
     * only a first page that parses is cached.
     */
    private void getData() {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(BaseUrlList.CMSUrl + "api/article/list");
        // userId is added only for a logged-in user, so anonymous requests leave the parameter out
        // entirely.
        if (AppHelper.isLogined()) {
            getBuilder.addParams("userId", SharePreferenceU.getUserId());
        }
        getBuilder.addParams("channelId", "1265464006076928000")
                .addParams("pageNo", Integer.toString(pages))
                .addParams("version", "v3")
                .addParams("commentVersion", "v2")
                .addParams("pageSize", Integer.toString(10))
                .addParams("businessId", "internationalAPP")
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh indicator is stopped on failure too. The list and pages stay
                        // as they were, so the next pull asks for the same page again.
                        refreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshListView.onRefreshComplete();
                        LogUtils.str("呵呵端", response);
                        // parseAndSetData returns true only on page one, so the cache holds the
                        // first page and not a later page appended while scrolling.
                        if (parseAndSetData(response)) {
                            SharePreferenceU.write("yh_photo_video", response);
                        }
                    }
                });
    }

    // Returns true when the first page was loaded, so the response is worth caching
    private boolean parseAndSetData(String ResponseResult) {
        // Empty or null text, such as an empty cache, is turned away before parsing and leaves
        // pages and the list unchanged.
        if (TextUtils.isEmpty(ResponseResult)) {
            return false;
        }
        boolean isFirstPage = false;
        try {
            Object object = GSON.toObject(ResponseResult, NewsBean.class);
            NewsBean myBean = (NewsBean) object;
            NewsBean.ResultBean result = myBean.getResult();
            // Worked out before pages is advanced. With pages 1 and totalPage 3, more data is
            // offered. With pages 3 and totalPage 3, pull-up has nothing left to load.
            refreshListView.setHasMoreData(pages < result.getTotalPage());
            ArrayList<NewsItem> content = result.getContent();
            // Page one replaces the list. Any video player is released before the old items go,
            // and a new adapter is attached over the same list.
            if (pages == 1) {
                isFirstPage = true;
                if (itembeanlist.size() != 0) {
                    itembeanlist.clear();
                    if (GSYVideoManager.instance() != null) {
                        GSYVideoManager.instance().releaseMediaPlayer();
                    }
                }
                if (content != null) {
                    itembeanlist.addAll(content);
                }
                adapter = new RecyclerViewGridAdapter(getContext(), itembeanlist);
                refreshListView.setAdapter(adapter);
            } else if (itembeanlist.isEmpty()) {
                itembeanlist.addAll(content);
            } else {
                //去重加数据
                if (content != null) {
                    for (int i = 0, icount = content.size(); i < icount; i++) {
                        NewsItem newsItem = content.get(i);
                        // contains relies on NewsItem.equals and scans the whole list for each new
                        // item. A page of 10 against 200 held items makes up to 2000 comparisons.
                        if (!itembeanlist.contains(newsItem)) {
                            itembeanlist.add(newsItem);
                        }
                    }
                }
            }
            // Reached only if nothing above threw. So pages advances once per fully parsed body,
            // and a failure swallowed by the catch leaves it where it was.
            adapter.notifyDataSetChanged();
            pages++;
        } catch (Throwable e) {
        }
        return isFirstPage;
    }

    private void intiview() {
        refreshListView = view.findViewById(R.id.pullrefreshList);
        // Pull-down resets pages to 1, so the next body replaces the list. Pull-up keeps pages, so
        // the next page is appended.
        refreshListView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                pages = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData();
            }
        });
        // Two vertical columns in which each cell keeps its own height and stacks under the
        // shortest column.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        refreshListView.setLayoutManager(gridLayoutManager);
        // First adapter, over the still-empty list, so the grid is in place before any data
        // arrives.
        adapter = new RecyclerViewGridAdapter(getContext(), itembeanlist);
        refreshListView.setAdapter(adapter);

    }

    @Override
    public void refresh() {
        if (refreshListView != null) {
            refreshListView.post(new Runnable() {
                @Override
                public void run() {
                    refreshListView.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onTextSizeChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLocation(String name) {

    }

    @Override
    public void onNetReconnect() {
    }

    /**
     * Mirrors the item's praise flag in both the heart icon and the view's selected state. solveDz
     * later reads that selected state to decide whether a tap likes or unlikes.
     */
    public void setstat(NewsItem mydata, ImageView help) {
        if (mydata.isPraiseFlag()) {
            help.setImageResource(R.drawable.ic_heart_help_true);
            help.setSelected(true);
        } else {
            help.setImageResource(R.drawable.ic_heart_help);
            help.setSelected(false);
        }
    }

    /**
     * Sends the current selected state, the article id and the item to DzAction. On success it
     * flips the local state: a selected heart with count 5 becomes unselected with 4, and an
     * unselected 5 becomes selected with 6. onFail leaves the item and the cell untouched.
     */
    public void solveDz(final NewsItem newsItem, final ImageView help, final TextView zan_sum) {
        DzAction dzAction = new DzAction();
        dzAction.dzWz(getActivity(), newsItem.getId(), help.isSelected(), newsItem.getFixOn(), newsItem).setOnDzChangeListener(new DzAction.onDzChangeListener() {
            @Override
            public void onSuccess(int res) {
                if (help.isSelected()) {
                    newsItem.setPraiseFlag(false);
                    newsItem.setPraiseNumber(newsItem.getPraiseNumber() - 1);
                } else {
                    newsItem.setPraiseFlag(true);
                    newsItem.setPraiseNumber(newsItem.getPraiseNumber() + 1);
                }
                // The count and icon are updated directly on the cell passed in, without notifying
                // the adapter, and the item object keeps the new values for later binds.
                zan_sum.setText(String.valueOf(newsItem.getPraiseNumber()));
                setstat(newsItem, help);
            }

            @Override
            public void onFail(Call call, Exception e, int fal) {

            }
        });
    }

    /**
     * Binds cells from the list it is given, which is the fragment's itembeanlist, so changes made
     * there appear after notifyDataSetChanged.
     */
    public class RecyclerViewGridAdapter extends RecyclerView.Adapter<RecyclerViewGridAdapter.GridViewHolder> implements View.OnClickListener {
        private Context mContext;
        private List<NewsItem> items;

        public RecyclerViewGridAdapter(Context mContext, List<NewsItem> items) {
            this.mContext = mContext;
            this.items = items;
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(mContext, R.layout.yh_photo_item_layout, null);
            return new GridViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(GridViewHolder holder, int position) {
            holder.setData(items.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty instead of failing.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Finds the cell's views once per holder. setData then fills them again on every bind.
         */
        public class GridViewHolder extends RecyclerView.ViewHolder {
            private ChangeGasStationImageView image_01;
            private TextView logo;
            private ImageView help;
            private TextView zan_sum;
            private TextView descriptext;
            private LinearLayout lin_dz;

            public GridViewHolder(View itemView) {
                super(itemView);
                image_01 = itemView.findViewById(R.id.image_01);
                logo = itemView.findViewById(R.id.logo);
                help = itemView.findViewById(R.id.help);
                zan_sum = itemView.findViewById(R.id.zan_sum);
                descriptext = itemView.findViewById(R.id.descriptext);
                lin_dz = itemView.findViewById(R.id.lin_dz);
            }

            /**
             * Listeners are set again on every bind, so they act on the item bound now and not on
             * one left from a recycled position.
             */
            public void setData(final NewsItem item) {
                Glide.with(GridViewHolder.this.itemView.getContext())
                        .load(item.getDefaultCoverImg())
                        .apply(GlideConfigs.item_picscreenwidth)
                        .into(image_01);
                // Only a non-empty origin or title is written to its view.
                if (!TextUtils.isEmpty(item.getOrigin())) {
                    logo.setText(item.getOrigin());
                }
                if (!TextUtils.isEmpty(item.getTitle())) {
                    descriptext.setText(item.getTitle());
                }
                zan_sum.setText(String.valueOf(item.getPraiseNumber()));

                // Sets the icon and selected state that the like tap below depends on.
                setstat(item, help);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail with the whole adapter list for context, then records a
                        // ViewArticle event for this item.
                        item.jumpIntoDetail(getActivity(), RecyclerViewGridAdapter.this.items);
                        startShenCe(item);
                    }
                });
                lin_dz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        solveDz(item, help, zan_sum);
                    }
                });
            }

            //articleId
            private void startShenCe(NewsItem item) {
                // A JSONException from put is caught and printed, so the click that calls this
                // still finishes.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("articleId", item.getId());
                    SensorsDataAPI.sharedInstance().track("ViewArticle", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
