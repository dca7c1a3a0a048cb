/*
 * Binds the report_head_layout layout, holding a MyGridView and a title TextView under its
 * RelativeLayout root. The inflate overloads only create the view tree and then delegate to bind.
 * bind finds both children and builds the instance, or throws naming the first child it cannot
 * find.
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
import cn.lornelor.international.personview.MyGridView;

public final class ReportHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyGridView myGridview;

  @NonNull
  public final TextView reportTitle;

  private ReportHeadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MyGridView myGridview, @NonNull TextView reportTitle) {
    this.rootView = rootView;
    this.myGridview = myGridview;
    this.reportTitle = reportTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With attachToParent true the root is added by addView
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.report_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportHeadLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This lookup runs first, so a layout missing both children reports my_gridview.
      id = R.id.my_gridview;
      MyGridView myGridview = ViewBindings.findChildViewById(rootView, id);
      if (myGridview == null) {
        break missingId;
      }

      id = R.id.report_title;
      // The lookup result is taken as the declared type, so a view with this id that is not a
      // TextView fails with ClassCastException rather than the missing-id message.
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      return new ReportHeadLayoutBinding((RelativeLayout) rootView, myGridview, reportTitle);
    }
    // Reached only by a break, when id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
