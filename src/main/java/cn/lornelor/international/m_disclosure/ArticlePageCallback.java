package cn.lornelor.international.m_disclosure;

import android.content.Context;

import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

/**
 * Shows the answer for one page of articles in a pull-to-refresh list. The refresh ends on every
 * answer. Page 1 replaces the list and later pages are appended; after a page that holds items
 * onNextPage is told the page to ask for next, and more pages are offered while the page asked
 * for is below totalPage. A response without a result or content changes nothing.
 */
abstract class ArticlePageCallback extends MyBaseCallback<BaseEntity<ArticleBean>> {

    private final RefreshRecylerView listView;
    private final MultipleNewsRecyclerAdapter adapter;
    private final int page;

    ArticlePageCallback(Context context, RefreshRecylerView listView, MultipleNewsRecyclerAdapter adapter, int page) {
        super(context);
        this.listView = listView;
        this.adapter = adapter;
        this.page = page;
    }

    /**
     * Called after a page that holds items, with the number of the page after it.
     */
    protected abstract void onNextPage(int nextPage);

    @Override
    public void onSuccess(BaseEntity<ArticleBean> response) {
        super.onSuccess(response);
        listView.onRefreshComplete();
        ArticleBean result = response.getResult();
        if (result == null || result.getContent() == null) {
            return;
        }
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(result.getContent());
        adapter.notifyDataSetChanged();
        if (!result.getContent().isEmpty()) {
            onNextPage(page + 1);
        }
        listView.setHasMoreData(page < result.getTotalPage());
    }

    @Override
    public void onFail(String msg) {
        listView.onRefreshComplete();
    }
}
