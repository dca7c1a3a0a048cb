/*
 * Binds the header_edu_banner layout: a LinearLayout root holding a LinearLayout, a ViewPager and
 * a TextView, and exposing the root again as the field root. Both inflate overloads go through
 * bind. bind resolves the three children in order and throws NullPointerException naming the first
 * missing id.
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
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;

public final class HeaderEduBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dotslinner;

  @NonNull
  public final ViewPager pager;

  /**
   * The same instance as rootView, taken by casting the root rather than by id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textSlider;

  private HeaderEduBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dotslinner,
      @NonNull ViewPager pager, @NonNull LinearLayout root, @NonNull TextView textSlider) {
    this.rootView = rootView;
    this.dotslinner = dotslinner;
    this.pager = pager;
    this.root = root;
    this.textSlider = textSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderEduBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderEduBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. Attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.header_edu_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderEduBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order is dotslinner, pager, text_slider. For example, a layout lacking pager and text_slider
    // reports pager.
    missingId: {
      id = R.id.dotslinner;
      LinearLayout dotslinner = ViewBindings.findChildViewById(rootView, id);
      if (dotslinner == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // An unchecked cast of the root itself. A non-LinearLayout root throws ClassCastException
      // here, before text_slider is looked up.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text_slider;
      TextView textSlider = ViewBindings.findChildViewById(rootView, id);
      if (textSlider == null) {
        break missingId;
      }

      return new HeaderEduBannerBinding((LinearLayout) rootView, dotslinner, pager, root,
          textSlider);
    }
    // getResourceName turns the failing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
