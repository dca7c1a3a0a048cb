/*
 * Binds the interaction_layout tree to final typed fields: a RelativeLayout root holding a back
 * image, a comment container, a ListView and a SwipeRefreshLayout. Either inflate overload builds
 * the view tree and hands it to bind. bind resolves all four children by id in a fixed order and
 * fails fast on the first one that is absent. Callers reach the views through these fields and the
 * root through getRoot().
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class InteractionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final LinearLayout commentBackview;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  private InteractionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backimg,
      @NonNull LinearLayout commentBackview, @NonNull ListView listview,
      @NonNull SwipeRefreshLayout swiperefreshlayout) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.commentBackview = commentBackview;
    this.listview = listview;
    this.swiperefreshlayout = swiperefreshlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent fixed at false, the inflater returns the layout's own root rather than
    // the parent, and bind needs that root. The optional addView afterwards gives the same end
    // state as attaching, but it requires a non-null parent.
    View root = inflater.inflate(R.layout.interaction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractionLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.comment_backview;
      LinearLayout commentBackview = ViewBindings.findChildViewById(rootView, id);
      if (commentBackview == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      return new InteractionLayoutBinding((RelativeLayout) rootView, backimg, commentBackview,
          listview, swiperefreshlayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view, for example the listview id when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
