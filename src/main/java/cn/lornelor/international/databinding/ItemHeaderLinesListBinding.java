/*
 * Wraps an inflated item_header_lines_list layout: a LinearLayout root plus its tvListTitle
 * TextView. The no-parent inflate delegates with a null parent and no attachment. Every path ends
 * in bind, which requires tv_list_title below the root and otherwise throws a NullPointerException
 * naming it.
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

public final class ItemHeaderLinesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvListTitle;

  private ItemHeaderLinesListBinding(@NonNull LinearLayout rootView,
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
  public static ItemHeaderLinesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderLinesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_header_lines_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderLinesListBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_list_title;
    // The search covers the root's descendants, not the root itself.
    TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvListTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ClassCastException here if the root is not a LinearLayout.
    return new ItemHeaderLinesListBinding((LinearLayout) rootView, tvListTitle);
  }
}
