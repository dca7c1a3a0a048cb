/*
 * Holds the tab_text_yxw layout, a single TextView serving as both root and text field. Both
 * inflate overloads create the view and pass it to bind. bind rejects null and casts the view,
 * storing one reference in both fields.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lornelor.international.R;

@SuppressWarnings("all")
public final class TabTextYxwBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private TabTextYxwBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTextYxwBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), which gives a detached root without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabTextYxwBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies only layout params here, and addView below attaches when the flag is
        // true. In that case parent must be non-null.
        View root = inflater.inflate(R.layout.tab_text_yxw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabTextYxwBinding bind(@NonNull View rootView) {
        // Null input gives a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException results if the root is not a TextView.
        TextView text = (TextView) rootView;

        return new TabTextYxwBinding((TextView) rootView, text);
    }
}
