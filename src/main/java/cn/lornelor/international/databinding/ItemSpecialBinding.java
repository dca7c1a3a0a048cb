/*
 * Binds the item_special layout, rooted at a LinearLayout, to its one required ImageView child.
 * Either inflate overload inflates the layout and calls bind, and bind can also wrap a root
 * inflated elsewhere.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ItemSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemSpecialIcon;

  private ItemSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgItemSpecialIcon) {
    this.rootView = rootView;
    this.imgItemSpecialIcon = imgItemSpecialIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; attaching, when asked, is done separately
    // so bind sees that root.
    View root = inflater.inflate(R.layout.item_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so that, after a break out of the block, the throw below can
    // name the view that was missing.
    int id;
    missingId: {
      id = R.id.img_item_special_icon;
      ImageView imgItemSpecialIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgItemSpecialIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemSpecialBinding((LinearLayout) rootView, imgItemSpecialIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
