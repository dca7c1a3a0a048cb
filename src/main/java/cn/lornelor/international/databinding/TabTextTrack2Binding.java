/*
 * Wraps tab_text_track_2, a layout consisting only of a TextView, which becomes both getRoot and
 * the text field. Both inflate overloads produce the view and hand it to bind. bind validates it
 * against null and casts it.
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
public final class TabTextTrack2Binding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private TabTextTrack2Binding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTextTrack2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabTextTrack2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the parent only lends layout params, and the explicit addView attaches
        // on request. That step needs parent to be non-null.
        View root = inflater.inflate(R.layout.tab_text_track_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabTextTrack2Binding bind(@NonNull View rootView) {
        // A null view is reported as a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The single view is both root and text; a non-TextView root throws ClassCastException.
        TextView text = (TextView) rootView;

        return new TabTextTrack2Binding((TextView) rootView, text);
    }
}
