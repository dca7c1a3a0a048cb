/*
 * Binds tab_text_sp, whose root is a single TextView exposed as tabText. inflate builds the view
 * and calls bind. bind casts the root once per field, so getRoot and tabText always return the
 * same TextView.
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
public final class TabTextSpBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tabText;

    private TabTextSpBinding(@NonNull TextView rootView, @NonNull TextView tabText) {
        this.rootView = rootView;
        this.tabText = tabText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTextSpBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created without a parent, so it has no container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabTextSpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params with attach false, and addView below performs
        // attachment. That means attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_text_sp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabTextSpBinding bind(@NonNull View rootView) {
        // Throws a NullPointerException naming rootView when the argument is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the root is a TextView.
        TextView tabText = (TextView) rootView;

        return new TabTextSpBinding((TextView) rootView, tabText);
    }
}
