/*
 * Wraps an inflated item_header_lines_list_area layout, exposing its LinearLayout root and the
 * TextView tvListTitle. inflate builds the tree and hands it to bind. bind looks up tv_list_title
 * beneath the root and throws a NullPointerException with that resource name when none is found,
 * so tvListTitle is never null in a built instance.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ItemHeaderLinesListAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvListTitle;

  private ItemHeaderLinesListAreaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderLinesListAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderLinesListAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; adding happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_lines_list_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderLinesListAreaBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_list_title;
    TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvListTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
    return new ItemHeaderLinesListAreaBinding((LinearLayout) rootView, tvListTitle);
  }
}
