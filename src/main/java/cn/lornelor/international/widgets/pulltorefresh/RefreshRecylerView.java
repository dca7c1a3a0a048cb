/*
 * Wraps a header-capable RecyclerView in the pull-to-refresh base and keeps the base's empty state
 * in step with the list's data. The inner list gets a vertical LinearLayoutManager and an observer
 * on its header wrapper adapter. Inserts, removes and full changes rerun updateEmptyView, which
 * asks isContentEmpty. Emptiness is judged on the wrapped data adapter alone, so headers and
 * footers never count as content.
 */
package cn.lornelor.international.widgets.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderViewAdapter;

/**
 * 下拉刷新、上拉加载的列表。里面是一个可以加头尾的InternalRecyclerView。
 */
public class RefreshRecylerView extends RefreshBase<RefreshRecylerView.InternalRecyclerView> {

    public RefreshRecylerView(Context context) {
        super(context);
    }

    public RefreshRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecylerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected InternalRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        InternalRecyclerView recyclerView = new InternalRecyclerView(context);
        // 默认竖向列表，使用方可以再换
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // getAdapter here returns the HeaderViewAdapter that the list installs in its constructor.
        // That object stays the same when setAdapter swaps the data adapter, so this one observer
        // covers every later data adapter. Range-changed and moved events are not overridden, so
        // they leave the empty view as it is.
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }
        });
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
        updateEmptyView();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRefreshableView().setLayoutManager(layoutManager);
    }

    @Override
    protected boolean isContentEmpty() {
        // Unwraps to the data adapter: with 2 headers and 0 data rows the wrapper reports 2 items,
        // yet this returns true. A null data adapter also counts as empty.
        RecyclerView.Adapter adapter = ((HeaderViewAdapter) getRefreshableView().getAdapter()).getAdapter();
        return adapter == null || adapter.getItemCount() == 0;
    }

    public static class InternalRecyclerView extends HeaderRecyclerView {

        public InternalRecyclerView(Context context) {
            super(context);
        }

        public InternalRecyclerView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
