/*
 * Binds the item_banner_common layout: a RelativeLayout root, also exposed as root, holding a
 * CardView and two ImageViews, img and ivClose. bind looks up cardview, img and iv_close by id in
 * that order, then takes the root by cast. The first absent child ends binding with a
 * NullPointerException carrying its resource name.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ItemBannerCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView, assigned by casting rather than by lookup.
   */
  @NonNull
  public final RelativeLayout root;

  private ItemBannerCommonBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardview,
      @NonNull ImageView img, @NonNull ImageView ivClose, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.img = img;
    this.ivClose = ivClose;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching after that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_banner_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerCommonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only once all three children are found, so a missing view is always reported
      // before any ClassCastException from a wrong root type.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ItemBannerCommonBinding((RelativeLayout) rootView, cardview, img, ivClose, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
