/*
 * Binds the activity_horizontal_elephant_video layout, rooted at a RelativeLayout that contains
 * several images and their RelativeLayout containers, a SwipeRefreshLayout and a RecyclerView.
 * inflate builds the tree and passes its root to bind, which resolves nine children by id in a
 * fixed order and then wraps them with the root in a holder whose fields are all non-null. The
 * root is exposed both by getRoot and by the public root field. A missing child makes bind throw
 * with the first absent id, so no partial holder is ever returned.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ActivityHorizontalElephantVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as SwipeRefreshLayout; the view under refresh_layout must be that class or a subclass,
   * otherwise assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBackButton;

  @NonNull
  public final RelativeLayout rlShadow;

  @NonNull
  public final RelativeLayout rlShareButton;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * A plain RecyclerView here, unlike the RefreshRecylerView that ActivityHenanNewsBinding binds
   * under the same rlv id; each field type follows its own layout.
   */
  @NonNull
  public final RecyclerView rlv;

  /**
   * Same object as rootView; bind fills it by casting the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Private, so only bind can build a holder, after every child has been found; all fields are
   * final.
   */
  private ActivityHorizontalElephantVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivShadow, @NonNull ImageView ivShare,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlBackButton,
      @NonNull RelativeLayout rlShadow, @NonNull RelativeLayout rlShareButton,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rlv, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShadow = ivShadow;
    this.ivShare = ivShare;
    this.refreshLayout = refreshLayout;
    this.rlBackButton = rlBackButton;
    this.rlShadow = rlShadow;
    this.rlShareButton = rlShareButton;
    this.rlTitle = rlTitle;
    this.rlv = rlv;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorizontalElephantVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorizontalElephantVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call; the parent only supplies layout parameters, and addView
    // below performs any attachment so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_horizontal_elephant_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHorizontalElephantVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so on a break id still holds the lookup that
    // failed; for example, if rl_shadow is missing, the first five lookups have succeeded,
    // rl_share_button, rl_title and rlv are never searched, and the message names rl_shadow.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_back_button;
      RelativeLayout rlBackButton = ViewBindings.findChildViewById(rootView, id);
      if (rlBackButton == null) {
        break missingId;
      }

      id = R.id.rl_shadow;
      RelativeLayout rlShadow = ViewBindings.findChildViewById(rootView, id);
      if (rlShadow == null) {
        break missingId;
      }

      id = R.id.rl_share_button;
      RelativeLayout rlShareButton = ViewBindings.findChildViewById(rootView, id);
      if (rlShareButton == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      // findChildViewById only looks below the root, so the root field is taken by direct cast; a
      // root of another type throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      // rootView and root are passed as the same object, so getRoot and the root field always
      // agree.
      return new ActivityHorizontalElephantVideoBinding((RelativeLayout) rootView, ivBack, ivShadow,
          ivShare, refreshLayout, rlBackButton, rlShadow, rlShareButton, rlTitle, rlv, root);
    }
    // Only reachable through a break; getResourceName turns id into its package:type/name form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
