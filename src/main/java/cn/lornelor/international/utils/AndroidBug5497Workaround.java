/*
 * Keeps the content visible above the soft keyboard without letting the window resize. The
 * constructor, reached through assistActivity, reads the system status bar height and calls
 * fixAndroidBug5497. That method clears the ADJUST_RESIZE input flag, then on each global layout
 * pass pads the bottom of the content root by the height the keyboard hides. The invisible-height
 * helpers compare a view's bottom with the window's visible frame, and treat gaps no larger than
 * the status and navigation bars as zero.
 */
package cn.lornelor.international.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.lornelor.international.personview.StatusBarUtils;

/**
 * android 拉起键盘 页面挤压处理
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        // No reference needs keeping: the layout listener registered during construction holds the
        // instance through the window's view tree.
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private int sDecorViewDelta = 0;
    private boolean isfirst = true;
    private int statusBarHeight;
    private Activity activity;

    private AndroidBug5497Workaround(Activity activity) {
        // Looks the platform's status bar height dimen up by name.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        this.activity = activity;
        fixAndroidBug5497(activity.getWindow());
    }

    private int contentHeight;

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        int rootHeight, heightDifference;
        if (usableHeightNow != usableHeightPrevious) {
            rootHeight = mChildOfContent.getRootView().getHeight();
            heightDifference = rootHeight - usableHeightNow;//键盘弹起和隐藏时的布局差
            //当键盘弹起时
            if (heightDifference > (rootHeight / 4)) {
                frameLayoutParams.height = rootHeight - heightDifference + statusBarHeight;
            } else { //当键盘隐藏时
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();//requestLayout重新测量页面
            usableHeightPrevious = usableHeightNow;//这里要给usableHeightPrevious重新修改，下次判断的时候用
        }
    }

    /**
     * 计算根部视图的可见高度
     *
     * @return 计算根部视图的可见高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    /**
     * Height hidden below the content view. For example, a content bottom of 2000 and a visible
     * bottom of 1200 give 800, while a gap within status plus navigation bar height counts as 0.
     */
    private int getContentViewInvisibleHeight(Window window) {
        final View decorView = window.findViewById(Window.ID_ANDROID_CONTENT);
        if (decorView == null) {
            return 0;
        }
        final Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);

        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        if (delta <= StatusBarUtils.statusBarHeight(activity) + StatusBarUtils.getNavigationBarHeight(activity)) {
            return 0;
        }
        return delta;
    }

    /**
     * Works like the content helper, but a small gap is remembered in sDecorViewDelta as the bars'
     * baseline and subtracted from later large gaps. A baseline of 130 and a keyboard gap of 930
     * give 800.
     */
    private int getDecorViewInvisibleHeight(Window window) {
        final View decorView = window.getDecorView();
        final Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        if (delta <= StatusBarUtils.statusBarHeight(activity) + StatusBarUtils.getNavigationBarHeight(activity)) {
            sDecorViewDelta = delta;
            return 0;
        }
        return delta - sDecorViewDelta;
    }

    public void fixAndroidBug5497(Window window) {
        // Removes only the ADJUST_RESIZE bit and keeps the other soft input bits, so the padding
        // below does the adjusting instead.
        window.setSoftInputMode(window.getAttributes().softInputMode & (~WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));

        // Must run after setContentView, because the first child of android.R.id.content is the
        // view that gets padded and it must exist.
        final FrameLayout contentView = (FrameLayout) window.findViewById(android.R.id.content);
        // 用户区域的根部视图
        final View contentViewChild = contentView.getChildAt(0);

        // Original bottom padding, kept so the added height is relative to it and the padding
        // returns to it when the keyboard hides.
        final int paddingBottom = contentViewChild.getPaddingBottom();

        // One-element array so the anonymous listener can update the last seen height.
        final int[] contentViewInvisibleHeightPre5497 = {getContentViewInvisibleHeight(window)};

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        int height = getContentViewInvisibleHeight(window);

                        // Pads only when the content's hidden height changes; setPadding triggers
                        // another layout pass, and this check stops that pass from re-padding.
                        if (contentViewInvisibleHeightPre5497[0] != height) {

                            contentViewChild.setPadding(
                                    contentViewChild.getPaddingLeft(),
                                    contentViewChild.getPaddingTop(),
                                    contentViewChild.getPaddingRight(),
                                    paddingBottom + getDecorViewInvisibleHeight(window)
                            );

                            contentViewInvisibleHeightPre5497[0] = height;
                        }
                    }
                });
    }
}
