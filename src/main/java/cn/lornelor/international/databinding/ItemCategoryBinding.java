/*
 * Binds the item_category layout, a LinearLayout root with an ImageView iconimg and a TextView
 * nameText, into a holder of final fields. Both inflate overloads inflate the layout and end in
 * bind, which can also wrap a view inflated elsewhere. bind looks up iconimg and then nameText,
 * and builds the holder only when both are present.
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

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconimg;

  @NonNull
  public final TextView nameText;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconimg,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.iconimg = iconimg;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // the optional addView then attaches it.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break skips the return, so reaching the throw means one lookup failed
    // and id holds that lookup's id.
    missingId: {
      id = R.id.iconimg;
      // iconimg is checked first, so if both views are absent the message names iconimg.
      ImageView iconimg = ViewBindings.findChildViewById(rootView, id);
      if (iconimg == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCategoryBinding((LinearLayout) rootView, iconimg, nameText);
    }
    // The message carries the full resource name of the missing view, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
