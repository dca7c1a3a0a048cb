/*
 * Binds the frag_wzreportlist layout, a RelativeLayout root with an ImageView, a ListView and a
 * SwipeRefreshContainer below it. inflate creates the views and defers to bind. bind checks the
 * three children in field order. It either wraps them with the root in a holder of final fields or
 * fails with the resource name of the first one missing.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.SwipeRefreshContainer;

public final class FragWzreportlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SwipeRefreshContainer swiperefreshlayout;

  private FragWzreportlistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull ListView listview, @NonNull SwipeRefreshContainer swiperefreshlayout) {
    this.rootView = rootView;
    this.cover = cover;
    this.listview = listview;
    this.swiperefreshlayout = swiperefreshlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWzreportlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWzreportlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's LayoutParams are applied, but adding is left to addView so that root stays the
    // layout's own root when bind receives it. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.frag_wzreportlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWzreportlistBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break leaves id at the failing child. With
    // cover present and listview absent, the message ends in the resource name of R.id.listview.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshContainer swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      return new FragWzreportlistBinding((RelativeLayout) rootView, cover, listview,
          swiperefreshlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
