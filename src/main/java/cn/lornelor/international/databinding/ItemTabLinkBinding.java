/*
 * Binds the item_tab_link layout, rooted at a LinearLayout, to two TextView children, a title and
 * a linked title. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * tv_tab_item_title first and tv_tab_item_title_link second, and constructs the binding only when
 * both exist.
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

public final class ItemTabLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabItemTitle;

  @NonNull
  public final TextView tvTabItemTitleLink;

  private ItemTabLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTabItemTitle,
      @NonNull TextView tvTabItemTitleLink) {
    this.rootView = rootView;
    this.tvTabItemTitle = tvTabItemTitle;
    this.tvTabItemTitleLink = tvTabItemTitleLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; parent, if given, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.item_tab_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabLinkBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_tab_item_title;
      TextView tvTabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_tab_item_title_link;
      // Checked only after the title was found, so when both are missing the error names the
      // title's ID, not this one.
      TextView tvTabItemTitleLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTabItemTitleLink == null) {
        break missingId;
      }

      return new ItemTabLinkBinding((LinearLayout) rootView, tvTabItemTitle, tvTabItemTitleLink);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
