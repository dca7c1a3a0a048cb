/*
 * Feeds a channel's news pages into a CdCqFragmentAdapter. createAdapter builds the adapter on an
 * empty list and keeps it, and showPage later replaces its data with the first page or appends
 * each later page, so createAdapter must run before any showPage.
 */
package cn.lornelor.international.m_news.cdcq;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.model.mybeans.NewsItem;

import java.util.ArrayList;
import java.util.List;

import cn.lornelor.international.m_news.ChannelListFragBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

/**
 * 频道文章列表（标题、封面、来源），10 条一页。
 */
public class CdCqFragment extends ChannelListFragBase {

    private CdCqFragmentAdapter mAdapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter(RefreshRecylerView.InternalRecyclerView recyclerView) {
        mAdapter = new CdCqFragmentAdapter(new ArrayList<NewsItem>());
        return mAdapter;
    }

    @Override
    protected void showPage(List<NewsItem> items, boolean firstPage) {
        if (firstPage) {
            mAdapter.setNewData(items);
        } else {
            mAdapter.addData(items);
        }
    }
}
