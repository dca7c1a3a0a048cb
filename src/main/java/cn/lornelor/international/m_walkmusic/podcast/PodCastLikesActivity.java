/*
 * Lists podcast channels in one of two modes chosen by an int extra. TYPE_HOT pages through child
 * channels of a fixed parent, 20 at a time, with pull-to-refresh and the adapter's load-more.
 * TYPE_LIKE fetches a random channel list for an optional channel id and replaces it on every
 * refresh. Tapping a row opens that channel's list screen. Tapping a child view toggles the
 * subscription for logged-in users, changing followFlag locally and redrawing the row only after
 * the server accepts. The two static jumpPage methods fill the extras this screen reads.
 */
package cn.lornelor.international.m_walkmusic.podcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.PodcastChaLikesAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ChannelsBean;
import cn.lornelor.international.bean.ListChannelsBean;
import cn.lornelor.international.bean.request.PodcastSubscribChannelRequest;
import cn.lornelor.international.m_walkmusic.podcast.ch_fragment.PodCastListActivity;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.TitleLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 热门播客 / 更多推荐
 */
public class PodCastLikesActivity extends BaseActivity {

    /**
     * Extra key for the channel id. Its value is read into channelsBeanId and passed to
     * getRandomList.
     */
    public static final String EXTRA_CHANNNEL = "PODCASTLIKESACTIVITY_CHANNEL";
    private static final String KEY_PAGE_TYPE = "KEY_PAGE_TYPE";
    RecyclerView rcyChaLikes;
    SwipeRefreshLayout swpChaLikes;
    TitleLayout titlePodSelection;
    /**
     * Read from KEY_PAGE_TYPE and defaults to TYPE_LIKE (0) when the extra is absent. Any value
     * other than the two constants leaves the list empty, with no refresh listener attached.
     */
    private int pageType;
    public static final int TYPE_LIKE = 0;
    public static final int TYPE_HOT = 1;
    /**
     * Next page to request in TYPE_HOT mode. It advances after each response with code 200 and is
     * reset to 1 by pull-to-refresh.
     */
    private int page = 1;
    private SAASNetworkService mBaseNetworkService;
    private PodcastChaLikesAdapter adapter;
    private String channelsBeanId;


    /**
     * Starts the screen without a channel id, so channelsBeanId is null when getRandomList sends
     * it.
     */
    public static void jumpPage(Context context, int pageTYPE) {
        Intent intent = new Intent(context, PodCastLikesActivity.class);
        intent.putExtra(KEY_PAGE_TYPE, pageTYPE);
        context.startActivity(intent);
    }

