/*
 * Wraps the header_food_banner layout: a LinearLayout root holding a BannerViewPager and a
 * TextView. bind requires both children and then builds the binding with the root stored twice,
 * once as rootView and once as the public root field. inflate creates the view tree and hands it
 * to bind.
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
import cn.lornelor.international.widgets.bannerview.BannerViewPager;

public final class HeaderFoodBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final TextView channltop;

  /**
   * The same object as rootView, but public. bind fills it by casting the root rather than by a
   * lookup, so it cannot be reported missing.
   */
  @NonNull
  public final LinearLayout root;

  private HeaderFoodBannerBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager banner,
      @NonNull TextView channltop, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.banner = banner;
    this.channltop = channltop;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFoodBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFoodBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is what bind receives. An
    // attachToParent of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.header_food_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if banner is found but channltop is not, the block breaks with id set to channltop's
   * id and the exception names it. root is then never assigned.
   */
  @NonNull
  public static HeaderFoodBannerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.channltop;
      TextView channltop = ViewBindings.findChildViewById(rootView, id);
      if (channltop == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      return new HeaderFoodBannerBinding((LinearLayout) rootView, banner, channltop, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
