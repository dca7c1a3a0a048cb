/*
 * Lets the user reorder channels by long-press and drag. A long press on any cell but the first,
 * while the hosting ChannelActivity is in edit state, records dragPosition. onTouchEvent then
 * turns each move over a new cell into DragAdapter.exchange and ends the drag on finger up or
 * cancel. The grid measures itself at full content height.
 */
package cn.lornelor.international.m_news.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 我的频道表格：编辑状态下长按频道可拖动排序，第一个频道固定。高度随内容展开。
 */
public class DragGrid extends GridView {

    /**
     * Position the dragged channel currently sits at; -1 when no drag is running.
     */
    private int dragPosition = -1;

    public DragGrid(Context context) {
        super(context);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed, so no drag starts outside edit
                // state or on the first channel.
                if (!isStateEdit() || position == 0) {
                    return false;
                }
                dragPosition = position;
                view.setVisibility(View.INVISIBLE);
                return true;
            }
        });
    }

    private boolean isStateEdit() {
        return getContext() instanceof ChannelActivity && ((ChannelActivity) getContext()).isStateEdit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches become drag steps only while a drag runs and the adapter is a DragAdapter;
        // otherwise the GridView handles them as usual.
        if (dragPosition != -1 && getAdapter() instanceof DragAdapter) {
            DragAdapter adapter = (DragAdapter) getAdapter();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                    // The first channel keeps its place, so nothing is dropped onto it.
                    if (position != INVALID_POSITION && position != 0 && position != dragPosition) {
                        adapter.exchange(dragPosition, position);
                        // Tracking the new position makes the next exchange move the channel on
                        // from where it now sits.
                        dragPosition = position;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragPosition = -1;
                    adapter.endDrag();
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height of Integer.MAX_VALUE >> 2 lets the grid lay out every row instead of
        // scrolling; the shift keeps the size within the bits MeasureSpec leaves for it.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
