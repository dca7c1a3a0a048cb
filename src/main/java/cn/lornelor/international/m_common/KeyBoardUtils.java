/*
 * Offers static helpers to show and hide the soft keyboard and, through its constructor, a
 * listener that infers keyboard changes from the window layout. On each global layout, the gap
 * between the root view's height and the bottom of the visible frame is taken as the keyboard
 * height, and gaps above 100 dp count as shown. mShowing and mLastKeyboardHeight keep the
 * callbacks limited to real changes.
 */
package cn.lornelor.international.m_common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘：显示、隐藏；创建实例时监听页面的软键盘弹出和收起（按可见区域的高度变化判断）
 */
public class KeyBoardUtils {

    public interface OnKeyBoardChangeListener {
        /**
         * @param height 软键盘高度
         */
        void keyBoardShow(int height);

        /**
         * @param height 收起后留给底部的距离，为 0
         */
        void keyBoardHide(int height);
    }

    // 可见区域少了这么多以上才算软键盘弹出（排除导航栏等）
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    private final View mRootView;
    private int mLastKeyboardHeight;
    private boolean mShowing;

    /**
     * Same as the other constructor with the arguments in the other order.
     */
    public KeyBoardUtils(OnKeyBoardChangeListener listener, Activity activity) {
        this(activity, listener);
    }

    public KeyBoardUtils(Activity activity, final OnKeyBoardChangeListener listener) {
        mRootView = activity.getWindow().getDecorView();
        // 100 dp in pixels, e.g. 300 px at density 3; the threshold is fixed when the instance is
        // created.
        final int threshold = (int) (MIN_KEYBOARD_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mRootView.getWindowVisibleDisplayFrame(rect);
                int keyboardHeight = mRootView.getRootView().getHeight() - rect.bottom;
                if (keyboardHeight > threshold) {
                    // Fires again when the height changes while open, e.g. from 800 to 900 px, but
                    // not on layouts where the height is unchanged.
                    if (!mShowing || keyboardHeight != mLastKeyboardHeight) {
                        mShowing = true;
                        mLastKeyboardHeight = keyboardHeight;
                        if (listener != null) {
                            listener.keyBoardShow(keyboardHeight);
                        }
                    }
                } else if (mShowing) {
                    mShowing = false;
                    mLastKeyboardHeight = 0;
                    if (listener != null) {
                        listener.keyBoardHide(0);
                    }
                }
            }
        });
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showKeyBoard(View view) {
        if (view == null) {
            return;
        }
        // The view is made focusable first because it must be able to take focus for showSoftInput
        // to open the keyboard for it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideKeyBoard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 收起页面的软键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still provides the window token that
            // hideSoftInputFromWindow needs.
            view = activity.getWindow().getDecorView();
        }
        hideKeyBoard(view);
    }
}
