/*
 * Item decoration for RecyclerView grids that reserves gaps between columns and below rows and
 * paints them in one color. getItemOffsets splits the column gap so every column loses the same
 * width, and uses the span count and adapter item count to find the last row. onDraw fills a strip
 * under and to the right of each visible child, but only when the color is not fully transparent,
 * which is the Builder's default.
 */
package cn.lornelor.international.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的分隔：列间 horizontalSpan、行间 verticalSpan，用 color 填充；
 * showLastLine 为 false 时最后一行下面不留间隔。用 Builder 创建。
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizonSpan;
    private final int mVerticalSpan;
    private final boolean mShowLastLine;
    private final Paint mPaint;

    private GridItemDecoration(int horizonSpan, int verticalSpan, int color, boolean showLastLine) {
        mHorizonSpan = horizonSpan;
        mVerticalSpan = verticalSpan;
        mShowLastLine = showLastLine;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any layout manager other than GridLayoutManager counts as one column, which leaves left and
     * right insets at 0 and only bottom gaps.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    /**
     * Assumes every item takes one span. Example: 7 items in 3 columns give (7 + 2) / 3 = 3 rows,
     * so position 6 is in the last row and position 5 is not.
     */
    private boolean isLastRow(int position, int spanCount, int childCount) {
        int rows = (childCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // Uses the adapter's total item count rather than the visible children, so the last row is
        // judged over the whole list.
        int itemCount = state.getItemCount();
        int column = position % spanCount;
        // 每列分到相同的宽度
        outRect.left = column * mHorizonSpan / spanCount;
        // Example with 3 columns and a 30 px gap: columns get left/right insets of 0/20, 10/10 and
        // 20/0, so each item gives up 20 px and neighbouring insets add up to 30.
        outRect.right = mHorizonSpan - (column + 1) * mHorizonSpan / spanCount;
        if (isLastRow(position, spanCount, itemCount) && !mShowLastLine) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = mVerticalSpan;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A fully transparent paint, such as the Builder's default color, means there is nothing
        // to draw.
        if (mPaint.getAlpha() == 0) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下方
            int left = child.getLeft() - params.leftMargin;
            // Extending the bottom strip by the column gap also covers the corner where a row gap
            // meets a column gap.
            int right = child.getRight() + params.rightMargin + mHorizonSpan;
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mVerticalSpan, mPaint);
            // 右侧
            int rTop = child.getTop() - params.topMargin;
            int rBottom = child.getBottom() + params.bottomMargin;
            int rLeft = child.getRight() + params.rightMargin;
            c.drawRect(rLeft, rTop, rLeft + mHorizonSpan, rBottom, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mHorizonSpan;
        private int mVerticalSpan;
        private int mColor;
        private boolean mShowLastLine = true;

        public Builder(Context context) {
            mContext = context;
            // Starts fully transparent, so onDraw paints nothing unless setColorResource is
            // called.
            mColor = 0x00000000;
        }

        public Builder setColorResource(@ColorRes int resource) {
            mColor = ContextCompat.getColor(mContext, resource);
            return this;
        }

        public Builder setHorizontalSpan(@DimenRes int resource) {
            // Dimension resources are converted to whole pixels; any span left unset stays 0.
            mHorizonSpan = mContext.getResources().getDimensionPixelSize(resource);
            return this;
        }

        public Builder setVerticalSpan(@DimenRes int resource) {
            mVerticalSpan = mContext.getResources().getDimensionPixelSize(resource);
            return this;
        }

        public Builder setShowLastLine(boolean show) {
            mShowLastLine = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(mHorizonSpan, mVerticalSpan, mColor, mShowLastLine);
        }
    }
}
