/*
 * Binds the elephantvideo_item_my_advert_layout layout, a RelativeLayout, to a holder for an
 * image, two TextViews and three RelativeLayouts. The inflate methods inflate the layout,
 * optionally attach it to a parent, and pass it to bind. bind looks up the children in declaration
 * order and builds the holder, or throws naming the first missing ID. One of the RelativeLayout
 * fields, rlContent, is not a child but the root view itself.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ElephantvideoItemMyAdvertLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView itemLaiyuan;

  @NonNull
  public final RelativeLayout rlButton;

  /**
   * Holds the root view, not a descendant; see bind.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final TextView tvContent;

  private ElephantvideoItemMyAdvertLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView img, @NonNull TextView itemLaiyuan, @NonNull RelativeLayout rlButton,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlImg,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.img = img;
    this.itemLaiyuan = itemLaiyuan;
    this.rlButton = rlButton;
    this.rlContent = rlContent;
    this.rlImg = rlImg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElephantvideoItemMyAdvertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElephantvideoItemMyAdvertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout's own root. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.elephantvideo_item_my_advert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElephantvideoItemMyAdvertLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run img, item_laiyuan, rl_button, rl_img, then tv_content. For example, if rl_button
    // is missing, img and item_laiyuan are found, id becomes R.id.rl_button, and rl_img and
    // tv_content are never searched.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item_laiyuan;
      TextView itemLaiyuan = ViewBindings.findChildViewById(rootView, id);
      if (itemLaiyuan == null) {
        break missingId;
      }

      id = R.id.rl_button;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      // rlContent is taken from rootView rather than searched for, so rlContent and getRoot()
      // return the same RelativeLayout. Code that treats rlContent as an inner container is acting
      // on the whole item.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView appears twice, once as the holder's root and once, as rlContent, in the rlContent
      // slot.
      return new ElephantvideoItemMyAdvertLayoutBinding((RelativeLayout) rootView, img, itemLaiyuan,
          rlButton, rlContent, rlImg, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
