/*
 * Turns a rightward fling anywhere on screen into onBackPressed. Every touch passes through the
 * GestureDetector in dispatchTouchEvent before the views see it, and a recognised fling consumes
 * the event.
 */
package cn.lornelor.international.m_news.channel;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.lornelor.international.BaseActivity;

/**
 * 右滑返回：向右快速滑动按返回键处理，子类的 onBackPressed 照常执行
 */
public class GestureDetectorActivity extends BaseActivity {

    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                // Example on a 1080-pixel-wide screen: dx must exceed 270 and twice |dy|, so dx
                // 400 with dy 150 goes back while dy 250 does not.
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // A mostly horizontal swipe to the right, longer than a quarter of the screen.
                if (dx > getResources().getDisplayMetrics().widthPixels / 4f && Math.abs(dx) > Math.abs(dy) * 2) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events that do not complete a back fling go on to the normal dispatch.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
