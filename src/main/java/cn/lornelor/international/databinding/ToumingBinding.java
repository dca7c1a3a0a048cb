/*
 * Wraps the touming layout, a ConstraintLayout with no bound children, so the holder carries only
 * its root. inflate creates that root and bind casts it. There are no id lookups and therefore no
 * missing-view errors.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lornelor.international.R;

@SuppressWarnings("all")
public final class ToumingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private ToumingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToumingBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToumingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root the parent's layout params.
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.touming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToumingBinding bind(@NonNull View rootView) {
        // A null argument produces a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException is thrown if the root is not a ConstraintLayout.
        return new ToumingBinding((ConstraintLayout) rootView);
    }
}
