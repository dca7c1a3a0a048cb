// Stand-in for GuideView (com.binioter.guideview): the guide mask laid over a screen. The app only
// dismisses it: dismiss() takes the mask off its parent.
package com.binioter.guideview;

import android.view.View;
import android.view.ViewGroup;

public class Guide {
    private View mMaskView;

    public void dismiss() {
        if (mMaskView != null && mMaskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mMaskView.getParent()).removeView(mMaskView);
        }
        mMaskView = null;
    }
}
