/*
 * Binds tolistenfragment_layout: a RelativeLayout root with a ListView (tolisten_listview), a
 * HorizontalScrollView (weeks_sc) and a LinearLayout (weeks_wrap). inflate creates the root and
 * passes it to bind. bind finds the three children by id in that order and returns the holder only
 * when all exist. When one is missing, a NullPointerException names the first absent id, so a
 * layout that drops or renames a view fails at binding time.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

@SuppressWarnings("all")
public final class TolistenfragmentLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView tolistenListview;

    @NonNull
    public final HorizontalScrollView weeksSc;

    @NonNull
    public final LinearLayout weeksWrap;

    private TolistenfragmentLayoutBinding(@NonNull RelativeLayout rootView,
                                          @NonNull ListView tolistenListview,
                                          @NonNull HorizontalScrollView weeksSc,
                                          @NonNull LinearLayout weeksWrap) {
        this.rootView = rootView;
        this.tolistenListview = tolistenListview;
        this.weeksSc = weeksSc;
        this.weeksWrap = weeksWrap;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TolistenfragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): a detached root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TolistenfragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.tolistenfragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TolistenfragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        ListView tolistenListview;
        HorizontalScrollView weeksSc;
        LinearLayout weeksWrap;
        // id tracks the current lookup, and breaking out leaves it on the missing view. Example:
        // if weeks_sc is absent, id is R.id.weeks_sc and weeks_wrap is never searched.
        missingId: {
            id = R.id.tolisten_listview;
            tolistenListview = ViewBindings.findChildViewById(rootView, R.id.tolisten_listview);
            if (tolistenListview == null) {
                break missingId;
            }

            id = R.id.weeks_sc;
            weeksSc = ViewBindings.findChildViewById(rootView, R.id.weeks_sc);
            if (weeksSc == null) {
                break missingId;
            }

            id = R.id.weeks_wrap;
            // Found by its own id, independently of weeks_sc, so the binding does not check where
            // it sits in the hierarchy.
            weeksWrap = ViewBindings.findChildViewById(rootView, R.id.weeks_wrap);
            if (weeksWrap == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; another type throws ClassCastException even after
            // all children were found.
            return new TolistenfragmentLayoutBinding((RelativeLayout) rootView, tolistenListview,
                    weeksSc, weeksWrap);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
