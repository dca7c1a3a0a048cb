/*
 * Binds the header_dxhelp_title layout: a LinearLayout root holding a CardView, a LinearLayout, a
 * ViewPager and a TextView. Both inflate overloads inflate without attaching, add to the parent on
 * request, and hand the root to bind. bind resolves the four children in order and either builds
 * the binding or throws NullPointerException naming the first id not found.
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

public final class HeaderDxhelpTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout dotslinner;

  /**
   * Uses the androidx.viewpager ViewPager type, so a ViewPager2 or other pager under this id fails
   * the typed lookup with ClassCastException.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView textSlider;

  private HeaderDxhelpTitleBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout dotslinner, @NonNull ViewPager pager, @NonNull TextView textSlider) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dotslinner = dotslinner;
    this.pager = pager;
    this.textSlider = textSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDxhelpTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDxhelpTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the parent supplies layout params only. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.header_dxhelp_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDxhelpTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order is card_view, dotslinner, pager, text_slider. With pager and text_slider both missing,
    // only pager appears in the exception.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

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
      TextView textSlider = ViewBindings.findChildViewById(rootView, id);
      if (textSlider == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new HeaderDxhelpTitleBinding((LinearLayout) rootView, cardView, dotslinner, pager,
          textSlider);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
