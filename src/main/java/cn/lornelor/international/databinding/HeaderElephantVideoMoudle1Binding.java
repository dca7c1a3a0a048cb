/*
 * Wraps the header_elephant_video_moudle1 layout. bind finds ten required descendants of a
 * RelativeLayout root and hands them, plus the root itself, to the private constructor. Both
 * inflate overloads end in bind, so a missing id surfaces as an exception during inflation rather
 * than as a null field later. The root appears twice in each instance, as rootView and as rlRoot.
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

public final class HeaderElephantVideoMoudle1Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to RelativeLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final ImageView play;

  @NonNull
  public final RelativeLayout rlButton;

  /**
   * The same object as rootView. bind assigns it by casting the root rather than by searching for
   * it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private HeaderElephantVideoMoudle1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView img, @NonNull ImageView ivCollection, @NonNull ImageView ivComment,
      @NonNull ImageView ivPosition, @NonNull ImageView ivSee, @NonNull ImageView play,
      @NonNull RelativeLayout rlButton, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvOrigin, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.ivCollection = ivCollection;
    this.ivComment = ivComment;
    this.ivPosition = ivPosition;
    this.ivSee = ivSee;
    this.play = play;
    this.rlButton = rlButton;
    this.rlRoot = rlRoot;
    this.tvOrigin = tvOrigin;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderElephantVideoMoudle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root that bind expects.
   * Attaching happens afterwards and requires a non-null parent.
   */
  @NonNull
  public static HeaderElephantVideoMoudle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_elephant_video_moudle1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and stops at the first one that has no view under rootView, so
   * id then names that view in the exception. Example: if img through rl_button are found but
   * tv_origin is not, rlRoot has already been set from the cast, the checks for tv_time and
   * tv_title never run, and the message names tv_origin.
   */
  @NonNull
  public static HeaderElephantVideoMoudle1Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_position;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.iv_see;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.rl_button;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      // There is no lookup for the root, because ViewBindings.findChildViewById searches the
      // root's children. The root is taken by cast instead and can never be reported missing.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_origin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HeaderElephantVideoMoudle1Binding((RelativeLayout) rootView, img, ivCollection,
          ivComment, ivPosition, ivSee, play, rlButton, rlRoot, tvOrigin, tvTime, tvTitle);
    }
    // Only reached through break, where id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
