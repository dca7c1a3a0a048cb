/*
 * Maps a pager position back to a list index.
 */
package cn.lornelor.international.widgets.bannerview.utils;

/**
 * 循环轮播时把翻页位置换算回数据下标。
 */
public class BannerUtils {

    private BannerUtils() {
    }

    public static int getRealPosition(boolean isCanLoop, int position, int pageSize) {
        if (pageSize <= 0) {
            return 0;
        }
        if (isCanLoop) {
            // Adding pageSize before the second modulo keeps negatives in range: -1 with 3 items
            // gives 2.
            return (position % pageSize + pageSize) % pageSize;
        }
        return position;
    }
}
