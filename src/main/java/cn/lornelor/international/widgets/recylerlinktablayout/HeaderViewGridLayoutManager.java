/*
 * A grid layout manager whose span lookup gives the headers and footers of the given
 * HeaderViewAdapter the full span count. For data rows it asks the overridable getSpanSize,
 * passing data positions. HeaderViewAdapter skips its own lookup for this class, so the shift is
 * applied only once.
 */
package cn.lornelor.international.widgets.recylerlinktablayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 配合HeaderViewAdapter的网格布局：头部和尾部占满一行，数据行的占格由getSpanSize决定，
 * 传进去的是去掉头部后的数据位置。
 */
public class HeaderViewGridLayoutManager extends GridLayoutManager {

    private final HeaderViewAdapter mAdapter;

    public HeaderViewGridLayoutManager(Context context, int spanCount, HeaderViewAdapter adapter) {
        super(context, spanCount);
        mAdapter = adapter;
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter != null && (mAdapter.isHeader(position) || mAdapter.isFooter(position))) {
                    return getSpanCount();
                }
                int headers = mAdapter == null ? 0 : mAdapter.getHeadersCount();
                // Worked case: with 1 header, wrapped position 5 asks getSpanSize(4).
                return HeaderViewGridLayoutManager.this.getSpanSize(position - headers);
            }
        });
    }

    /**
     * 数据行占几格，默认一格。
     */
    public int getSpanSize(int position) {
        // Override to give data rows more spans; GridLayoutManager requires a result between 1 and
        // the span count.
        return 1;
    }
}
