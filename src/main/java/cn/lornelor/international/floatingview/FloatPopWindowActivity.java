/*
 * Builds its only view in code and runs one AnimatorSet of five property animations in parallel.
 * The end listener closes the page without an exit transition and then shows FloatWindow.get(), if
 * one has been built.
 */
package cn.lornelor.international.floatingview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.lornelor.international.personview.ScreenUtils;

/**
 * 发布页关闭、转为悬浮窗显示进度时的过渡页（透明页面）：一块白色页面缩小并移向悬浮窗的位置，
 * 动画结束后显示悬浮窗并关闭本页
 */
public class FloatPopWindowActivity extends Activity {

    private static final long ANIM_DURATION = 700;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View pageView = new View(this);
        pageView.setBackgroundColor(Color.WHITE);
        setContentView(pageView);

        // 缩到 70dp 大小，移到右侧、中线以上 235dp 处并淡出
        float endSize = ScreenUtils.dp2px(70);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIM_DURATION);
        // Scale targets are the end size divided by the screen size; for example, if 70dp is 210px
        // and widthPixels and heightPixels are 1080 and 2340, scaleX ends near 0.194 and scaleY
        // near 0.090, so both sides end about 210px.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(pageView, "scaleX", 1.0f, endSize / ScreenUtils.widthPixels),
                ObjectAnimator.ofFloat(pageView, "scaleY", 1.0f, endSize / ScreenUtils.heightPixels),
                ObjectAnimator.ofFloat(pageView, "translationX", 0, ScreenUtils.dp2px(118)),
                ObjectAnimator.ofFloat(pageView, "translationY", 0, ScreenUtils.dp2px(-235)),
                ObjectAnimator.ofFloat(pageView, "alpha", 1f, 0f));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
                // Passing 0 and 0 removes the window exit animation, so the faded page disappears
                // at once.
                overridePendingTransition(0, 0);
                // get() is null when no window was built; show itself returns early if the window
                // is already showing.
                if (FloatWindow.get() != null) {
                    FloatWindow.get().show();
                }
            }
        });
        animatorSet.start();
    }
}
