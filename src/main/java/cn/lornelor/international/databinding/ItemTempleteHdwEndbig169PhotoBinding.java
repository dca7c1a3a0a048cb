/*
 * Gives typed access to a layout with a LinearLayout root, one ImageView and two TextViews.
 * Instances come only from bind, called directly on an existing tree or through the inflate
 * overloads, which first build the tree from the layout resource. bind looks the three ids up one
 * after another and throws NullPointerException naming the first missing one rather than returning
 * a partial binding.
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

public final class ItemTempleteHdwEndbig169PhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemVotingImg;

  @NonNull
  public final TextView tvItemVotingState;

  @NonNull
  public final TextView tvItemVotingTitle;

  private ItemTempleteHdwEndbig169PhotoBinding(@NonNull LinearLayout rootView,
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
  public static ItemTempleteHdwEndbig169PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempleteHdwEndbig169PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, inflate returns the layout root rather than parent, which is what
    // bind needs; attaching, if asked for, is done on the next lines.
    View root = inflater.inflate(R.layout.item_templete_hdw_endbig_169_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempleteHdwEndbig169PhotoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id set
    // to the failed lookup.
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

      return new ItemTempleteHdwEndbig169PhotoBinding((LinearLayout) rootView, imgItemVotingImg,
          tvItemVotingState, tvItemVotingTitle);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
