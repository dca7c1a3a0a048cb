/*
 * Binds the erjilistview_layout layout, a LinearLayout root, to a holder with nine required
 * children: two LinearLayouts (comment_back, zubo_linearlayout), an AvatarImageView (iconimg), an
 * ImageView (photo_view) and five TextViews. inflate creates the tree, optionally attaches it, and
 * passes it to bind. bind resolves every child by ID in a fixed order and builds the holder only
 * when all nine exist. Unlike some other holders, there is no public root field; the root is
 * reached only through getRoot().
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

public final class ErjilistviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentBack;

  @NonNull
  public final TextView commentContext;

  @NonNull
  public final TextView commentContextZubo;

  @NonNull
  public final AvatarImageView iconimg;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView nicknameZubo;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView statustext;

  @NonNull
  public final LinearLayout zuboLinearlayout;

  private ErjilistviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentBack, @NonNull TextView commentContext,
      @NonNull TextView commentContextZubo, @NonNull AvatarImageView iconimg,
      @NonNull TextView nickname, @NonNull TextView nicknameZubo, @NonNull ImageView photoView,
      @NonNull TextView statustext, @NonNull LinearLayout zuboLinearlayout) {
    this.rootView = rootView;
    this.commentBack = commentBack;
    this.commentContext = commentContext;
    this.commentContextZubo = commentContextZubo;
    this.iconimg = iconimg;
    this.nickname = nickname;
    this.nicknameZubo = nicknameZubo;
    this.photoView = photoView;
    this.statustext = statustext;
    this.zuboLinearlayout = zuboLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErjilistviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErjilistviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.erjilistview_layout, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErjilistviewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are resolved in this order: comment_back, comment_context, comment_context_zubo,
    // iconimg, nickname, nickname_zubo, photo_view, statustext, zubo_linearlayout. Each step
    // stores its ID in id first, so a break leaves id naming the first missing one. For example,
    // if photo_view is absent, the first six are found, id holds R.id.photo_view, and statustext
    // and zubo_linearlayout are never searched.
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

      id = R.id.comment_context_zubo;
      TextView commentContextZubo = ViewBindings.findChildViewById(rootView, id);
      if (commentContextZubo == null) {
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

      id = R.id.nickname_zubo;
      TextView nicknameZubo = ViewBindings.findChildViewById(rootView, id);
      if (nicknameZubo == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.statustext;
      TextView statustext = ViewBindings.findChildViewById(rootView, id);
      if (statustext == null) {
        break missingId;
      }

      id = R.id.zubo_linearlayout;
      LinearLayout zuboLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (zuboLinearlayout == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed, so every public field of the holder is
      // non-null.
      return new ErjilistviewLayoutBinding((LinearLayout) rootView, commentBack, commentContext,
          commentContextZubo, iconimg, nickname, nicknameZubo, photoView, statustext,
          zuboLinearlayout);
    }
    // The resource name of the first missing child goes into the message. A layout missing several
    // children reports them one per run, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
