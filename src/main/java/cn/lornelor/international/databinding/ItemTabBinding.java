/*
 * Binds the item_tab layout, rooted at a LinearLayout, to its single title TextView. Both inflate
 * overloads end in bind, which looks up that TextView once and fails with a NullPointerException
 * naming its ID if it is missing.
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

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabItemTitle;

  private ItemTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTabItemTitle) {
    this.rootView = rootView;
    this.tvTabItemTitle = tvTabItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // Set before the lookup so the throw after the block can report which ID failed; here it can
    // only be tv_tab_item_title.
    int id;
    missingId: {
      id = R.id.tv_tab_item_title;
      TextView tvTabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabItemTitle == null) {
        break missingId;
      }

      return new ItemTabBinding((LinearLayout) rootView, tvTabItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
