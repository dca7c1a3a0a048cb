/*
 * Wraps tab_text_zbhn_tab, whose only view is a TextView used as both the binding root and the
 * text field. Both inflate overloads inflate the layout and delegate to bind. bind checks for null
 * and casts, so getRoot and text return the same view.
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
public final class TabTextZbhnTabBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private TabTextZbhnTabBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTextZbhnTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the view with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabTextZbhnTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false uses parent only for layout params. The explicit addView
        // attaches it on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.tab_text_zbhn_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabTextZbhnTabBinding bind(@NonNull View rootView) {
        // Stops with a NullPointerException naming rootView if given null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no child to find, because the root is the TextView; a different root type
        // throws ClassCastException.
        TextView text = (TextView) rootView;

        return new TabTextZbhnTabBinding((TextView) rootView, text);
    }
}