    public static void jumpPage(Context context, int pageTYPE, String channelId) {
        Intent intent = new Intent(context, PodCastLikesActivity.class);
        intent.putExtra(KEY_PAGE_TYPE, pageTYPE);
        intent.putExtra(EXTRA_CHANNNEL, channelId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getIntent().getIntExtra(KEY_PAGE_TYPE, 0);
        channelsBeanId = getIntent().getStringExtra(EXTRA_CHANNNEL);


        setContentView(R.layout.activity_podcast_likes);
        rcyChaLikes = (RecyclerView) findViewById(R.id.rcy_cha_likes);
        swpChaLikes = (SwipeRefreshLayout) findViewById(R.id.swp_cha_likes);
        titlePodSelection = (TitleLayout) findViewById(R.id.title_pod_selection);
        ScreenUtils.setStatusBarWhite(this);

        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();

        rcyChaLikes.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows arrive later through replaceData, addData or setNewData.
        adapter = new PodcastChaLikesAdapter(R.layout.item_podcast_cha_like, new ArrayList<ChannelsBean>());
        rcyChaLikes.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PodCastLikesActivity.this, PodCastListActivity.class);
                // Uses the outer adapter field because the listener's raw-typed parameter shadows
                // it. The cast fails at runtime unless ChannelsBean implements Serializable.
                intent.putExtra("PODCASTLISTACTIVITYCHANNELSBEAN", (Serializable) PodCastLikesActivity.this.adapter.getData().get(position));
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                //订阅栏目
                if (AppHelper.isLogined()) {
                    subscribeChannel(position);
                } else {
                    AppHelper.jumpLogin(PodCastLikesActivity.this);
                }

            }
        });

        if (pageType == TYPE_HOT) {
            titlePodSelection.setTitleText("热门播客");
            swpChaLikes.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh restarts from page 1. A load-more call, by contrast, requests
                    // whatever page the previous success advanced to.
                    page = 1;
                    getList();
                }
            });
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getList();
                }
            }, rcyChaLikes);
            getList();
        } else if (pageType == TYPE_LIKE) {
            titlePodSelection.setTitleText("更多推荐");
            // This mode has no load-more; each refresh fetches a new random set that replaces the
            // list.
            swpChaLikes.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getRandomList();
                }
            });
            getRandomList();
        }
    }

    /**
     * @Description: 订阅栏目
     */
    private void subscribeChannel(final int position) {
        // The bean is the adapter's own object, so setting followFlag on it later is what the
        // redrawn row shows.
        final ChannelsBean channelsBean = adapter.getData().get(position);

        if (channelsBean == null) {
            showToast("未获取到栏目信息");
            return;
        }

        // A followFlag of 1 means the user is subscribed, so the tap unsubscribes. In both
        // directions the flag is changed only in the success callback.
        if (channelsBean.getFollowFlag() == 1) {//取消订阅栏目
            mBaseNetworkService.disSubscribeChannel(SharePreferenceU.getUserId(), channelsBean.getChannelId())
                    .enqueue(new MyBaseCallback<BaseEntity<Object>>(PodCastLikesActivity.this) {
                        @Override
                        public void onSuccess(BaseEntity<Object> entity) {
                            super.onSuccess(entity);
                            channelsBean.setFollowFlag(0);
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                        }
                    });

        } else {//订阅栏目
            mBaseNetworkService.subscribeChannel(new PodcastSubscribChannelRequest(channelsBean.getChannelId(), "1", "YOUR_APP_ID", SharePreferenceU.getUserId()))
                    .enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            if (!response.isSuccessful()) {
                                showToast("订阅失败");
                                return;
                            }
                            channelsBean.setFollowFlag(1);
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            showToast("订阅失败");
                        }
                    });
        }

    }


    /**
     * Posts a JSON body asking for one page of 20 visible child channels of a fixed parent
     * channel. Every value is sent as a string.
     */
    private void getList() {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("parentChannelId", "1194174056535035904");
        requestData.put("page", page + "");
        requestData.put("limit", "20");
        requestData.put("appShowFlag", "1");

        JSONObject jsonObject = new JSONObject(requestData);
        //创建RequestBody实例：将json对象放入RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        mBaseNetworkService.getChanneChild(requestBody)
                .enqueue(new MyBaseCallback<BaseEntity<ListChannelsBean>>(PodCastLikesActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<ListChannelsBean> entity) {
                        super.onSuccess(entity);
                        swpChaLikes.setRefreshing(false);
                        // With code 200, items replace the list on page 1 and are appended
                        // otherwise. A full page of 20 calls loadMoreComplete and a shorter one
                        // calls loadMoreEnd; for example, 45 channels give pages of 20, 20 and 5,
                        // and the third ends loading. An empty result also ends loading. page
                        // advances on any code-200 response.
                        if (entity != null && entity.getCode() == 200) {
                            if (entity.getResult() != null
                                    && entity.getResult().getItems() != null
                                    && entity.getResult().getItems().size() > 0) {

                                if (page == 1) {
                                    // Replacing with an empty list clears the old rows before the
                                    // first page is added.
                                    adapter.replaceData(new ArrayList<ChannelsBean>());
                                }

                                adapter.addData(entity.getResult().getItems());
                                if (entity.getResult().getItems().size() == 20) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                adapter.loadMoreEnd();
                            }
                            page++;
                        } else {
                            // A non-200 code leaves page unchanged, so the next load-more asks for
                            // the same page again.
                            adapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        swpChaLikes.setRefreshing(false);
                        adapter.loadMoreFail();
                    }
                });

    }

    /**
     * Fetches a random channel set for channelsBeanId. setNewData replaces the whole list with the
     * result, and both outcomes stop the refresh spinner.
     */
    private void getRandomList() {
        mBaseNetworkService.getRandomlChannels("1", channelsBeanId)
                .enqueue(new MyBaseCallback<BaseEntity<List<ChannelsBean>>>(PodCastLikesActivity.this) {
                    @Override
                    public void onSuccess(BaseEntity<List<ChannelsBean>> entity) {
                        swpChaLikes.setRefreshing(false);
                        super.onSuccess(entity);
                        adapter.setNewData(entity.getResult());
                    }

                    @Override
                    public void onFail(String error) {
                        swpChaLikes.setRefreshing(false);
                        super.onFail(error);
                    }
                });
    }
}
