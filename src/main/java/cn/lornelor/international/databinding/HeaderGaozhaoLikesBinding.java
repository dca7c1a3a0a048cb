/*
 * Wraps the header_gaozhao_likes layout: a LinearLayout root with one ImageView and two TextViews,
 * all required. bind finds the three children in order and passes them to the private constructor.
 * Both inflate overloads end in bind, so any instance has all three views set, and a missing child
 * ends bind with an exception instead.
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

public final class HeaderGaozhaoLikesBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts its input to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHeaderLikesImg;

  @NonNull
  public final TextView tvHeaderLikesName;

  @NonNull
  public final TextView tvHeaderLikesSu;

  private HeaderGaozhaoLikesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgHeaderLikesImg, @NonNull TextView tvHeaderLikesName,
      @NonNull TextView tvHeaderLikesSu) {
    this.rootView = rootView;
    this.imgHeaderLikesImg = imgHeaderLikesImg;
    this.tvHeaderLikesName = tvHeaderLikesName;
    this.tvHeaderLikesSu = tvHeaderLikesSu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGaozhaoLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that bind receives the layout root. The view is added to parent
   * afterwards only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static HeaderGaozhaoLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_gaozhao_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if img_header_likes_img is found but tv_header_likes_name is not, the block breaks at
   * the second check, tv_header_likes_su is never searched, and the message names
   * tv_header_likes_name.
   */
  @NonNull
  public static HeaderGaozhaoLikesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_header_likes_img;
      ImageView imgHeaderLikesImg = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderLikesImg == null) {
        break missingId;
      }

      id = R.id.tv_header_likes_name;
      TextView tvHeaderLikesName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLikesName == null) {
        break missingId;
      }

      id = R.id.tv_header_likes_su;
      TextView tvHeaderLikesSu = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLikesSu == null) {
        break missingId;
      }

      return new HeaderGaozhaoLikesBinding((LinearLayout) rootView, imgHeaderLikesImg,
          tvHeaderLikesName, tvHeaderLikesSu);
    }
    // Runs only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
