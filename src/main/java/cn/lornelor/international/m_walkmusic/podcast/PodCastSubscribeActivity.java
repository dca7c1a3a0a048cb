/*
 * Lists the user's subscribed podcast channels with paging and pull-to-refresh, and shows an
 * empty-state text when the server reports none. A tapped row opens that channel's list, and a
 * delete icon unsubscribes from the channel. onCreate wires the listeners and loads page 1, and
 * getData fetches the page held in page, replacing or appending rows. The delete handler calls the
 * unsubscribe endpoint and changes the list only after that call succeeds. Refresh, load-more and
 * the failure path all share the page counter.
 */
package cn.lornelor.international.m_walkmusic.podcast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.PodcastSubscribeListAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.PodCastSubscribeBean;
import cn.lornelor.international.m_walkmusic.podcast.ch_fragment.PodCastListActivity;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * Description：我的订阅
 */
public class PodCastSubscribeActivity extends BaseActivity {
    RecyclerView rcyPodSub;
    SwipeRefreshLayout swpPodSub;
    TitleLayout titlePodSub;
    /**
     * Empty-state text. It is hidden at start and on each refresh, and shown only when a reply
     * reports a total of 0.
     */
    TextView tv_null;
    private PodcastSubscribeListAdapter adapter;
    private SAASNetworkService mBaseNetworkService;
    /**
     * Next page to request, starting at 1. Refresh sets it to 1, load-more increments it, and a
     * failed fetch steps it back.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcast_sub);
        ScreenUtils.setStatusBarWhite(this);
        tv_null = (TextView) findViewById(R.id.tv_pod_selection_null);
        swpPodSub = (SwipeRefreshLayout) findViewById(R.id.swp_pod_sub);
        rcyPodSub = (RecyclerView) findViewById(R.id.rcy_pod_sub);
        titlePodSub = (TitleLayout) findViewById(R.id.title_pod_sub);
        //  部分控件的赋值
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        titlePodSub.setTitleText("我的订阅");
        //  SwipeRefresh设置
        swpPodSub.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Hides the empty-state text while reloading; the reply decides again whether to
                // show it.
                tv_null.setVisibility(View.GONE);
                getData();
            }
        });
        //  RecyclerView的设置
        rcyPodSub.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PodcastSubscribeListAdapter(new ArrayList<PodCastSubscribeBean.ContentBean>());
        rcyPodSub.setAdapter(adapter);
        tv_null.setVisibility(View.GONE);
        //  点击事件
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        }, rcyPodSub);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a channel DTO are ignored, and tapping them does nothing.
                if (PodCastSubscribeActivity.this.adapter.getData().get(position).getChannelDto() != null) {
                    Intent intent = new Intent(PodCastSubscribeActivity.this, PodCastListActivity.class);
                    // Passes the channel DTO itself as the extra for the channel list screen.
                    intent.putExtra("PODCASTLISTACTIVITYCHANNELSBEAN", PodCastSubscribeActivity.this.adapter.getData().get(position).getChannelDto());
                    startActivity(intent);
                }
            }


        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon starts an unsubscribe; any other child click is ignored
                // here.
                if (view.getId() == R.id.img_item_podcast_cha_delete) {
                    // The item is held as a final reference for the callback, because the list can
                    // change through refresh, load-more or other deletes before the reply arrives.
                    final PodCastSubscribeBean.ContentBean item = PodCastSubscribeActivity.this.adapter.getData().get(position);
                    // Sends the stored user id and the row's channel id. The list is left
                    // unchanged until the server replies with success.
                    mBaseNetworkService.disSubscribeChannel(SharePreferenceU.getUserId(), item.getChannelId()).enqueue(new MyBaseCallback<BaseEntity<Object>>(PodCastSubscribeActivity.this) {
                        @Override
                        public void onSuccess(BaseEntity<Object> response) {
                            super.onSuccess(response);
                            // Removes the row that was tapped, looking up its current position
                            // when the reply arrives.
                            int index = PodCastSubscribeActivity.this.adapter.getData().indexOf(item);
                            // indexOf returns -1 when the list no longer holds an equal item, for
                            // example after a refresh has replaced the rows. In that case nothing
                            // is removed.
                            if (index >= 0) {
                                PodCastSubscribeActivity.this.adapter.remove(index);
                            }
                        }

                        @Override
                        public void onFail(String errMSg) {
                            // On failure the row stays in the list.
                            super.onFail(errMSg);
                        }
                    });
                }
            }
        });
        getData();
    }

    private void getData() {
        // The user id, the fixed values "1" and "desc", the current page and a page size of 20 are
        // passed as arguments.
        mBaseNetworkService.getSubscribeList(SharePreferenceU.getUserId(), "1", "desc", page, 20).enqueue(new MyBaseCallback<BaseEntity<PodCastSubscribeBean>>(PodCastSubscribeActivity.this) {
            @Override
            public void onSuccess(BaseEntity<PodCastSubscribeBean> response) {
                swpPodSub.setRefreshing(false);
                super.onSuccess(response);
                if (response.getResult() != null && response.getResult().getContent() != null) {
                    // pageNo at or past totalPage ends load-more; otherwise another load-more is
                    // allowed.
                    if (response.getResult().getPageNo() >= response.getResult().getTotalPage()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // Decided by the server's total, not by this page's content. A later page with
                    // no rows keeps the text hidden as long as the total is above 0.
                    if (response.getResult().getTotal() == 0) {
                        tv_null.setVisibility(View.VISIBLE);
                    } else {
                        tv_null.setVisibility(View.GONE);
                    }
                    // Page 1 replaces the list, and later pages are appended to it.
                    if (response.getResult().getPageNo() == 1) {
                        adapter.setNewData(response.getResult().getContent());
                    } else {
                        adapter.addData(response.getResult().getContent());
                    }
                } else {
                    // A reply without a result or content shows the load-more failure state, and
                    // page is not stepped back.
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String errMSg) {
                swpPodSub.setRefreshing(false);
                // Keeps page at 1 or more. For example, a failed load of page 3 sets page back to
                // 2, so the next load-more retries 3.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
                super.onFail(errMSg);
            }
        });
    }
}
