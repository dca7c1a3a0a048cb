/*
 * Shows a channel's news list through the base list fragment and keeps track of one current inline
 * video player. The base class passes pages to showPage, and startPlay takes a row's player and
 * cover frame. The scroll listener lets AutoPlayTool drop or pick the playing row. stopPlay does
 * the shared teardown: a new first page, losing visibility and pausing all go through it, and it
 * skips a player that is fullscreen. The public flags are state that code outside this class
 * reads.
 */
package cn.lornelor.international.m_news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.lornelor.international.databinding.FragmentNewsRecommendBinding;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.utils.AutoPlayTool;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

/**
 * 推荐频道：文章列表 10 条一页，列表中的视频在停止滚动时静音自动播放。
 */
public class NewsRecommendFragment extends ChannelListFragBase {

    private FragmentNewsRecommendBinding binding;
    private MultipleNewsRecyclerAdapter multiAdap;

    /**
     * Read by the list adapters: the volume keys only count while the page is shown and not
     * paused, and isJy (muted) follows the volume. HomeActivity leaves the video's fullscreen on
     * back only while the page is shown.
     */
    public boolean isVisibleToUser;
    public boolean isPause;
    public boolean isJy = true;
    /**
     * Set when a row opens its detail page, so coming back does not restart the list video.
     */
    public boolean mIsJumpIntoDetail;

    /**
     * The player now playing, or null.
     */
    public MyYSNYVideo curVideoView;
    private RelativeLayout curVideofram;
    private AutoPlayTool autoPlayTool = new AutoPlayTool(60, 1);

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentNewsRecommendBinding.inflate(inflater, container, false);
        // The base class works with refreshRecyclerView, and addAutoPlayListener below reads it,
        // so it must be assigned before that call.
        refreshRecyclerView = binding.pullrefreshList;
        // The advert slot shows nothing until an advert is set; its close button hides it.
        binding.rlAdvert.setVisibility(View.GONE);
        binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rlAdvert.setVisibility(View.GONE);
            }
        });
        addAutoPlayListener();
        return binding.getRoot();
    }

    /**
     * Plays the list video when scrolling stops and stops it when scrolling starts, while the page
     * is shown.
     */
    protected void addAutoPlayListener() {
        refreshRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // onScrolled fires many times during one drag, so the current video is dropped
                // again and again. Only the single change to idle makes AutoPlayTool pick a row.
                // Both steps are skipped while the page is hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isVisibleToUser) {
                    autoPlayTool.onActiveWhenNoScrolling(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isVisibleToUser) {
                    autoPlayTool.onScrolledAndDeactivate();
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(RefreshRecylerView.InternalRecyclerView recyclerView) {
        // Without channel extras the adapter falls back to the "recommend" code and no parent
        // channel ids. The fragment itself is passed in, which gives the adapter this fragment's
        // public methods and flags.
        multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), recyclerView,
                extra == null ? "recommend" : extra.getChannelCode(),
                extra == null ? null : extra.getParentChannelIds(), this, true);
        return multiAdap;
    }

    @Override
    protected void showPage(List<NewsItem> items, boolean firstPage) {
        // A first page replaces the list: the playing video is released before its row goes away,
        // then the old rows are cleared. Later pages only append, and an empty first page leaves
        // an empty list.
        if (firstPage) {
            stopPlay();
            multiAdap.clear();
        }
        multiAdap.addAll(items);
        multiAdap.notifyDataSetChanged();
    }

    /**
     * 开始播放列表中的视频（静音，除非已打开声音）
     */
    public void startPlay(NewsItem newsItem, MyYSNYVideo videoView, RelativeLayout videofram) {
        // Every early return here leaves curVideoView and curVideofram pointing at the player
        // handled before, if any.
        if (FloatingVideoService.floatingVideoService != null) {
            return;
        }
        if (newsItem == null || videoView == null || videofram == null || videoView.isIfCurrentIsFullscreen()) {
            return;
        }
        if (TextUtils.isEmpty(newsItem.getNewVideoPlayUrl())) {
            return;
        }
        // Recorded before playback so that stopPlay knows which player to check for fullscreen and
        // which frame to show again.
        curVideoView = videoView;
        curVideofram = videofram;
        new GSYVideoOptionBuilder()
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setRotateViewAuto(false)
                .setIsTouchWiget(false)
                .setLockLand(false)
                .setCacheWithPlay(false)
                .build(curVideoView);
        // The URL is passed through VideoUtils.getP2pUrl. The false argument turns off
        // play-while-caching, matching setCacheWithPlay(false) above.
        curVideoView.setUp(VideoUtils.getP2pUrl(newsItem.getNewVideoPlayUrl()), false, "");
        curVideoView.startPlayLogic();
        // The mute state is applied after startPlayLogic each time a video starts, so the current
        // isJy carries over from one row's video to the next.
        if (isJy) {
            curVideoView.setSilence();
        } else {
            curVideoView.setVolume();
        }
    }

    /**
     * 停止播放；全屏中的视频不停止
     */
    public void stopPlay() {
        // releaseAllVideos stops every GSY player, not only curVideoView, and curVideofram is made
        // visible again. A null curVideoView means nothing has played yet, and a fullscreen player
        // keeps running.
        if (curVideoView != null && !curVideoView.isIfCurrentIsFullscreen()) {
            GSYVideoManager.releaseAllVideos();
            if (curVideofram != null) {
                curVideofram.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Becoming visible again does not restart a video; that waits for the next idle scroll.
        if (!isVisibleToUser) {
            stopPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing mIsJumpIntoDetail here means the flag lasts only until this fragment resumes.
        isPause = false;
        mIsJumpIntoDetail = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPause is set before the video stops and stays true until onResume.
        isPause = true;
        stopPlay();
    }
}
