/*
 * Builds a typed holder for the layout with the web view, checkbox and confirm button, including a
 * nested holder for an included network-error layout. inflate expands the layout and passes the
 * root to bind. bind looks up each child by id in order and wraps the networkcover view with
 * NetworkErrorLayoutBinding.bind. It then either constructs the holder or throws, naming the first
 * absent id. Callers reach the included layout's views only through the nested holder.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.LoadingCover;

public final class ActivityLogoutTreatyBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the root to RelativeLayout, so the layout must start with
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout agreeCheck;

  @NonNull
  public final RelativeLayout agreeLayout;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * Typed as the project's LoadingCover, so the view under coverview must be that class or a
   * subclass.
   */
  @NonNull
  public final LoadingCover coverview;

  @NonNull
  public final TextView mainTitle;

  /**
   * Declared as a plain WebView, so any WebView class under this id passes the lookup. This class
   * loads nothing into it.
   */
  @NonNull
  public final WebView mywebview;

  /**
   * Holds the nested binding rather than the raw view. The included layout's root and children are
   * reached through this object.
   */
  @NonNull
  public final NetworkErrorLayoutBinding networkcover;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so bind is the only caller. It runs only after all lookups and the nested bind have
   * succeeded.
   */
  private ActivityLogoutTreatyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout agreeCheck, @NonNull RelativeLayout agreeLayout,
      @NonNull ImageView backimg, @NonNull CardView cardview,
      @NonNull AppCompatCheckBox checkbox, @NonNull LoadingCover coverview,
      @NonNull TextView mainTitle, @NonNull WebView mywebview,
      @NonNull NetworkErrorLayoutBinding networkcover, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.agreeLayout = agreeLayout;
    this.backimg = backimg;
    this.cardview = cardview;
    this.checkbox = checkbox;
    this.coverview = coverview;
    this.mainTitle = mainTitle;
    this.mywebview = mywebview;
    this.networkcover = networkcover;
    this.relativeLayout = relativeLayout;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutTreatyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * inflater is always told not to attach, so attachment happens only here.
   */
  @NonNull
  public static ActivityLogoutTreatyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logout_treaty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutTreatyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The checks run in field order and stop at the first null. If both checkbox and tv_confirm
    // are absent, the error names checkbox.
    missingId: {
      id = R.id.agree_check;
      LinearLayout agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.agree_layout;
      RelativeLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.coverview;
      LoadingCover coverview = ViewBindings.findChildViewById(rootView, id);
      if (coverview == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.mywebview;
      WebView mywebview = ViewBindings.findChildViewById(rootView, id);
      if (mywebview == null) {
        break missingId;
      }

      id = R.id.networkcover;
      // The raw view is looked up first so that an absent include goes through the missing-id path
      // below, like any other child.
      View networkcover = ViewBindings.findChildViewById(rootView, id);
      if (networkcover == null) {
        break missingId;
      }
      // The nested bind runs before relativeLayout and tv_confirm are checked. If it throws, those
      // two ids are never looked up and this method's missing-id message is not produced.
      NetworkErrorLayoutBinding binding_networkcover = NetworkErrorLayoutBinding.bind(networkcover);

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null. The root cast is the last check before
      // construction.
      return new ActivityLogoutTreatyBinding((RelativeLayout) rootView, agreeCheck, agreeLayout,
          backimg, cardview, checkbox, coverview, mainTitle, mywebview, binding_networkcover,
          relativeLayout, tvConfirm);
    }
    // getResourceName gives the package:id/entry form. An absent include yields a message ending
    // in id/networkcover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
