/*
 * Draws a vertical column of strings, where the row between two divider lines is the selection.
 * All motion goes through totalScrollY, in pixels, so row i is centred when totalScrollY equals i
 * times itemHeight. Drags change it directly. Flings and taps hand it to an OverScroller, which
 * computeScroll reads each frame. Once scrolling stops, settle snaps to the nearest row, updates
 * selectedItem and calls the listener only if the index changed. In cyclic mode indexes wrap with
 * modulo; otherwise they are clamped to the list.
 */
package cn.lornelor.international.widgets.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖着排一列文字，中间两条分割线之间的是选中项。拖动、快滑后停在最近的一项，
 * 停下时回调OnItemSelectedListener。可循环（setCyclic），可给选项加单位（setLabel，
 * isCenterLabel为true时只在选中项后面显示）。
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Rows that fit in the measured height; onDraw paints a few extra rows beyond these.
     */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private List<String> items = new ArrayList<>();
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic;
    /**
     * Row height is the text height times this, never less than one times.
     */
    private float lineSpacingMultiplier = 2.0f;
    private int textColorOut = Color.parseColor("#A8A8A8");
    private int textColorCenter = Color.parseColor("#2A2A2A");
    private int dividerColor = Color.parseColor("#D5D5D5");
    /**
     * Pixels per row from the font metrics, recomputed whenever text size or spacing changes.
     */
    private float itemHeight;
    // 内容滚动的距离，选中项 = round(scrollY / itemHeight)
    private float totalScrollY;
    /**
     * Last settled index; changed only by settle, setItems and setCurrentItem.
     */
    private int selectedItem;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        setTextSize(16);
        paintDivider.setStrokeWidth(1);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling or snap, so the finger takes over at the
                // current offset.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which brings later rows towards
                // the centre.
                scrollByDistance(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Cyclic flings get a huge range around zero; otherwise the range runs from the
                // first row to the last.
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) (itemHeight * Math.max(0, items.size() - 1));
                // Velocity is negated because an upward swipe has a negative velocityY but must
                // increase totalScrollY.
                scroller.fling(0, (int) totalScrollY, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 点上下的选项就滚到那一项
                float offset = e.getY() - getHeight() / 2f;
                // Tap offset in rows: a tap 2.4 rows below the centre rounds to 2 and scrolls two
                // items on.
                int steps = Math.round(offset / itemHeight);
                if (steps != 0) {
                    smoothScrollTo(Math.round(totalScrollY / itemHeight) + steps);
                }
                return true;
            }
        });
    }

    private void scrollByDistance(float distance) {
        totalScrollY += distance;
        // Outside cyclic mode a drag may overshoot by half a row past either end; settle pulls it
        // back on release.
        if (!cyclic) {
            float max = itemHeight * Math.max(0, items.size() - 1);
            totalScrollY = Math.max(-itemHeight / 2, Math.min(max + itemHeight / 2, totalScrollY));
        }
        invalidate();
    }

    private void smoothScrollTo(int index) {
        if (!cyclic) {
            // With an empty list the inner min gives -1 and the max lifts it to 0.
            index = Math.max(0, Math.min(items.size() - 1, index));
        }
        int target = (int) (index * itemHeight);
        // Scrolls over 250 ms from the current offset to the target row; the int casts drop
        // fractions of a pixel.
        scroller.startScroll(0, (int) totalScrollY, 0, target - (int) totalScrollY, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Runs during drawing: each frame copies the scroller position and redraws, and the final
        // frame triggers settle.
        if (scroller.computeScrollOffset()) {
            totalScrollY = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    /**
     * 停在最近的一项；已经对齐时更新选中项并回调。
     */
    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        // Example: itemHeight 50 and totalScrollY 130 give index 3 (2.6 rounded) and target 150;
        // the 20 pixel gap starts a snap, and settle runs again when it ends.
        int index = Math.round(totalScrollY / itemHeight);
        float target = index * itemHeight;
        // A gap of up to one pixel counts as aligned, which absorbs the int truncation in
        // smoothScrollTo.
        if (Math.abs(target - totalScrollY) > 1) {
            smoothScrollTo(index);
            return;
        }
        // totalScrollY keeps the unwrapped index, so in cyclic mode it may lie far outside the
        // list while newSelected is wrapped back inside.
        totalScrollY = target;
        int newSelected = normalize(index);
        if (newSelected != selectedItem) {
            selectedItem = newSelected;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(selectedItem);
            }
        }
        invalidate();
    }

    private int normalize(int index) {
        int size = items.size();
        if (size == 0) {
            return 0;
        }
        if (cyclic) {
            // Adding size keeps negatives positive: index -1 with 5 items gives 4.
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Keeps parent containers from taking over the drag until the finger lifts.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
            // A release without a fling settles at once; after a fling, computeScroll settles when
            // the fling ends.
            if (scroller.isFinished()) {
                settle();
            }
        }
        return handled || super.onTouchEvent(event);
    }

    public void setItems(List<String> items) {
        // Copies the list so later changes by the caller don't reach the wheel; the old selection
        // is clamped or wrapped to the new size.
        this.items = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        selectedItem = normalize(selectedItem);
        totalScrollY = selectedItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        // Jumps without animation and without calling the listener.
        selectedItem = normalize(index);
        totalScrollY = selectedItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        // Affects later drags, flings and drawing; the current offset is left unchanged.
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /**
     * @param size 单位sp
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        updateItemHeight();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        updateItemHeight();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    private void updateItemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // Example: ascent -15 and descent 4 with multiplier 2 give a 38 pixel row; the offset is
        // reset so the selected row stays centred.
        itemHeight = (fm.descent - fm.ascent) * Math.max(1f, lineSpacingMultiplier);
        totalScrollY = selectedItem * itemHeight;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only an unspecified width is derived from text (widest item plus label plus padding);
        // exact and at-most specs use the given size.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            float max = 0;
            for (String item : items) {
                max = Math.max(max, paintCenter.measureText(item + (label == null ? "" : label)));
            }
            width = (int) max + getPaddingLeft() + getPaddingRight();
        }
        // Asks for seven rows plus padding, limited by the parent's height spec.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        paintDivider.setColor(dividerColor);
        // The dividers are drawn even when there are no items, marking a band one row tall around
        // the centre.
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
        if (items.isEmpty() || itemHeight <= 0) {
            return;
        }
        paintOuter.setColor(textColorOut);
        paintCenter.setColor(textColorCenter);
        // Example: an offset of 2.5 rows gives rows -2 to 7, three rows either side of the centre
        // plus a margin.
        int first = (int) Math.floor(totalScrollY / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = first + VISIBLE_ITEMS + 2;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                index = normalize(i);
            } else if (i < 0 || i >= items.size()) {
                continue;
            }
            // Uses the unwrapped i, so the position follows the scroll while index only picks the
            // text.
            float y = centerY + i * itemHeight - totalScrollY;
            // The row within half a row of the centre gets the centre paint and, when centerLabel
            // is set, the label.
            boolean isCenter = Math.abs(y - centerY) < itemHeight / 2;
            String text = items.get(index);
            if (label != null && (!centerLabel || isCenter)) {
                text = text + label;
            }
            Paint paint = isCenter ? paintCenter : paintOuter;
            paint.getTextBounds(text, 0, text.length(), textBounds);
            float x = (getWidth() - paint.measureText(text)) / 2f;
            // Adds half the text bounds height to the baseline so the text sits roughly centred on
            // y.
            canvas.drawText(text, x, y + textBounds.height() / 2f, paint);
        }
    }
}
