package cn.lornelor.international.m_news.homepager;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HomeFragAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

/**
 * 推荐（tj）频道：视频卡片列表，停止滚动时静音播放第一个完整显示的视频。
 */
public class HomePageFrag extends NewsChildFragBase {

    private View view;
    private RefreshRecylerView refreshRecyclerView;
    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private HomeFragAdapter.HomeVideoAdapter mAdapter;
    private SAASNetworkService cmsService;
    private Channel.ResultBean.ValueBean extra;
    private int curPage = 1;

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
    private View mCurCover;

    public boolean getIsVisibleToUser() {
        return mIsVisibleToUser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_channel_list, container, false);
        cmsService = SAASRetrofitFactory.createCmsApi();
        refreshRecyclerView = view.findViewById(R.id.pullrefreshList);
        refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
        refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData();
            }
        });
        internalRecyclerView = refreshRecyclerView.getRefreshableView();
        mAdapter = new HomeFragAdapter.HomeVideoAdapter(getActivity(), new ArrayList<NewsItem>(), this);
        refreshRecyclerView.setAdapter(mAdapter);
        internalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mIsVisibleToUser) {
                    playVisibleVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The playing card leaving the screen stops the video.
                if (mCurVideoView != null && !isFullyVisible(mCurVideoView)) {
                    stopPlay();
                }
            }
        });
        getData();
        return view;
    }

    @Override
    public void refresh() {
        super.refresh();
        curPage = 1;
        getData();
    }

    private void getData() {
        String channelId = extra == null ? "" : extra.getId();
        cmsService.getArticleListById("v3", "YOUR_TENANT_ID", channelId, curPage, 10)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        refreshRecyclerView.onRefreshComplete();
                        ArticleBean result = response.getResult();
                        if (result == null || result.getContent() == null) {
                            return;
                        }
                        if (result.getPageNo() == 1) {
                            stopPlay();
                            mAdapter.clear();
                        }
                        mAdapter.addAll(result.getContent());
                        mAdapter.notifyDataSetChanged();
                        if (!result.getContent().isEmpty()) {
                            curPage = result.getPageNo() + 1;
                        }
                        refreshRecyclerView.setHasMoreData(result.getPageNo() < result.getTotalPage());
                    }

                    @Override
                    public void onFail(String errMsg) {
                        refreshRecyclerView.onRefreshComplete();
                    }
                });
    }

    private boolean isFullyVisible(View child) {
        Rect rect = new Rect();
        return child.getLocalVisibleRect(rect) && rect.height() == child.getHeight();
    }

    /**
     * Plays the first video card that is fully on screen.
     */
    private void playVisibleVideo() {
        if (FloatingVideoService.floatingVideoService != null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) internalRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last && i >= 0; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView == null) {
                continue;
            }
            MyYSNYVideo videoView = itemView.findViewById(R.id.home_video_livevideoview);
            if (videoView == null || !isFullyVisible(videoView)) {
                continue;
            }
            int dataPosition = i - internalRecyclerView.getHeadersCount();
            if (dataPosition < 0 || dataPosition >= mAdapter.getDataList().size()) {
                continue;
            }
            if (videoView == mCurVideoView) {
                return;
            }
            startPlay(mAdapter.getDataList().get(dataPosition), videoView, itemView.findViewById(R.id.cover_image));
            return;
        }
    }

    private void startPlay(NewsItem newsItem, MyYSNYVideo videoView, View cover) {
        if (TextUtils.isEmpty(newsItem.getNewVideoPlayUrl())) {
            return;
        }
        stopPlay();
        mCurVideoView = videoView;
        mCurCover = cover;
        if (mCurCover != null) {
            mCurCover.setVisibility(View.GONE);
        }
        mCurVideoView.setUp(VideoUtils.getP2pUrl(newsItem.getNewVideoPlayUrl()), false, "");
        mCurVideoView.startPlayLogic();
        if (isJy) {
            mCurVideoView.setSilence();
        } else {
            mCurVideoView.setVolume();
        }
    }

    private void stopPlay() {
        if (mCurVideoView != null && !mCurVideoView.isIfCurrentIsFullscreen()) {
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
        if (!isVisibleToUser) {
            stopPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
        mIsJumpIntoDetail = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
        stopPlay();
    }

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
