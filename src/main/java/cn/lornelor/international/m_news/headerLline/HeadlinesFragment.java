package cn.lornelor.international.m_news.headerLline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AutoPlayTool;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

/**
 * 头条频道：文章列表 10 条一页，列表中的视频在停止滚动时静音自动播放。
 */
public class HeadlinesFragment extends NewsChildFragBase {

    private View view;
    private RefreshRecylerView refreshRecyclerView;
    private HLMultipleNewsRecyclerAdapter multiAdap;
    private SAASNetworkService cmsService;
    private Channel.ResultBean.ValueBean extra;
    private int curPage = 1;

    /**
     * Whether the page is on screen; HomeActivity leaves the video's fullscreen on back only then.
     */
    public boolean isVisibleToUser;
    public boolean isPause;
    private boolean isJy = true;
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
        RefreshRecylerView.InternalRecyclerView internalRecyclerView = refreshRecyclerView.getRefreshableView();
        multiAdap = new HLMultipleNewsRecyclerAdapter(getActivity(), internalRecyclerView,
                extra == null ? null : extra.getChannelCode(),
                extra == null ? null : extra.getParentChannelIds(), this, true);
        refreshRecyclerView.setAdapter(multiAdap);
        internalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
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
        getData();
        return view;
    }

    @Override
    public void refresh() {
        super.refresh();
        curPage = 1;
        getData();
    }

    /**
     * Requests page curPage of the channel. Page 1 replaces the list, later pages are appended,
     * and curPage moves on after every page that holds items.
     */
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
                            multiAdap.clear();
                        }
                        multiAdap.addAll(result.getContent());
                        multiAdap.notifyDataSetChanged();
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

    /**
     * 开始播放列表中的视频（静音，除非已打开声音）
     */
    public void startPlay(NewsItem newsItem, MyYSNYVideo videoView, RelativeLayout videofram) {
        if (FloatingVideoService.floatingVideoService != null) {
            return;
        }
        if (newsItem == null || videoView == null || videofram == null || videoView.isIfCurrentIsFullscreen()) {
            return;
        }
        if (TextUtils.isEmpty(newsItem.getNewVideoPlayUrl())) {
            return;
        }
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
        curVideoView.setUp(VideoUtils.getP2pUrl(newsItem.getNewVideoPlayUrl()), false, "");
        curVideoView.startPlayLogic();
        if (isJy) {
            curVideoView.setSilence();
        } else {
            curVideoView.setVolume();
        }
    }

    /**
     * 神策：进入详情时记下手动播放
     */
    public void doShenCeManualPlay(NewsItem newsItem) {
        if (newsItem == null || TextUtils.isEmpty(newsItem.getNewVideoPlayUrl())) {
            return;
        }
        if (MyStringUtils.isString(newsItem.getRequestId())) {
            ShenCeUtils.manualPlay(newsItem, "南阳$##$南阳智推$##$推荐流$##$", newsItem.getRequestId());
        } else {
            ShenCeUtils.manualPlay(newsItem, "南阳$##$头条$##$头条流$##$", "");
        }
    }

    /**
     * 停止播放；全屏中的视频不停止
     */
    public void stopPlay() {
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
        if (!isVisibleToUser) {
            stopPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        mIsJumpIntoDetail = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        stopPlay();
    }

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        if (multiAdap != null) {
            multiAdap.notifyDataSetChanged();
        }
    }
}
