/*
 * Binds the reportlist_item_layout layout, holding a RoundAngleImageView and two text views under
 * a RelativeLayout root. The inflate overloads only create the view tree. bind finds the three
 * children in field order and builds the binding, so one missing child makes the whole bind fail
 * with its id named.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;

public final class ReportlistItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundAngleImageView reportImage;

  @NonNull
  public final TextView reportTime;

  @NonNull
  public final TextView reportTitle;

  private ReportlistItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundAngleImageView reportImage, @NonNull TextView reportTime,
      @NonNull TextView reportTitle) {
    this.rootView = rootView;
    this.reportImage = reportImage;
    this.reportTime = reportTime;
    this.reportTitle = reportTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no parent layout params, so the caller must add getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reportlist_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportlistItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If several children are missing, only the first in the order report_image, report_time,
      // report_title is reported.
      id = R.id.report_image;
      RoundAngleImageView reportImage = ViewBindings.findChildViewById(rootView, id);
      if (reportImage == null) {
        break missingId;
      }

      id = R.id.report_time;
      TextView reportTime = ViewBindings.findChildViewById(rootView, id);
      if (reportTime == null) {
        break missingId;
      }

      id = R.id.report_title;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed. If the root is the wrong
      // type and children are also missing, the missing id is reported instead.
      return new ReportlistItemLayoutBinding((RelativeLayout) rootView, reportImage, reportTime,
          reportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the resource name of the missing id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
