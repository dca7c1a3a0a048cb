/*
 * Rotates through a list of strings one at a time with a vertical slide. A Runnable posted every
 * 3500 ms advances curPos, and animateDigit slides textView1 out and textView2 in with the new
 * text. resetList loads the strings, startCycle starts the timer, and stopCycle lets the timer end
 * after its next run.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lornelor.international.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 纵向轮播文字的布局
 */
public class VerticalSlideTextLayout extends FrameLayout implements View.OnClickListener {

    private TextView textView1;
    private TextView textView2;
    ArrayList<String> list = new ArrayList<>();

    /**
     * 用于定时切换文字
     */
    Handler handler;
    /**
     * 为 true 时不再继续轮播
     */
    public boolean istop ;

    public VerticalSlideTextLayout(Context context) {
        this(context, null);
    }

    public VerticalSlideTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.text_vertical_slide, this, true);

        textView1 = view.findViewById(R.id.textView1);
        textView2 = view.findViewById(R.id.textView2);

        // getHandler() returns null while the view is not attached, as during construction. In
        // that case a new Handler on the constructing thread's looper is used instead.
        handler = getHandler();
        if(handler == null) {
            handler = new Handler();
        }
    }



    /**
     * 以滑动动画切换到指定位置的文字
     *
     * @param localDigit 要显示的文字
     */
    private void animateDigit(int curPos, String localDigit) {
        // Skips the switch when textView1's tag already holds this position or its slide-out is
        // still running, so overlapping ticks do not stack animations.
        boolean animating = false;
        if(textView1.getAnimation() != null) {
            animating = !textView1.getAnimation().hasEnded();
        }
        if ((textView1.getTag() != null && textView1.getTag().equals(curPos)) || animating) {
            // 如果已经显示了当前位置的文字，或者正在执行动画，则直接返回
            return;
        }
        Animation animSlideOut = AnimationUtils.loadAnimation(getContext(), R.anim.text_slide_out);
        animSlideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // textView1 takes the new text and position tag only when its slide-out ends,
                // while textView2 shows the new text right away.
                textView1.setText(localDigit);
                textView1.setTag(curPos);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textView1.startAnimation(animSlideOut);
        Animation animSlideIn = AnimationUtils.loadAnimation(getContext(), R.anim.text_slide_in);
        textView2.startAnimation(animSlideIn);
        textView2.setText(localDigit);
    }

    public void startCycle() {
        istop = false;
        // 要多播放一段时间后在播放动画
        handler.removeCallbacks(runnable);
        // Removing pending callbacks first keeps repeated startCycle calls from running several
        // timers. The first switch comes 3500 ms after the call.
        handler.postDelayed(runnable, 3500);
    }

    public void stopCycle() {
        istop = true;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With fewer than two strings nothing rotates and the runnable is not posted again, so
            // rotation resumes only through a new startCycle call. The index wraps: with 3
            // strings, curPos 2 becomes (2 + 1) % 3 = 0.
            if(list.size()>1) {
                curPos = (curPos + 1) % list.size();
                animateDigit(curPos, list.get(curPos));

                if (!istop) {
                    handler.postDelayed(this, 3500);
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        view.getId();
    }

    public void resetList(List<String> list) {
        // A null or empty list leaves the current strings and position unchanged. Otherwise the
        // first string is shown at once and the list is copied.
        if(list ==null||list.isEmpty()) {
            return;
        }
        textView1.setText(list.get(0));

        curPos = 0;

        this.list.clear();
        this.list.addAll(list);
    }

    public List<String> getList() {
        return list;
    }
    public TextView getTextView() {
        return textView1;
    }

    int curPos;

    public int getCurPos() {
        return curPos;
    }
}
