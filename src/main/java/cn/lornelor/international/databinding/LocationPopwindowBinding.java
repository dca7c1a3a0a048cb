/*
 * Binds the location_popwindow layout: a RelativeLayout root with an image, a nested
 * RelativeLayout and three text views. Callers inflate through either inflate overload or call
 * bind on an existing root. bind looks up the children in declaration order and either returns a
 * fully populated binding or throws with the first missing id.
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

public final class LocationPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMore;

  /**
   * Same object as rootView: bind assigns the cast root to it rather than a looked-up child.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout titlelayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTitle;

  private LocationPopwindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMore,
      @NonNull RelativeLayout root, @NonNull RelativeLayout titlelayout,
      @NonNull TextView tvContent, @NonNull TextView tvKnow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.root = root;
    this.titlelayout = titlelayout;
    this.tvContent = tvContent;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.location_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPopwindowBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. If img_more, titlelayout and tv_content exist but
    // tv_know does not, the break leaves id at R.id.tv_know and the exception names it.
    missingId: {
      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      // This cast runs after img_more is found but before the other lookups. So if img_more is
      // present and the root is not a RelativeLayout, it fails with ClassCastException even when a
      // later id is also missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.titlelayout;
      RelativeLayout titlelayout = ViewBindings.findChildViewById(rootView, id);
      if (titlelayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LocationPopwindowBinding((RelativeLayout) rootView, imgMore, root, titlelayout,
          tvContent, tvKnow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
