/*
 * Gives the items of a grid RecyclerView equal column gaps and no outer margin. The framework
 * calls getItemOffsets for each child. It turns the adapter position, counted from mStartFrom,
 * into a column and splits mHengSpacing between that item's left and right edges. The setters only
 * change fields that getItemOffsets reads, so a new value applies the next time offsets are
 * computed.
 */
package cn.lornelor.international.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等分间距：spanCount 列，列间距 mHengSpacing、行间距 mShuSpacing（默认都为 spacing），两边不留。
 * startFrom 之前的条目（如头部）不加间距；showFirst 为 true 时第一行上方也留行间距。
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private int mHengSpacing;
    private int mShuSpacing;
    private int mStartFrom;
    private boolean mShowFirst;

    public GridSpaceItemDecoration(int spanCount, int spacing) {
        mSpanCount = spanCount;
        mHengSpacing = spacing;
        mShuSpacing = spacing;
    }

    /**
     * 从第几个条目开始是网格（之前的是头部）
     */
    public void setStartFrom(int startFrom) {
        mStartFrom = startFrom;
    }

    /**
     * 第一行上方是否也留行间距
     */
    public void setShowFirst(boolean showFirst) {
        mShowFirst = showFirst;
    }

    /**
     * 行间距（竖直方向）
     */
    public void setmShuSpacing(int shuSpacing) {
        mShuSpacing = shuSpacing;
    }

    /**
     * 列间距（水平方向）
     */
    public void setmHengSpacing(int hengSpacing) {
        mHengSpacing = hengSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION comes back for a view that is not bound to an adapter position. Header items
        // before mStartFrom keep zero offsets.
        if (position == RecyclerView.NO_POSITION || position < mStartFrom) {
            return;
        }
        int index = position - mStartFrom;
        int column = index % mSpanCount;
        // With integer division every item gives up the same total width. For example, with
        // spanCount 3 and spacing 30, column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0. So the outer edges stay flush and each gap between columns
        // adds up to 30.
        outRect.left = column * mHengSpacing / mSpanCount;
        outRect.right = mHengSpacing - (column + 1) * mHengSpacing / mSpanCount;
        // The first grid row gets no top gap unless mShowFirst is set, so there is no space
        // between it and the header or the list top.
        if (index >= mSpanCount || mShowFirst) {
            outRect.top = mShuSpacing;
        }
    }
}
