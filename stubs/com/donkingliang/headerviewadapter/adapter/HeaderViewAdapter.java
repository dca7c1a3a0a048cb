// Stand-in for HeaderViewAdapter (com.donkingliang.headerviewadapter): wraps an adapter, putting
// header views before its items and footer views after them; changes of the inner adapter pass through.
// The wrapping itself is the app's own HeaderViewAdapter; the library's differences are that the
// header and footer lists belong to HeaderRecyclerView, the views are items themselves (not put
// in a container) and a GridLayoutManager gets full-width headers and footers.
package com.donkingliang.headerviewadapter.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HeaderViewAdapter extends cn.lornelor.international.widgets.recylerlinktablayout.HeaderViewAdapter {

    public HeaderViewAdapter(RecyclerView.Adapter adapter, List<View> headerViews, List<View> footerViews) {
        super(adapter, headerViews, footerViews);
    }

    @Override
    protected View wrap(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeader(position) || isFooter(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
}
