/*
 * Clears a supplied container view and reports an advert show event through ShenCeUtils.ADShow,
 * tagged with the code id, the label "third" and pid, all captured at construction.
 */
package cn.lornelor.international.bean;

import android.app.Activity;
import android.view.ViewGroup;

import cn.lornelor.international.utils.ShenCeUtils;

public class ThirdInfoAdvertBean {
    private Activity mActivity;
    private String mCodeId;
    private ViewGroup mContainer;
    private float mAdvertWidth;
    private float mAdvertHieght;
    private boolean mHasShowDownloadActive = false;
    private OnHideAdvertListener mListener;
    private String pid;

    /**
     * Callback type with a single no-argument method, handed in through the constructor.
     */
    public static interface OnHideAdvertListener {
        void onHide();
    }

    /**
     * mContainer must be non-null, since both load methods call removeAllViews on it.
     */
    public ThirdInfoAdvertBean(Activity mActivity, String mCodeId, ViewGroup mContainer, float mAdvertWidth, float mAdvertHieght, String pid, OnHideAdvertListener listener) {
        this.mActivity = mActivity;
        this.mCodeId = mCodeId;
        this.mContainer = mContainer;
        this.mAdvertWidth = mAdvertWidth;
        this.mAdvertHieght = mAdvertHieght;
        this.mListener = listener;
        this.pid = pid;
    }

    public void loadExpressAd() {
        mContainer.removeAllViews();
        ShenCeUtils.ADShow(mCodeId, "third", pid);
    }
    /**
     * Does the same as loadExpressAd: the same container clear and the same event arguments.
     */
    public void loadBannerExpressAd() {
        mContainer.removeAllViews();
        ShenCeUtils.ADShow(mCodeId, "third", pid);
    }

    private void bindAdListener() {
    }

    public void destroy() {
    }


}
