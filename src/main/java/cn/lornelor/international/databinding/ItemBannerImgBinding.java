/*
 * Holds typed references to the views of the item_banner_img layout: a LinearLayout root and eight
 * descendants (three TextViews, three ImageViews and two LinearLayouts). A caller either inflates
 * the layout through one of the two inflate methods, both of which end in bind, or passes an
 * already inflated view straight to bind. bind looks up each child by id in a fixed order and
 * builds the holder only when every one is found. Otherwise it throws, naming the first id it
 * could not find. All fields are final, so a holder keeps pointing at the same view objects for
 * its whole life.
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

public final class ItemBannerImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contextTitle;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgRdjx;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final LinearLayout llRdjxMore;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView tvSpecialOnly;

  @NonNull
  public final TextView tvSpecialTopic;

  private ItemBannerImgBinding(@NonNull LinearLayout rootView, @NonNull TextView contextTitle,
      @NonNull ImageView img, @NonNull ImageView imgRdjx, @NonNull LinearLayout linTop,
      @NonNull LinearLayout llRdjxMore, @NonNull ImageView more,
      @NonNull TextView tvSpecialOnly, @NonNull TextView tvSpecialTopic) {
    this.rootView = rootView;
    this.contextTitle = contextTitle;
    this.img = img;
    this.imgRdjx = imgRdjx;
    this.linTop = linTop;
    this.llRdjxMore = llRdjxMore;
    this.more = more;
    this.tvSpecialOnly = tvSpecialOnly;
    this.tvSpecialTopic = tvSpecialTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and attaching it
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false lets the parent supply layout params without adding
    // the view; the addView below does the attaching, so the returned root is always the inflated
    // item rather than the parent.
    View root = inflater.inflate(R.layout.item_banner_img, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it;
    // the one-argument inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerImgBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names exactly the view that
    // was absent.
    int id;
    // The labeled block gives a single failure exit: any failed lookup breaks out to the throw
    // below, and only a run where all eight lookups succeed reaches the return inside.
    missingId: {
      id = R.id.context_title;
      // findChildViewById searches the views under rootView, so a match anywhere in the tree
      // counts; the first miss stops the remaining lookups.
      TextView contextTitle = ViewBindings.findChildViewById(rootView, id);
      if (contextTitle == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_rdjx;
      ImageView imgRdjx = ViewBindings.findChildViewById(rootView, id);
      if (imgRdjx == null) {
        break missingId;
      }

      id = R.id.lin_top;
      LinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.ll_rdjx_more;
      LinearLayout llRdjxMore = ViewBindings.findChildViewById(rootView, id);
      if (llRdjxMore == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tv_special_only;
      TextView tvSpecialOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOnly == null) {
        break missingId;
      }

      id = R.id.tv_special_topic;
      TextView tvSpecialTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTopic == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemBannerImgBinding((LinearLayout) rootView, contextTitle, img, imgRdjx, linTop,
          llRdjxMore, more, tvSpecialOnly, tvSpecialTopic);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing img is
    // reported with a name ending in :id/img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
