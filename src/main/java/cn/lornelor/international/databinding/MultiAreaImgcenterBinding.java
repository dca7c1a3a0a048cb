/*
 * Holds typed references to the views of the multi_area_imgcenter layout so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and callers with an already inflated
 * view can call bind directly. bind resolves eight child views by id in a fixed order and keeps
 * them, with the root, in one immutable instance that getRoot exposes.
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
import cn.lornelor.international.personview.RoundAngleImageView;

@SuppressWarnings("all")
public final class MultiAreaImgcenterBinding implements ViewBinding {

  /**
   * bind casts the root to LinearLayout only after all eight lookups succeed, so a root of another
   * type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentimg;

  @NonNull
  public final RoundAngleImageView img;

  @NonNull
  public final TextView titletext;

  @NonNull
  public final TextView tvComNum;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateEnd;

  @NonNull
  public final TextView tvViewNum;

  @NonNull
  public final ImageView viewNumImg;

  /**
   * Private, so instances come only from bind, and every argument has already passed its null
   * check.
   */
  private MultiAreaImgcenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView commentimg,
      @NonNull RoundAngleImageView img, @NonNull TextView titletext, @NonNull TextView tvComNum,
      @NonNull TextView tvState, @NonNull TextView tvStateEnd, @NonNull TextView tvViewNum,
      @NonNull ImageView viewNumImg) {
    this.rootView = rootView;
    this.commentimg = commentimg;
    this.img = img;
    this.titletext = titletext;
    this.tvComNum = tvComNum;
    this.tvState = tvState;
    this.tvStateEnd = tvStateEnd;
    this.tvViewNum = tvViewNum;
    this.viewNumImg = viewNumImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiAreaImgcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiAreaImgcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root; the
    // parent, when given, only supplies layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.multi_area_imgcenter, parent, false);
    if (attachToParent) {
      // Reached with a null parent when attachToParent is true, which throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiAreaImgcenterBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Any null lookup leaves this labeled block and skips construction; e.g. with commentimg and
    // img found but titletext absent, id stays R.id.titletext and the message names titletext.
    missingId: {
      id = R.id.commentimg;
      ImageView commentimg = ViewBindings.findChildViewById(rootView, id);
      if (commentimg == null) {
        break missingId;
      }

      id = R.id.img;
      RoundAngleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.titletext;
      TextView titletext = ViewBindings.findChildViewById(rootView, id);
      if (titletext == null) {
        break missingId;
      }

      id = R.id.tv_comNum;
      TextView tvComNum = ViewBindings.findChildViewById(rootView, id);
      if (tvComNum == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_state_end;
      TextView tvStateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvStateEnd == null) {
        break missingId;
      }

      id = R.id.tv_viewNum;
      TextView tvViewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNum == null) {
        break missingId;
      }

      id = R.id.viewNumImg;
      ImageView viewNumImg = ViewBindings.findChildViewById(rootView, id);
      if (viewNumImg == null) {
        break missingId;
      }

      return new MultiAreaImgcenterBinding((LinearLayout) rootView, commentimg, img, titletext,
          tvComNum, tvState, tvStateEnd, tvViewNum, viewNumImg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
