// Stand-in for the UtoVR player module (cn.zr.utovrlibrary), which no registry serves: the VR
// player (native) is not here. It keeps the source, title and listeners; nothing is played, so no
// state is reported. back() leaves the player's activity.
package cn.zr.utovrlibrary;

import android.app.Activity;

public class PlayerManager {
    private final Activity activity;
    private final int mode;
    private final String path;
    private String title;
    private String viewNum;
    private boolean showMore;
    private OnClickListener onClickListener;
    private OnVrPlayerStateChangeListener stateChangeListener;

    public interface OnClickListener {
        void onMoreClick();
    }

    public PlayerManager(Activity activity, int mode, String path) {
        this.activity = activity;
        this.mode = mode;
        this.path = path;
    }

    public PlayerManager setTitle(String title) {
        this.title = title;
        return this;
    }

    public PlayerManager setViewNum(String viewNum) {
        this.viewNum = viewNum;
        return this;
    }

    public PlayerManager setShowMore(boolean showMore) {
        this.showMore = showMore;
        return this;
    }

    public PlayerManager setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public void setOnVrPlayerStateChangeListener(OnVrPlayerStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void back() {
        activity.finish();
    }

    public void onPause() {
    }

    public void onDestroy() {
        stateChangeListener = null;
        onClickListener = null;
    }
}
