/*
 * Shows the comment feed of one live article as a pull-to-refresh list of text, timestamp and
 * image-grid cards. Each refresh runs a chain of up to three GET requests to the same endpoint. A
 * one-item probe reads the total count. A large first page then replaces the list. If that page
 * came back short but pages remain, load() fetches the next ten. The fields bottomPage, indexPage
 * and idGreater carry paging state between these callbacks. The outer adapter builds, for each
 * card, a nested grid adapter that shares the outer item list so a tapped image can open the full
 * viewer.
 */
package cn.lornelor.international.m_news.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_disclosure.BigPhotoActivity;
import cn.lornelor.international.model.mybeans.LivePlayHostShow;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 直播介绍
 */
public class LiveDetailIntroFrag extends Fragment implements View.OnClickListener {
    private RefreshRecylerView refreshrecyclerview;
    private View view;
    private HostInfoAdapter hostInfoAdapter;
    private NewsItem newsItem;
    /**
     * Set to the comment id of the first item in the latest non-empty response. It is stored only.
     */
    String idGreater="0";
    /**
     * bottomPage starts as the number of 10-item pages still expected and drops by one per fetched
     * page. indexPage is the page number the next request will ask for.
     */
    private int bottomPage=1,indexPage=1;
    boolean nestScrollEnable;
    /**
     * Requires arguments holding a serializable NewsItem under "EXTRA". Its id is sent with every
     * request, so a missing bundle or item fails here or at the first refresh.
     */
    public  void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        newsItem = (NewsItem) bundle.getSerializable("EXTRA");
        nestScrollEnable = bundle.getBoolean("EXTRA_ACTION");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. When it comes back, it is detached
        // from its old parent first, because a view can have only one parent. The list and adapter
        // are set up only on first inflation.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_intro_livedetail, container, false);
            refreshrecyclerview= view.findViewById(R.id.refreshrecyclerview);
            refreshrecyclerview.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getActivity()));
            // Both pull directions are enabled. Only pull-down is wired to a request.
            refreshrecyclerview.setMode(RefreshBase.Mode.BOTH);
            refreshrecyclerview.setFooterLoadingVisibility(View.INVISIBLE);
            refreshrecyclerview.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    refresh();
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {

                }
            });
            hostInfoAdapter= new HostInfoAdapter();
            refreshrecyclerview.setAdapter(hostInfoAdapter);
        }
        // Runs on every onCreateView, including when a cached view is reused, so the list is
        // reloaded each time the view is shown again.
        refresh();
        return view;
    }


    private void refresh() {
        // Probe request with pageSize 1. It fetches only enough to read the total count and the
        // newest comment id before the real page is loaded.
        OkHttpUtils.get()//
                .url(BaseUrlList.CMSUrl + "mobile/cms/searchlivecomment")//
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("articleId", newsItem.getId())
                .addParams("pageNo", "1")
                .addParams("pageSize", "1")
                .addParams("version", "v1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("obtainmessinit", e.toString());
                        // The refresh indicator is closed on every path: error, empty result, or
                        // parse failure in the catch below.
                        refreshrecyclerview.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.str("得到", response);
                            LivePlayHostShow livePlayHostShow = GSON.toObject(response, LivePlayHostShow.class);

                            LivePlayHostShow.Result result = livePlayHostShow.getResult();

                            List<LivePlayHostShow.Result.Items> items = result.getItems();


                            if (items == null || items.isEmpty()) {
                                refreshrecyclerview.onRefreshComplete();

                            } else {
                                idGreater = items.get(0).getArticleLiveCommentId();
                                // Throws NumberFormatException on a non-numeric count. The outer
                                // catch then ends the refresh without touching the list.
                                int counts = Integer.parseInt(result.getCounts());


                                // number of pages of 10 items
                                if( counts % 10 > 0){
                                    bottomPage = counts / 10+1;
                                }else{
                                    bottomPage = counts / 10;
                                }

                                // Paging restarts from the first page on each refresh, whatever a
                                // previous load() advanced it to.
                                indexPage = 1;
                                // Second request, page 1 with pageSize 1000, meant to take the
                                // whole feed in one response.
                                OkHttpUtils.get()//
                                        .url(BaseUrlList.CMSUrl + "mobile/cms/searchlivecomment")//
                                        .addHeader("Authorization", SharePreferenceU.getBearToken())
                                        .addHeader("tenant_id", "YOUR_TENANT_ID")
                                        .addParams("tenantId", "YOUR_TENANT_ID")
                                        .addParams("articleId", newsItem.getId())
                                        .addParams("pageNo", String.valueOf(indexPage))
                                        .addParams("pageSize", "1000")
                                        .addParams("version", "v1")
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                LogUtils.e("错误", e.toString());
                                                refreshrecyclerview.onRefreshComplete();
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                LogUtils.str("获取结果", bottomPage+"==" + response);
                                                refreshrecyclerview.onRefreshComplete();
                                                try {

                                                    LivePlayHostShow livePlayHostShow = GSON.toObject(response, LivePlayHostShow.class);

                                                    LivePlayHostShow.Result result = livePlayHostShow.getResult();

                                                    List<LivePlayHostShow.Result.Items> items = result.getItems();

                                                    // The list is cleared before adding, even when the
                                                    // response is empty. A refresh therefore replaces
                                                    // the old contents and never appends to them.
                                                    hostInfoAdapter.clear();
                                                    if (items != null && !items.isEmpty()) {
                                                        idGreater = items.get(0).getArticleLiveCommentId();
                                                        hostInfoAdapter.addAll(items);

                                                        LogUtils.str("trahyrafdgsa",bottomPage+"=="+hostInfoAdapter.getItemCount());
                                                    }
                                                    hostInfoAdapter.notifyDataSetChanged();
                                                    // One page is consumed. For counts 23, bottomPage
                                                    // goes from 3 to 2 and indexPage from 1 to 2.
                                                    bottomPage -= 1;
                                                    indexPage += 1;

                                                    // One follow-up page is fetched only when pages
                                                    // remain and this response held between 1 and 9
                                                    // items. A full or empty response stops here. load()
                                                    // does not chain further.
                                                    if (bottomPage > 0  &&  result.getItemsSize() > 0 && result.getItemsSize() < 10) {
                                                        load();
                                                }
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                            }


                        } catch (Exception e) {
                            refreshrecyclerview.onRefreshComplete();
                        }


                    }
                });

    }

    /**
     * Fetches page indexPage with pageSize 10 and appends it below the current items. It then
     * advances the same counters as the refresh chain. Request errors are only logged, and parse
     * errors are dropped.
     */
    private void load() {
        OkHttpUtils.get()//
                .url(BaseUrlList.CMSUrl + "mobile/cms/searchlivecomment")//
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("articleId", newsItem.getId())
                .addParams("pageNo", String.valueOf(indexPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("version", "v1")
                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("错误", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("获取结果", response);

                        try {


                            LivePlayHostShow livePlayHostShow = GSON.toObject(response, LivePlayHostShow.class);

                            LivePlayHostShow.Result result = livePlayHostShow.getResult();

                            List<LivePlayHostShow.Result.Items> items = result.getItems();


                            if (items != null && !items.isEmpty()) {
                                hostInfoAdapter.addAll(items);
                                hostInfoAdapter.notifyDataSetChanged();

                            }

                            // The counters move even when the page was empty, so a later call asks
                            // for the page after this one.
                            bottomPage -= 1;
                            indexPage += 1;
                        } catch (Exception e) {

                        }

                    }
                });

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
    }


    /**
     * Binds one card per comment from the list it owns. clear and addAll change the list without
     * notifying, so callers call notifyDataSetChanged themselves.
     */
    class HostInfoAdapter extends RecyclerView.Adapter<HostInfoAdapter.ViewHolder> {


        /**
         * The item decoration is added once per holder, when it is created. Adding it in
         * onBindViewHolder would stack another decoration on each rebind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            RecyclerView rlv;
            TextView stampText,titletext;

            public ViewHolder(View itemView) {
                super(itemView);
                rlv = itemView.findViewById(R.id.rlv);
                stampText = itemView.findViewById(R.id.stamptext);
                titletext = itemView.findViewById(R.id.titletext);
                rlv.addItemDecoration(new GridItemDecoration.Builder(getActivity())
                        .setVerticalSpan(R.dimen.dp_7)
                        .setHorizontalSpan(R.dimen.dp_7)
                        .setColorResource(R.color.translucent)
                        .setShowLastLine(false)
                        .build());
            }
        }

        ArrayList<LivePlayHostShow.Result.Items> list = new ArrayList<>();

        FormatUtils formatUtils = new FormatUtils();


        /**
         * Taken from the fragment when the adapter is constructed in onCreateView, so the fragment
         * is attached by then.
         */
        LayoutInflater layoutInflater = getLayoutInflater();

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new ViewHolder(layoutInflater.inflate(R.layout.item_liveplayhostshow, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LivePlayHostShow.Result.Items item = list.get(position);
            //图片横铺处理
            if(TextUtils.isEmpty(item.getArticleLiveCommentPicUrl())) {
                holder.rlv.setVisibility(View.GONE);
            } else {
                List<String> imgUrls = List.of(item.getArticleLiveCommentPicUrl().split(","));

                if (imgUrls != null && imgUrls.size() > 0) {

                    int spancount = 3;
                    // Column count follows the number of images. One image gets one column, two or
                    // four get two (a 2x2 block for four), and any other count gets three, for
                    // example 5 images as 3 + 2.
                    if (imgUrls.size() == 1) {
                        spancount = 1;
                    } else if (imgUrls.size() == 2 || imgUrls.size() == 4) {
                        spancount = 2;
                    } else {
                        spancount = 3;
                    }

                    // A new nested adapter is built on every bind. It receives the whole comment
                    // list, not just this item, for the image viewer.
                    HostInfoItemAdapter adapter = new HostInfoItemAdapter(list, imgUrls, spancount);
                    holder.rlv.setLayoutManager(new GridLayoutManager(getActivity(), spancount));
                    holder.rlv.setAdapter(adapter);
                    holder.rlv.setVisibility(View.VISIBLE);
                } else {
                    holder.rlv.setVisibility(View.GONE);
                }
            }

            String strtime = formatUtils.yearMinutesFormat(item.getArticleLiveCommentTime());
            holder.stampText.setText(strtime+"    "+item.getArticleLiveCommentUser());

            // The cast requires the grid's parent in item_liveplayhostshow to be a LinearLayout.
            // The margin is set on each bind because holders are recycled between cards with and
            // without text.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rlv.getLayoutParams();
            if(TextUtils.isEmpty(item.getArticleLiveCommentContent())){
                holder.titletext.setVisibility(View.GONE);
                layoutParams.topMargin= UIUtils.dp2px(10.0F);
            }else{
                holder.titletext.setVisibility(View.VISIBLE);
                holder.titletext.setText(item.getArticleLiveCommentContent());
                layoutParams.topMargin= UIUtils.dp2px(6.0F);
            }
            holder.rlv.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Inserts each item not already present, using equals, at index 0. The new items end up in
         * reverse order above the existing ones. The position argument is not read.
         */
        public void addAllDeduplication( int position,List<LivePlayHostShow.Result.Items> item_list) {
            if (item_list == null) {
                return;
            }
            int size = item_list.size();
            for (int j = 0; j < size; j++) {
                LivePlayHostShow.Result.Items item = item_list.get(j);
                if (!list.contains(item)) {
                    list.add(0, item);
                }
            }
        }
        /**
         * Inserts the whole batch at the given index, shifting later items down. It performs no
         * duplicate check and no notification.
         */
        public void addAll(int position, List<LivePlayHostShow.Result.Items> item_list) {
            list.addAll(position, item_list);
        }

        public void addAll(List<LivePlayHostShow.Result.Items> item_list) {
            list.addAll(item_list);
        }

        public void remove(int position) {
            list.remove(position);
        }

        public void clear() {
            list.clear();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }


    /**
     * Shows one comment's image URLs as grid cells. A tap opens the full-size viewer.
     */
    class HostInfoItemAdapter extends RecyclerView.Adapter<HostInfoItemAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            RoundAngleImageView image;

            public ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
            }
        }

        LayoutInflater mLayoutInflater;
        int mSpanCount;
        List<String> mImgUrls;
        /**
         * Same list instance as the outer adapter's list. It is serialized whole when an image is
         * tapped.
         */
        List<LivePlayHostShow.Result.Items> mList;


        public HostInfoItemAdapter(List<LivePlayHostShow.Result.Items> list, List<String> imgUrls, int spanCount) {
            mSpanCount = spanCount;
            mLayoutInflater = getLayoutInflater();
            mImgUrls = imgUrls;
            mList = list;
        }

        @Override
        public HostInfoItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.item_item_liveplayhostshow, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HostInfoItemAdapter.ViewHolder holder, int position) {

            String imgUrl = mImgUrls.get(position);
            Glide.with(getActivity()).load(imgUrl).apply(GlideConfigs.item_picscreenwidth).into(holder.image);
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.image.getLayoutParams();
            // 16:9 cell height from the available width split into columns
            layoutParams.height = (ScreenUtils.widthPixels - UIUtils.dp2px(28.0F)) / mSpanCount / 16 * 9;

            holder.image.setLayoutParams(layoutParams);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), BigPhotoActivity.class);
                    intent.putExtra("type", 1);
                    // The full comment list is passed to the viewer through a static JSON string
                    // rather than the intent. The clicked URL goes in "EXTRA_2" with type 1.
                    Constant.resultItems = GSON.toJson(mList);

                    // The position is read at click time, not captured at bind, so it reflects the
                    // holder's current place.
                    intent.putExtra("EXTRA_2", mImgUrls.get(holder.getAdapterPosition()));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mImgUrls.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
