/*
 * Gives typed access to the views of the activity_henan_news layout. inflate builds the view tree
 * from that layout and hands its root to bind, which looks up each required child by id and packs
 * the results into one holder whose final fields are all set. A missing child stops binding with
 * an exception naming that id, so a holder never exists half filled. The no-data area is wrapped
 * in its own IncludeNoDataBinding rather than kept as a bare view.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public final class ActivityHenanNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final ImageView imgRigth;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RefreshRecylerView rlv;

  /**
   * Holds the binding of the included no-data layout, so callers reach its children through that
   * object instead of searching a plain View.
   */
  @NonNull
  public final IncludeNoDataBinding viewNoData;

  private ActivityHenanNewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backimg,
      @NonNull ImageView imgRigth, @NonNull RelativeLayout rlTitle,
      @NonNull RefreshRecylerView rlv, @NonNull IncludeNoDataBinding viewNoData) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.imgRigth = imgRigth;
    this.rlTitle = rlTitle;
    this.rlv = rlv;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHenanNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHenanNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when a parent is given. The parent only supplies layout
    // parameters, and adding happens through the explicit addView below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_henan_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHenanNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a break leaves the block, id still names the first
    // view that was not found, in lookup order.
    missingId: {
      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.img_rigth;
      ImageView imgRigth = ViewBindings.findChildViewById(rootView, id);
      if (imgRigth == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlv;
      RefreshRecylerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // The included view is only checked for presence here; its own children are resolved by
      // IncludeNoDataBinding.bind.
      IncludeNoDataBinding binding_viewNoData = IncludeNoDataBinding.bind(viewNoData);

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHenanNewsBinding((RelativeLayout) rootView, backimg, imgRigth, rlTitle,
          rlv, binding_viewNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
