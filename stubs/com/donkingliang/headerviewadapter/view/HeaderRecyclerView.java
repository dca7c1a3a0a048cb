// Stand-in for HeaderViewAdapter's HeaderRecyclerView (com.donkingliang.headerviewadapter): a
// RecyclerView whose adapter is wrapped so that header and footer views come before and after its items.
package com.donkingliang.headerviewadapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.headerviewadapter.adapter.HeaderViewAdapter;

import java.util.ArrayList;

public class HeaderRecyclerView extends RecyclerView {
    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private final ArrayList<View> mFooterViews = new ArrayList<>();
    private HeaderViewAdapter mAdapter;

    public HeaderRecyclerView(Context context) {
        super(context);
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter == null) {
            mAdapter = null;
            super.setAdapter(null);
            return;
        }
        mAdapter = new HeaderViewAdapter(adapter, mHeaderViews, mFooterViews);
        super.setAdapter(mAdapter);
    }

    /** The adapter given to setAdapter, without the headers and footers. */
    public Adapter getInnerAdapter() {
        return mAdapter != null ? mAdapter.getAdapter() : null;
    }

    public void addHeaderView(View view) {
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        mHeaderViews.add(view);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public boolean removeHeaderView(View view) {
        boolean removed = mHeaderViews.remove(view);
        if (removed && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        return removed;
    }

    public void addFooterView(View view) {
        if (view == null || mFooterViews.contains(view)) {
            return;
        }
        mFooterViews.add(view);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public boolean removeFooterView(View view) {
        boolean removed = mFooterViews.remove(view);
        if (removed && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        return removed;
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }
}
