/*
 * Binds the activity_searched_result_list layout, a RelativeLayout root holding a pull-to-refresh
 * list and an included no-data view. inflate builds the tree and calls bind. bind finds
 * pullrefreshList and then view_no_data, wraps the latter with IncludeNoDataBinding.bind, and
 * returns a holder of all three.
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
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public final class ActivitySearchedResultListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RefreshRecylerView pullrefreshList;

  /**
   * Nested binding over the included no-data view; the view it wraps is the one found under
   * view_no_data.
   */
  @NonNull
  public final IncludeNoDataBinding viewNoData;

  private ActivitySearchedResultListBinding(@NonNull RelativeLayout rootView,
      @NonNull RefreshRecylerView pullrefreshList, @NonNull IncludeNoDataBinding viewNoData) {
    this.rootView = rootView;
    this.pullrefreshList = pullrefreshList;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchedResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchedResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is called on it right
    // after.
    View root = inflater.inflate(R.layout.activity_searched_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchedResultListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.pullrefreshList;
      RefreshRecylerView pullrefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullrefreshList == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // Reached only with a non-null view, so the nested bind never gets null from here. Any
      // exception it throws escapes unchanged.
      IncludeNoDataBinding binding_viewNoData = IncludeNoDataBinding.bind(viewNoData);

      return new ActivitySearchedResultListBinding((RelativeLayout) rootView, pullrefreshList,
          binding_viewNoData);
    }
    // id still holds pullrefreshList or view_no_data, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
