/*
 * Autoplays video cards in a refreshable list: when scrolling stops on a shown page, the first
 * card whose player is wholly on screen starts, and a playing card scrolled partly off screen
 * stops. At most one card plays, held in mCurVideoView and mCurCover; startPlay stops the previous
 * one, and stopPlay releases every GSY video and shows the cover again. The public flags are read
 * by HomeFragAdapter, which gets this fragment when it is built.
 */
package cn.lornelor.international.m_news.homepager;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HomeFragAdapter;
import cn.lornelor.international.m_news.ChannelListFragBase;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐（tj）频道：视频卡片列表，停止滚动时静音播放第一个完整显示的视频。
 */
public class HomePageFrag extends ChannelListFragBase {

    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private HomeFragAdapter.HomeVideoAdapter mAdapter;

    /**
     * Read by HomeFragAdapter: the volume keys only count while the page is shown and not paused,
     * and isJy (muted) follows the volume.
     */
    public boolean mIsVisibleToUser;
    public boolean mIsPause;
    public boolean isJy = true;
    /**
     * Set when a card opens its detail page.
     */
    public boolean mIsJumpIntoDetail;
    /**
     * The player of the card now playing; HomeActivity leaves its fullscreen on back.
     */
    public MyYSNYVideo mCurVideoView;
    /**
     * Cover hidden while its card plays; stopPlay shows it again.
     */
    private View mCurCover;

    public boolean getIsVisibleToUser() {
        return mIsVisibleToUser;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View root = super.createView(inflater, container);
        internalRecyclerView = refreshRecyclerView.getRefreshableView();
        internalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only an idle list on a page the user sees starts a video, so a fling does not
                // start each card it passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mIsVisibleToUser) {
                    playVisibleVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The playing card leaving the screen stops the video.
                if (mCurVideoView != null && !isFullyVisible(mCurVideoView)) {
                    // A fullscreen player is left alone, since stopPlay skips that case.
                    stopPlay();
                }
            }
        });
        return root;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(RefreshRecylerView.InternalRecyclerView recyclerView) {
        mAdapter = new HomeFragAdapter.HomeVideoAdapter(getActivity(), new ArrayList<NewsItem>(), this);
        return mAdapter;
    }

    @Override
    protected void showPage(List<NewsItem> items, boolean firstPage) {
        if (firstPage) {
            stopPlay();
            mAdapter.clear();
        }
        mAdapter.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    private boolean isFullyVisible(View child) {
        Rect rect = new Rect();
        // getLocalVisibleRect is false for a view wholly off screen, and a visible rect shorter
        // than the view means it is clipped, so both checks must pass.
        return child.getLocalVisibleRect(rect) && rect.height() == child.getHeight();
    }

    /**
     * Plays the first video card that is fully on screen.
     */
    private void playVisibleVideo() {
        // No card autoplays while the floating video service is alive.
        if (FloatingVideoService.floatingVideoService != null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // The i >= 0 check ends the loop at once when nothing is laid out and
        // findFirstVisibleItemPosition returns -1.
        for (int i = first; i <= last && i >= 0; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView == null) {
                continue;
            }
            MyYSNYVideo videoView = itemView.findViewById(R.id.home_video_livevideoview);
            if (videoView == null || !isFullyVisible(videoView)) {
                continue;
            }
            // Header rows come before the data, so with one header the view at position 3 shows
            // data item 2; positions outside the data are skipped.
            int dataPosition = i - internalRecyclerView.getHeadersCount();
            if (dataPosition < 0 || dataPosition >= mAdapter.getDataList().size()) {
                continue;
            }
            // A fully visible card that is already playing keeps playing instead of restarting.
            if (videoView == mCurVideoView) {
                return;
            }
            startPlay(mAdapter.getDataList().get(dataPosition), videoView, itemView.findViewById(R.id.cover_image));
            return;
        }
    }

    private void startPlay(NewsItem newsItem, MyYSNYVideo videoView, View cover) {
        // A card without a video URL plays nothing, and since playVisibleVideo returns right after
        // startPlay, no later card is tried.
        if (TextUtils.isEmpty(newsItem.getNewVideoPlayUrl())) {
            return;
        }
        // The previous card is stopped before the fields point to the new one, so its cover comes
        // back.
        stopPlay();
        mCurVideoView = videoView;
        mCurCover = cover;
        if (mCurCover != null) {
            mCurCover.setVisibility(View.GONE);
        }
        mCurVideoView.setUp(VideoUtils.getP2pUrl(newsItem.getNewVideoPlayUrl()), false, "");
        mCurVideoView.startPlayLogic();
        // New videos start muted while isJy is true, its starting value.
        if (isJy) {
            mCurVideoView.setSilence();
        } else {
            mCurVideoView.setVolume();
        }
    }

    private void stopPlay() {
        // A fullscreen player keeps running and the fields keep pointing at it.
        if (mCurVideoView != null && !mCurVideoView.isIfCurrentIsFullscreen()) {
            // Releases every GSY player, not only mCurVideoView.
            GSYVideoManager.releaseAllVideos();
            if (mCurCover != null) {
                mCurCover.setVisibility(View.VISIBLE);
            }
            mCurVideoView = null;
            mCurCover = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Hiding the page stops the card, but showing it again starts nothing until the next
        // scroll settles.
        if (!isVisibleToUser) {
            stopPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
        // Coming back resets both flags, so mIsJumpIntoDetail is only true while the page is away.
        mIsJumpIntoDetail = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also stops the playing card unless it is fullscreen.
        mIsPause = true;
        stopPlay();
    }
}
