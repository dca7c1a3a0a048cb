/*
 * Binds the titlelayout layout: a RelativeLayout root holding three TextViews and two ImageViews,
 * all found by id. inflate creates the root and hands it to bind. bind resolves the children in a
 * fixed order and builds the holder only when all five are present. The titlebar field is not
 * looked up; it is the root itself, so getRoot and titlebar return the same object.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

@SuppressWarnings("all")
public final class TitlelayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleImgLeftText;

    /**
     * Same object as rootView, set by casting the root in bind.
     */
    @NonNull
    public final RelativeLayout titlebar;

    @NonNull
    public final ImageView titlerightImg;

    @NonNull
    public final TextView titlerightText;

    @NonNull
    public final TextView titletext;

    @NonNull
    public final ImageView toleftImg;

    private TitlelayoutBinding(@NonNull RelativeLayout rootView,
                               @NonNull TextView titleImgLeftText, @NonNull RelativeLayout titlebar,
                               @NonNull ImageView titlerightImg, @NonNull TextView titlerightText,
                               @NonNull TextView titletext, @NonNull ImageView toleftImg) {
        this.rootView = rootView;
        this.titleImgLeftText = titleImgLeftText;
        this.titlebar = titlebar;
        this.titlerightImg = titlerightImg;
        this.titlerightText = titlerightText;
        this.titletext = titletext;
        this.toleftImg = toleftImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitlelayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitlelayoutBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params, and the addView below attaches when asked. That
        // path needs a non-null parent.
        View root = inflater.inflate(R.layout.titlelayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitlelayoutBinding bind(@NonNull View rootView) {
        int id;
        TextView titleImgLeftText;
        RelativeLayout titlebar;
        ImageView titlerightImg;
        TextView titlerightText;
        TextView titletext;
        ImageView toleftImg;
        // Lookups run in the order titleImgLeftText, titlerightImg, titlerightText, titletext,
        // toleftImg. id is updated before each one, so the first missing view is reported.
        // Example: if every view but titletext is present, the block breaks with id equal to
        // R.id.titletext, and toleftImg is never searched.
        missingId: {
            id = R.id.titleImgLeftText;
            titleImgLeftText = ViewBindings.findChildViewById(rootView, R.id.titleImgLeftText);
            if (titleImgLeftText == null) {
                break missingId;
            }

            // Taken from the root rather than searched, so it cannot be missing. A root that is
            // not a RelativeLayout throws ClassCastException here, before the remaining lookups.
            titlebar = (RelativeLayout) rootView;

            id = R.id.titlerightImg;
            titlerightImg = ViewBindings.findChildViewById(rootView, R.id.titlerightImg);
            if (titlerightImg == null) {
                break missingId;
            }

            id = R.id.titlerightText;
            titlerightText = ViewBindings.findChildViewById(rootView, R.id.titlerightText);
            if (titlerightText == null) {
                break missingId;
            }

            id = R.id.titletext;
            titletext = ViewBindings.findChildViewById(rootView, R.id.titletext);
            if (titletext == null) {
                break missingId;
            }

            id = R.id.toleftImg;
            toleftImg = ViewBindings.findChildViewById(rootView, R.id.toleftImg);
            if (toleftImg == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views.
            return new TitlelayoutBinding((RelativeLayout) rootView, titleImgLeftText, titlebar,
                    titlerightImg, titlerightText, titletext, toleftImg);
        }
        // Converts the numeric id into its resource name, so the exception shows which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
