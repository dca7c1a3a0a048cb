/*
 * Binds the time_select_popwindow layout, whose RelativeLayout root contains a view with id
 * alphaview. inflate creates the root and calls bind. bind requires that child and throws a
 * NullPointerException naming alphaview when it is absent. The root is exposed twice, through
 * getRoot and as the public root field, both set from the same cast.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

@SuppressWarnings("all")
public final class TimeSelectPopwindowBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View alphaview;

    /**
     * Same object as the one getRoot returns.
     */
    @NonNull
    public final RelativeLayout root;

    private TimeSelectPopwindowBinding(@NonNull RelativeLayout rootView, @NonNull View alphaview,
                                       @NonNull RelativeLayout root) {
        this.rootView = rootView;
        this.alphaview = alphaview;
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeSelectPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeSelectPopwindowBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params while attach stays false, and the addView below attaches
        // on request. A true flag therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.time_select_popwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeSelectPopwindowBinding bind(@NonNull View rootView) {
        // Null when no view with this id exists under the root.
        View alphaview = ViewBindings.findChildViewById(rootView, R.id.alphaview);
        if (alphaview == null) {
            String missingId = rootView.getResources().getResourceName(R.id.alphaview);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }


        // Both casts need a RelativeLayout root; otherwise ClassCastException is thrown, even
        // though the child check passed.
        return new TimeSelectPopwindowBinding((RelativeLayout) rootView, alphaview,
                (RelativeLayout) rootView);
    }
}
