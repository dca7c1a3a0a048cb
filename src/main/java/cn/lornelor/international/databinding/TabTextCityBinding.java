/*
 * Wraps the tab_text_city layout, whose root is a single TextView, in a ViewBinding holder. Both
 * inflate overloads create the view and pass it to bind. bind casts the root and stores it twice,
 * as the private root and as the public text field, so both refer to the same object.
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
public final class TabTextCityBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private TabTextCityBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTextCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabTextCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply layout params, while the addView
        // below decides attachment. attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.tab_text_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabTextCityBinding bind(@NonNull View rootView) {
        // A null argument fails here with a NullPointerException naming rootView, not later in the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a TextView; any other view type throws ClassCastException.
        TextView text = (TextView) rootView;

        return new TabTextCityBinding((TextView) rootView, text);
    }
}
