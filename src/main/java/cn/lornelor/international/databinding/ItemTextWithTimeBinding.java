/*
 * Binds a layout whose LinearLayout root holds two TextViews, exposed as tvTabItemTime and
 * tvTabItemTitle. inflate builds the tree from the layout resource and hands the root to bind.
 * bind looks up the time view and then the title view, and either builds the binding or throws
 * naming the first missing id.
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

public final class ItemTextWithTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabItemTime;

  @NonNull
  public final TextView tvTabItemTitle;

  private ItemTextWithTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTabItemTime,
      @NonNull TextView tvTabItemTitle) {
    this.rootView = rootView;
    this.tvTabItemTime = tvTabItemTime;
    this.tvTabItemTitle = tvTabItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextWithTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextWithTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_with_time, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextWithTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run time first, so if both views are absent the error names R.id.tv_tab_item_time.
    missingId: {
      id = R.id.tv_tab_item_time;
      TextView tvTabItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTabItemTime == null) {
        break missingId;
      }

      id = R.id.tv_tab_item_title;
      TextView tvTabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabItemTitle == null) {
        break missingId;
      }

      // The root is cast only once both views are found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemTextWithTimeBinding((LinearLayout) rootView, tvTabItemTime, tvTabItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
