/*
 * Binds the activity_select_sp_chase_white layout to typed fields: the same eight children as the
 * activity_select_sp_chase binding, plus a TitleLayout found under title_pod_selection, all under
 * a RelativeLayout root. inflate builds the tree and calls bind. bind resolves the nine children
 * by id in a fixed order and returns an immutable holder only if all of them are found. Otherwise
 * it throws with the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.TitleLayout;

public final class ActivitySelectSpChaseWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCancle;

  /**
   * imgView and view are typed as plain View, so widget methods on them need a cast.
   */
  @NonNull
  public final View imgView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final RecyclerView rcyTab;

  /**
   * A custom TitleLayout; bind only finds it and does not configure it.
   */
  @NonNull
  public final TitleLayout titlePodSelection;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final View view;

  private ActivitySelectSpChaseWhiteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCancle, @NonNull View imgView, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llPop, @NonNull RecyclerView rcyTab,
      @NonNull TitleLayout titlePodSelection, @NonNull TextView tvCancle, @NonNull TextView tvSure,
      @NonNull View view) {
    this.rootView = rootView;
    this.imgCancle = imgCancle;
    this.imgView = imgView;
    this.llBtn = llBtn;
    this.llPop = llPop;
    this.rcyTab = rcyTab;
    this.titlePodSelection = titlePodSelection;
    this.tvCancle = tvCancle;
    this.tvSure = tvSure;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSpChaseWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSpChaseWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must not be null, because the root is added to it
    // directly after inflation. With false, parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_select_sp_chase_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSpChaseWhiteBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.img_cancle;
      ImageView imgCancle = ViewBindings.findChildViewById(rootView, id);
      if (imgCancle == null) {
        break missingId;
      }

      id = R.id.img_view;
      View imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_pop;
      LinearLayout llPop = ViewBindings.findChildViewById(rootView, id);
      if (llPop == null) {
        break missingId;
      }

      id = R.id.rcy_tab;
      RecyclerView rcyTab = ViewBindings.findChildViewById(rootView, id);
      if (rcyTab == null) {
        break missingId;
      }

      // Checked between rcy_tab and tv_cancle, so if title_pod_selection and tv_sure are both
      // absent, the error names title_pod_selection.
      id = R.id.title_pod_selection;
      TitleLayout titlePodSelection = ViewBindings.findChildViewById(rootView, id);
      if (titlePodSelection == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // This is the final lookup; reaching the return means all nine children were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a RelativeLayout, even though
      // every child was found.
      return new ActivitySelectSpChaseWhiteBinding((RelativeLayout) rootView, imgCancle, imgView,
          llBtn, llPop, rcyTab, titlePodSelection, tvCancle, tvSure, view);
    }
    // Converts the failing numeric id to its resource name, so the NullPointerException message
    // shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
