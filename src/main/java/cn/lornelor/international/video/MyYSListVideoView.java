/*
 * Adapts the base video view for list items: outside fullscreen, taps on the bottom layout, single
 * taps and double taps go to mOnScreenClickListener instead of the usual handling. The control-bar
 * hide timer is started or cancelled only in fullscreen.
 */
package cn.lornelor.international.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.lornelor.international.R;

public class MyYSListVideoView extends MyYSNYVideo {
    public MyYSListVideoView(Context context, Boolean flag) {
        super(context, flag);
    }
    public MyYSListVideoView(Context context) {
        super(context);
    }

    public MyYSListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // super.onClick runs first, then outside fullscreen the listener also gets the tap.
        if (i == R.id.layout_bottom) {
            if (!isIfCurrentIsFullscreen()) {//非全屏状态，点击有效
                if(mOnScreenClickListener != null){
                    mOnScreenClickListener.onScreenClick();
                }
            }
        }
    }

    /**
     * 点击切换
     */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        if (isIfCurrentIsFullscreen()) {//全屏
            super.onClickUiToggle(e);
        } else {
            if(mOnScreenClickListener != null){
                mOnScreenClickListener.onScreenClick();
            }
        }
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        if (isIfCurrentIsFullscreen()) {
            super.touchDoubleUp(e);
        } else {
            if(mOnScreenClickListener != null){
                mOnScreenClickListener.onScreenClick();
            }
        }
    }

    /**
     * 底部bar显示后消失的线程
     */
    @Override
    protected void startDismissControlViewTimer() {
        // Outside fullscreen no hide timer is started.
        if (isIfCurrentIsFullscreen()) {//全屏
            super.startDismissControlViewTimer();
        }
    }

    /**
     * 底部bar显示后消失的线程取消
     */
    @Override
    protected void cancelDismissControlViewTimer() {
        if (isIfCurrentIsFullscreen()) {//全屏
            super.cancelDismissControlViewTimer();
        }
    }

    @Override
    protected void resolveUIState(int state) {
        super.resolveUIState(state);
        // mIsShowGif becomes true here, so state 1 shows the thumbnail layout only while the flag
        // is still false, and every later state 1 hides it.
        if (state == 1) {
            if(mIsShowGif){
                mThumbImageViewLayout.setVisibility(GONE);
            }else{
                mThumbImageViewLayout.setVisibility(VISIBLE);
            }
            mIsShowGif = true;
        }
    }
}
