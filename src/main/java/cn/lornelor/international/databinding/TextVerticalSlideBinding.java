/*
 * Binds text_vertical_slide, two TextViews with ids textView1 and textView2, to a parent supplied
 * by the caller. There is only one inflate: it adds the layout's views to parent and then binds
 * the parent itself. So getRoot returns that parent, and the lookups search its hierarchy. bind
 * throws a NullPointerException naming the first id it cannot find.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

@SuppressWarnings("all")
public final class TextVerticalSlideBinding implements ViewBinding {

    /**
     * This is a plain View, because the root is whatever container the views were inflated into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    private TextVerticalSlideBinding(@NonNull View rootView, @NonNull TextView textView1,
                                     @NonNull TextView textView2) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextVerticalSlideBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is mandatory, since the inflated views are attached to it and bind then
        // searches it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent. Its return value is unused
        // because bind works from parent.
        inflater.inflate(R.layout.text_vertical_slide, parent);
        return bind(parent);
    }

    @NonNull
    public static TextVerticalSlideBinding bind(@NonNull View rootView) {
        int id;
        TextView textView1;
        TextView textView2;
        // id is set before each lookup, so breaking out reports the view that is actually missing.
        // Example: if only textView2 is absent, the message names R.id.textView2.
        missingId: {
            id = R.id.textView1;
            textView1 = ViewBindings.findChildViewById(rootView, R.id.textView1);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
            if (textView2 == null) {
                break missingId;
            }

            // There is no cast here, so any View containing both children is accepted as root.
            return new TextVerticalSlideBinding(rootView, textView1, textView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
