/*
 * Shows short-video articles from the CMS list endpoint in a fixed two-column grid, ten per page,
 * with pull-down to reload and pull-up to load more. When the view is first created, it renders
 * the first-page JSON cached under its own preference key, then asks the list to show its
 * refreshing state. Cached and network bodies both pass through parseAndSetData, which uses the
 * shared pages counter to replace the list on page one and append without duplicates after that.
 * Only page-one bodies are cached. Tapping a cover opens the video screen with that item, and
 * tapping the heart goes through solveDz, which updates the item and the cell after DzAction
 * reports success.
 */
package cn.lornelor.international.m_news.yshn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.AudioPlayService;
import cn.lornelor.international.activity.NewElephantVideoActivity;
import cn.lornelor.international.business.DzAction;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.RoundAngleImageView;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The view and item list live as long as the fragment, so returning to it shows the grid already
 * loaded instead of building it again.
 */
public class YHShortVideoFragment extends NewsChildFragBase {
    private RefreshRecylerView refreshListView;
    private View view;
    private RecyclerViewGridAdapter adapter;
    /**
     * Backing list that each adapter built here holds by reference. parseAndSetData changes it in
     * place, then notifies the adapter.
     */
    private List<NewsItem> itembeanlist = new ArrayList<NewsItem>();
    /**
     * Page number for the next request. It starts at 1, goes back to 1 on pull-down, and rises by
     * one after each body that parses fully, the cached body included.
     */
    private int pages = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The kept view may still belong to an earlier container. It is removed from that parent
        // first, because Android will not attach a view that already has one.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.yhshortvideo_fragment_layout, null);
        // Must run before parsing, since parseAndSetData uses refreshListView and adapter.
        intiview();
        String local_data = SharePreferenceU.read("yh_short_video", "");
        // Renders the cached first page straight away. A successful parse leaves pages at 2, and
        // an empty cache is rejected without changes.
        parseAndSetData(local_data);
        refresh();
        return view;
    }

    /**
     * Fetches the page held in pages, ten items at a time. Results arrive in the callback, and
     * only a first page that parses is stored.
     */
    private void getData() {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(BaseUrlList.CMSUrl + "api/article/list");
        // userId is sent only when a user is logged in.
        if (AppHelper.isLogined()) {
            getBuilder.addParams("userId", SharePreferenceU.getUserId());
        }
        getBuilder.addParams("channelId", "1265463900065894400")
                .addParams("pageNo", Integer.toString(pages))
                .addParams("pageSize", Integer.toString(10))
                .addParams("commentVersion", "v2")
                .addParams("version", "v3")
                .addParams("businessId", "internationalAPP")
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the refresh indicator even on error. Neither the list nor pages
                        // moves, so the next pull retries the same page.
                        refreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshListView.onRefreshComplete();
                        LogUtils.str("呵呵端", response);
                        // True only for page one, so the stored cache is always a first page.
                        if (parseAndSetData(response)) {
                            SharePreferenceU.write("yh_short_video", response);
                        }
                    }
                });
    }

    // Returns true when the first page was loaded, so the response is worth caching
    private boolean parseAndSetData(String ResponseResult) {
        // Null or empty input, as from an empty cache, returns before touching pages or the list.
        if (TextUtils.isEmpty(ResponseResult)) {
            return false;
        }
        boolean isFirstPage = false;
        try {
            Object object = GSON.toObject(ResponseResult, NewsBean.class);
            NewsBean myBean = (NewsBean) object;
            NewsBean.ResultBean result = myBean.getResult();
            // Checked against pages before it is incremented. pages 2 of totalPage 2 disables
            // pull-up, and pages 1 of totalPage 2 keeps it enabled.
            refreshListView.setHasMoreData(pages < result.getTotalPage());
            ArrayList<NewsItem> content = result.getContent();
            // Page one replaces everything. Any video player is released before the old items are
            // cleared, and a new adapter is attached over the same list.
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
                        // Duplicate test through NewsItem.equals over the whole list. With 10 new
                        // items and 300 held ones, that is up to 3000 comparisons.
                        if (!itembeanlist.contains(newsItem)) {
                            itembeanlist.add(newsItem);
                        }
                    }
                }
            }
            // Only reached when every step above ran without throwing, so a swallowed failure does
            // not advance pages.
            adapter.notifyDataSetChanged();
            pages++;
        } catch (Throwable e) {
        }
        return isFirstPage;
    }

    private void intiview() {
        refreshListView = view.findViewById(R.id.pullrefreshList);
        // Pull-down sets pages to 1 so the next body replaces the grid. Pull-up leaves pages as is
        // so the next body is appended.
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
        // Fixed two-column grid laid out row by row in equal-width columns.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        refreshListView.setLayoutManager(linearLayoutManager);
        // Initial adapter over the empty list, so the grid is attached before any data exists.
        adapter = new RecyclerViewGridAdapter(getContext(), itembeanlist);
        refreshListView.setAdapter(adapter);
        // The shared gzList and scList maps on Constant are created here if nothing else has
        // created them, so later readers get a map and not null.
        if (Constant.gzList == null) {
            Constant.gzList = new HashMap<>();
        }

        if (Constant.scList == null) {
            Constant.scList = new HashMap<>();
        }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies the praise flag into the heart icon and the selected state. That selected state is
     * what solveDz reads to choose between like and unlike.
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
     * Passes the article id, its origin, the current selected state and the item to DzAction's
     * video call. On success it flips the state and adjusts the count by one: selected with 8
     * becomes unselected with 7, and unselected with 8 becomes selected with 9. onFail changes
     * nothing.
     */
    public void solveDz(final NewsItem newsItem, final ImageView help, final TextView zan_sum) {
        DzAction dzAction = new DzAction();
        dzAction.dzVideo(getActivity(), newsItem.getId(), newsItem.getOrigin(), help.isSelected(), newsItem).setOnDzChangeListener(new DzAction.onDzChangeListener() {
            @Override
            public void onSuccess(int res) {
                if (help.isSelected()) {
                    // A toast tells the user which way the like went before the item is updated.
                    AlertUtils.getsingleton().toast("取消点赞");
                    newsItem.setPraiseFlag(false);
                    newsItem.setPraiseNumber(newsItem.getPraiseNumber() - 1);
                } else {
                    AlertUtils.getsingleton().toast("点赞成功");
                    newsItem.setPraiseFlag(true);
                    newsItem.setPraiseNumber(newsItem.getPraiseNumber() + 1);
                }
                // The count text and icon are set directly on this cell, without an adapter
                // notification. The item keeps the new values for later rebinds.
                zan_sum.setText(String.valueOf(newsItem.getPraiseNumber()));
                setstat(newsItem, help);
            }

            @Override
            public void onFail(Call call, Exception e, int fal) {

            }
        });
    }

    /**
     * Binds cells from the fragment's own itembeanlist, passed in by reference, and builds its
     * inflater once from the given context.
     */
    public class RecyclerViewGridAdapter extends RecyclerView.Adapter<RecyclerViewGridAdapter.GridViewHolder> implements View.OnClickListener {
        LayoutInflater layoutInflater;
        private Context mContext;
        private List<NewsItem> items;

        public RecyclerViewGridAdapter(Context mContext, List<NewsItem> items) {
            layoutInflater = LayoutInflater.from(mContext);
            this.mContext = mContext;
            this.items = items;
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against parent with attachToRoot false gives the cell the RecyclerView's
            // layout params without adding it, since RecyclerView attaches cells itself.
            View itemView = layoutInflater.inflate(R.layout.yh_shortvideo_item_layout, parent, false);
            return new GridViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(GridViewHolder holder, int position) {
            holder.setData(items.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero cells.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Looks up the cover, source logo, heart and count views once per holder. setData refills
         * them on each bind.
         */
        public class GridViewHolder extends RecyclerView.ViewHolder {
            private RoundAngleImageView image_01;
            private ImageView logo;
            private ImageView help;
            private TextView zan_sum;

            public GridViewHolder(View itemView) {
                super(itemView);
                image_01 = itemView.findViewById(R.id.image_01);
                logo = itemView.findViewById(R.id.logo);
                help = itemView.findViewById(R.id.help);
                zan_sum = itemView.findViewById(R.id.zan_sum);
            }

            /**
             * Click listeners are replaced on every bind, so each tap acts on the item currently
             * shown in the recycled cell.
             */
            public void setData(final NewsItem item) {
                LogUtils.i("Jfkldsjafda", getAdapterPosition() + "==" + item.getDefaultCoverImg());
                // The cover request is tied to this fragment's lifecycle, while the source logo
                // below is loaded through the cell's context.
                Glide.with(YHShortVideoFragment.this)
                        .load(item.getDefaultCoverImg())
                        .apply(GlideConfigs.item_video)
                        .into(image_01);
                Glide.with(itemView.getContext())
                        .load(item.getArticleOriginLogo())
                        .apply(GlideConfigs.picnotification)
                        .into(logo);
                zan_sum.setText(String.valueOf(item.getPraiseNumber()));

                setstat(item, help);
                image_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the video manager reports playback,
                        // AudioPlayService.switchPlayerState is called before the video screen
                        // opens.
                        if (GSYVideoManager.instance() != null && GSYVideoManager.instance().isPlaying()) {
                            AudioPlayService.switchPlayerState();
                        }
                        // The video screen receives the item id, the item itself and type 1, and a
                        // ViewArticle event is recorded after the start.
                        Intent intent = new Intent(itemView.getContext(), NewElephantVideoActivity.class);
                        intent.putExtra(NewElephantVideoActivity.KEY_JUMP_ITEM_ID, item.getId());
                        intent.putExtra(NewElephantVideoActivity.KEY_JUMP_ITEM, item);
                        intent.putExtra("type", 1);
                        itemView.getContext().startActivity(intent);
                        startShenCe(item);
                    }
                });
                // In this cell only the heart icon handles like taps, unlike the wider like area
                // used in the photo grid.
                help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        solveDz(item, help, zan_sum);
                    }
                });
            }

            //articleId
            private void startShenCe(NewsItem item) {
                // A JSONException from put is caught and printed, so opening the video is not
                // affected by tracking.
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
