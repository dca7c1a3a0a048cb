/*
 * Binds the activity_report_record layout, whose root must be a LinearLayout, to a
 * RefreshRecylerView field and a TitleLayout field. inflate builds the tree and passes its root to
 * bind. bind checks both ids in order and throws NullPointerException naming the first one it
 * cannot find.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public final class ActivityReportRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshRecylerView shouchangListview;

  @NonNull
  public final TitleLayout titlebar;

  private ActivityReportRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshRecylerView shouchangListview, @NonNull TitleLayout titlebar) {
    this.rootView = rootView;
    this.shouchangListview = shouchangListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when a
    // parent is given; a non-null parent is required if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If shouchang_listview is missing, the block exits with id still set to it, and titlebar is
    // never looked up.
    missingId: {
      id = R.id.shouchang_listview;
      RefreshRecylerView shouchangListview = ViewBindings.findChildViewById(rootView, id);
      if (shouchangListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a missing child is reported before a
      // root of the wrong type.
      return new ActivityReportRecordBinding((LinearLayout) rootView, shouchangListview, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
