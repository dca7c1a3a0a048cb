/*
 * Binds the header_circle_details layout, with a LinearLayout root, to thirteen looked-up child
 * views. inflate creates the tree and calls bind. bind checks the ids one at a time and stops at
 * the first missing one, so only a complete set reaches the private constructor. The root is
 * exposed twice, through getRoot() and through the public field root, and both hold the same
 * object.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.RoundImageView;

/**
 * A view binding for {@link LinearLayout} of <b>{@code header_circle_details.xml}</b>.
 */
public final class HeaderCircleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * img1 to img3 are RoundImageView. The lookup casts to that class, so each of these ids must
   * name a RoundImageView or a subclass.
   */
  @NonNull
  public final RoundImageView img1;

  @NonNull
  public final RoundImageView img2;

  @NonNull
  public final RoundImageView img3;

  /**
   * Typed RoundAngleImageView, a different class from img1 to img3. A layout using RoundImageView
   * here fails with ClassCastException unless it is a subclass.
   */
  @NonNull
  public final RoundAngleImageView ivCircleAvatar;

  @NonNull
  public final ImageView jrAddImage;

  @NonNull
  public final TextView jrAddText;

  @NonNull
  public final RelativeLayout jrRela;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RelativeLayout relaMore;

  /**
   * The same object as rootView. It is filled by a cast rather than by a lookup, so it can never
   * be reported as missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMemberCount;

  /**
   * Typed as plain View, so any view class with id view_white_bg satisfies the lookup.
   */
  @NonNull
  public final View viewWhiteBg;

  /**
   * Only bind calls this. img1, img2 and img3 share a type and are matched by position, so
   * reordering them compiles but swaps which views the fields point to.
   */
  private HeaderCircleDetailsBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView img1,
      @NonNull RoundImageView img2, @NonNull RoundImageView img3,
      @NonNull RoundAngleImageView ivCircleAvatar, @NonNull ImageView jrAddImage,
      @NonNull TextView jrAddText, @NonNull RelativeLayout jrRela, @NonNull ImageView more,
      @NonNull RelativeLayout relaMore, @NonNull LinearLayout root, @NonNull TextView tvCircleName,
      @NonNull TextView tvDescription, @NonNull TextView tvMemberCount, @NonNull View viewWhiteBg) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.ivCircleAvatar = ivCircleAvatar;
    this.jrAddImage = jrAddImage;
    this.jrAddText = jrAddText;
    this.jrRela = jrRela;
    this.more = more;
    this.relaMore = relaMore;
    this.root = root;
    this.tvCircleName = tvCircleName;
    this.tvDescription = tvDescription;
    this.tvMemberCount = tvMemberCount;
    this.viewWhiteBg = viewWhiteBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCircleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCircleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches by hand, which makes the returned root the
    // layout's own root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.header_circle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCircleDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // All thirteen checks break to the shared throw below, and id records which lookup failed.
    missingId: {
      id = R.id.img1;
      RoundImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      RoundImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      RoundImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.iv_circle_avatar;
      RoundAngleImageView ivCircleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleAvatar == null) {
        break missingId;
      }

      id = R.id.jr_add_image;
      ImageView jrAddImage = ViewBindings.findChildViewById(rootView, id);
      if (jrAddImage == null) {
        break missingId;
      }

      id = R.id.jr_add_text;
      TextView jrAddText = ViewBindings.findChildViewById(rootView, id);
      if (jrAddText == null) {
        break missingId;
      }

      id = R.id.jr_rela;
      RelativeLayout jrRela = ViewBindings.findChildViewById(rootView, id);
      if (jrRela == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rela_more;
      RelativeLayout relaMore = ViewBindings.findChildViewById(rootView, id);
      if (relaMore == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by lookup. If rootView is not a LinearLayout,
      // ClassCastException is thrown here, after the first nine lookups pass and before
      // tv_circle_name is tried.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_circle_name;
      TextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.view_white_bg;
      View viewWhiteBg = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBg == null) {
        break missingId;
      }

      // rootView is cast a second time, so the rootView and root arguments refer to the same view.
      return new HeaderCircleDetailsBinding((LinearLayout) rootView, img1, img2, img3, ivCircleAvatar,
          jrAddImage, jrAddText, jrRela, more, relaMore, root, tvCircleName, tvDescription,
          tvMemberCount, viewWhiteBg);
    }
    // For example, if tv_description is missing while every earlier lookup passed, id holds
    // R.id.tv_description and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
