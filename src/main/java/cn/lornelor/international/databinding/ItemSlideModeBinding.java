/*
 * Binds the item_slide_mode layout, whose root is a FrameLayout, to typed fields for its image and
 * text children. Both inflate overloads inflate the layout and hand the root to bind, and bind
 * alone can wrap a view inflated elsewhere. bind looks up each required child once and fails with
 * the resource name of the first one missing.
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

public final class ItemSlideModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CornerImageView bannerImage;

  @NonNull
  public final TextView textSlider;

  private ItemSlideModeBinding(@NonNull FrameLayout rootView,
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
  public static ItemSlideModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, not parent, so bind gets
    // the right view. Parent, when given, still supplies layout params, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_slide_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideModeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.banner_image;
      CornerImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.text_slider;
      TextView textSlider = ViewBindings.findChildViewById(rootView, id);
      if (textSlider == null) {
        break missingId;
      }

      return new ItemSlideModeBinding((FrameLayout) rootView, bannerImage, textSlider);
    }
    // Reached only by a break, so id holds the ID that failed; the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
