/*
 * Binds the activity_select_sp_chase layout, a RelativeLayout root whose children are an image,
 * two texts, two linear layouts, a RecyclerView and two plain views. Both inflate overloads create
 * the tree and call bind. bind resolves all eight children by id in a fixed order and builds an
 * immutable holder. The holder never contains null: if any child is absent, bind throws instead,
 * naming the first missing id.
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

public final class ActivitySelectSpChaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCancle;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View imgView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llPop;

  /**
   * The RecyclerView is exposed bare; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rcyTab;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final View view;

  private ActivitySelectSpChaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCancle, @NonNull View imgView, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llPop, @NonNull RecyclerView rcyTab, @NonNull TextView tvCancle,
      @NonNull TextView tvSure, @NonNull View view) {
    this.rootView = rootView;
    this.imgCancle = imgCancle;
    this.imgView = imgView;
    this.llBtn = llBtn;
    this.llPop = llPop;
    this.rcyTab = rcyTab;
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
  public static ActivitySelectSpChaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSpChaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it, and the
    // optional add follows. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_select_sp_chase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSpChaseBinding bind(@NonNull View rootView) {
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

      // This is the last lookup, so view is reported missing only when the seven earlier children
      // were all found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast runs after all eight lookups and throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ActivitySelectSpChaseBinding((RelativeLayout) rootView, imgCancle, imgView, llBtn,
          llPop, rcyTab, tvCancle, tvSure, view);
    }
    // id names the earliest failing child in lookup order; for example, img_view is named when
    // both img_view and tv_sure are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
