/*
 * Binds the exable_layout layout, a LinearLayout root, to a holder for five required children.
 * These are a comment_back LinearLayout, a comment_context TextView, an iconimg AvatarImageView, a
 * nickname TextView and a photo_view ImageView. The same five ID names also appear in the
 * erjilistview_layout holder, with the same view types. inflate produces the tree and hands it to
 * bind, which searches each child by ID and throws on the first one it cannot find.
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
import cn.lornelor.international.personview.AvatarImageView;

public final class ExableLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentBack;

  @NonNull
  public final TextView commentContext;

  @NonNull
  public final AvatarImageView iconimg;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView photoView;

  private ExableLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout commentBack,
      @NonNull TextView commentContext, @NonNull AvatarImageView iconimg,
      @NonNull TextView nickname, @NonNull ImageView photoView) {
    this.rootView = rootView;
    this.commentBack = commentBack;
    this.commentContext = commentContext;
    this.iconimg = iconimg;
    this.nickname = nickname;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the detached root is what bind needs; the optional attach below requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.exable_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExableLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is comment_back, comment_context, iconimg, nickname, then photo_view. If nickname is
    // missing, id is R.id.nickname at the break, and photo_view is never looked up.
    missingId: {
      id = R.id.comment_back;
      LinearLayout commentBack = ViewBindings.findChildViewById(rootView, id);
      if (commentBack == null) {
        break missingId;
      }

      id = R.id.comment_context;
      TextView commentContext = ViewBindings.findChildViewById(rootView, id);
      if (commentContext == null) {
        break missingId;
      }

      id = R.id.iconimg;
      AvatarImageView iconimg = ViewBindings.findChildViewById(rootView, id);
      if (iconimg == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the bound view has another root
      // type, even though all five children were found.
      return new ExableLayoutBinding((LinearLayout) rootView, commentBack, commentContext, iconimg,
          nickname, photoView);
    }
    // getResourceName converts the int ID left in id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
