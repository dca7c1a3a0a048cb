/*
 * Spaces RecyclerView items by a fixed pixel gap in getItemOffsets, which picks grid or linear
 * rules from the attached layout manager. Grid items are placed by span index and span group from
 * the SpanSizeLookup, and firstDataRow finds the row where ordinary items begin.
 */
package cn.lornelor.international.widgets.recylerlinktablayout;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目之间留出固定的间距（像素）。网格里按列均分左右间距，行与行之间留一个间距；
 * 线性列表里相邻两条之间留一个间距。includeEdge为true时列表四周也留出间距。
 * 网格里占满整行的条目（比如头部）不加间距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public SpaceItemDecoration(int space) {
        this(space, false);
    }

    public SpaceItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Views with no adapter position, such as ones being removed, get no offset.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanSize = lookup.getSpanSize(position);
            if (spanSize >= spanCount) {
                return;
            }
            int column = lookup.getSpanIndex(position, spanCount);
            int row = lookup.getSpanGroupIndex(position, spanCount);
            if (includeEdge) {
                // The sides of neighbouring columns add up to one gap. With space 30 and 3
                // columns, the columns get left/right of 30/10, 20/20 and 10/30.
                outRect.left = space - column * space / spanCount;
                outRect.right = (column + spanSize) * space / spanCount;
                outRect.bottom = space;
                // The bottom gap goes on every row, so only the first data row also needs a top
                // gap.
                if (row == firstDataRow(grid, lookup, parent)) {
                    outRect.top = space;
                }
            } else {
                // Without edges, space 30 over 3 columns gives left/right of 0/20, 10/10 and 20/0,
                // which still leaves 30 between neighbours.
                outRect.left = column * space / spanCount;
                outRect.right = space - (column + spanSize) * space / spanCount;
                // Every row after the first data row gets the gap above it.
                if (row > firstDataRow(grid, lookup, parent)) {
                    outRect.top = space;
                }
            }
            return;
        }
        // Any other layout manager, including a vertical LinearLayoutManager, takes the vertical
        // branch.
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        int last = state.getItemCount() - 1;
        if (horizontal) {
            // The first item gets a leading gap only with includeEdge; every other item always
            // gets one.
            outRect.left = position == 0 ? (includeEdge ? space : 0) : space;
            if (includeEdge && position == last) {
                outRect.right = space;
            }
        } else {
            outRect.top = position == 0 ? (includeEdge ? space : 0) : space;
            if (includeEdge && position == last) {
                outRect.bottom = space;
            }
        }
    }

    /**
     * 第一行数据所在的行号：前面占满整行的头部各自占一行。
     */
    private int firstDataRow(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup lookup, RecyclerView parent) {
        // Returns the row of the first item narrower than the span count. With no adapter, no
        // items or only full-width items, it returns 0.
        int spanCount = grid.getSpanCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (lookup.getSpanSize(i) < spanCount) {
                return lookup.getSpanGroupIndex(i, spanCount);
            }
        }
        return 0;
    }
}
