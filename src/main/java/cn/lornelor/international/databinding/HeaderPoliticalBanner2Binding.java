/*
 * Binds the header_political_banner2 layout, whose root is a CardView holding a LinearLayout named
 * dotslinner, a ViewPager and a TextView. bind casts the root first, then resolves the three
 * children by ID in order and constructs the binding. inflate only creates the tree and calls
 * bind. The root appears twice, as getRoot() and as the public cardview field, and both refer to
 * the same object.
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
public final class HeaderPoliticalBanner2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by ID: bind assigns the cast root here, so cardview == getRoot().
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final LinearLayout dotslinner;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView textSlider;

  private HeaderPoliticalBanner2Binding(@NonNull CardView rootView, @NonNull CardView cardview,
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

  @NonNull
  public static HeaderPoliticalBanner2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, a given parent is used only to build the root's layout params;
   * nothing is added to it.
   */
  @NonNull
  public static HeaderPoliticalBanner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_political_banner2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPoliticalBanner2Binding bind(@NonNull View rootView) {
    // The root card itself is also exposed as the cardview field.
    CardView cardview = (CardView) rootView;
    // The cast above runs before any lookup, so a root that is not a CardView throws
    // ClassCastException even when all children exist.
    int id;
    missingId: {
      id = R.id.dotslinner;
      LinearLayout dotslinner = ViewBindings.findChildViewById(rootView, id);
      if (dotslinner == null) {
        break missingId;
      }

      // Checked after dotslinner, so the error names dotslinner whenever both are absent.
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

      return new HeaderPoliticalBanner2Binding((CardView) rootView, cardview, dotslinner, pager,
          textSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
