/*
 * Binds the elephantvideo_item_other_advert_layout layout, a RelativeLayout root holding one
 * FrameLayout, fl_advert. inflate builds the tree, optionally attaches it, and calls bind. bind
 * checks that the single child exists and wraps both views in the holder.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ElephantvideoItemOtherAdvertLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdvert;

  private ElephantvideoItemOtherAdvertLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdvert) {
    this.rootView = rootView;
    this.flAdvert = flAdvert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElephantvideoItemOtherAdvertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElephantvideoItemOtherAdvertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the new root for bind; parent is used only for layout
    // params unless attachToParent is true.
    View root = inflater.inflate(R.layout.elephantvideo_item_other_advert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElephantvideoItemOtherAdvertLayoutBinding bind(@NonNull View rootView) {
    // With only one required child, the check is inline rather than a labeled block. A missing
    // fl_advert throws immediately with its resource name in the message.
    int id = R.id.fl_advert;
    FrameLayout flAdvert = ViewBindings.findChildViewById(rootView, id);
    if (flAdvert == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the bound view is not a RelativeLayout.
    return new ElephantvideoItemOtherAdvertLayoutBinding((RelativeLayout) rootView, flAdvert);
  }
}
