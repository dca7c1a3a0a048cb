/*
 * Binds a layout whose LinearLayout root contains an ImageView and two TextViews that must all
 * carry their expected ids. The inflate overloads produce that tree from the layout resource and
 * call bind. bind searches the ids in a fixed order, image then state then title. It either
 * returns a binding holding all three or stops at the first absent one and throws.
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

public final class ItemTempleteHdwBig169PhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemVotingImg;

  @NonNull
  public final TextView tvItemVotingState;

  @NonNull
  public final TextView tvItemVotingTitle;

  private ItemTempleteHdwBig169PhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgItemVotingImg, @NonNull TextView tvItemVotingState,
      @NonNull TextView tvItemVotingTitle) {
    this.rootView = rootView;
    this.imgItemVotingImg = imgItemVotingImg;
    this.tvItemVotingState = tvItemVotingState;
    this.tvItemVotingTitle = tvItemVotingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempleteHdwBig169PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempleteHdwBig169PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_templete_hdw_big_169_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempleteHdwBig169PhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on break, it names the view whose lookup returned
    // null.
    missingId: {
      id = R.id.img_item_voting_img;
      ImageView imgItemVotingImg = ViewBindings.findChildViewById(rootView, id);
      if (imgItemVotingImg == null) {
        break missingId;
      }

      id = R.id.tv_item_voting_state;
      TextView tvItemVotingState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVotingState == null) {
        break missingId;
      }

      id = R.id.tv_item_voting_title;
      TextView tvItemVotingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVotingTitle == null) {
        break missingId;
      }

      // Reaching this line means all three views were found; the root is cast to LinearLayout here
      // and fails with ClassCastException if it is another type.
      return new ItemTempleteHdwBig169PhotoBinding((LinearLayout) rootView, imgItemVotingImg,
          tvItemVotingState, tvItemVotingTitle);
    }
    // If both the image and the title were absent, only the image id is reported, since the first
    // break ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
