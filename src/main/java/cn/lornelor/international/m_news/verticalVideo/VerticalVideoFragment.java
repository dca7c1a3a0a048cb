/*
 * Full-screen vertical video feed: a RecyclerView with a PagerSnapHelper shows one item per
 * screen, and when scrolling settles, playCurrent starts the video of the fully visible page. The
 * first item comes from the fragment arguments; unless the single flag is set, getRelated fetches
 * related items and appends them after it, both on creation and on pull-to-refresh. curPosition is
 * shared state: it marks the playing page, keeps that page from being restarted, and selects the
 * item used for sharing and for praise and collect updates. Playback goes through the
 * GSYVideoManager singleton, which is paused, resumed and released along with the fragment's
 * lifecycle.
 */
package cn.lornelor.international.m_news.verticalVideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.NewElephantVideoActivity;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 竖屏视频：一屏一个视频，上下滑动切换，停下时播放当前的视频。第一个是 "EXTRA" 的视频，
 * 不是单个视频（NewElephantVideoActivity.IS_SINGLE）时后面接着它的相关视频。
 */
public class VerticalVideoFragment extends Fragment {

    /**
     * Cached root view; onCreateView returns it again instead of building a second list.
     */
    private View view;
    private NewsItem firstItem;
    private boolean isSingle;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private FragmentElephantVideoDetailAdapter.VerticalVideoAdapter adapter;
    private List<NewsItem> list = new ArrayList<>();
    /**
     * Adapter position of the page now playing, -1 until a first page has started.
     */
    private int curPosition = -1;
    private ShareSDKUtils shareSDKUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments; a missing "EXTRA" leaves firstItem null, so
        // the list stays empty and getRelated only ends the refresh.
        firstItem = (NewsItem) getArguments().getSerializable("EXTRA");
        isSingle = getArguments().getBoolean(NewElephantVideoActivity.IS_SINGLE, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a second call the cached view is detached from its old parent before being returned,
        // because a view can have only one parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_vertical_video, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swp);
        recyclerView = view.findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The snap helper settles each fling on an item boundary, which lets playCurrent find a
        // completely visible item once scrolling is idle.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // firstItem goes into the list before the adapter is built, so it sits at position 0,
        // which getRelated keeps while it replaces the rest.
        if (firstItem != null) {
            list.add(firstItem);
        }
        adapter = new FragmentElephantVideoDetailAdapter.VerticalVideoAdapter(list, getActivity(),
                swipeRefreshLayout, recyclerView, this, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the share button is handled here; it moves curPosition to the tapped item,
                // so the share uses that item.
                if (view.getId() == R.id.iv_share) {
                    curPosition = position;
                    showShare();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playing only at idle keeps the pages passed during a fling from each starting a
                // video.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playCurrent();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Single mode has nothing to refresh, so the spinner stops at once.
                if (isSingle) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                getRelated();
            }
        });
        // Related items load at once only when not single; in single mode the list holds just the
        // first item.
        if (!isSingle) {
            getRelated();
        }
        // The first page starts once the list has laid it out.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layouts that come before any child exists are ignored; at the first one with a
                // child, the listener removes itself, so later layouts never call playCurrent from
                // here.
                if (recyclerView.getChildCount() > 0) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    playCurrent();
                }
            }
        });
        return view;
    }

    /**
     * The videos around the first one, as the horizontal page asks for them (getArticleLocation), appended
     * after it; the first one is not repeated. The answer is not paged.
     */
    private void getRelated() {
        // Without a first item there is no id to ask about, so only the refresh indicator is
        // cleared.
        if (firstItem == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Every successful call replaces the related items as a whole, so a refresh never
        // duplicates them.
        SAASRetrofitFactory.createCmsApi().getArticleLocation("YOUR_TENANT_ID", null, firstItem.getId(), 10)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        // The indicator stops before the result is checked, so an empty answer
                        // still ends the refresh.
                        swipeRefreshLayout.setRefreshing(false);
                        ArticleBean result = response.getResult();
                        if (result == null || result.getContent() == null) {
                            return;
                        }
                        // The first video stays on top, playing; related ones follow it.
                        for (int i = adapter.getData().size() - 1; i > 0; i--) {
                            adapter.remove(i);
                        }
                        List<NewsItem> related = new ArrayList<>();
                        for (NewsItem item : result.getContent()) {
                            // The first item is dropped by id if the answer contains it;
                            // TextUtils.equals treats two null ids as equal.
                            if (!TextUtils.equals(item.getId(), firstItem.getId())) {
                                related.add(item);
                            }
                        }
                        adapter.addData(related);
                        // Called after every successful load, because the answer is not paged and
                        // no further items follow.
                        adapter.isLoadingEnd(true);
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed load keeps the current list and only stops the indicator.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * View of the playing page, or null when curPosition is -1 or that page has no laid-out view.
     */
    private View currentView() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager == null ? null : layoutManager.findViewByPosition(curPosition);
    }

    /**
     * Starts the video of the page that is on screen, once per page.
     */
    private void playCurrent() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // NO_POSITION when no item is completely visible, for example in the middle of a scroll.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        // Returns early when nothing is fully visible, when the page is the one already started
        // (so repeated idle or layout events do not restart it), or when the position lies past
        // the data.
        if (position == RecyclerView.NO_POSITION || position == curPosition || position >= adapter.getData().size()) {
            return;
        }
        // curPosition moves before the view checks, so a page with no view or no play URL still
        // counts as handled and is not retried until another page has played.
        curPosition = position;
        adapter.setCurPlayPosition(position);
        View itemView = layoutManager.findViewByPosition(position);
        NewsItem item = adapter.getData().get(position);
        if (itemView == null || TextUtils.isEmpty(item.getNewVideoPlayUrl())) {
            return;
        }
        MyYSNYVideo videoView = itemView.findViewById(R.id.video_view);
        if (videoView == null) {
            return;
        }
        // The shared manager's current video is released first, so the previous page stops before
        // this one starts.
        GSYVideoManager.releaseAllVideos();
        // The play URL passes through VideoUtils.getP2pUrl; setUp's false turns off caching while
        // playing, and the title is empty.
        videoView.setUp(VideoUtils.getP2pUrl(item.getNewVideoPlayUrl()), false, "");
        videoView.startPlayLogic();
    }

    /**
     * 分享当前的视频
     */
    public void showShare() {
        // Guards against the initial -1 and against a position left past the end when getRelated
        // shrank the list.
        if (curPosition < 0 || curPosition >= adapter.getData().size()) {
            return;
        }
        NewsItem newsItem = adapter.getData().get(curPosition);
        // The share helper is built once, with the first item shared; later shares only hand it a
        // new map.
        if (shareSDKUtils == null) {
            shareSDKUtils = new ShareSDKUtils(getActivity(), false, newsItem);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("share_title", newsItem.getTitle());
        map.put("share_url", newsItem.getVisitUrl());
        // The share text falls back to the title when the summary is empty.
        map.put("share_context", TextUtils.isEmpty(newsItem.getSummary()) ? newsItem.getTitle() : newsItem.getSummary());
        map.put("share_imageurl", newsItem.getDefaultCoverImg());
        map.put("share_id", newsItem.getId());
        shareSDKUtils.setHashMap(map);
        shareSDKUtils.showPop();
    }

    /**
     * The comment panel praised or un-praised the playing video: the page shows the new state.
     */
    public void solveDz(NewsItem item, boolean isDz) {
        // Does nothing when the playing page has no view, for example after it scrolled away.
        View itemView = currentView();
        if (itemView == null) {
            return;
        }
        View ivDz = itemView.findViewById(R.id.iv_dz);
        if (ivDz != null) {
            ivDz.setSelected(isDz);
        }
        TextView tvDz = itemView.findViewById(R.id.tv_dz);
        if (tvDz != null) {
            // The count is read from the item passed in, not from the list entry at curPosition.
            tvDz.setText(MyStringUtils.formatNum(item.getPraiseNumber()));
        }
    }

    /**
     * The comment panel collected or un-collected the playing video: the page shows the new
     * state.
     */
    public void solveSc(NewsItem item, boolean isSc) {
        View itemView = currentView();
        if (itemView == null) {
            return;
        }
        View ivCollection = itemView.findViewById(R.id.iv_collection);
        if (ivCollection != null) {
            ivCollection.setSelected(isSc);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player only while it plays, so a stopped player is left alone.
        if (GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.instance().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only after some page has started, and only if the shared player is not already
        // playing.
        if (curPosition >= 0 && !GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.instance().start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video of the shared manager, so playback ends with the fragment.
        GSYVideoManager.releaseAllVideos();
    }
}
