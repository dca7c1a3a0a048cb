/*
 * Binds the report_item_layout layout: an image view, a text view and two plain views under a
 * RelativeLayout root. Both inflate overloads inflate the layout and then call bind. bind looks up
 * the four children in field order and either builds the binding or stops at the first one that is
 * absent. The two View fields stay typed as plain View, so callers get no subtype methods on them.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ReportItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewReport;

  @NonNull
  public final View viewTitle;

  private ReportItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageTitle,
      @NonNull TextView textTitle, @NonNull View viewReport, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.imageTitle = imageTitle;
    this.textTitle = textTitle;
    this.viewReport = viewReport;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that parent without
    // adding it. Adding happens only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.report_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup sets id before searching, so on a break id names the view that was missing.
      // For example, with image_title present and text_title absent, the message names text_title.
      id = R.id.image_title;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_report;
      // The only type check here is View, so any view with this id satisfies the lookup.
      View viewReport = ViewBindings.findChildViewById(rootView, id);
      if (viewReport == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new ReportItemLayoutBinding((RelativeLayout) rootView, imageTitle, textTitle,
          viewReport, viewTitle);
    }
    // Only reached through break missingId, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
