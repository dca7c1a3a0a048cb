/*
 * Binds the header_dxq_find_banner layout: a LinearLayout root with a BGABanner, a CardView, a
 * LinearLayout and a TextView, plus the root itself exposed as a public field. Both inflate
 * overloads inflate detached, attach on request, and call bind. bind looks up the four children in
 * order and throws NullPointerException naming the first one missing.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.lornelor.international.R;

public final class HeaderDxqFindBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner banner;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout dotslinner;

  /**
   * The same object as rootView, exposed publicly. It is taken from the root itself, not looked
   * up, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textSlider;

  private HeaderDxqFindBannerBinding(@NonNull LinearLayout rootView, @NonNull BGABanner banner,
      @NonNull CardView card, @NonNull LinearLayout dotslinner, @NonNull LinearLayout root,
      @NonNull TextView textSlider) {
    this.rootView = rootView;
    this.banner = banner;
    this.card = card;
    this.dotslinner = dotslinner;
    this.root = root;
    this.textSlider = textSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDxqFindBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDxqFindBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. When attachToParent is true, addView runs and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.header_dxq_find_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDxqFindBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in the order banner, card, dotslinner, text_slider. The root field between them
    // needs no check.
    missingId: {
      id = R.id.banner;
      BGABanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.dotslinner;
      LinearLayout dotslinner = ViewBindings.findChildViewById(rootView, id);
      if (dotslinner == null) {
        break missingId;
      }

      // A direct cast with no null check, because rootView is the view being bound. A
      // non-LinearLayout root throws ClassCastException here, before text_slider is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text_slider;
      TextView textSlider = ViewBindings.findChildViewById(rootView, id);
      if (textSlider == null) {
        break missingId;
      }

      // rootView and root are passed as the same instance, so getRoot() and the root field always
      // return one view.
      return new HeaderDxqFindBannerBinding((LinearLayout) rootView, banner, card, dotslinner, root,
          textSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
