/*
 * Wraps an inflated item_head_mengma layout: a LinearLayout root that doubles as rlContent,
 * holding a RoundAngleImageView and a title TextView. inflate builds the tree and passes it to
 * bind. bind fills the fields in order and constructs the binding only once both children are
 * found, raising a NullPointerException that names the first missing id.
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
import cn.lornelor.international.personview.RoundAngleImageView;

public final class ItemHeadMengmaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView img;

  /**
   * Refers to the same view as rootView; bind takes it from the root by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final TextView tvTitle;

  private ItemHeadMengmaBinding(@NonNull LinearLayout rootView, @NonNull RoundAngleImageView img,
      @NonNull LinearLayout rlContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.rlContent = rlContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadMengmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadMengmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The view is attached below when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_head_mengma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadMengmaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.img;
      RoundAngleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Cannot be missing, so it sets no id and has no check; the child search would not match the
      // root itself.
      LinearLayout rlContent = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHeadMengmaBinding((LinearLayout) rootView, img, rlContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
