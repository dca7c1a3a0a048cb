/*
 * Inflates or binds the header_dxh_zt layout and holds its RelativeLayout root with two required
 * children: an ImageView and a MyHorRecyclerView. Both inflate overloads inflate without
 * attaching, add the root to the parent if asked, then hand it to bind. bind looks up each child
 * by id and fails with NullPointerException naming the first id it cannot find.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.MyHorRecyclerView;

public final class HeaderDxhZtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView more;

  @NonNull
  public final MyHorRecyclerView rcy;

  private HeaderDxhZtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView more,
      @NonNull MyHorRecyclerView rcy) {
    this.rootView = rootView;
    this.more = more;
    this.rcy = rcy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDxhZtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDxhZtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent's layout params apply while the explicit addView
    // controls attaching. That addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_dxh_zt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDxhZtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in field order, so when both more and rcy are absent the message names only more.
    // id always holds the id being checked when the block is left.
    missingId: {
      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rcy;
      MyHorRecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the layout's root is another
      // type.
      return new HeaderDxhZtBinding((RelativeLayout) rootView, more, rcy);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
