/*
 * Holds direct references to the nine child views of the livevideo_item_layout layout, whose root
 * is a LinearLayout. Both inflate overloads inflate the root detached, optionally add it to a
 * parent, and pass it to bind. bind can also be called on a root the caller already has. It looks
 * up the children by id in a fixed order and returns a binding only when every one is found;
 * otherwise it throws, naming the first absent id.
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
import cn.lornelor.international.widgets.GzLayout;

public final class LivevideoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GzLayout gzlayout;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final TextView itemContext;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemLaiyuan02;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final ImageView xiala;

  private LivevideoItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull GzLayout gzlayout,
      @NonNull ImageView icShare, @NonNull TextView itemContext, @NonNull ImageView itemImage,
      @NonNull TextView itemLaiyuan02, @NonNull TextView itemTitle, @NonNull TextView itemType,
      @NonNull ImageView liveImage, @NonNull ImageView xiala) {
    this.rootView = rootView;
    this.gzlayout = gzlayout;
    this.icShare = icShare;
    this.itemContext = itemContext;
    this.itemImage = itemImage;
    this.itemLaiyuan02 = itemLaiyuan02;
    this.itemTitle = itemTitle;
    this.itemType = itemType;
    this.liveImage = liveImage;
    this.xiala = xiala;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivevideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivevideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; addView does that afterwards. So parent must be
    // non-null whenever attachToParent is true, while a non-null parent with false still supplies
    // layout params.
    View root = inflater.inflate(R.layout.livevideo_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivevideoItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. For example, if
    // gzlayout, ic_share and item_context are found but item_image is not, the block exits with id
    // equal to R.id.item_image and the remaining five ids are never searched.
    missingId: {
      id = R.id.gzlayout;
      GzLayout gzlayout = ViewBindings.findChildViewById(rootView, id);
      if (gzlayout == null) {
        break missingId;
      }

      id = R.id.ic_share;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.item_context;
      TextView itemContext = ViewBindings.findChildViewById(rootView, id);
      if (itemContext == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_laiyuan_02;
      TextView itemLaiyuan02 = ViewBindings.findChildViewById(rootView, id);
      if (itemLaiyuan02 == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      id = R.id.live_image;
      ImageView liveImage = ViewBindings.findChildViewById(rootView, id);
      if (liveImage == null) {
        break missingId;
      }

      id = R.id.xiala;
      ImageView xiala = ViewBindings.findChildViewById(rootView, id);
      if (xiala == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all nine lookups succeed, so a root of another type
      // fails here with ClassCastException instead of the missing-id error.
      return new LivevideoItemLayoutBinding((LinearLayout) rootView, gzlayout, icShare, itemContext,
          itemImage, itemLaiyuan02, itemTitle, itemType, liveImage, xiala);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
