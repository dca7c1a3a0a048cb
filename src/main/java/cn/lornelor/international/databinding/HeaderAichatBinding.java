/*
 * Binds the six required child views of the header_aichat layout, which has a RelativeLayout root,
 * into final fields. inflate builds the tree and delegates to bind. bind checks the ids in
 * declaration order, then either calls the private constructor or throws with the name of the
 * first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

/**
 * A view binding for {@link RelativeLayout} of <b>{@code header_aichat.xml}</b>.
 */
public final class HeaderAichatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mtzzRela;

  /**
   * Typed as ImageView. The cast at its lookup in bind throws ClassCastException if the view with
   * id right is another class.
   */
  @NonNull
  public final ImageView right;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RecyclerView rlv1;

  /**
   * Typed as a RelativeLayout, so the lookup fails with ClassCastException if the title id is on a
   * text view instead.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvMore;

  private HeaderAichatBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mtzzRela,
      @NonNull ImageView right, @NonNull RelativeLayout rlMore, @NonNull RecyclerView rlv1,
      @NonNull RelativeLayout title, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.mtzzRela = mtzzRela;
    this.right = right;
    this.rlMore = rlMore;
    this.rlv1 = rlv1;
    this.title = title;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAichatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAichatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then calls addView itself, so the result is always the layout's
    // root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.header_aichat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAichatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The break leaves id on the lookup that failed. For example, if rl_more is missing, mtzz_rela
    // and right were found and the message names rl_more, even when tv_more is also absent.
    missingId: {
      id = R.id.mtzz_rela;
      RelativeLayout mtzzRela = ViewBindings.findChildViewById(rootView, id);
      if (mtzzRela == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rlv1;
      RecyclerView rlv1 = ViewBindings.findChildViewById(rootView, id);
      if (rlv1 == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast requires the header_aichat root, a RelativeLayout. Any other class throws
      // ClassCastException here, after all six lookups have passed.
      return new HeaderAichatBinding((RelativeLayout) rootView, mtzzRela, right, rlMore, rlv1,
          title, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
