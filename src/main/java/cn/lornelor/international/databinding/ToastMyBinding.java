/*
 * Binds the toast_my layout, a LinearLayout root that must contain a TextView with id title.
 * inflate creates the root and calls bind. bind looks up the title, throws a NullPointerException
 * naming its id if it is missing, and otherwise builds the holder from the cast root and the found
 * view.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

@SuppressWarnings("all")
public final class ToastMyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    private ToastMyBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment, so the root has no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when given, provides layout params only. attachToParent true requires it to be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.toast_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastMyBinding bind(@NonNull View rootView) {
        // Null when no view with id title is found under the root.
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }


        // The root must be a LinearLayout; any other type throws ClassCastException.
        return new ToastMyBinding((LinearLayout) rootView, title);
    }
}
