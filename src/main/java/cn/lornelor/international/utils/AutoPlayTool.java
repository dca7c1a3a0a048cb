/*
 * Chooses at most one RecyclerView holder to play and keeps it in activeItem. When scrolling
 * stops, onActiveWhenNoScrolling scans the attached children whose holders implement AutoPlayItem
 * and switches playback to the chosen one. While scrolling, onScrolledAndDeactivate only stops the
 * current item once it falls below the threshold.
 */
package cn.lornelor.international.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表视频自动播放：停止滑动时播放可见比例达到 visiblePercent 的条目，滑动时可见比例不够的停止播放。
 * mode 1 播放从上往下第一个符合的，2 播放可见比例最大的。
 */
public class AutoPlayTool {

    public static final int MODE_FIRST = 1;
    public static final int MODE_MOST_VISIBLE = 2;

    private final int visiblePercent;
    private final int mode;
    private AutoPlayItem activeItem;

    public AutoPlayTool(int visiblePercent, int mode) {
        this.visiblePercent = visiblePercent;
        this.mode = mode;
    }

    /**
     * 可见部分占控件高度的百分比
     */
    private static int getVisiblePercent(View view) {
        if (view == null || !view.isShown() || view.getHeight() <= 0) {
            return 0;
        }
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return 0;
        }
        // Integer percent of the view's height: a 400 px view with 300 px visible gives 75.
        return rect.height() * 100 / view.getHeight();
    }

    /**
     * 列表停止滑动时调用：找到要播放的条目，换下正在播放的
     *
     * @return 正在播放的条目，没有时为 null
     */
    public AutoPlayItem onActiveWhenNoScrolling(RecyclerView recyclerView) {
        AutoPlayItem target = null;
        int best = 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (!(holder instanceof AutoPlayItem)) {
                continue;
            }
            AutoPlayItem item = (AutoPlayItem) holder;
            int percent = getVisiblePercent(item.getAutoplayView());
            if (percent < visiblePercent) {
                continue;
            }
            // Any mode other than MODE_MOST_VISIBLE behaves as MODE_FIRST. Because the comparison
            // is strict, a tie keeps the earlier child.
            if (mode == MODE_MOST_VISIBLE) {
                if (percent > best) {
                    best = percent;
                    target = item;
                }
            } else {
                target = item;
                break;
            }
        }
        if (target == null) {
            deactivate();
            return null;
        }
        // The same item is left playing rather than restarted. A new item is started only after
        // the old one has been stopped.
        if (target != activeItem) {
            deactivate();
            activeItem = target;
            activeItem.setActive();
        }
        return activeItem;
    }

    /**
     * 滑动时调用：正在播放的条目可见比例不够时停止
     */
    public void onScrolledAndDeactivate() {
        if (activeItem != null && getVisiblePercent(activeItem.getAutoplayView()) < visiblePercent) {
            deactivate();
        }
    }

    /**
     * 停止正在播放的条目
     */
    private void deactivate() {
        // Clearing activeItem lets the next scan start a fresh item.
        if (activeItem != null) {
            activeItem.deactivate();
            activeItem = null;
        }
    }
}
