/*
 * Binds tuilayer_quality_list_item, a RelativeLayout root that must contain a TextView with id
 * btn_quality. inflate creates the root, optionally attaches it, and calls bind, which checks for
 * the child before casting the root. Each inflate call makes a new view and holder; bind on an
 * existing view only wraps that view.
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
public final class TuilayerQualityListItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnQuality;

    private TuilayerQualityListItemBinding(@NonNull RelativeLayout rootView,
                                           @NonNull TextView btnQuality) {
        this.rootView = rootView;
        this.btnQuality = btnQuality;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TuilayerQualityListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TuilayerQualityListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, if given, provides layout params. attachToParent true needs it to be non-null
        // for addView.
        View root = inflater.inflate(R.layout.tuilayer_quality_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TuilayerQualityListItemBinding bind(@NonNull View rootView) {
        // Null when no view with id btn_quality is under the root.
        TextView btnQuality = ViewBindings.findChildViewById(rootView, R.id.btn_quality);
        if (btnQuality == null) {
            // The resource name of the id makes the failure message identify the missing view.
            String missingId = rootView.getResources().getResourceName(R.id.btn_quality);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }


        // The root must be a RelativeLayout, or ClassCastException is thrown.
        return new TuilayerQualityListItemBinding((RelativeLayout) rootView, btnQuality);
    }
}
