/*
 * Binds a layout rooted at a LinearLayout that holds one ImageView and two TextViews located by
 * id. inflate creates the tree from the layout resource and hands its root to bind. bind finds the
 * three views in order and either builds the binding from them or throws, naming the first id it
 * could not find.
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

public final class ItemTempleteBig169PhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemVotingImg;

  @NonNull
  public final TextView tvItemVotingState;

  @NonNull
  public final TextView tvItemVotingTitle;

  private ItemTempleteBig169PhotoBinding(@NonNull LinearLayout rootView,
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
  public static ItemTempleteBig169PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempleteBig169PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_templete_big_169_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempleteBig169PhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id being
    // searched, so the message after the block names exactly that view.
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

      // The cast runs only after all three lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException.
      return new ItemTempleteBig169PhotoBinding((LinearLayout) rootView, imgItemVotingImg,
          tvItemVotingState, tvItemVotingTitle);
    }
    // For example, with the state view absent, id is still R.id.tv_item_voting_state, so its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
