/*
 * Binds the item_cdcq_person layout, a LinearLayout root with an ImageView image_per_item and a
 * TextView titletext, into a holder of final view fields. Both inflate overloads inflate the
 * layout and then call bind, which also accepts a view inflated elsewhere. bind checks
 * image_per_item before titletext and throws naming the first one missing.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ItemCdcqPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePerItem;

  @NonNull
  public final TextView titletext;

  private ItemCdcqPersonBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePerItem,
      @NonNull TextView titletext) {
    this.rootView = rootView;
    this.imagePerItem = imagePerItem;
    this.titletext = titletext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCdcqPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCdcqPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take the parent's layout
    // params; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.item_cdcq_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCdcqPersonBinding bind(@NonNull View rootView) {
    int id;
    // Falling out of this labeled block by break means a lookup returned null; the code after the
    // block turns the current id into the error.
    missingId: {
      id = R.id.image_per_item;
      ImageView imagePerItem = ViewBindings.findChildViewById(rootView, id);
      // If image_per_item is absent, titletext is not looked up, so the message names
      // image_per_item.
      if (imagePerItem == null) {
        break missingId;
      }

      id = R.id.titletext;
      TextView titletext = ViewBindings.findChildViewById(rootView, id);
      if (titletext == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException on this cast.
      return new ItemCdcqPersonBinding((LinearLayout) rootView, imagePerItem, titletext);
    }
    // The exception text ends with the full resource name, in package:id/name form, of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
