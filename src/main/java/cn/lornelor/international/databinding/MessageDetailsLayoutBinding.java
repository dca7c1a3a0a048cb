/*
 * Binds the message_details_layout layout: a RelativeLayout root plus five children, one held only
 * as a plain View and one as an AvatarImageView. Both inflate paths end in bind, which looks up
 * each child by id and throws on the first that is missing, so a returned binding always has every
 * field set.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.AvatarImageView;

public final class MessageDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so no widget-specific API is available through this field without a cast.
   */
  @NonNull
  public final View back01;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final AvatarImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private MessageDetailsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View back01,
      @NonNull TextView itemTitle, @NonNull AvatarImageView logo, @NonNull TextView name,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.back01 = back01;
    this.itemTitle = itemTitle;
    this.logo = logo;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind receives the layout's own root rather
    // than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.message_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_01;
      View back01 = ViewBindings.findChildViewById(rootView, id);
      if (back01 == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      // findChildViewById is generic, so its result is assigned as AvatarImageView without a
      // written cast. A view with this id of another type would fail with ClassCastException at
      // this assignment.
      AvatarImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new MessageDetailsLayoutBinding((RelativeLayout) rootView, back01, itemTitle, logo,
          name, time);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
