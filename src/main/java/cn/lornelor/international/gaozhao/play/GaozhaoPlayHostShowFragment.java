/*
 * Shows an article's live comments in a pull-to-refresh list, filling it from the highest page
 * number down toward page 1. A refresh first asks for one item to learn the total count and turns
 * that count into a number of ten-item pages. It then replaces the list with the last page and, if
 * that page is short, appends the page below it. Stopping a scroll at the bottom calls load(),
 * which appends page bottomPage and lowers it by one. The callbacks share bottomPage as the next
 * page to fetch, loading to keep load-more requests from overlapping, and loadSeq so a refresh can
 * make older load-more replies drop themselves.
 */
package cn.lornelor.international.gaozhao.play;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_disclosure.BigPhotoActivity;
import cn.lornelor.international.model.mybeans.LivePlayHostShow;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GaozhaoPlayHostShowFragment extends GaozhaoPlayBaseFragment {
    private ListView listview;
    private SwipeRefreshLayout swipe_layout;
    /**
     * Holds the getArticleLiveCommentId() of the first item in the latest one-item probe and in
     * the latest page that replaced the list; starts as "0".
     */
    String idGreater = "0";
    private HostInfoAdapter hostInfoAdapter;
    /**
     * Next page number to request. refresh sets it to the page count, and each non-empty page
     * reply lowers it by one, so a value below 1 means page 1 has already been appended. Its
     * starting value of 1 lets the scroll check pass before any count is known.
     */
    private int bottomPage = 1;
    /**
     * True while a load-more request is pending.
     */
    private boolean loading = false;
    /**
     * Changes on each refresh so that a load-more response sent before it is ignored.
     */
    private int loadSeq = 0;


    @Override
    public void initView() {
        swipe_layout = view.findViewById(R.id.swiperefreshlayout);
        // Pulling down restarts the whole fill sequence, which clears the list and rebuilds it
        // from the last page.
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        listview = (ListView) view.findViewById(R.id.listview);
        //设置滚动监听
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当不滚动时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (listview.getLastVisiblePosition() == listview.getAdapter().getCount() - 1) {
                        // Once page 1 has been appended, bottomPage is 0, so later bottom stops
                        // only show the toast.
                        if (bottomPage >= 1) {
                            load();

                        } else {
                            AlertUtils.getsingleton().toast("无更多数据");
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The adapter is created once and kept; refresh and load only change its list and then
        // notify it.
        hostInfoAdapter = new HostInfoAdapter();
        listview.setAdapter(hostInfoAdapter);

    }

    @Override
    public void initViewAfter() {
        // refresh() touches swipe_layout and hostInfoAdapter, so initView must have assigned them
        // before this runs.
        refresh();
    }

    private void refresh() {
        // Bumping loadSeq makes any load-more reply already in flight drop itself. Clearing
        // loading lets the next bottom stop start a request even if the old one never returns.
        loadSeq++;
        loading = false;
        // This is a probe of page 1 with pageSize 1. Only the total count and the first item's id
        // are read from its reply.
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "mobile/cms/searchlivecomment")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("articleId", activity.newsItem.getId())
                .addParams("pageNo", "1")
                .addParams("pageSize", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("obtainmessinit", e.toString());
                        // swipe_layout is assigned only in initView; while it is null, the reply
                        // is dropped without touching the list.
                        if (swipe_layout == null) {
                            return;
                        } else {
                            swipe_layout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("obtainmessinit", response);
                        if (swipe_layout == null) {
                            return;
                        } else {
                            swipe_layout.setRefreshing(false);
                        }
                        // A code other than 200 only stops the spinner. An empty item list ends
                        // the sequence and leaves the current rows as they are.
                        LivePlayHostShow resultbean = GSON.toObject(response, LivePlayHostShow.class);
                        if (resultbean.getCode() == 200) {
                            LivePlayHostShow.Result result = resultbean.getResult();
                            List<LivePlayHostShow.Result.Items> itemsBeanList = result.getItems();
                            if (itemsBeanList == null || itemsBeanList.isEmpty()) {
                                swipe_layout.setRefreshing(false);
                                return;
                            }
                            idGreater = itemsBeanList.get(0).getArticleLiveCommentId();
                            // counts arrives as a string, and Integer.parseInt throws
                            // NumberFormatException if it is not a plain integer. The count is
                            // rounded up to whole ten-item pages: 23 gives 23 % 10 = 3, so
                            // bottomPage = 2 + 1 = 3, while 20 gives exactly 2.
                            int counts = Integer.parseInt(result.getCounts());
                            //计算跳转页数
                            if (counts % 10 > 0) {
                                bottomPage = counts / 10 + 1;
                            } else {
                                bottomPage = counts / 10;
                            }
                            // Fetches page bottomPage, the highest-numbered page, at ten items per
                            // page; with 23 comments this is page 3 holding 3 items.
                            OkHttpUtils.get()
                                    .url(BaseUrlList.CMSUrl + "mobile/cms/searchlivecomment")
                                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                                    .addParams("tenantId", "YOUR_TENANT_ID")
                                    .addParams("articleId", activity.newsItem.getId())
                                    .addParams("pageNo", String.valueOf(bottomPage))
                                    .addParams("pageSize", Integer.toString(10))
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            LogUtils.e("错误", e.toString());
                                            // On error, only the spinner stops; the list keeps
                                            // whatever it showed before the refresh.
                                            swipe_layout.setRefreshing(false);
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            LogUtils.str("获取结果", response);
                                            swipe_layout.setRefreshing(false);
                                            LivePlayHostShow resultbean = GSON.toObject(response, LivePlayHostShow.class);
                                            LivePlayHostShow.Result result = resultbean.getResult();
                                            if (resultbean.getCode() == 200) {
                                                List<LivePlayHostShow.Result.Items> itemsBeanList = result.getItems();
                                                if (itemsBeanList != null && !itemsBeanList.isEmpty()) {
                                                    idGreater = itemsBeanList.get(0).getArticleLiveCommentId();
                                                    // A non-empty reply replaces the whole list, so rows
                                                    // from before the refresh are gone. bottomPage then
                                                    // drops to the page below, for example from 3 to 2.
                                                    hostInfoAdapter.clear();
                                                    hostInfoAdapter.addAll(itemsBeanList);
                                                    hostInfoAdapter.notifyDataSetChanged();
                                                    bottomPage--;
                                                }

                                                //如果取不满，继续取一页
                                                if (bottomPage >= 1 && result.getItemsSize() > 0 && result.getItemsSize() < 10) {
                                                    // When getItemsSize() is between 1 and 9 and a lower
                                                    // page exists, that page is fetched and appended.
                                                    // loading is set so that a bottom stop in the
                                                    // meantime does not request the same page again.
                                                    // With 23 comments, page 3 has 3 items, so page 2 is
                                                    // fetched and bottomPage then falls to 1; a full
                                                    // last page of 10 skips this step.
                                                    loading = true;
                                                    // The captured seq is compared with loadSeq in the
                                                    // reply, so a refresh made in between makes this
                                                    // reply drop itself.
                                                    final int seq = loadSeq;
                                                    OkHttpUtils.get()
                                                            .url(BaseUrlList.CMSUrl + "mobile/cms/searchlivecomment")
                                                            .addHeader("Authorization", SharePreferenceU.getBearToken())
                                                            .addHeader("tenant_id", "YOUR_TENANT_ID")
                                                            .addParams("tenantId", "YOUR_TENANT_ID")
                                                            .addParams("articleId", activity.newsItem.getId())
                                                            .addParams("pageNo", String.valueOf(bottomPage))
                                                            .addParams("pageSize", Integer.toString(10))
                                                            .build()
                                                            .execute(new StringCallback() {
                                                                @Override
                                                                public void onError(Call call, Exception e, int id) {
                                                                    LogUtils.e("错误", e.toString());
                                                                    // loading is reset only when no refresh has happened
                                                                    // since. Otherwise refresh has already reset it, and
                                                                    // a newer request may now hold it.
                                                                    if (seq == loadSeq) {
                                                                        loading = false;
                                                                    }
                                                                }

                                                                @Override
                                                                public void onResponse(String response, int id) {
                                                                    LogUtils.str("获取结果", response);
                                                                    if (seq != loadSeq) {
                                                                        return;
                                                                    }
                                                                    loading = false;
                                                                    LivePlayHostShow resultbean = GSON.toObject(response, LivePlayHostShow.class);
                                                                    LivePlayHostShow.Result result = resultbean.getResult();
                                                                    if (resultbean.getCode() == 200) {
                                                                        List<LivePlayHostShow.Result.Items> itemsBeanList = result.getItems();
                                                                        if (itemsBeanList == null || itemsBeanList.isEmpty()) {
                                                                            return;
                                                                        }
                                                                        // The rows go below the last page's rows. bottomPage
                                                                        // is lowered only when rows arrived, so an empty
                                                                        // reply leaves the same page for the next load().
                                                                        hostInfoAdapter.addAll(itemsBeanList);
                                                                        hostInfoAdapter.notifyDataSetChanged();
                                                                        bottomPage--;
                                                                    }
                                                                }
                                                            });
                                                }
                                            }
                                        }
                                    });
                        } else {
                            swipe_layout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 加载更多
     */
    private void load() {
        // Drops the call while a load-more or top-up request is pending, so repeated bottom stops
        // do not fetch one page twice.
        if (loading) {
            return;
        }
        loading = true;
        // seq ties this request to the current refresh. After a newer refresh, the reply is
        // dropped and loading is left to the newer sequence.
        final int seq = loadSeq;
        // Requests page bottomPage at ten items per page. With 23 comments, after the refresh and
        // top-up this is page 1, and bottomPage then reaches 0 so the scroll check stops calling
        // load().
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "mobile/cms/searchlivecomment")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("articleId", activity.newsItem.getId())
                .addParams("pageNo", String.valueOf(bottomPage))
                .addParams("pageSize", Integer.toString(10))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("错误", e.toString());
                        // On error bottomPage stays the same, so clearing loading lets the next
                        // bottom stop retry that page.
                        if (seq == loadSeq) {
                            loading = false;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("获取结果", response);
                        if (seq != loadSeq) {
                            return;
                        }
                        loading = false;
                        LivePlayHostShow resultbean = GSON.toObject(response, LivePlayHostShow.class);
                        if (resultbean.getCode() == 200) {
                            LivePlayHostShow.Result result = resultbean.getResult();
                            List<LivePlayHostShow.Result.Items> itemsBeanList = result.getItems();
                            // An empty page leaves bottomPage unchanged, so the next bottom stop
                            // asks for it again.
                            if (itemsBeanList == null || itemsBeanList.isEmpty()) {
                                return;
                            }
                            bottomPage--;
                            hostInfoAdapter.addAll(itemsBeanList);
                            hostInfoAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public int getLayout() {
        // The layout must contain the swiperefreshlayout and listview ids that initView looks up.
        return R.layout.fragment_gaozhaoplayhostshow;
    }


    /**
     * 主持人直播内容adapter
     */
    class HostInfoAdapter extends BaseAdapter {
        /**
         * Rows in display order. refresh and load change it through the methods below and then
         * call notifyDataSetChanged().
         */
        ArrayList<LivePlayHostShow.Result.Items> list = new ArrayList<>();
        FormatUtils formatUtils;

        public HostInfoAdapter() {
            formatUtils = new FormatUtils();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are plain positions, so they shift whenever rows are inserted before them.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;//声明ViewHolder模式的
            // A row is inflated only when the ListView passes no recycled view. A recycled view
            // carries its ViewHolder as its tag.
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.item_gaozhao_host_show, null);//加载页面
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            LivePlayHostShow.Result.Items timeItem = list.get(position);

            //设置图片
            if (TextUtils.isEmpty(timeItem.getArticleLiveCommentPicUrl())) {
                // Visibility is set in both branches because a recycled row may still show the
                // previous row's image.
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(timeItem.getArticleLiveCommentPicUrl())
                        .apply(GlideConfigs.item_picscreenwidth)
                        .into(holder.image);
                // A tap passes the whole list to BigPhotoActivity as JSON through
                // Constant.resultItems, with type 1 and the tapped row's position in EXTRA_1. The
                // listener is set again on every bind, so the position always matches the row now
                // shown.
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent to = new Intent(getContext(), BigPhotoActivity.class);
                        to.putExtra("type", 1);
                        Constant.resultItems = GSON.toJson(list);
                        to.putExtra("EXTRA_1", position);
                        startActivity(to);
                    }
                });
            }
            //设置其它
            String stamptext = formatUtils.yearMinutesFormat(timeItem.getArticleLiveCommentTime());
            // The row shows the formatted comment time, then four spaces, then the comment user.
            holder.stampText.setText(stamptext + "    " + timeItem.getArticleLiveCommentUser());

            if (TextUtils.isEmpty(timeItem.getArticleLiveCommentContent())) {
                // Hidden when there is no content, for the same reason as the image: a recycled
                // row could still show old text.
                holder.titletext.setVisibility(View.GONE);
            } else {
                holder.titletext.setVisibility(View.VISIBLE);
                holder.titletext.setText(timeItem.getArticleLiveCommentContent());
            }
            return view;
        }


        /**
         * Each item not already in the list, as judged by Items.equals, is inserted at position 0.
         * A new batch [a, b] therefore ends up as b, a ahead of the old rows, and a null batch is
         * ignored.
         */
        public void addAllDeduplication(int index, List<LivePlayHostShow.Result.Items> timeItems) {
            if (timeItems == null) {
                return;
            }
            for (int i = 0, size = timeItems.size(); i < size; i++) {
                LivePlayHostShow.Result.Items item = timeItems.get(i);
                if (!list.contains(item)) {
                    list.add(0, item);
                }
            }
        }

        public void addAll(int index, List<LivePlayHostShow.Result.Items> timeItems) {
            // index must lie between 0 and the list size, or ArrayList throws
            // IndexOutOfBoundsException.
            list.addAll(index, timeItems);
        }

        public void addAll(List<LivePlayHostShow.Result.Items> timeItems) {
            // Appends at the end. A null argument makes ArrayList.addAll throw
            // NullPointerException, so callers check for null first.
            list.addAll(timeItems);
        }

        public void remove(int position) {
            list.remove(position);
        }

        public void clear() {
            list.clear();
        }

        /**
         * 缓存列表项中的控件，避免每次重复findViewById
         */
        class ViewHolder {
            RoundAngleImageView image;
            TextView stampText;
            TextView titletext;

            public ViewHolder(View view) {
                // The ids must exist in item_gaozhao_host_show, the row layout that getView
                // inflates.
                image = (RoundAngleImageView) view.findViewById(R.id.image);
                stampText = (TextView) view.findViewById(R.id.stamptext);
                titletext = (TextView) view.findViewById(R.id.titletext);
            }
        }
    }
}
