/*
 * Binds the item_class_more layout into a holder of final fields: the LinearLayout root, four
 * TextViews and an ImageView found by id, and the root again under the name root. The inflate
 * overloads inflate the layout and pass it to bind, which also accepts a view inflated elsewhere.
 * bind looks up authortext, img, nametext, nametext2 and playnumtext in that order and throws
 * naming the first one missing. The root field is taken by casting the root view itself, so it is
 * never checked for absence.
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

public final class ItemClassMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authortext;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView nametext;

  @NonNull
  public final TextView nametext2;

  @NonNull
  public final TextView playnumtext;

  @NonNull
  public final LinearLayout root;

  /**
   * rootView and root are both given the root view by bind, so they always hold the same object.
   */
  private ItemClassMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView authortext,
      @NonNull ImageView img, @NonNull TextView nametext, @NonNull TextView nametext2,
      @NonNull TextView playnumtext, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.authortext = authortext;
    this.img = img;
    this.nametext = nametext;
    this.nametext2 = nametext2;
    this.playnumtext = playnumtext;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflated item, not the parent, is returned and bound, even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_class_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassMoreBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after the block, with id still holding that lookup's id.
    missingId: {
      id = R.id.authortext;
      // authortext is looked up first, so if it is absent the remaining four lookups never run.
      TextView authortext = ViewBindings.findChildViewById(rootView, id);
      if (authortext == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.nametext;
      TextView nametext = ViewBindings.findChildViewById(rootView, id);
      if (nametext == null) {
        break missingId;
      }

      id = R.id.nametext2;
      TextView nametext2 = ViewBindings.findChildViewById(rootView, id);
      if (nametext2 == null) {
        break missingId;
      }

      id = R.id.playnumtext;
      TextView playnumtext = ViewBindings.findChildViewById(rootView, id);
      if (playnumtext == null) {
        break missingId;
      }

      // root is the root view cast to LinearLayout, not an id lookup; a root of another type
      // throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      return new ItemClassMoreBinding((LinearLayout) rootView, authortext, img, nametext, nametext2,
          playnumtext, root);
    }
    // For example, if only nametext2 is absent, the first three lookups succeed and the message
    // names nametext2 by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
