/*
 * Wraps the item_adver_smallheader_layout tree, whose FrameLayout root also serves as
 * advertlayout02, and exposes a RoundAngleImageView and a title text. Inflation always goes
 * through bind. bind casts the root once up front, then resolves the two children by id and throws
 * with the missing id's resource name if either is absent.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;

public final class ItemAdverSmallheaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a child view: bind fills this with the root itself, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final FrameLayout advertlayout02;

  @NonNull
  public final RoundAngleImageView imgAdvert02;

  @NonNull
  public final TextView titletextAdvert02;

  private ItemAdverSmallheaderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout advertlayout02, @NonNull RoundAngleImageView imgAdvert02,
      @NonNull TextView titletextAdvert02) {
    this.rootView = rootView;
    this.advertlayout02 = advertlayout02;
    this.imgAdvert02 = imgAdvert02;
    this.titletextAdvert02 = titletextAdvert02;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdverSmallheaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdverSmallheaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_adver_smallheader_layout, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdverSmallheaderLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before a missing child could be reported.
    FrameLayout advertlayout02 = (FrameLayout) rootView;

    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img_advert_02;
      RoundAngleImageView imgAdvert02 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdvert02 == null) {
        break missingId;
      }

      id = R.id.titletext_advert_02;
      TextView titletextAdvert02 = ViewBindings.findChildViewById(rootView, id);
      if (titletextAdvert02 == null) {
        break missingId;
      }

      return new ItemAdverSmallheaderLayoutBinding((FrameLayout) rootView, advertlayout02,
          imgAdvert02, titletextAdvert02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
