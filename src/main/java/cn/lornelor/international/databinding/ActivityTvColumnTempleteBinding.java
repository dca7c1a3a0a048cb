/*
 * Binds the activity_tv_column_templete layout, exposing its RefreshRecylerView and title TextView
 * through final fields and its LinearLayout root through getRoot. Both inflate overloads lead into
 * bind, which looks up refresh_layout and then tv_title by id. The first view that is missing ends
 * the search and raises a NullPointerException carrying that view's resource name.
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
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public final class ActivityTvColumnTempleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshRecylerView refreshLayout;

  @NonNull
  public final TextView tvTitle;

  private ActivityTvColumnTempleteBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshRecylerView refreshLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvColumnTempleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root stays unattached and gets no parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvColumnTempleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tv_column_templete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvColumnTempleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; because refresh_layout is checked first, a layout lacking
    // both views reports refresh_layout.
    missingId: {
      id = R.id.refresh_layout;
      RefreshRecylerView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so every field of the new holder is non-null.
      return new ActivityTvColumnTempleteBinding((LinearLayout) rootView, refreshLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
