/*
 * Binds the item_banner_city layout, a FrameLayout root holding a CornerImageView, an inner
 * FrameLayout and a TextView. bind resolves all three children by id in order (banner_image,
 * frame, text_slider) and throws naming the first absent one. Unlike the root-backed fields in the
 * other bindings, frame is found by lookup, so it is a different object from getRoot().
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

public final class ItemBannerCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CornerImageView bannerImage;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView textSlider;

  private ItemBannerCityBinding(@NonNull FrameLayout rootView,
      @NonNull CornerImageView bannerImage, @NonNull FrameLayout frame,
      @NonNull TextView textSlider) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.frame = frame;
    this.textSlider = textSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself for bind; the addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerCityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.banner_image;
      CornerImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.text_slider;
      TextView textSlider = ViewBindings.findChildViewById(rootView, id);
      if (textSlider == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed. A root that is not a
      // FrameLayout therefore surfaces as ClassCastException rather than as the missing-view
      // error.
      return new ItemBannerCityBinding((FrameLayout) rootView, bannerImage, frame, textSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
