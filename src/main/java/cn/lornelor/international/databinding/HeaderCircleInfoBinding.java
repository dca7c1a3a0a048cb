/*
 * Binds the header_circle_info layout, with a LinearLayout root, to eight required child views
 * held in final public fields. inflate builds the tree and hands it to bind. bind checks each id
 * in order and builds the binding through the private constructor, or throws naming the first id
 * it could not find.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.RoundImageView;

/**
 * A view binding for {@link LinearLayout} of <b>{@code header_circle_info.xml}</b>.
 */
public final class HeaderCircleInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so the id btn_follow_owner must be on a Button or a subclass, or the lookup's
   * cast throws ClassCastException.
   */
  @NonNull
  public final Button btnFollowOwner;

  /**
   * The circle avatar is a RoundAngleImageView, while ivOwnerAvatar below is a RoundImageView.
   * Each id must carry its own class, because the two lookups cast to different types.
   */
  @NonNull
  public final RoundAngleImageView ivCircleAvatar;

  @NonNull
  public final RoundImageView ivOwnerAvatar;

  @NonNull
  public final ImageView kong;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvOwnerName;

  /**
   * Private, and reached only through bind after every lookup returns non-null. The three TextView
   * parameters at the end are matched by position, so their order must follow the call in bind.
   */
  private HeaderCircleInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnFollowOwner,
      @NonNull RoundAngleImageView ivCircleAvatar, @NonNull RoundImageView ivOwnerAvatar,
      @NonNull ImageView kong, @NonNull TextView tvCircleName, @NonNull TextView tvDescription,
      @NonNull TextView tvMemberCount, @NonNull TextView tvOwnerName) {
    this.rootView = rootView;
    this.btnFollowOwner = btnFollowOwner;
    this.ivCircleAvatar = ivCircleAvatar;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.kong = kong;
    this.tvCircleName = tvCircleName;
    this.tvDescription = tvDescription;
    this.tvMemberCount = tvMemberCount;
    this.tvOwnerName = tvOwnerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCircleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCircleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only if asked. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.header_circle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCircleInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The first null result ends the block. For example, if kong is missing, the message names
    // kong even when tv_owner_name is missing as well, because kong is checked first.
    missingId: {
      id = R.id.btn_follow_owner;
      Button btnFollowOwner = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowOwner == null) {
        break missingId;
      }

      id = R.id.iv_circle_avatar;
      RoundAngleImageView ivCircleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_owner_avatar;
      RoundImageView ivOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.kong;
      ImageView kong = ViewBindings.findChildViewById(rootView, id);
      if (kong == null) {
        break missingId;
      }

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

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      // Reached after all eight lookups pass. The cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new HeaderCircleInfoBinding((LinearLayout) rootView, btnFollowOwner, ivCircleAvatar,
          ivOwnerAvatar, kong, tvCircleName, tvDescription, tvMemberCount, tvOwnerName);
    }
    // The resource name comes from the same Resources object that holds the layout, giving
    // package:type/entry for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
