package cn.lornelor.international.m_disclosure;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.network.MyBaseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Shows one page of a hotline list in a load-more adapter under a SwipeRefreshLayout, for the
 * lists that page with getHotLineList. The refresh ends on every answer. Page 1 replaces the list
 * and later pages are appended; paging ends when the server's pageNo reaches its totalPage. A
 * response without a result or content, and a failed request, count as a failed page.
 */
public class HotLinePageCallback extends MyBaseCallback<BaseEntity<PageBean<HotLineBean>>> {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final BaseQuickAdapter<HotLineBean, ?> adapter;

    public HotLinePageCallback(Context context, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter<HotLineBean, ?> adapter) {
        super(context);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(BaseEntity<PageBean<HotLineBean>> entity) {
        super.onSuccess(entity);
        swipeRefreshLayout.setRefreshing(false);
        if (entity.getResult() != null && entity.getResult().getContent() != null) {
            // The server's pageNo decides this, not the page asked for.
            if (entity.getResult().getPageNo() >= entity.getResult().getTotalPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            if (entity.getResult().getPageNo() == 1) {
                adapter.setNewData(entity.getResult().getContent());
            } else {
                adapter.addData(entity.getResult().getContent());
            }
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onFail(String message) {
        adapter.loadMoreFail();
        swipeRefreshLayout.setRefreshing(false);
    }
}
