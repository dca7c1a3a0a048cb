/*
 * Reuses NewsRecommendFragment's loading and autoplay for a channel, swapping in its own view and
 * adapter. createView inflates the plain channel list and hooks up autoplay, createAdapter keeps
 * the headlines adapter that showPage fills, and doShenCeManualPlay reports a manual play under
 * one of two labels.
 */
package cn.lornelor.international.m_news.headerLline;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.lornelor.international.m_news.NewsRecommendFragment;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

/**
 * 头条频道：文章列表 10 条一页，列表中的视频在停止滚动时静音自动播放。
 * Plays like the recommend page, in the plain channel list with the headlines adapter.
 */
public class HeadlinesFragment extends NewsRecommendFragment {

    private HLMultipleNewsRecyclerAdapter multiAdap;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflateChannelList(inflater, container);
        addAutoPlayListener();
        return root;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(RefreshRecylerView.InternalRecyclerView recyclerView) {
        // Channel code and parent ids are null when no extra was passed.
        multiAdap = new HLMultipleNewsRecyclerAdapter(getActivity(), recyclerView,
                extra == null ? null : extra.getChannelCode(),
                extra == null ? null : extra.getParentChannelIds(), this, true);
        return multiAdap;
    }

    @Override
    protected void showPage(List<NewsItem> items, boolean firstPage) {
        // A first page stops any playing video before the list is cleared, since the playing card
        // is about to be rebound.
        if (firstPage) {
            stopPlay();
            multiAdap.clear();
        }
        multiAdap.addAll(items);
        multiAdap.notifyDataSetChanged();
    }

    /**
     * 神策：进入详情时记下手动播放
     */
    public void doShenCeManualPlay(NewsItem newsItem) {
        // Items without a video URL report nothing.
        if (newsItem == null || TextUtils.isEmpty(newsItem.getNewVideoPlayUrl())) {
            return;
        }
        // Items carrying a request id are reported under the first label with that id; others
        // under the second label with an empty id.
        if (MyStringUtils.isString(newsItem.getRequestId())) {
            ShenCeUtils.manualPlay(newsItem, "南阳$##$南阳智推$##$推荐流$##$", newsItem.getRequestId());
        } else {
            ShenCeUtils.manualPlay(newsItem, "南阳$##$头条$##$头条流$##$", "");
        }
    }
}
