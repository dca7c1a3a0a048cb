/*
 * Shows a list of horizontal video items filled by one getArticleLocation request for up to 10
 * items around the entry id; pull-to-refresh repeats the same request. Each successful response
 * replaces the list, finds the entry item, plays it and makes it mNewsItem, which the share button
 * then uses. Success and failure both stop the refresh spinner.
 */
package cn.lornelor.international.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ElephantVideoDetailAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.video.MyYSNYVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 横屏视频列表：从点击的视频所在位置加载一页视频，自动播放点击的那条；右上角分享当前视频
 */
public class HorizontalElephantVideoActivity extends BaseElephantVideoActivity {
    /**
     * Position of the entry item, used only when its id isn't in the response; defaults to 0.
     */
    public static final String KEY_JUMP_ITEM_POSITION = "KEY_JUMP_ITEM_POSITION";
    public static final String KEY_JUMP_ITEM_ID = "KEY_JUMP_ITEM_ID";

    private RecyclerView mRlv;
    private SwipeRefreshLayout mRefreshLayout;
    private ElephantVideoDetailAdapter.HorizontalVideoAdapter mAdapter;
    private String mJumpId;
    private int mJumpPosition;
    private ShareSDKUtils mShareSDKUtils;
    private HashMap<String, String> mShareInfoMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horizontal_elephant_video);
        ScreenUtils.setStatusBarWhite(this);
        mJumpId = getIntent().getStringExtra(KEY_JUMP_ITEM_ID);
        mJumpPosition = getIntent().getIntExtra(KEY_JUMP_ITEM_POSITION, 0);
        findViewById(R.id.rl_shadow).setVisibility(View.GONE);
        findViewById(R.id.rl_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        mRlv = findViewById(R.id.rlv);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ElephantVideoDetailAdapter.HorizontalVideoAdapter(new ArrayList<NewsItem>());
        mRlv.setAdapter(mAdapter);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh asks again around the same entry id, so it replaces the list and starts
                // the entry item again.
                getData();
            }
        });
        getData();
    }

    private void getData() {
        SAASRetrofitFactory.createCmsApi().getArticleLocation("YOUR_TENANT_ID", null, mJumpId, 10)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        mRefreshLayout.setRefreshing(false);
                        // On an empty response the list keeps its old items; the spinner has
                        // already stopped.
                        if (response == null || response.getResult() == null || response.getResult().getContent() == null) {
                            return;
                        }
                        List<NewsItem> content = response.getResult().getContent();
                        mAdapter.replaceData(content);
                        // 播放点击的那条：按id找，找不到时用进入时的位置
                        int playIndex = Math.min(mJumpPosition, content.size() - 1);
                        for (int i = 0; i < content.size(); i++) {
                            if (TextUtils.equals(mJumpId, content.get(i).getId())) {
                                playIndex = i;
                                break;
                            }
                        }
                        if (playIndex >= 0) {
                            // The played item becomes the one showShare shares.
                            mNewsItem = content.get(playIndex);
                            playAt(playIndex);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        mRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void playAt(final int index) {
        // scrollToPosition only asks for a layout, so the holder is looked up in a posted runnable
        // that runs after that layout; if the holder is still null, nothing plays and mView keeps
        // its old value.
        mRlv.scrollToPosition(index);
        mRlv.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder holder = mRlv.findViewHolderForAdapterPosition(index);
                if (holder != null) {
                    // mView is the base class's current item view, set here when playback starts.
                    mView = holder.itemView;
                    MyYSNYVideo videoView = holder.itemView.findViewById(R.id.video_view);
                    videoView.startPlayLogic();
                }
            }
        });
    }

    private void showShare() {
        if (mNewsItem == null) {
            return;
        }
        // Sharing is blocked by either of two switches: DisableShareFlag equal to 1, or the ext
        // field holding the text "true".
        if (mNewsItem.getDisableShareFlag() == 1 || "true".equals(mNewsItem.getExtField("禁用分享"))) {
            AlertUtils.getsingleton().toast(getResources().getString(R.string.no_share));
            return;
        }
        // Created on the first share and reused after that, and given mShareInfoMap once.
        if (mShareSDKUtils == null) {
            mShareSDKUtils = new ShareSDKUtils(this);
            mShareSDKUtils.setHashMap(mShareInfoMap);
        }
        // The same keys are written on every share, so values from the previous video are
        // overwritten.
        mShareInfoMap.put("share_id", mNewsItem.getId());
        mShareInfoMap.put("share_url", mNewsItem.getLinkTo());
        mShareInfoMap.put("share_title", mNewsItem.getTitle());
        // An empty summary falls back to the fixed text "Elephant".
        mShareInfoMap.put("share_context", TextUtils.isEmpty(mNewsItem.getSummary()) ? "Elephant" : mNewsItem.getSummary());
        mShareInfoMap.put("share_imageurl", mNewsItem.getDefaultCoverImg());
        mShareSDKUtils.showPop();
    }
}
