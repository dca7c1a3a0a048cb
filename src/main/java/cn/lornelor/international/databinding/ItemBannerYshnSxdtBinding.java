/*
 * Binds the item_banner_yshn_sxdt layout, a FrameLayout root holding a CornerImageView and a
 * TextView, into a holder with one final field per view. Both inflate overloads inflate the layout
 * and then pass its root to bind, which also accepts a view inflated elsewhere. bind checks
 * banner_image first and text_slider second, and throws naming the first id it cannot find.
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
import cn.lornelor.international.widgets.viewpager2.CornerImageView;

public final class ItemBannerYshnSxdtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CornerImageView bannerImage;

  @NonNull
  public final TextView textSlider;

  private ItemBannerYshnSxdtBinding(@NonNull FrameLayout rootView,
      @NonNull CornerImageView bannerImage, @NonNull TextView textSlider) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.textSlider = textSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerYshnSxdtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerYshnSxdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params while leaving attachment to the explicit
    // addView call.
    View root = inflater.inflate(R.layout.item_banner_yshn_sxdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerYshnSxdtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_image;
      // When banner_image is absent, text_slider is never looked up, so the message names
      // banner_image even if both views are missing.
      CornerImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.text_slider;
      TextView textSlider = ViewBindings.findChildViewById(rootView, id);
      if (textSlider == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a view with a root of another type throws
      // ClassCastException.
      return new ItemBannerYshnSxdtBinding((FrameLayout) rootView, bannerImage, textSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
