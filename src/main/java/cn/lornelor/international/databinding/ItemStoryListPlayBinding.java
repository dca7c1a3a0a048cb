/*
 * Binds the item_story_list_play layout, rooted at a RelativeLayout, to its one required ImageView
 * child. The inflate overloads produce the root and hand it to bind, which finds the child once
 * and throws with the missing ID's resource name if it is absent.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ItemStoryListPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemStoryList;

  private ItemStoryListPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemStoryList) {
    this.rootView = rootView;
    this.imgItemStoryList = imgItemStoryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryListPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryListPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so it returns the layout root; parent only supplies layout params, and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_story_list_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryListPlayBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the throw; the block cannot end normally.
    missingId: {
      id = R.id.img_item_story_list;
      ImageView imgItemStoryList = ViewBindings.findChildViewById(rootView, id);
      if (imgItemStoryList == null) {
        break missingId;
      }

      return new ItemStoryListPlayBinding((RelativeLayout) rootView, imgItemStoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
