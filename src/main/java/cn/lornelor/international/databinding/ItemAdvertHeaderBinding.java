/*
 * Binds the item_advert_header layout, a RelativeLayout root holding two sets of views, each a
 * FrameLayout, a RoundAngleImageView and a title TextView. bind resolves all six children by id in
 * declaration order: both containers, then both images, then both titles. Any absent child aborts
 * with a NullPointerException naming it, so a constructed binding always has all six references
 * set.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;

public final class ItemAdvertHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields come in pairs, one without a suffix and one ending in 01, and bind fills each with its
   * own id lookup. Nothing here checks which container a given image or title sits in.
   */
  @NonNull
  public final FrameLayout advertlayout;

  @NonNull
  public final FrameLayout advertlayout01;

  @NonNull
  public final RoundAngleImageView imgAdvert;

  @NonNull
  public final RoundAngleImageView imgAdvert01;

  @NonNull
  public final TextView titletextAdvert;

  @NonNull
  public final TextView titletextAdvert01;

  private ItemAdvertHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout advertlayout, @NonNull FrameLayout advertlayout01,
      @NonNull RoundAngleImageView imgAdvert, @NonNull RoundAngleImageView imgAdvert01,
      @NonNull TextView titletextAdvert, @NonNull TextView titletextAdvert01) {
    this.rootView = rootView;
    this.advertlayout = advertlayout;
    this.advertlayout01 = advertlayout01;
    this.imgAdvert = imgAdvert;
    this.imgAdvert01 = imgAdvert01;
    this.titletextAdvert = titletextAdvert;
    this.titletextAdvert01 = titletextAdvert01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, which bind casts to
    // RelativeLayout; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_advert_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides the message, since the block breaks at the first null. If both
      // advertlayout and img_advert_01 were absent, the error would name advertlayout.
      id = R.id.advertlayout;
      FrameLayout advertlayout = ViewBindings.findChildViewById(rootView, id);
      if (advertlayout == null) {
        break missingId;
      }

      id = R.id.advertlayout_01;
      FrameLayout advertlayout01 = ViewBindings.findChildViewById(rootView, id);
      if (advertlayout01 == null) {
        break missingId;
      }

      id = R.id.img_advert;
      RoundAngleImageView imgAdvert = ViewBindings.findChildViewById(rootView, id);
      if (imgAdvert == null) {
        break missingId;
      }

      id = R.id.img_advert_01;
      RoundAngleImageView imgAdvert01 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdvert01 == null) {
        break missingId;
      }

      id = R.id.titletext_advert;
      TextView titletextAdvert = ViewBindings.findChildViewById(rootView, id);
      if (titletextAdvert == null) {
        break missingId;
      }

      id = R.id.titletext_advert_01;
      TextView titletextAdvert01 = ViewBindings.findChildViewById(rootView, id);
      if (titletextAdvert01 == null) {
        break missingId;
      }

      return new ItemAdvertHeaderBinding((RelativeLayout) rootView, advertlayout, advertlayout01,
          imgAdvert, imgAdvert01, titletextAdvert, titletextAdvert01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
