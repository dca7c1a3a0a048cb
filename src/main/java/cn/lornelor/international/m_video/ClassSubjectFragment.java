/*
 * Shows a list of related videos under the host activity's player and plays whichever row is
 * tapped. The header shows the activity's news item summary and a link that reopens HomeActivity.
 * getData fills the list from the first special entry of the article detail and stores that
 * entry's tag. Load-more uses the stored tag to fetch one large page and then ends paging. A view
 * timer starts when a row is picked and in onStart, and stops in onPause.
 */
package cn.lornelor.international.m_video;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ClassQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.util.IntegrationTimer;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.VideoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the inherited view, activity and mBaseNetworkService fields, and plays into the activity's
 * mMyYSNYVideo player.
 */
public class ClassSubjectFragment extends ClassBaseFragment {
    @Override
    public int getLayout() {
        return R.layout.fragment_class_subject;
    }

    @Override
    public void initView() {
        // The swipeRefreshLayout and adapter fields are assigned here, before the listeners and
        // getData that use them.
        RecyclerView rcyClassLikes = view.findViewById(R.id.rcy_cha_likes);
        swipeRefreshLayout = view.findViewById(R.id.swp_cha_likes);
        rcyClassLikes.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ClassQuickAdapter.SubjectAdapter(new ArrayList<>());

        View headerView = getLayoutInflater().inflate(R.layout.head_class_subject, null);
        ((TextView) headerView.findViewById(R.id.descriptext)).setText(activity.newsItem.getSummary());
        adapter.addHeaderView(headerView);
        rcyClassLikes.setAdapter(adapter);

        TextView tv = headerView.findViewById(R.id.tv_more_fine_class);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //精品模式
                if (getActivity() != null) {
                    // The JumpToFineClass extra is set to true, and this activity is finished so
                    // the player screen closes behind HomeActivity.
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("JumpToFineClass", true);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
        //监听层级栏目的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already playing does nothing; lastPosition starts at -1,
                // so the first tap on any row passes.
                if (lastPosition == position) {
                    return;
                }

                NewsItem item = ClassSubjectFragment.this.adapter.getData().get(position);
                playNewsItem = item;
                if (playNewsItem != null) {
                    // The timer is keyed by the item id; onPause stops it, and onStart restarts it
                    // for the same playNewsItem.
                    IntegrationTimer.getInstance().startViewVideoTimer(playNewsItem.getId());
                }
                String url = item.getVideoPlayUrl();
                // The comment target follows the tapped item even when its URL is empty.
                activity.setCommentNewsItem(item);
                if (!TextUtils.isEmpty(url)) {
                    activity.mMyYSNYVideo.setUp(VideoUtils.getP2pUrl(url), false, "");
                    // Only the first selection goes through startPlayLogicWifi; later selections
                    // hide mLlNet and call startPlayLogic directly.
                    if (isFirstPlay) {
                        activity.mMyYSNYVideo.startPlayLogicWifi();
                    } else {
                        activity.mMyYSNYVideo.mLlNet.setVisibility(View.GONE);
                        activity.mMyYSNYVideo.startPlayLogic();
                    }
                    // When isSendTv reports true, the new source is also forwarded through sendTv.
                    if (activity.mMyYSNYVideo.isSendTv()) {
                        activity.mMyYSNYVideo.sendTv();
                    }
                    // The selected index moves and the list is redrawn only when the item has a
                    // URL, so an item without one never becomes the highlighted row.
                    ClassSubjectFragment.this.adapter.setIndex(position);
                    ClassSubjectFragment.this.adapter.notifyDataSetChanged();
                } else {
                    activity.mMyYSNYVideo.mLlNet.setVisibility(View.GONE);
                    // An empty URL sets the player up with the literal string "null" and starts
                    // it, taking the player's failure path.
                    activity.mMyYSNYVideo.setUp("null", false, "");
                    //解析地址失败的处理
                    activity.mMyYSNYVideo.startPlayLogic();
                }
                activity.bottomcontainner.setVisibility(View.VISIBLE);
                // Both flags update after either branch, so a failed item still counts as
                // lastPosition.
                isFirstPlay = false;
                lastPosition = position;
            }
        });

        //监听SwipeRefresh的刷新事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ClassSubjectFragment.this.getData();
            }
        });
        //监听AdapterUI加载更多事件
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging only happens once getData has stored a tag that MyStringUtils.isString
                // accepts.
                if (MyStringUtils.isString(tag)) {
                    getNextData();
                }
            }
        }, rcyClassLikes);
        getData();
    }

    @Override
    public void initViewAfter() {

    }

    private NewsItem playNewsItem;
    private boolean isFirstPlay = true;//是否是第一次播放
    /**
     * -1 means no row has been selected yet.
     */
    private int lastPosition = -1;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 层级栏目适配器
     */
    private ClassQuickAdapter.SubjectAdapter adapter;
    @Override
    public void onStart() {
        super.onStart();
        if (playNewsItem != null) {
            IntegrationTimer.getInstance().startViewVideoTimer(playNewsItem.getId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IntegrationTimer.getInstance().stopViewVideoTimer();
    }
    //暂存请求层级栏目的标签tag
    private String tag;

    //请求首页数据
    private void getData() {
        mBaseNetworkService.getArticleDetail(activity.newsItem.getId(), "v3").enqueue(new MyBaseCallback<BaseEntity<ArticleDetail.ResultBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleDetail.ResultBean> result) {
                super.onSuccess(result);
                swipeRefreshLayout.setRefreshing(false);

                try {
                    // Any exception in this chain, such as a null result or an empty list, marks
                    // load-more as failed. With fewer than 10 items paging ends: 7 items call
                    // loadMoreEnd, while 10 or more call loadMoreComplete and leave load-more
                    // armed.
                    adapter.setNewData(result.getResult().getSpecialDTO().getList().get(0).getArticleDTOList());
                    if (result.getResult().getSpecialDTO().getList().get(0).getArticleDTOList().size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } catch (Exception e) {
                    adapter.loadMoreFail();
                }

                // The tag is read in its own try block, so a failure while filling the list does
                // not skip it. A missing tag keeps the previous value.
                try {
                    tag = result.getResult().getSpecialDTO().getList().get(0).getTag();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(String error) {
                // A failed request also stops the refresh spinner, so the user can pull to refresh
                // again.
                swipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreFail();
            }
        });
    }


    /**
     * 请求下一页数据
     */
    private void getNextData() {
        // Requests page 1 with a size of 1000 for the stored tag, meaning everything under the tag
        // in one call.
        mBaseNetworkService.getTagPage(activity.newsItem.getId(), tag, 1, 1000).enqueue(new MyBaseCallback<BaseEntity<List<NewsItem>>>(activity) {
            @Override
            public void onSuccess(BaseEntity<List<NewsItem>> result) {
                super.onSuccess(result);
                try {
                    adapter.addData(result.getResult());
                    // Paging ends after a single successful fetch, so load-more is never requested
                    // again until a refresh.
                    adapter.loadMoreEnd();
                } catch (Exception e) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String error) {
                // loadMoreFail lets the adapter offer a retry, which calls getNextData again.
                adapter.loadMoreFail();
            }
        });
    }
}
