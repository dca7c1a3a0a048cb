/*
 * Shows the replays of one lesson category, passed as a serializable Channel.ResultBean under
 * "EXTRA". onCreate binds the player and a title list, then getData fetches page 1 of that
 * channel's articles, up to 100 of them. Each successful load replaces replays and the adapter's
 * titles in the same order, so a list position indexes straight into replays. play records the
 * chosen item and its URL in the inherited player state and starts the video. The first load
 * auto-plays the first replay only while nothing has been chosen yet.
 */
package cn.lornelor.international.m_video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.databinding.ActivityReplaylessionroomBinding;
import cn.lornelor.international.m_news.VideoPlayActivityBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.VideoUtils;


import java.util.ArrayList;
import java.util.List;

/**
 * 课程回放："EXTRA" 是一个课程分类，列出它的回放，点一个在上面播放。
 */
public class LessionReplayActivity extends VideoPlayActivityBase {

    private ActivityReplaylessionroomBinding binding;
    /**
     * Null when the intent carries no "EXTRA"; the title then falls back to a fixed text and
     * getData loads nothing.
     */
    private Channel.ResultBean lession;
    /**
     * Kept parallel to the adapter's titles: entry i here is row i of the list, which the item
     * click listener relies on.
     */
    private List<NewsItem> replays = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReplaylessionroomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ScreenUtils.setStatusBarWhite(this);
        lession = (Channel.ResultBean) getIntent().getSerializableExtra("EXTRA");
        binding.titlebar.setTitleText(lession == null ? "课程回放" : lession.getChannelName());
        // Hands the layout's video view to the inherited player field that play uses to set up and
        // start each replay.
        mMyYSNYVideo = binding.videoview;
        buildPlayerOptions();
        // Starts empty; getData refills it with one title per replay after each successful load.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        binding.listview.setAdapter(adapter);
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(replays.get(position));
            }
        });
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    /**
     * Replays of the category, newest first, up to 100.
     */
    private void getData() {
        // Without a category there is nothing to fetch, but the refresh spinner must still be
        // stopped, or a pull would leave it spinning.
        if (lession == null) {
            binding.swiperefreshlayout.setRefreshing(false);
            return;
        }
        // Asks for page 1 with a page size of 100, so a category with more replays shows only the
        // first 100 returned.
        SAASRetrofitFactory.createCmsApi().getArticleListById("v3", "YOUR_TENANT_ID", lession.getChannelId(), 1, 100)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        binding.swiperefreshlayout.setRefreshing(false);
                        // A null result or content keeps the current list as it is rather than
                        // emptying it.
                        if (response.getResult() == null || response.getResult().getContent() == null) {
                            return;
                        }
                        replays.clear();
                        replays.addAll(response.getResult().getContent());
                        adapter.clear();
                        for (NewsItem item : replays) {
                            adapter.add(item.getTitle());
                        }
                        adapter.notifyDataSetChanged();
                        // newsItem is set only by play, so this starts the first replay on the
                        // first non-empty load only; later refreshes leave the current video
                        // alone.
                        if (newsItem == null && !replays.isEmpty()) {
                            play(replays.get(0));
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        binding.swiperefreshlayout.setRefreshing(false);
                    }
                });
    }

    private void play(NewsItem item) {
        // newsItem is recorded before the URL check, so a replay without a video still counts as
        // chosen and stops getData from auto-playing again.
        newsItem = item;
        originPath = item.getNewVideoPlayUrl();
        if (TextUtils.isEmpty(originPath)) {
            showToast("暂无回放");
            return;
        }
        // originPath keeps the raw URL; the player is given the form that VideoUtils.getP2pUrl
        // derives from it.
        mMyYSNYVideo.setUp(VideoUtils.getP2pUrl(originPath), false, item.getTitle());
        mMyYSNYVideo.startPlayLogic();
        mIsPlay = true;
    }
}
