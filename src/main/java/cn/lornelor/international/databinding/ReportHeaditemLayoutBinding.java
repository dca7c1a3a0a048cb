/*
 * Binds the report_headitem_layout layout, whose RelativeLayout root holds one RoundAngleImageView
 * found by id. Instances come only from bind, which both inflate overloads call after inflating.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;

public final class ReportHeaditemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundAngleImageView logo;

  private ReportHeaditemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundAngleImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportHeaditemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so the caller adds getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportHeaditemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_headitem_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportHeaditemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This is the only required child, so any failed lookup reports logo.
      id = R.id.logo;
      RoundAngleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the child was
      // found.
      return new ReportHeaditemLayoutBinding((RelativeLayout) rootView, logo);
    }
    // getResourceName turns the int id into a readable name such as package:id/logo for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
