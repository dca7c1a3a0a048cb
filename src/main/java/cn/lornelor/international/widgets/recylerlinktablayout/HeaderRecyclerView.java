/*
 * Makes one HeaderViewAdapter the RecyclerView's adapter for its whole life and routes everything
 * else into it. setAdapter only swaps the data adapter inside the wrapper, which then issues
 * notifyDataSetChanged. Header and footer calls are forwarded to the wrapper. setLayoutManager
 * first lets the wrapper rewrite a plain grid's span lookup so headers and footers span a full
 * row.
 */
package cn.lornelor.international.widgets.recylerlinktablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以加头部和尾部的RecyclerView。列表自己的adapter被包在一个HeaderViewAdapter里，
 * getAdapter返回的是这个包装。adapter位置里算上了头部，取数据时要减去getHeadersCount()。
 */
public class HeaderRecyclerView extends RecyclerView {

    // 构造时就建好，setAdapter之前也能拿到，之后只换里面的数据adapter
    private final HeaderViewAdapter mHeaderAdapter = new HeaderViewAdapter(null);

    public HeaderRecyclerView(Context context) {
        super(context);
        // Calls the super version because the overridden setAdapter would unwrap this wrapper and
        // set its inner adapter to null instead of installing it.
        super.setAdapter(mHeaderAdapter);
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        super.setAdapter(mHeaderAdapter);
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setAdapter(mHeaderAdapter);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter instanceof HeaderViewAdapter) {
            // A HeaderViewAdapter passed in contributes only its data adapter; its own headers and
            // footers are not carried over.
            adapter = ((HeaderViewAdapter) adapter).getAdapter();
        }
        mHeaderAdapter.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // The span lookup is replaced before the layout manager is attached, so its first layout
        // already gives headers and footers full rows.
        mHeaderAdapter.spanHeadersOverRows(layout);
        super.setLayoutManager(layout);
    }

    public void addHeaderView(View view) {
        mHeaderAdapter.addHeaderView(view);
    }

    /**
     * 插到第index个头部的位置。
     */
    public void addHeaderView(View view, int index) {
        mHeaderAdapter.addHeaderView(view, index);
    }

    public boolean removeHeaderView(View view) {
        return mHeaderAdapter.removeHeaderView(view);
    }

    public void addFooterView(View view) {
        mHeaderAdapter.addFooterView(view);
    }

    public boolean removeFooterView(View view) {
        return mHeaderAdapter.removeFooterView(view);
    }

    public boolean isHeaderView(View view) {
        return mHeaderAdapter.hasHeaderView(view);
    }

    public boolean hasFooterViewAdded(View view) {
        return mHeaderAdapter.hasFooterView(view);
    }

    public int getHeadersCount() {
        return mHeaderAdapter.getHeadersCount();
    }

    public int getFootersCount() {
        return mHeaderAdapter.getFootersCount();
    }
}
