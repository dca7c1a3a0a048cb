/*
 * Binds tab_text_paike, a layout made of one TextView, to a holder whose root and text field are
 * the same object. Both inflate overloads create the view and delegate to bind. bind rejects null
 * and casts the root before building the holder.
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
public final class TabTextPaikeBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private TabTextPaikeBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTextPaikeBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabTextPaikeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still uses parent for layout params, and the following
        // addView attaches only when asked. A true flag with a null parent cannot work, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.tab_text_paike, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabTextPaikeBinding bind(@NonNull View rootView) {
        // A null root produces a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed, because the root itself is the TextView; a root of another
        // type throws ClassCastException.
        TextView text = (TextView) rootView;

        return new TabTextPaikeBinding((TextView) rootView, text);
    }
}
