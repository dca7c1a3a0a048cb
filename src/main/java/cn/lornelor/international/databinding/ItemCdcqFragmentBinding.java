/*
 * Binds the item_cdcq_fragment layout into a holder of final fields: a LinearLayout root plus
 * seven descendants, namely a RoundAngleImageView, an AvatarImageView, a LinearLayout, two
 * RelativeLayouts and two TextViews. The inflate overloads inflate the layout and pass its root to
 * bind, and bind can also wrap a view inflated elsewhere. bind looks up img, img_head, ll_pl,
 * rl_content, rl_dxh, titletext and tv_title in that order. It throws naming the first id that is
 * absent, so later views are never checked once one is missing.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.RoundAngleImageView;

public final class ItemCdcqFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView img;

  @NonNull
  public final AvatarImageView imgHead;

  @NonNull
  public final LinearLayout llPl;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDxh;

  @NonNull
  public final TextView titletext;

  @NonNull
  public final TextView tvTitle;

  private ItemCdcqFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView img, @NonNull AvatarImageView imgHead,
      @NonNull LinearLayout llPl, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlDxh, @NonNull TextView titletext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.imgHead = imgHead;
    this.llPl = llPl;
    this.rlContent = rlContent;
    this.rlDxh = rlDxh;
    this.titletext = titletext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCdcqFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCdcqFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so the inflated item itself is
    // returned and bound rather than the parent.
    View root = inflater.inflate(R.layout.item_cdcq_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCdcqFragmentBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup so that the throw after the block can report which
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block; only when all seven succeed is the holder
    // returned from inside it.
    missingId: {
      id = R.id.img;
      // findChildViewById searches every view under rootView, so img may sit inside a nested
      // container such as rl_content and still be found.
      RoundAngleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_head;
      AvatarImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ll_pl;
      LinearLayout llPl = ViewBindings.findChildViewById(rootView, id);
      if (llPl == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_dxh;
      RelativeLayout rlDxh = ViewBindings.findChildViewById(rootView, id);
      if (rlDxh == null) {
        break missingId;
      }

      id = R.id.titletext;
      TextView titletext = ViewBindings.findChildViewById(rootView, id);
      if (titletext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // rather than the missing-view exception.
      return new ItemCdcqFragmentBinding((LinearLayout) rootView, img, imgHead, llPl, rlContent,
          rlDxh, titletext, tvTitle);
    }
    // With, for example, only rl_dxh absent, the first four lookups succeed and the message names
    // rl_dxh by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
