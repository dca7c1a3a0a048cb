/*
 * Draws a horizontal divider under each row of a vertical list, except the last adapter item,
 * using the theme's list divider drawable. getItemOffsets reserves a bottom gap of dividerHeight
 * for each row that gets a divider, and onDraw paints the drawable into that gap. Both use
 * isVertical and isLast, so the space and the drawing stay matched. Horizontal linear lists, and
 * themes without a divider, get neither space nor drawing.
 */
package cn.lornelor.international.widgets.recylerlinktablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直列表的分割线，用系统的listDivider，画在每一行的下面，最后一行不画。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Null when the theme defines no list divider; every method then does nothing.
     */
    private Drawable mDivider;

    public DividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager that is not a LinearLayoutManager counts as vertical, including none
        // at all. GridLayoutManager extends LinearLayoutManager, so its orientation is checked.
        return !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
    }

    private int dividerHeight() {
        if (mDivider == null) {
            return 0;
        }
        // Drawables with no intrinsic size report -1, so the divider is kept at least 1 px tall.
        return Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || !isVertical(parent)) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(parent, child, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bottom margin and translation are added so the line sits right under the row and
            // follows it while an item animation moves it.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + dividerHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || !isVertical(parent) || isLast(parent, view, state)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, dividerHeight());
    }

    private boolean isLast(RecyclerView parent, View view, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Compares against the adapter count from the state. With the header wrapper that count
        // includes footers, so the last footer is the row left without a divider.
        return position == state.getItemCount() - 1;
    }
}
