/*
 * Shows a podcast channel's header above two tabs: a paged programme list and a comment fragment.
 * onCreate reads the serializable ChannelsBean and fills the header. It then wires the adapter's
 * click and load-more listeners, puts ChaCommentFragment in the frame, selects the programme tab
 * and loads the first page. getData fetches pages of 20 and moves page forward after each
 * successful reply. Picking a programme stores it in model, posts a sticky PodCastGetCommentEvent
 * and starts the audio through PodCastPlayActivity.playPodcast.
 */
package cn.lornelor.international.m_walkmusic.podcast.ch_fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.NewPodcastQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ChannelsBean;
import cn.lornelor.international.event.PodCastGetCommentEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_walkmusic.podcast.PodCastPlayActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 播客频道页："PODCASTLISTACTIVITYCHANNELSBEAN" 的频道信息，下面是“节目”和“评论”两页。
 * 点一个节目就播放它，评论页显示这个节目的评论。
 */
public class PodCastListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The programme chosen last; the comment page shows its comments.
     */
    public NewsItem model;
    /**
     * Label of the comment tab; the comment page writes the count into it.
     */
    public TextView tv_comment;

    private TextView tvProgramme;
    private RecyclerView rcyProgramme;
    private View frameComment;
    private ChannelsBean channel;
    private NewPodcastQuickAdapter.MainAdapter adapter;
    private SAASNetworkService service;
    /**
     * Next page to request, starting at 1; it moves forward only after a successful reply.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcast_list);
        ScreenUtils.setStatusBarWhite(this);
        // May be null; the header then keeps its layout text and getData sends no request.
        channel = (ChannelsBean) getIntent().getSerializableExtra("PODCASTLISTACTIVITYCHANNELSBEAN");
        findViewById(R.id.backimg).setOnClickListener(this);
        tvProgramme = findViewById(R.id.tv_programme);
        tv_comment = findViewById(R.id.tv_comment);
        tvProgramme.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        rcyProgramme = findViewById(R.id.rcy);
        frameComment = findViewById(R.id.frame);
        if (channel != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(channel.getChannelName());
            ((TextView) findViewById(R.id.tv_summary)).setText(channel.getChannelSummary());
            Glide.with(this).load(channel.getChannelIcon()).apply(GlideConfigs.item_pic4x3)
                    .into((ImageView) findViewById(R.id.img_icon));
        }
        service = SAASRetrofitFactory.createCmsApi();
        rcyProgramme.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewPodcastQuickAdapter.MainAdapter(new ArrayList<NewsItem>());
        rcyProgramme.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                select(adapter.getData().get(position));
            }
        });
        // Each load-more request goes through getData, which asks for the page stored in page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rcyProgramme);
        // commitAllowingStateLoss commits even after the activity's state has been saved; the
        // fragment may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, new ChaCommentFragment()).commitAllowingStateLoss();
        showTab(true);
        getData();
    }

    /**
     * Programmes of the channel, 20 a page.
     */
    private void getData() {
        if (channel == null) {
            return;
        }
        // Captured so that the callback handles the page it asked for, even if page changes before
        // the reply arrives.
        final int curPage = page;
        service.getArticleListById("v3", "YOUR_TENANT_ID", channel.getChannelId(), curPage, 20)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        ArticleBean result = response.getResult();
                        // A reply without content marks the load-more as failed and leaves page
                        // unchanged, so the next attempt asks for the same page.
                        if (result == null || result.getContent() == null) {
                            adapter.loadMoreFail();
                            return;
                        }
                        // Page 1 replaces the list; later pages are appended.
                        if (curPage == 1) {
                            adapter.setNewData(result.getContent());
                        } else {
                            adapter.addData(result.getContent());
                        }
                        page = curPage + 1;
                        // Example: with totalPage 3, pages 1 and 2 end with loadMoreComplete, and
                        // page 3 ends with loadMoreEnd, which stops further load-more calls. page
                        // is 4 afterwards.
                        if (curPage >= result.getTotalPage()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Plays the programme and makes it the one whose comments are shown.
     */
    private void select(NewsItem item) {
        model = item;
        // model is set before the event is posted, so it is in place when the event is handled.
        // Posting it sticky lets a subscriber that registers later still receive it.
        EventBus.getDefault().postSticky(new PodCastGetCommentEvent());
        // Starts the audio without opening the player page; the boolean result is ignored.
        PodCastPlayActivity.playPodcast(this, item);
    }

    private void showTab(boolean programme) {
        rcyProgramme.setVisibility(programme ? View.VISIBLE : View.GONE);
        frameComment.setVisibility(programme ? View.GONE : View.VISIBLE);
        // The selected tab's label is dark (#222222) and the other is grey (#999999).
        tvProgramme.setTextColor(programme ? Color.parseColor("#222222") : Color.parseColor("#999999"));
        tv_comment.setTextColor(programme ? Color.parseColor("#999999") : Color.parseColor("#222222"));
    }

    @Override
    public void onClick(View v) {
        // Back closes the page; the two labels only switch which view is visible and reload
        // nothing.
        switch (v.getId()) {
            case R.id.backimg:
                finish();
                break;
            case R.id.tv_programme:
                showTab(true);
                break;
            case R.id.tv_comment:
                showTab(false);
                break;
        }
    }
}
