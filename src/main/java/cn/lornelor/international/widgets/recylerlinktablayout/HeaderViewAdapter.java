/*
 * Presents headers, data rows and footers as one adapter, in that order, and maps wrapped
 * positions to data positions by subtracting the header count. Data adapter events arrive through
 * mObserver and are announced again, shifted by the header count. Header and footer views get view
 * types from two negative ranges based on their index. They are served by non-recyclable
 * FixedViewHolder instances that bind nothing, and every other callback goes to the data adapter
 * with the shifted position. Grid and staggered layouts are made to give headers and footers a
 * full row.
 */
package cn.lornelor.international.widgets.recylerlinktablayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装列表自己的adapter，在前后加上头部和尾部。头尾各占一行，位置先头部，再数据，最后尾部。
 * 数据adapter的变化按头部数量平移后转发出去。
 */
public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 头尾的viewType取负数区间，避免和数据adapter自己的类型冲突
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    /**
     * Header types run upward from MIN_VALUE and footer types upward from MIN_VALUE / 2, so the
     * two ranges meet only if one list held more than 2^30 views.
     */
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final List<View> mHeaderViews;
    private final List<View> mFooterViews;
    /**
     * While this is null getDataCount is 0, so every position is a header or footer and the calls
     * into it below are not reached.
     */
    private RecyclerView.Adapter mAdapter;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A full change cannot be shifted, so the whole wrapped list is refreshed, headers
            // included.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Worked case: with 2 headers, data inserted at position 3 are announced at wrapped
            // position 5.
            notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // RecyclerView只会报单条移动
            notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
        }
    };

    public HeaderViewAdapter(RecyclerView.Adapter adapter) {
        // Fresh lists, so the headers and footers belong to this adapter alone.
        this(adapter, new ArrayList<View>(), new ArrayList<View>());
    }

    /**
     * Headers and footers kept in lists the caller owns: whoever changes those lists directly
     * calls notifyDataSetChanged afterwards.
     */
    protected HeaderViewAdapter(RecyclerView.Adapter adapter, List<View> headerViews, List<View> footerViews) {
        mHeaderViews = headerViews;
        mFooterViews = footerViews;
        setAdapter(adapter);
    }

    /**
     * 换掉被包装的数据adapter，头尾保留。
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            // Detaching from the old adapter stops its later changes from reaching this list.
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerAdapterDataObserver(mObserver);
        }
        // Always refreshes everything, since the row count and types can change completely.
        // Passing null leaves only the headers and footers.
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void addHeaderView(View view) {
        // Null and an already added view are ignored, so a view appears at most once.
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        mHeaderViews.add(view);
        // The new header's index is also its wrapped position, right before the first data row.
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    public void addHeaderView(View view, int index) {
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        // Worked case: with 2 headers, index 7 becomes 2, which appends, and -3 becomes 0.
        index = Math.max(0, Math.min(index, mHeaderViews.size()));
        mHeaderViews.add(index, view);
        // 头部的viewType跟着下标走，插到中间时后面的头部都要重建
        notifyDataSetChanged();
    }

    public boolean removeHeaderView(View view) {
        int index = mHeaderViews.indexOf(view);
        if (index < 0) {
            return false;
        }
        mHeaderViews.remove(index);
        // For a header, the list index and the wrapped position are the same number.
        notifyItemRemoved(index);
        return true;
    }

    public void addFooterView(View view) {
        if (view == null || mFooterViews.contains(view)) {
            return;
        }
        mFooterViews.add(view);
        // Worked case: 2 headers, 10 data rows and this as the first footer give position 12.
        notifyItemInserted(getHeadersCount() + getDataCount() + mFooterViews.size() - 1);
    }

    public boolean removeFooterView(View view) {
        int index = mFooterViews.indexOf(view);
        if (index < 0) {
            return false;
        }
        mFooterViews.remove(index);
        // The footer index shifted past the headers and the data gives the footer's wrapped
        // position.
        notifyItemRemoved(getHeadersCount() + getDataCount() + index);
        return true;
    }

    public boolean hasHeaderView(View view) {
        return mHeaderViews.contains(view);
    }

    public boolean hasFooterView(View view) {
        return mFooterViews.contains(view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }

    private int getDataCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    /**
     * position是包装后的位置。
     */
    public boolean isHeader(int position) {
        // Headers occupy wrapped positions 0 up to, but not including, the header count.
        return position >= 0 && position < getHeadersCount();
    }

    public boolean isFooter(int position) {
        // Footers fill the range from headers plus data up to the total count.
        return position >= getHeadersCount() + getDataCount() && position < getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getDataCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // The header type depends only on the index, so header 2 gets MIN_VALUE + 2 and
            // onCreateViewHolder recovers index 2 by subtracting the base.
            return TYPE_HEADER_BASE + position;
        }
        if (isFooter(position)) {
            // Worked case: with 2 headers and 10 data rows, position 13 is footer 1 and gets
            // MIN_VALUE / 2 + 1.
            return TYPE_FOOTER_BASE + position - getHeadersCount() - getDataCount();
        }
        return mAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public long getItemId(int position) {
        if (isHeader(position) || isFooter(position)) {
            // Headers and footers report no stable id, even when the data adapter uses stable ids.
            return RecyclerView.NO_ID;
        }
        return mAdapter.getItemId(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type in the header or footer range is turned back into a list index; all other types
        // belong to the data adapter.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + getHeadersCount()) {
            return new FixedViewHolder(wrap(mHeaderViews.get(viewType - TYPE_HEADER_BASE)));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + getFootersCount()) {
            return new FixedViewHolder(wrap(mFooterViews.get(viewType - TYPE_FOOTER_BASE)));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            // Header and footer holders already show their view, so binding is skipped.
            return;
        }
        // Only data holders reach this point, and they were created by the data adapter, so the
        // data position is the wrapped position minus the header count.
        mAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        mAdapter.onBindViewHolder(holder, position - getHeadersCount(), payloads);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Fixed holders never enter the pool, and the data adapter hears only about its own
        // holders.
        if (!(holder instanceof FixedViewHolder) && mAdapter != null) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FixedViewHolder) {
            // 瀑布流里头尾占满整行
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // A staggered grid places each item in a single span unless it is marked full span, so
            // the flag is set when the holder attaches.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else if (mAdapter != null) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder) && mAdapter != null) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Covers a grid layout manager that is already attached when the wrapper is set;
        // HeaderRecyclerView's setLayoutManager covers managers set later.
        spanHeadersOverRows(recyclerView.getLayoutManager());
        if (mAdapter != null) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (mAdapter != null) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * 普通的网格里头尾也占满一行，数据行沿用原来的占格（问的是去掉头部后的数据位置）。
     * HeaderViewGridLayoutManager自己已经这样分格，不再包一层。
     */
    void spanHeadersOverRows(RecyclerView.LayoutManager layout) {
        if (layout instanceof GridLayoutManager && !(layout instanceof HeaderViewGridLayoutManager)) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // The old lookup is kept to answer for data rows.
            final GridLayoutManager.SpanSizeLookup origin = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Worked case: with span count 3 and 1 header, position 0 takes 3 spans, and
                    // position 4 takes whatever the old lookup gives for data position 3.
                    if (isHeader(position) || isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return origin.getSpanSize(position - getHeadersCount());
                }
            });
        }
    }

    /**
     * 头尾view放进一个占满宽度的容器里，同一个view被重新创建holder时先从旧容器里取下来。
     */
    protected View wrap(View view) {
        // A view can have only one parent, and each onCreateViewHolder call builds a new
        // container. The view is therefore taken off any container it is still in before being
        // added.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout container = new FrameLayout(view.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(view);
        return container;
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            // Not recyclable, so the holder is discarded instead of pooled, and its header or
            // footer view is never handed to another holder.
            setIsRecyclable(false);
        }
    }
}
