/*
 * Holds the tab_text_org layout, a lone TextView that is both the root and the text field. Both
 * inflate overloads create that view and hand it to bind. bind checks for null, casts, and stores
 * the same reference in both fields.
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
public final class TabTextOrgBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private TabTextOrgBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTextOrgBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
        // added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabTextOrgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout params here, and attachment happens in the
        // explicit addView. So attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_text_org, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabTextOrgBinding bind(@NonNull View rootView) {
        // Rejects null up front with a NullPointerException that names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting fails with ClassCastException if the root is not a TextView.
        TextView text = (TextView) rootView;

        return new TabTextOrgBinding((TextView) rootView, text);
    }
}
