/*
 * Binds the tab_text_with_num layout: a RelativeLayout root holding two TextViews with ids text
 * and text1. inflate creates the root and passes it to bind. bind looks up each child by id in
 * that order and builds the holder only when both are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

@SuppressWarnings("all")
public final class TabTextWithNumBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView text1;

    private TabTextWithNumBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
                                  @NonNull TextView text1) {
        this.rootView = rootView;
        this.text = text;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTextWithNumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabTextWithNumBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it after
        // inflation.
        View root = inflater.inflate(R.layout.tab_text_with_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabTextWithNumBinding bind(@NonNull View rootView) {
        int id;
        TextView text;
        TextView text1;
        // The labelled block is left at the first missing view, and id always holds the id just
        // looked up so the code after the block can report it. Example: if text is found but text1
        // is not, id is R.id.text1 and the message names that resource.
        missingId: {
            id = R.id.text;
            // Returns null when no view with this id exists in rootView's hierarchy.
            text = ViewBindings.findChildViewById(rootView, R.id.text);
            if (text == null) {
                break missingId;
            }

            id = R.id.text1;
            text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
            if (text1 == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; another root type throws
            // ClassCastException.
            return new TabTextWithNumBinding((RelativeLayout) rootView, text, text1);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
