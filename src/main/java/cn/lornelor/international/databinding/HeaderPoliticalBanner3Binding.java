/*
 * Binds the header_political_banner3 layout: a CardView root with a dotslinner LinearLayout, a
 * ViewPager and a TextView, all reached through fields. inflate produces the views and passes the
 * root to bind, which casts the root, looks up the three children by ID and only then builds the
 * instance. getRoot() and the cardview field return the same CardView.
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
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;

/**
 * A view binding for {@link androidx.cardview.widget.CardView} objects.
 */
@SuppressWarnings("unused")
public final class HeaderPoliticalBanner3Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Filled from the root itself rather than from a child lookup, so it never differs from
   * getRoot().
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final LinearLayout dotslinner;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView textSlider;

  private HeaderPoliticalBanner3Binding(@NonNull CardView rootView, @NonNull CardView cardview,
      @NonNull LinearLayout dotslinner, @NonNull ViewPager pager, @NonNull TextView textSlider) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.dotslinner = dotslinner;
    this.pager = pager;
    this.textSlider = textSlider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent and no attaching.
   */
  @NonNull
  public static HeaderPoliticalBanner3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPoliticalBanner3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_political_banner3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPoliticalBanner3Binding bind(@NonNull View rootView) {
    // The root card itself is also exposed as the cardview field.
    CardView cardview = (CardView) rootView;
    // A root of another class has already thrown ClassCastException at the cast above, before any
    // child lookup.
    int id;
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

      id = R.id.text_slider;
      // This is the last lookup, so reaching the constructor below means dotslinner, pager and
      // text_slider were all found.
      TextView textSlider = ViewBindings.findChildViewById(rootView, id);
      if (textSlider == null) {
        break missingId;
      }

      return new HeaderPoliticalBanner3Binding((CardView) rootView, cardview, dotslinner, pager,
          textSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example ending in id/pager when only the
    // ViewPager is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
