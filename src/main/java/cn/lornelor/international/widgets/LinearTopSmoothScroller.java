/*
 * A RecyclerView smooth scroller that returns SNAP_TO_START, so a vertical scroll stops with the
 * target item's top aligned to the list's top.
 */
package cn.lornelor.international.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearTopSmoothScroller extends LinearSmoothScroller {
    public LinearTopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
