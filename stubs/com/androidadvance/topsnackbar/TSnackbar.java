// Stand-in for TSnackbar (com.androidadvance.topsnackbar): a snackbar shown at the top of a screen
// for a while, built in code.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private final ViewGroup mParent;
    private final SnackbarLayout mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mDuration;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private TSnackbar(ViewGroup parent) {
        mParent = parent;
        mView = new SnackbarLayout(parent.getContext());
        mView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        TSnackbar snackbar = new TSnackbar(findSuitableParent(view));
        snackbar.setText(text);
        snackbar.setDuration(duration);
        return snackbar;
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }
            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }

    public TSnackbar setText(CharSequence message) {
        mView.mMessageView.setText(message);
        mView.mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public TSnackbar setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public View getView() {
        return mView;
    }

    /** Shows the snackbar (again) and starts its time. */
    public void show() {
        // Unlike TSnackbar, which queues snackbars through a manager so only one shows at a time
        // and slides the view in with an animation, this stub adds the view at once, and several
        // snackbars may show together.
        if (mView.getParent() == null) {
            mParent.addView(mView);
        }
        mView.bringToFront();
        mHandler.removeCallbacks(mHideRunnable);
        if (mDuration != LENGTH_INDEFINITE) {
            mHandler.postDelayed(mHideRunnable, mDuration == LENGTH_LONG ? LONG_DURATION_MS
                    : mDuration == LENGTH_SHORT ? SHORT_DURATION_MS : mDuration);
        }
    }

    public void dismiss() {
        // The view is removed at once here, while TSnackbar slides it out with an animation first.
        mHandler.removeCallbacks(mHideRunnable);
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    public boolean isShown() {
        return mView.getParent() != null;
    }

    public static class SnackbarLayout extends LinearLayout {
        private final TextView mMessageView;

        public SnackbarLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            mMessageView = new TextView(context);
            addView(mMessageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public TextView getMessageView() {
            return mMessageView;
        }
    }
}
