/*
 * Lays out tag views made by the adapter from left to right, starting a new line when the next tag
 * would not fit. setAdapter registers an observer, so every data change rebuilds all the children
 * through drawLayout. drawLayout asks the adapter for fresh views and sets click and long-click to
 * report the position. onMeasure and onLayout apply the same wrapping rule to the children: the
 * first adds up line widths and heights, and the second places each child, with 10dp between tags
 * and between lines. Children need MarginLayoutParams, which the generateLayoutParams overrides
 * provide.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 标签流式布局：按adapter给出的view从左到右排，一行放不下就换行。
 * adapter数据变化时重新生成；点击和长按通过TagItemClickListener回调位置。
 */
public class TagCloudLayout extends ViewGroup {

    public interface TagItemClickListener {
        void itemClick(int position);

        void itemLongClick(int position);
    }

    private int lineSpacing;
    private int tagSpacing;
    private BaseAdapter mAdapter;
    private TagItemClickListener mListener;
    /**
     * Both events rebuild the whole child list; there is no partial update.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            drawLayout();
        }

        @Override
        public void onInvalidated() {
            drawLayout();
        }
    };

    public TagCloudLayout(Context context) {
        super(context);
        init();
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 10dp in pixels, used for both the line spacing and the tag spacing.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        lineSpacing = gap;
        tagSpacing = gap;
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter is unregistered so its later changes no longer rebuild this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Rebuilds at once, so passing null clears all the tags.
        drawLayout();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        mListener = listener;
    }

    private void drawLayout() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each child keeps its own position. mListener is read at click time, so
            // setItemClickListener may be called before or after setAdapter.
            final int position = i;
            // convertView is always null, so the adapter makes a new view for each tag on every
            // rebuild.
            View child = mAdapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.itemClick(position);
                    }
                }
            });
            child.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        mListener.itemLongClick(position);
                        // Returning true uses up the long press, so a click does not fire as well.
                        return true;
                    }
                    return false;
                }
            });
            // addView converts any params that are not margin params through generateLayoutParams,
            // so the casts in onMeasure and onLayout hold.
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every tag goes on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The horizontal padding is passed as used width, so no child is measured wider than
            // the content area.
            measureChildWithMargins(child, widthMeasureSpec, getPaddingLeft() + getPaddingRight(), heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Spacing goes only between tags, never before the first tag of a line. Example: with
            // width 300, spacing 10 and tags of 120, 120 and 80, the second tag gives 250 and the
            // third would need 340, so it wraps.
            int needed = lineWidth == 0 ? childWidth : lineWidth + tagSpacing + childWidth;
            // A line's first tag is always placed, because lineWidth is 0 there, even if it is
            // wider than maxLineWidth.
            if (lineWidth > 0 && needed > maxLineWidth) {
                // Closes the current line; line spacing is added before every line except the
                // first.
                totalHeight += lineHeight + (firstLine ? 0 : lineSpacing);
                firstLine = false;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Counts the last open line; with no visible children the height is just the padding.
        if (lineWidth > 0) {
            totalHeight += lineHeight + (firstLine ? 0 : lineSpacing);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // EXACTLY keeps the given width. AT_MOST shrinks to the widest line plus padding, capped
        // at the given size. UNSPECIFIED uses the widest line plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrapping rule as onMeasure: x already includes the previous tag and the
            // spacing, and a line's first tag never wraps.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                // Line spacing is added only when a new line starts, which matches the height
                // counted in onMeasure.
                y += lineHeight + lineSpacing;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Margins shift the child inside its slot; the slot's width includes both margins.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth + tagSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
